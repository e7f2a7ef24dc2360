/*
 * Builds the metamodel registry information, preferring merged resources over platform ones
 * wherever the merged file is on the class path. getMetamodelRegistryInfo loads packages once
 * through loadMetaModelPackages and caches them in supportedPackages. It then fills a fresh
 * CommonMetamodelRegistryInfo with those packages, the internal and external view spec names, and
 * a comma-joined list of upgrade directive files. Both public methods are synchronized on the
 * instance, so the lazy load and reads of the cached set never interleave. Resource presence is
 * tested with the class loader that loaded this class.
 */
package com.valmeto.modelutil.common.metamodel;

import com.valmeto.imf.icore.IPackage;
import com.valmeto.modelutil.common.metamodel.exceptions.ModelRegistrationException;
import com.valmeto.modelutil.common.metamodel.exceptions.ModelRegistrationUncheckedException;
import com.valmeto.modelutil.common.metamodel.util.MetaModelsRegistryManager;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 
 * Generic meta model registry that loads the merged meta models when present
 * and the platform meta models otherwise.
 * 
 */
public final class CommonMetamodelRegistry {

  protected static final String PLATFORM_METAMODEL_REGISTRY_FILE_NAME = "platform_metamodel_registry.xml";

  private static final String MERGED_METAMODEL_REGISTRY_FILE_NAME = "merged_metamodel_registry.xml";

  private static final String EXTERNAL_VIEW_SPEC_FILE_NAME = "external_view_spec.xml";
  protected static final String TEST_EXTERNAL_VIEW_SPEC_FILE_NAME = "test_external_view_spec.xml";

  protected static final String INTERNAL_VIEW_SPEC_FILE_NAME = "platform_internal_view_spec.xml";

  private static final String MERGED_INTERNAL_VIEW_SPEC_FILE_NAME = "merged_internal_view_spec.xml";

  /**
   * Each entry yields one upgrade directive file name, in this order, so the joined list always
   * holds three names.
   */
  protected static final String[] VERSION_LIST = { "9_5_1", "9_5_0", "9_1_0" };

  /**
   * Formatted with a prefix and then a version: "platform_" and "9_5_1" give
   * "platform_external_upgrade_directive_spec_9_5_1.xml".
   */
  protected static final String EXTERNAL_UPGRADE_DIRECTIVE_FILE_NAME_prefix_version = "%sexternal_upgrade_directive_spec_%s.xml";

  /**
   * Cache filled by loadMetaModelPackages, which replaces the set rather than merging into it.
   */
  private Set<IPackage> supportedPackages = new HashSet<IPackage>();

  private static final String MERGED_PREFIX = "merged_";

  protected static final String PLATFORM_PREFIX = "platform_";

  /**
   * @return the array of IPackage instances
   * 
   * @deprecated use {@link CommonMetamodelRegistryInfo#getPackageArray() } or
   *             {@link CommonMetamodelRegistryInfo#getPackageList() }
   */
  @Deprecated
  public synchronized IPackage[] getPackages() {
    // Returns a new array, so callers cannot change the cached set through it.
    return supportedPackages.toArray(new IPackage[supportedPackages.size()]);
  }

  /**
   * Loads the merged or platform metamodel packages and picks the view spec
   * and upgrade directive files available on the class path
   * 
   * @return the registry information
   */
  public synchronized IMetamodelRegistryInfo getMetamodelRegistryInfo() {
    CommonMetamodelRegistryInfo mmRegistryInfo = new CommonMetamodelRegistryInfo();
    // The load runs only while the cache is empty, so a registry that yields no packages is loaded
    // again on every call.
    if (supportedPackages.isEmpty()) {
      loadMetaModelPackages();
    }
    // The packages are copied into the info object's own list, so later changes to the info do not
    // touch the cache.
    mmRegistryInfo.addPackages(supportedPackages);

    if (getResourceIfExists(MERGED_INTERNAL_VIEW_SPEC_FILE_NAME) != null) {
      mmRegistryInfo.setViewSpecFileName(MERGED_INTERNAL_VIEW_SPEC_FILE_NAME);
    }
    else {
      mmRegistryInfo.setViewSpecFileName(INTERNAL_VIEW_SPEC_FILE_NAME);
    }

    if (getResourceIfExists(EXTERNAL_VIEW_SPEC_FILE_NAME) != null) {
      mmRegistryInfo.setExternalViewSpecFileName(EXTERNAL_VIEW_SPEC_FILE_NAME);
    }
    else {
      // for testing purposes
      mmRegistryInfo.setExternalViewSpecFileName(TEST_EXTERNAL_VIEW_SPEC_FILE_NAME);
    }
    List<String> finalDirectives = new ArrayList<String>();
    for (String version : VERSION_LIST) {
      // Each version is checked on its own, so the result can mix files, e.g. the merged file for
      // 9_5_1 and the platform files for the other two.
      String mergedXmlFileName = String.format(EXTERNAL_UPGRADE_DIRECTIVE_FILE_NAME_prefix_version, MERGED_PREFIX, version);
      if (getResourceIfExists(mergedXmlFileName) != null) {
        finalDirectives.add(mergedXmlFileName);
      }
      else {
        finalDirectives.add(String.format(EXTERNAL_UPGRADE_DIRECTIVE_FILE_NAME_prefix_version, PLATFORM_PREFIX, version));
      }
    }

    mmRegistryInfo.setExternalUpgradeDirectiveSpecFileName(getCommaSeparatedString(finalDirectives));

    return mmRegistryInfo;
  }

  private void loadMetaModelPackages() {
    try {
      MetaModelsRegistryManager mmRegistryManager = new MetaModelsRegistryManager();

      // When the merged registry is present it replaces the platform registry entirely; the two
      // are never combined.
      if (getResourceIfExists(MERGED_METAMODEL_REGISTRY_FILE_NAME) != null) {
        supportedPackages = mmRegistryManager.loadMetaModels(MERGED_METAMODEL_REGISTRY_FILE_NAME);
      }
      else {
        supportedPackages = mmRegistryManager.loadMetaModels(PLATFORM_METAMODEL_REGISTRY_FILE_NAME);
      }
    }
    catch (ModelRegistrationException mrEx) {
      // The wrapper keeps getMetamodelRegistryInfo free of a throws clause; the assignment never
      // happened, so the cache stays empty and the next call retries.
      throw new ModelRegistrationUncheckedException(mrEx);
    }
  }

  /**
   * Joins entries with commas and no spaces, e.g. ["a","b"] gives "a,b", and an empty list gives
   * "". BaseMetaModelRegistry uses it too.
   */
  protected static String getCommaSeparatedString(List<String> list) {
    StringBuilder sb = new StringBuilder();
    boolean addComma = false;
    for (String s : list) {
      if (addComma) {
        sb.append(",");
      }
      sb.append(s);
      addComma = true;
    }
    return sb.toString();
  }

  /**
   * Returns null when the class loader finds no resource of that name, which callers treat as "not
   * present".
   */
  private URL getResourceIfExists(String resourceName) {
    return getClass().getClassLoader().getResource(resourceName);
  }
}
