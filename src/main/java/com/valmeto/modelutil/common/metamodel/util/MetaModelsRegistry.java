package com.valmeto.modelutil.common.metamodel.util;

import java.util.List;

/**
 * 
 * One metaModelsRegistry of a registry XML: its name, version, IPackage
 * entries and model util entries. Keeps Object's equals and hashCode, as
 * RegistryContainer puts each registry into a set before filling it.
 * 
 */
public class MetaModelsRegistry {

  private String name;

  private String version;

  private List<ModelIPackage> modelIPacakges;

  private List<ModelUtil> modelUtils;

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
   * @return the version
   */
  public String getVersion() {
    return version;
  }

  /**
   * Sets the version.
   * 
   * @param version the version to set
   */
  public void setVersion(String version) {
    this.version = version;
  }

  /**
   * @return the modelIPacakges
   */
  public List<ModelIPackage> getModelIPacakges() {
    return modelIPacakges;
  }

  /**
   * Sets the IPackage entries.
   * 
   * @param modelIPacakges the modelIPacakges to set
   */
  public void setModelIPacakges(List<ModelIPackage> modelIPacakges) {
    this.modelIPacakges = modelIPacakges;
  }

  /**
   * @return the modelUtils
   */
  public List<ModelUtil> getModelUtils() {
    return modelUtils;
  }

  /**
   * Sets the model util entries.
   * 
   * @param modelUtils the modelUtils to set
   */
  public void setModelUtils(List<ModelUtil> modelUtils) {
    this.modelUtils = modelUtils;
  }
}
