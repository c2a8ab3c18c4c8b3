package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.List;

/**
 * Stand-in for React Native's instance manager. React Native is an engine whose JS runtime is native
 * code that cannot load on the JVM, so no bundle is run: creating the React context only creates the
 * packages' native modules, and the host's back handler is kept while it is resumed.
 */
public class ReactInstanceManager {

    private final Application application;
    private final List<ReactPackage> packages;
    private final NativeModuleCallExceptionHandler exceptionHandler;
    private ReactApplicationContext currentContext;
    private DefaultHardwareBackBtnHandler backBtnHandler;
    private boolean hasStartedCreatingInitialContext;

    ReactInstanceManager(Application application, List<ReactPackage> packages,
                         NativeModuleCallExceptionHandler exceptionHandler) {
        this.application = application;
        this.packages = packages;
        this.exceptionHandler = exceptionHandler;
    }

    public static ReactInstanceManagerBuilder builder() {
        return new ReactInstanceManagerBuilder();
    }

    public boolean hasStartedCreatingInitialContext() {
        return hasStartedCreatingInitialContext;
    }

    /** Creates the React context the first time a root view starts an application. */
    void createReactContextIfNeeded() {
        if (!hasStartedCreatingInitialContext) {
            recreateReactContextInBackground();
        }
    }

    /** Builds a new React context and the native modules of every package. */
    public void recreateReactContextInBackground() {
        hasStartedCreatingInitialContext = true;
        currentContext = new ReactApplicationContext(application);
        try {
            for (ReactPackage reactPackage : packages) {
                for (NativeModule module : reactPackage.createNativeModules(currentContext)) {
                    currentContext.addNativeModule(module);
                }
            }
        } catch (RuntimeException e) {
            if (exceptionHandler == null) {
                throw e;
            }
            exceptionHandler.handleException(e);
        }
    }

    public ReactApplicationContext getCurrentReactContext() {
        return currentContext;
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        backBtnHandler = defaultBackButtonImpl;
    }

    public void onHostPause(Activity activity) {
    }

    public void onHostDestroy(Activity activity) {
        backBtnHandler = null;
    }

    /** With no JS to handle the back press, it goes to the host's default handler. */
    public void onBackPressed() {
        if (backBtnHandler != null) {
            backBtnHandler.invokeDefaultOnBackPressed();
        }
    }

    public void destroy() {
        currentContext = null;
        hasStartedCreatingInitialContext = false;
    }
}
