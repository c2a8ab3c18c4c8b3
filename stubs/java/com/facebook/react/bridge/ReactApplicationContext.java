package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for React Native's application context, the context native modules are created with
 * and JS reaches them through. Calls into JS modules go nowhere: the JS engine does not run on
 * the JVM.
 */
public class ReactApplicationContext extends ContextWrapper {

    private final List<NativeModule> nativeModules = new ArrayList<>();

    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }

    /** Registers a package's module as the instance manager creates the context. */
    public void addNativeModule(NativeModule module) {
        nativeModules.add(module);
    }

    /** The registered native module of the given class, as JS calls it, or null. */
    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        for (NativeModule module : nativeModules) {
            if (nativeModuleInterface.isInstance(module)) {
                return nativeModuleInterface.cast(module);
            }
        }
        return null;
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (proxy, method, args) -> null));
    }
}
