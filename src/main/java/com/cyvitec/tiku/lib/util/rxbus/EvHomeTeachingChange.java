/*
 * Carries one TeachingBookSave object, in a field named id, as handed to the constructor.
 */
package com.cyvitec.tiku.lib.util.rxbus;

import com.cyvitec.tiku.lib.entity.home.home.newhome.TeachingBookSave;

/**
 * <p/>描述：点击，课本弹窗中的选中条目
 */

public class EvHomeTeachingChange {
    public TeachingBookSave id;
    public EvHomeTeachingChange(TeachingBookSave id){
        this.id=id;
    }
}
