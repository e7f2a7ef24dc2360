/*
 * Reads a registry XML through RegistryContainer and turns every entry into IPackage instances by
 * reflection. A package entry names a class whose public I_INSTANCE field holds the package,
 * optionally followed by that package's dependencies. A util entry names a class and a no-argument
 * method that returns a list of packages. Results gather in a set, so a package reached twice is
 * kept once. Any failure surfaces as ModelRegistrationException with a message code chosen by the
 * kind of failure.
 */
package com.valmeto.modelutil.common.metamodel.util;

import com.valmeto.imf.icore.IPackage;
import com.valmeto.imf.icore.utils.IMFRuntimeUtils;
import com.valmeto.modelutil.common.metamodel.exceptions.ModelRegistrationException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 
 * A manager class to process and load the meta models using registry xml
 * 
 */
public class MetaModelsRegistryManager {

  /**
   * Resolved lazily by getClassLoader and then reused for every later load on this instance.
   */
  private ClassLoader classLoader;

  /**
   * Loads the meta models defined in the registry xml
   * 
   * @param metaModelRegistryXML
   * @return Set<IPackage>
   * @throws ModelRegistrationException
   */
  public Set<IPackage> loadMetaModels(String metaModelRegistryXML)
      throws ModelRegistrationException {

    Set<IPackage> metaModels = new HashSet<IPackage>();
    try {
      RegistryContainer rc = RegistryContainer
          .createRegistryContainer(metaModelRegistryXML);
      for (MetaModelsRegistry mmRegistry : rc.getRegistries()) {
        for (ModelIPackage modelIPackage : mmRegistry.getModelIPacakges()) {
          Class<?> modelIPackageClass = getClassLoader().loadClass(
              modelIPackage.getName());
          IPackage iPackage = ModelIPackage
              .getIPackageInstance(modelIPackageClass);
          metaModels.add(iPackage);
          if (modelIPackage.includeDependencies()) {
            metaModels.addAll(IMFRuntimeUtils.getPackageDependencies(iPackage));
          }
        }

        for (ModelUtil modelUtil : mmRegistry.getModelUtils()) {
          Class<?> modelUtilClass = getClassLoader().loadClass(
              modelUtil.getName());
          // The object the method returns is cast to a list of packages; a failure in the call or
          // in the cast reaches the generic catch below.
          metaModels.addAll((List<IPackage>) modelUtilClass.getMethod(
              modelUtil.getMethodName()).invoke(modelUtilClass));
        }
      }
    } catch (ClassNotFoundException cnfEx) {
      ModelRegistrationException mrEx = new ModelRegistrationException(cnfEx,
          ModelregistrationMsg.FAILED_TO_LOAD_MODEL_DUE_TO_class_NOT_FOUND,
          cnfEx.getLocalizedMessage());
      // The cause's trace replaces the new exception's own trace, so it points at the failing load
      // rather than at this handler.
      mrEx.setStackTrace(cnfEx.getStackTrace());
      throw mrEx;
    } catch (NoSuchMethodException nsmEx) {
      ModelRegistrationException mrEx = new ModelRegistrationException(nsmEx,
          ModelregistrationMsg.FAILED_TO_LOAD_MODEL_DUE_TO_method_NOT_FOUND,
          nsmEx.getLocalizedMessage());
      mrEx.setStackTrace(nsmEx.getStackTrace());
      throw mrEx;
    } catch (Exception ex) {
      ModelRegistrationException mrEx = new ModelRegistrationException(ex,
          ModelregistrationMsg.FAILED_TO_LOAD_MODELS_DUE_TO_error,
          ex.getLocalizedMessage());
      mrEx.setStackTrace(ex.getStackTrace());
      throw mrEx;
    }

    return metaModels;
  }

  private ClassLoader getClassLoader() {
    // The calling thread's context class loader is preferred, so classes visible to that thread
    // can be found; this class's own loader is the fallback when none is set.
    if (classLoader == null) {
      classLoader = Thread.currentThread().getContextClassLoader();
      if (classLoader == null) {
        classLoader = this.getClass().getClassLoader();
      }
    }
    return classLoader;
  }
}
