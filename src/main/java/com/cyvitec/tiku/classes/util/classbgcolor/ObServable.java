/*
 * Listener that NotifyColorChangeSubject calls with each new background colour string.
 */
package com.cyvitec.tiku.classes.util.classbgcolor;

public interface ObServable {
    void onBgChanged(String colorStr);
}
