/*
 * Holds the result of a registry lookup: an ordered list of packages plus three resource file
 * names that the registries set. Packages accumulate through addPackages and addPackage without
 * any removal of duplicates. copy produces an instance with a new list that holds the same package
 * objects.
 */
package com.valmeto.modelutil.common.metamodel;

import com.valmeto.imf.icore.IPackage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 
 * Default implementation of metamodel registry information container.
 * 
 */
public class CommonMetamodelRegistryInfo implements IMetamodelRegistryInfo {
  
  private List<IPackage> packages = new ArrayList<IPackage>();
  
  private String viewSpecFileName;
  
  private String externalViewSpecFileName;
  
  private String externalUpgradeDirectiveSpecFileName;
  
  private final String METAMODEL_EXT_PT = "com.valmeto.products.modelutil.common-metamodel-plugins.metadata";

  /**
   * Builds a fresh array on each call, so changes to it do not reach the list.
   */
  public IPackage[] getPackageArray() {
    IPackage[] packageArray = new IPackage[packages.size()];
    return packages.toArray(packageArray);
  }

  public List<IPackage>
    getPackageList()
  {
    // Returns the live list, so changes made through it alter this object.
    return packages;
  }
  
  @Override
  public void addPackages(Collection<IPackage> packagesParam) {
    // Appends in the collection's iteration order; a HashSet from the registries gives no fixed
    // order.
    this.packages.addAll(packagesParam);
  }
  
  public void addPackage( IPackage packageParam )
  {
    packages.add( packageParam );
  }

  public String getViewSpecFileName() {
    return this.viewSpecFileName;
  }

  @Override
  public void setViewSpecFileName(String fileName) {
    this.viewSpecFileName = fileName;
  }

  public String getExternalViewSpecFileName() {
    return this.externalViewSpecFileName;
  }

  @Override
  public void setExternalViewSpecFileName(String fileName) {
    this.externalViewSpecFileName = fileName;
  }

  public String getExternalUpgradeDirectiveSpecFileName() {
    return this.externalUpgradeDirectiveSpecFileName;
  }

  @Override
  public void setExternalUpgradeDirectiveSpecFileName(String fileName) {
    this.externalUpgradeDirectiveSpecFileName = fileName;
  }

  @Override
  public CommonMetamodelRegistryInfo copy() {
    CommonMetamodelRegistryInfo copy = new CommonMetamodelRegistryInfo();
    // The copy gets a new list but shares the IPackage elements and strings, so adding to the copy
    // leaves the original unchanged.
    copy.packages.addAll(packages);
    copy.viewSpecFileName = viewSpecFileName;
    copy.externalViewSpecFileName = externalViewSpecFileName;
    copy.externalUpgradeDirectiveSpecFileName = externalUpgradeDirectiveSpecFileName;
    return copy;
  }

  public String getDynamicModelExtensionPointId()
  {
      return METAMODEL_EXT_PT;
  }

}
