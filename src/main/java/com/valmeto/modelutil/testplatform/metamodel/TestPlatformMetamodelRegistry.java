/*
 * Registers no extra non-platform packages or model XMLs with the base registry, since both
 * overrides return null.
 */
package com.valmeto.modelutil.testplatform.metamodel;

import com.valmeto.imf.icore.IPackage;
import com.valmeto.modelutil.common.metamodel.BaseMetaModelRegistry;

import java.util.Set;

/**
 * MetaModel Registry for Test Platform Models.
 */
public class TestPlatformMetamodelRegistry extends BaseMetaModelRegistry {

    @Override
    protected Set<IPackage> getNonPlatformIPackagesToRegister() {
        return null;
    }

    @Override
    protected Set<String> getNonPlatformModelXmlsToRegister() {
        return null;
    }
}
