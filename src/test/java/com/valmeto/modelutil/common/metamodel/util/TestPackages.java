/*
 * Shared IPackage fixtures for the registry tests: a dependency chain from Alpha to Beta to Gamma,
 * a standalone Delta, and a model util method that returns Delta.
 */
package com.valmeto.modelutil.common.metamodel.util;

import com.valmeto.imf.icore.IPackage;

import java.util.Collections;
import java.util.List;

/**
 * Test packages: Alpha depends on Beta, which depends on Gamma. Delta comes
 * from the model util method getDeltaPackages.
 */
public class TestPackages {

  public static class Alpha implements IPackage {
    public static final IPackage I_INSTANCE = new Alpha();

    public List<IPackage> getDependencies() {
      // Alpha names only Beta, and Gamma is reached through Beta, so Gamma appears only when
      // dependencies are followed transitively.
      return Collections.singletonList(Beta.I_INSTANCE);
    }
  }

  public static class Beta implements IPackage {
    public static final IPackage I_INSTANCE = new Beta();

    public List<IPackage> getDependencies() {
      return Collections.singletonList(Gamma.I_INSTANCE);
    }
  }

  public static class Gamma implements IPackage {
    public static final IPackage I_INSTANCE = new Gamma();

    public List<IPackage> getDependencies() {
      return Collections.emptyList();
    }
  }

  public static class Delta implements IPackage {
    public static final IPackage I_INSTANCE = new Delta();

    public List<IPackage> getDependencies() {
      return Collections.emptyList();
    }
  }

  /**
   * Public, static, without arguments and returning a List of IPackage, as a ModelUtil entry
   * requires.
   */
  public static List<IPackage> getDeltaPackages() {
    return Collections.singletonList(Delta.I_INSTANCE);
  }
}
