// Stand-in for the platform's IPackage, the metamodel package type. Not the platform's code.
package com.valmeto.imf.icore;

import java.util.List;

public interface IPackage {

  /**
   * @return the packages this package depends on directly
   */
  List<IPackage> getDependencies();
}
