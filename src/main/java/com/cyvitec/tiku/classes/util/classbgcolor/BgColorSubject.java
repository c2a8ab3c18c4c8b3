/*
 * Subject side of an observer pattern that sends background colour strings to ObServable
 * listeners.
 */
package com.cyvitec.tiku.classes.util.classbgcolor;

public interface BgColorSubject {

    void registerObServable(ObServable obServable);
    void deleteObServable(ObServable obServable);
    void notifyChanged(String colorStr);
}
