package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView's custom layout hook: hands over the inflated layout so that
 * its buttons can be wired.
 */
public interface CustomListener {

    void customLayout(View v);
}
