/*
 * Declares host calls for showing a video preparation fragment and for reading the Activity and
 * current title.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import android.app.Activity;

public interface SInfoA {
    void showVideoPrepareFragment(String videoId,String teacherId,String coursetitle);
    Activity getActivity();
    String getCurTitle();
}
