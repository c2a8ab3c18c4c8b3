package com.garrora.qingke.sdklib.rnc.module;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * RN image module on Fresco: the RN page's images go through Fresco's pipeline, whose caches this
 * module empties when the page is removed.
 */
public class MyFrescoModule extends ReactContextBaseJavaModule {
    public static final String NAME = "FrescoModule";
    private boolean destroyed;

    public MyFrescoModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Empties Fresco's memory and disk caches, if Fresco was started.
     */
    public void shutDown() {
        if (!destroyed && Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearMemoryCaches();
            Fresco.getImagePipeline().clearDiskCaches();
        }
    }

    /**
     * After this the module clears nothing more.
     */
    public void onDestory() {
        destroyed = true;
    }
}
