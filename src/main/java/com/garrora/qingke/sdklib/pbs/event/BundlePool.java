/*
 * Hands out three Bundles in rotation. Each obtain creates its slot on first use, clears it and
 * moves the index on, so a bundle's contents last only until the same slot comes round again three
 * calls later.
 */
package com.garrora.qingke.sdklib.pbs.event;

import android.os.Bundle;

/**
 * 事件参数Bundle的复用池，在主线程中使用；每次取出时先清空
 */
public class BundlePool {

    private static final int POOL_SIZE = 3;
    private static final Bundle[] sPool = new Bundle[POOL_SIZE];
    private static int sIndex;

    public static synchronized Bundle obtain() {
        Bundle bundle = sPool[sIndex];
        if (bundle == null) {
            bundle = new Bundle();
            sPool[sIndex] = bundle;
        }
        bundle.clear();
        sIndex = (sIndex + 1) % POOL_SIZE;
        return bundle;
    }
}
