/*
 * A single shared subject that keeps ObServable listeners in registration order and passes each
 * colour string to all of them. Callers get it through getInstance, register listeners, and delete
 * the ones they no longer need, since the list keeps strong references.
 */
package com.cyvitec.tiku.classes.util.classbgcolor;

import java.util.ArrayList;
import java.util.List;

public class NotifyColorChangeSubject implements BgColorSubject {

    private final List<ObServable> list = new ArrayList<>(3);

    private static NotifyColorChangeSubject mNotifyColorChangeSubject;


    public static NotifyColorChangeSubject getInstance(){
        if (null == mNotifyColorChangeSubject) {
            synchronized (NotifyColorChangeSubject.class) {
                if (null == mNotifyColorChangeSubject) {
                    mNotifyColorChangeSubject = new NotifyColorChangeSubject();
                }
            }
        }
        return mNotifyColorChangeSubject;
    }

    @Override
    public void registerObServable(ObServable obServable) {
        // contains uses equals, so a listener registered twice is still notified only once.
        if (!list.contains(obServable)) list.add(obServable);
    }

    @Override
    public void deleteObServable(ObServable obServable) {
        list.remove(obServable);
    }

    @Override
    public void notifyChanged(String colorStr) {
        // Runs on the caller's thread in registration order; listeners must not register or delete
        // during this loop, because the ArrayList iterator would throw
        // ConcurrentModificationException.
        for (ObServable obServable : list) {
            obServable.onBgChanged(colorStr);
        }
    }
}
