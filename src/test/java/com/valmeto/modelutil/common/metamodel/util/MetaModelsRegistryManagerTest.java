/*
 * Checks which IPackages MetaModelsRegistryManager.loadMetaModels returns for the test registry
 * XMLs, the ModelRegistrationException messages for an unknown class or method, and
 * ModelIPackage.isIPackage.
 */
package com.valmeto.modelutil.common.metamodel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.valmeto.imf.icore.IPackage;
import com.valmeto.modelutil.common.metamodel.exceptions.ModelRegistrationException;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class MetaModelsRegistryManagerTest {

  /**
   * JUnit makes a new test instance for each test method, so each test gets a fresh manager.
   */
  private final MetaModelsRegistryManager manager = new MetaModelsRegistryManager();

  @Test
  public void includeDependenciesAddsTransitiveDependencies() throws Exception {
    // Alpha brings in Beta and, through Beta, Gamma, following the chain in TestPackages.
    assertEquals(new HashSet<IPackage>(Arrays.asList(TestPackages.Alpha.I_INSTANCE, TestPackages.Beta.I_INSTANCE, TestPackages.Gamma.I_INSTANCE)),
        manager.loadMetaModels("test_metamodel_registry.xml"));
  }

  @Test
  public void withoutIncludeDependenciesOnlyThePackageAndTheModelUtilListAreAdded() throws Exception {
    // Alpha on its own, plus Delta from the list that the named model util method returns.
    assertEquals(new HashSet<IPackage>(Arrays.asList(TestPackages.Alpha.I_INSTANCE, TestPackages.Delta.I_INSTANCE)),
        manager.loadMetaModels("merged_metamodel_registry.xml"));
  }

  @Test
  public void unknownClassAndMethodGiveTheBundlesText() {
    try {
      manager.loadMetaModels("unknown_class_registry.xml");
      fail();
    } catch (ModelRegistrationException e) {
      assertEquals("Failed to load the meta model because the class was not found: com.valmeto.modelutil.MissingPackage", e.getMessage());
    }
    try {
      manager.loadMetaModels("unknown_method_registry.xml");
      fail();
    } catch (ModelRegistrationException e) {
      // Only the prefix and the method name are checked, so the rest of the message is free to
      // vary.
      assertTrue(e.getMessage(), e.getMessage().startsWith("Failed to load the meta model because the method was not found: "));
      assertTrue(e.getMessage(), e.getMessage().contains("missingMethod"));
    }
  }

  @Test
  public void isIPackageOnlyForAClassDeclaringIPackage() {
    assertTrue(ModelIPackage.isIPackage(TestPackages.Alpha.class));
    // The outer TestPackages class does not implement IPackage; only its nested classes do.
    assertFalse(ModelIPackage.isIPackage(TestPackages.class));
  }
}
