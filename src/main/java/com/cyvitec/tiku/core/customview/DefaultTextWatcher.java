/*
 * Gives all three TextWatcher callbacks empty bodies, so a subclass overrides only the ones it
 * needs. Being abstract, it must be subclassed, often as an anonymous class.
 */
package com.cyvitec.tiku.core.customview;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher 的空实现，按需覆写其中的方法
 */
public abstract class DefaultTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
