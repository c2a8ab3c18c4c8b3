/*
 * Chooses the read-mode product: only exactly "read" gives a read-only product, and any other
 * value, null included, gives follow-read.
 */
package com.garrora.qingke.sdkmod.spe.ui.activity.factory;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class ReadModeFactory {

    @NonNull
    public static IReadProduct create(String readMode) {
        IReadProduct product;
        if (TextUtils.equals("read", readMode)) {
            product = new ReadOnlyProduct();
        } else {
            product = new ReadFollowProduct();
        }
        return product;
    }
}
