package com.valmeto.modelutil.common.metamodel;

import com.valmeto.imf.icore.IPackage;

import java.util.Collection;

/**
 * 
 * Metamodel registry information: the registered packages, the view spec
 * files and the upgrade directive files. Read it through
 * {@link CommonMetamodelRegistryInfo}.
 * 
 */
public interface IMetamodelRegistryInfo {

  void addPackages(Collection<IPackage> packagesParam);

  void setViewSpecFileName(String fileName);

  void setExternalViewSpecFileName(String fileName);

  /**
   * @param fileName the upgrade directive file names, comma-separated
   */
  void setExternalUpgradeDirectiveSpecFileName(String fileName);

  /**
   * @return a copy whose package list can change without changing this info
   */
  IMetamodelRegistryInfo copy();
}
