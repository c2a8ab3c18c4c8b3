package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for Android-PickerView's result callback: the date and time the wheels show.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
