/*
 * Callback that passes the implementer an integer naming the clicked item.
 */
package com.garrora.qingke.sdkbase.wdt.customview.guide;

public interface OnMapStudyClickListener {
    void onMapStudyClick(int which);
}
