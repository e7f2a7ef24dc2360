package com.valmeto.modelutil.common.metamodel;

import com.valmeto.imf.icore.IPackage;
import com.valmeto.modelutil.common.metamodel.exceptions.ModelRegistrationException;
import com.valmeto.modelutil.common.metamodel.exceptions.ModelRegistrationUncheckedException;
import com.valmeto.modelutil.common.metamodel.util.MetaModelsRegistryManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 
 * Base meta model registry class to register meta models for base and
 * non-base models
 * 
 */
public abstract class BaseMetaModelRegistry {

  /**
   * Loads the platform model packages together with the non platform models
   * supplied by the implementor
   * 
   * @return IMetamodelRegistryInfo
   */
  public final IMetamodelRegistryInfo getMetamodelRegistryInfo() {
    // One registry info is built per call. Nothing is cached, so every call reloads all registry
    // files.
    IMetamodelRegistryInfo mmRegistryInfo = new CommonMetamodelRegistryInfo();

    MetaModelsRegistryManager mmRegistryManager = new MetaModelsRegistryManager();
    Set<IPackage> supportedPackages = new HashSet<IPackage>();

    try {
      // Platform packages load first. Implementor files and packages are then merged into this
      // same set, and the set union keeps a package listed in several registries only once.
      supportedPackages = mmRegistryManager.loadMetaModels(CommonMetamodelRegistry.PLATFORM_METAMODEL_REGISTRY_FILE_NAME);

      Set<String> nonPlatformModelXmls = getNonPlatformModelXmlsToRegister();
      // A null set from the implementor means no extra registry files, the same as an empty set.
      if (nonPlatformModelXmls != null) {
        for (String registryFileName : nonPlatformModelXmls) {
          supportedPackages.addAll(mmRegistryManager.loadMetaModels(registryFileName));
        }
      }
    }
    catch (ModelRegistrationException mrEx) {
      // Any registration failure aborts the whole call with no partial info, and is rethrown
      // unchecked so this final method declares no checked exception.
      throw new ModelRegistrationUncheckedException(mrEx);
    }

    Set<IPackage> nonPlatformPackages = getNonPlatformIPackagesToRegister();
    // Null means no extra packages.
    if (nonPlatformPackages != null) {
      supportedPackages.addAll(nonPlatformPackages);
    }

    mmRegistryInfo.addPackages(supportedPackages);
    // Unlike CommonMetamodelRegistry, this never checks the class path for merged files. The view
    // spec and directives are always the platform ones.
    mmRegistryInfo.setViewSpecFileName(CommonMetamodelRegistry.INTERNAL_VIEW_SPEC_FILE_NAME);

    // This is provided for testing purposes
    mmRegistryInfo.setExternalViewSpecFileName(CommonMetamodelRegistry.TEST_EXTERNAL_VIEW_SPEC_FILE_NAME);

    // Builds one directive name per VERSION_LIST entry, in that order, e.g.
    // "platform_external_upgrade_directive_spec_9_5_1.xml".
    List<String> finalDirectives = new ArrayList<String>();
    for (String version : CommonMetamodelRegistry.VERSION_LIST) {
      finalDirectives.add(String.format(CommonMetamodelRegistry.EXTERNAL_UPGRADE_DIRECTIVE_FILE_NAME_prefix_version, CommonMetamodelRegistry.PLATFORM_PREFIX, version));
    }

    mmRegistryInfo.setExternalUpgradeDirectiveSpecFileName(CommonMetamodelRegistry.getCommaSeparatedString(finalDirectives));
    return mmRegistryInfo;
  }

  /**
   * Provides the non platform Informatica models to be registered. Each
   * metamodel xml file to be registered needs to be returned by this method
   * implementor.
   * 
   * @return
   * 
   *         The set of metamodel xml files to be registered.
   */
  protected abstract Set<String> getNonPlatformModelXmlsToRegister();

  /**
   * Provides the non platform Informatica models {@link IPackage}'s to be
   * registered. Each metamodel's IPackage to be registered needs to be returned
   * by this method implementor.
   * 
   * @return
   * 
   *         The set of metamodel IPackages to be registered.
   */
  protected abstract Set<IPackage> getNonPlatformIPackagesToRegister();
}
