/*
 * Builds two metamodel registries and prints what each one holds. FirstPackage depends on
 * SecondPackage, ExampleModelUtil hands out ThirdPackage, and ExampleMetaModelRegistry names one
 * registry XML to load. main passes the info of this registry and of CommonMetamodelRegistry to
 * print, which lists the package class names sorted and then the spec file names.
 */
import com.valmeto.imf.icore.IPackage;
import com.valmeto.modelutil.common.metamodel.BaseMetaModelRegistry;
import com.valmeto.modelutil.common.metamodel.CommonMetamodelRegistry;
import com.valmeto.modelutil.common.metamodel.CommonMetamodelRegistryInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * A caller's part: three packages, a model util, a registry XML and a
 * BaseMetaModelRegistry subclass that registers them.
 */
public class Example {

  public static class FirstPackage implements IPackage {
    /**
     * Each package class has one shared instance, and these classes keep Object's equals, so two
     * sets of packages match only when they hold these same instances.
     */
    public static final IPackage I_INSTANCE = new FirstPackage();

    public List<IPackage> getDependencies() {
      return Collections.singletonList(SecondPackage.I_INSTANCE);
    }
  }

  public static class SecondPackage implements IPackage {
    public static final IPackage I_INSTANCE = new SecondPackage();

    public List<IPackage> getDependencies() {
      return Collections.emptyList();
    }
  }

  public static class ThirdPackage implements IPackage {
    public static final IPackage I_INSTANCE = new ThirdPackage();

    public List<IPackage> getDependencies() {
      return Collections.emptyList();
    }
  }

  public static class ExampleModelUtil {
    /**
     * Public, static, without arguments and returning a List of IPackage, which is the shape of
     * method that a ModelUtil registry entry names by class and method name.
     */
    public static List<IPackage> getPackages() {
      return Collections.singletonList(ThirdPackage.I_INSTANCE);
    }
  }

  public static class ExampleMetaModelRegistry extends BaseMetaModelRegistry {
    @Override
    protected Set<String> getNonPlatformModelXmlsToRegister() {
      return Collections.singleton("example_metamodel_registry.xml");
    }

    @Override
    protected Set<IPackage> getNonPlatformIPackagesToRegister() {
      return null;
    }
  }

  public static void main(String[] args) {
    // The cast gives access to the getters that print needs, since IMetamodelRegistryInfo declares
    // none of them.
    print("ExampleMetaModelRegistry", (CommonMetamodelRegistryInfo) new ExampleMetaModelRegistry().getMetamodelRegistryInfo());
    print("CommonMetamodelRegistry", (CommonMetamodelRegistryInfo) new CommonMetamodelRegistry().getMetamodelRegistryInfo());
  }

  private static void print(String registry, CommonMetamodelRegistryInfo info) {
    List<String> packageNames = new ArrayList<String>();
    for (IPackage iPackage : info.getPackageList()) {
      // getSimpleName drops the enclosing class, so a nested class prints as FirstPackage rather
      // than Example$FirstPackage.
      packageNames.add(iPackage.getClass().getSimpleName());
    }
    Collections.sort(packageNames);
    System.out.println(registry + ":");
    System.out.println("  packages: " + packageNames);
    System.out.println("  view spec: " + info.getViewSpecFileName());
    System.out.println("  external view spec: " + info.getExternalViewSpecFileName());
    System.out.println("  upgrade directives: " + info.getExternalUpgradeDirectiveSpecFileName());
  }
}
