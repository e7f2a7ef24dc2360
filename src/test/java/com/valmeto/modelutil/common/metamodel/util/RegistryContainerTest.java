/*
 * Writes a RegistryContainer to a temporary file with serializeRegistryContainer, reads it back
 * with deserializeRegistryContainer and compares every field. Then checks that reading XML whose
 * modelIPackage has an empty name fails with a fixed message.
 */
package com.valmeto.modelutil.common.metamodel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RegistryContainerTest {

  /**
   * TemporaryFolder makes a fresh folder before each test and deletes it afterwards.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void writtenRegistriesReadBackTheSame() throws Exception {
    // The four entries cover both flag values and a model util with and without a method name, so
    // the test also checks how each unset value reads back.
    ModelIPackage withDependencies = new ModelIPackage();
    withDependencies.setName("a.WithDependencies");
    withDependencies.setIncludeDependencies(true);
    ModelIPackage alone = new ModelIPackage();
    alone.setName("a.Alone");
    ModelUtil util = new ModelUtil();
    util.setName("a.Util");
    util.setMethodName("getPackages");
    ModelUtil withoutMethodName = new ModelUtil();
    withoutMethodName.setName("a.NoMethod");
    MetaModelsRegistry registry = new MetaModelsRegistry();
    registry.setName("models");
    registry.setVersion("9_5_1");
    registry.setModelIPacakges(Arrays.asList(withDependencies, alone));
    registry.setModelUtils(Arrays.asList(util, withoutMethodName));
    File file = folder.newFile("registry.xml");

    // The set holds one registry; MetaModelsRegistry keeps Object's equals, so two distinct
    // registries would never merge in it.
    RegistryContainer.serializeRegistryContainer(new RegistryContainer(new HashSet<MetaModelsRegistry>(Collections.singleton(registry))), file);
    RegistryContainer read = RegistryContainer.deserializeRegistryContainer(new FileInputStream(file));

    assertEquals(1, read.getRegistries().size());
    MetaModelsRegistry readRegistry = read.getRegistries().iterator().next();
    assertEquals("models", readRegistry.getName());
    assertEquals("9_5_1", readRegistry.getVersion());
    assertEquals(2, readRegistry.getModelIPacakges().size());
    // Entries are read back by index, so this also checks that list order survives the round trip.
    assertEquals("a.WithDependencies", readRegistry.getModelIPacakges().get(0).getName());
    assertTrue(readRegistry.getModelIPacakges().get(0).includeDependencies());
    assertEquals("a.Alone", readRegistry.getModelIPacakges().get(1).getName());
    // includeDependencies was never set on this entry, so it reads back false.
    assertFalse(readRegistry.getModelIPacakges().get(1).includeDependencies());
    assertEquals(2, readRegistry.getModelUtils().size());
    assertEquals("a.Util", readRegistry.getModelUtils().get(0).getName());
    assertEquals("getPackages", readRegistry.getModelUtils().get(0).getMethodName());
    assertEquals("a.NoMethod", readRegistry.getModelUtils().get(1).getName());
    // A method name that was never set reads back as null, not as an empty string.
    assertNull(readRegistry.getModelUtils().get(1).getMethodName());
  }

  @Test
  public void anEmptyModelIPackageNameIsRefused() {
    // Minimal XML holding one registry with one IPackage entry whose name attribute is empty.
    String xml = "<RegistryContainer><metaModelsRegistry><modelIPackages><modelIPackage name=\"\"/></modelIPackages></metaModelsRegistry></RegistryContainer>";
    try {
      RegistryContainer.deserializeRegistryContainer(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
      fail();
    } catch (Exception e) {
      assertEquals("Empty IPackage name not allowed.", e.getMessage());
    }
  }
}
