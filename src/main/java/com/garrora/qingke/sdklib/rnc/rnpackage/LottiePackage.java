package com.garrora.qingke.sdklib.rnc.rnpackage;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Package of the RN page's Lottie animations. The animations are views, drawn by the page itself;
 * the package adds no native module.
 */
public class LottiePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }

    public void onDestory() {
    }
}
