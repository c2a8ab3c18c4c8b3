package com.garrora.qingke.sdklib.rnc.rnpackage;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.garrora.qingke.sdklib.rnc.module.MyFrescoModule;

import java.util.ArrayList;
import java.util.List;

/**
 * The RN page's main package: it gives the page the Fresco image module and keeps the module of the
 * current React context.
 */
public class RnMainReactPackage implements ReactPackage {
    private MyFrescoModule myFrescoModule;

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        myFrescoModule = new MyFrescoModule(reactContext);
        List<NativeModule> modules = new ArrayList<>();
        modules.add(myFrescoModule);
        return modules;
    }

    public MyFrescoModule getMyFrescoModule() {
        return myFrescoModule;
    }
}
