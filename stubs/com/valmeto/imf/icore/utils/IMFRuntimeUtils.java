// Stand-in for the platform's IMFRuntimeUtils, with the one member this library calls. Not the
// platform's code.
package com.valmeto.imf.icore.utils;

import com.valmeto.imf.icore.IPackage;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.Set;

public final class IMFRuntimeUtils {

  private IMFRuntimeUtils() {
  }

  /**
   * @return every package reachable through getDependencies, each once; a cycle ends where it
   *         meets a package already found
   */
  public static Set<IPackage> getPackageDependencies(IPackage iPackage) {
    Set<IPackage> dependencies = new LinkedHashSet<IPackage>();
    Deque<IPackage> toVisit = new ArrayDeque<IPackage>(iPackage.getDependencies());
    while (!toVisit.isEmpty()) {
      IPackage dependency = toVisit.pop();
      if (dependencies.add(dependency)) {
        toVisit.addAll(dependency.getDependencies());
      }
    }
    return dependencies;
  }
}
