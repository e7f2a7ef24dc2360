package com.valmeto.modelutil.common.metamodel.util;

/**
 * 
 * Registry entry naming a class and its public static no-argument method
 * that returns a List of IPackage
 * 
 */
public class ModelUtil {

  private String name;

  private String methodName;

  /**
   * @return the name
   */
  public String getName() {
    return name;
  }

  /**
   * Sets the name.
   * 
   * @param name the name to set
   */
  public void setName(String name) {
    this.name = name;
  }

  /**
   * @return the methodName
   */
  public String getMethodName() {
    return methodName;
  }

  /**
   * Sets the method name.
   * 
   * @param methodName the methodName to set
   */
  public void setMethodName(String methodName) {
    this.methodName = methodName;
  }
}
