/*
 * Finds the module classes listed in the app's own manifest meta-data and creates one instance of
 * each. parse reads the package's ApplicationInfo with GET_META_DATA and takes each entry whose
 * value is "IAppLife", using its key as a class name. parseModule loads that class and calls its
 * no-argument constructor. Any failure throws an unchecked exception instead of skipping the
 * entry.
 */
package com.garrora.qingke.sdkbas.bse.base.application;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
* 获取IAppLife接口
*/
public class ManifestParser {
    /**
     * Matched against the meta-data value, not the key; an entry named with a class name and
     * holding this value yields a module.
     */
    private static final String MODULE_VALUE = "IAppLife";
    private final Context context;

    public ManifestParser(Context context) {
        this.context = context;
    }

    public List<IAppLife> parse() {
        List<IAppLife> modules = new ArrayList<>();
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // With no meta-data at all, the list comes back empty.
            if (appInfo.metaData != null) {
                for (String key : appInfo.metaData.keySet()) {
                    // equals on the constant gives false for null or non-string values, so those
                    // entries are skipped.
                    if (MODULE_VALUE.equals(appInfo.metaData.get(key))) {
                        modules.add(parseModule(key));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Unable to find metadata to parse ConfigModule", e);
        }

        return modules;
    }

    private static IAppLife parseModule(String className) {
        Class<?> clazz;
        try {
            // Loads and initializes the class through this class's loader; an unknown name aborts
            // the whole parse.
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find ConfigModule implementation", e);
        }

        Object module;
        try {
            module = clazz.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("Unable to instantiate ConfigModule implementation for " + clazz, e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("Unable to instantiate ConfigModule implementation for " + clazz, e);
        }

        // Catches a class that loads and instantiates but does not implement IAppLife.
        if (!(module instanceof IAppLife)) {
            throw new RuntimeException("Expected instanceof ConfigModule, but found: " + module);
        }
        return (IAppLife) module;
    }
}
