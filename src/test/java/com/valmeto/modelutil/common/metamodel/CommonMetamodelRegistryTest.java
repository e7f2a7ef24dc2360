/*
 * Checks the packages and spec file names that CommonMetamodelRegistry loads, that repeated loads
 * do not pile up open file descriptors, and that a copied CommonMetamodelRegistryInfo gets its own
 * package list.
 */
package com.valmeto.modelutil.common.metamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valmeto.imf.icore.IPackage;
import com.valmeto.modelutil.common.metamodel.util.TestPackages;

import com.sun.management.UnixOperatingSystemMXBean;

import java.lang.management.ManagementFactory;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class CommonMetamodelRegistryTest {

  @Test
  public void loadsTheMergedRegistryAndPicksMergedDirectivesPerVersion() {
    CommonMetamodelRegistry registry = new CommonMetamodelRegistry();
    CommonMetamodelRegistryInfo info = (CommonMetamodelRegistryInfo) registry.getMetamodelRegistryInfo();

    // These are the same two packages that MetaModelsRegistryManagerTest expects from
    // merged_metamodel_registry.xml: Alpha without its dependencies Beta and Gamma, plus Delta.
    Set<IPackage> expected = new HashSet<IPackage>(Arrays.asList(TestPackages.Alpha.I_INSTANCE, TestPackages.Delta.I_INSTANCE));
    assertEquals(expected, new HashSet<IPackage>(info.getPackageList()));
    assertEquals("platform_internal_view_spec.xml", info.getViewSpecFileName());
    assertEquals("test_external_view_spec.xml", info.getExternalViewSpecFileName());
    // Only the 9_5_1 entry comes from the merged file, and the other versions keep the platform
    // file names.
    assertEquals("merged_external_upgrade_directive_spec_9_5_1.xml,platform_external_upgrade_directive_spec_9_5_0.xml,"
        + "platform_external_upgrade_directive_spec_9_1_0.xml", info.getExternalUpgradeDirectiveSpecFileName());
    assertEquals(expected, new HashSet<IPackage>(Arrays.asList(registry.getPackages())));
  }

  @Test
  public void repeatedLoadsLeaveNoResourceStreamOpen() {
    // This cast works only on JVMs whose bean is the com.sun Unix one; on other JVMs it throws
    // ClassCastException.
    UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
    long before = os.getOpenFileDescriptorCount();
    for (int i = 0; i < 100; i++) {
      new CommonMetamodelRegistry().getMetamodelRegistryInfo();
    }
    // The limit leaves room for other descriptors opening in the meantime: after 100 loads a rise
    // of 50 or more fails the test, so a leak of one stream per load would be caught.
    assertTrue(os.getOpenFileDescriptorCount() - before < 50);
  }

  @Test
  public void addingToACopyLeavesTheOriginalAsItWas() {
    CommonMetamodelRegistryInfo info = new CommonMetamodelRegistryInfo();
    info.addPackage(TestPackages.Alpha.I_INSTANCE);

    CommonMetamodelRegistryInfo copy = info.copy();
    copy.addPackage(TestPackages.Beta.I_INSTANCE);

    assertEquals(Arrays.asList(TestPackages.Alpha.I_INSTANCE), info.getPackageList());
    assertEquals(2, copy.getPackageArray().length);
  }
}
