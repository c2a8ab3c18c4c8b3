/*
 * Connects one React Native context with the native host. createNativeModules builds the single
 * RnCallNativeInterImpl module from the stored name and callback and keeps the context.
 * nativeCallRnMethod then uses that context to emit device events to JS. onDestory passes
 * destruction to the module and drops the context, so events are ignored until createNativeModules
 * runs again.
 */
package com.garrora.qingke.sdklib.rnc.rnpackage;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.garrora.qingke.sdklib.rnc.inter.RnCallNativeInterImpl;
import com.garrora.qingke.sdklib.rnc.inter.RnCallNativetIter;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's RN package: JS calls the native side through the module named rnMethodName, and the
 * native side sends events (NativeCallRnMethodName) to JS.
 */
public class QingKeReactPackage implements ReactPackage {
    private final String rnMethodName;
    private final RnCallNativetIter rnCallNativetIter;
    private ReactApplicationContext reactContext;
    private RnCallNativeInterImpl rnCallNativeInter;

    public QingKeReactPackage(String rnMethodName, RnCallNativetIter rnCallNativetIter) {
        this.rnMethodName = rnMethodName;
        this.rnCallNativetIter = rnCallNativetIter;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each new React context replaces the stored context and module.
        this.reactContext = reactContext;
        rnCallNativeInter = new RnCallNativeInterImpl(reactContext, rnCallNativetIter, rnMethodName);
        List<NativeModule> modules = new ArrayList<>();
        modules.add(rnCallNativeInter);
        return modules;
    }

    /**
     * Sends the event methodName to JS; nothing is sent before the React context exists.
     */
    public void nativeCallRnMethod(String methodName) {
        // The call is logged even when it is then dropped.
        Logger.i(RnCallNativeInterImpl.TAG, "nativeCallRnMethod " + methodName);
        if (reactContext == null) {
            return;
        }
        // The payload is null, so JS receives only the event name.
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(methodName, null);
    }

    public void onDestory() {
        if (rnCallNativeInter != null) {
            rnCallNativeInter.onDestory();
        }
        reactContext = null;
    }
}
