package com.valmeto.modelutil.common.metamodel.util;

import com.valmeto.imf.icore.IPackage;

/**
 * 
 * Registry entry naming a meta model IPackage class
 * 
 */
public class ModelIPackage {
  
  private String name;

  private boolean includeDependencies;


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
   * @return the includeDependencies
   */
  public boolean includeDependencies() {
    return includeDependencies;
  }

  /**
   * Sets whether to load the dependencies
   * 
   * @param includeDependencies the includeDependencies to set
   */
  public void setIncludeDependencies(boolean includeDependencies) {
    this.includeDependencies = includeDependencies;
  }
  
  /**
   * Each registered package class must expose its IPackage in a public static field with this
   * name.
   */
  private static final String IPACKAGE_FIELD_NAME = "I_INSTANCE";

  /**
   * Returns null for a null class. getField finds public fields only, and the argument to get is
   * ignored for a static field. A value that is not an IPackage raises ClassCastException.
   */
  public static IPackage getIPackageInstance(Class<?> loadedClass)
	      throws Exception {
	    if (loadedClass == null) {
	      return null;
	    }
	    return (IPackage) loadedClass.getField(IPACKAGE_FIELD_NAME)
	        .get(loadedClass);
	  }

	  /**
	   * Compares canonical names rather than Class identity, so an IPackage interface from another
	   * class loader still matches. Only directly declared interfaces are checked, not inherited
	   * ones.
	   */
	  public static boolean isIPackage(Class<?> loadedClass) {
	    Class<?>[] interfaces = loadedClass.getInterfaces();
	    for (Class<?> intrface : interfaces) {
	      if (intrface.getCanonicalName().equals(
	          IPackage.class.getCanonicalName())) {
	        return true;
	      }
	    }

	    return false;

	  }

}
