/*
 * Checks what BaseMetaModelRegistry subclasses end up holding. A subclass that adds
 * test_metamodel_registry.xml and Delta must hold those packages and the expected spec file names.
 * TestPlatformMetamodelRegistry must hold no packages. A registry XML that cannot be found must
 * fail unchecked.
 */
package com.valmeto.modelutil.common.metamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valmeto.imf.icore.IPackage;
import com.valmeto.modelutil.common.metamodel.exceptions.ModelRegistrationUncheckedException;
import com.valmeto.modelutil.common.metamodel.util.TestPackages;
import com.valmeto.modelutil.testplatform.metamodel.TestPlatformMetamodelRegistry;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class BaseMetaModelRegistryTest {

  /**
   * The parameter is final so the anonymous subclass can capture it, and every registry built here
   * also adds Delta directly.
   */
  private static BaseMetaModelRegistry registryOf(final String registryXml) {
    return new BaseMetaModelRegistry() {
      @Override
      protected Set<String> getNonPlatformModelXmlsToRegister() {
        return Collections.singleton(registryXml);
      }

      @Override
      protected Set<IPackage> getNonPlatformIPackagesToRegister() {
        return Collections.singleton(TestPackages.Delta.I_INSTANCE);
      }
    };
  }

  @Test
  public void addsTheImplementorsRegistryAndPackagesToThePlatformOnes() {
    CommonMetamodelRegistryInfo info = (CommonMetamodelRegistryInfo) registryOf("test_metamodel_registry.xml").getMetamodelRegistryInfo();

    // Alpha comes from the XML together with its dependencies Beta and Gamma, while Delta comes
    // only from getNonPlatformIPackagesToRegister; the set comparison ignores order.
    assertEquals(new HashSet<IPackage>(Arrays.asList(TestPackages.Alpha.I_INSTANCE, TestPackages.Beta.I_INSTANCE,
        TestPackages.Gamma.I_INSTANCE, TestPackages.Delta.I_INSTANCE)), new HashSet<IPackage>(info.getPackageList()));
    assertEquals("platform_internal_view_spec.xml", info.getViewSpecFileName());
    assertEquals("test_external_view_spec.xml", info.getExternalViewSpecFileName());
    // Directive files for three versions, in descending version order and joined with commas.
    assertEquals("platform_external_upgrade_directive_spec_9_5_1.xml,platform_external_upgrade_directive_spec_9_5_0.xml,"
        + "platform_external_upgrade_directive_spec_9_1_0.xml", info.getExternalUpgradeDirectiveSpecFileName());
  }

  @Test
  public void testPlatformRegistryGetsWhatThePlatformRegistryHolds() {
    CommonMetamodelRegistryInfo info = (CommonMetamodelRegistryInfo) new TestPlatformMetamodelRegistry().getMetamodelRegistryInfo();

    assertTrue(info.getPackageList().isEmpty());
    assertEquals("platform_internal_view_spec.xml", info.getViewSpecFileName());
  }

  /**
   * Passes only if the failure surfaces as ModelRegistrationUncheckedException, so returning an
   * empty info would fail the test.
   */
  @Test(expected = ModelRegistrationUncheckedException.class)
  public void aMissingRegistryXmlFailsUnchecked() {
    registryOf("missing_metamodel_registry.xml").getMetamodelRegistryInfo();
  }
}
