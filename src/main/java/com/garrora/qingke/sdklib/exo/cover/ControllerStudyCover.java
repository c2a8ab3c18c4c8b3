/*
 * Reuses the parent controller cover and only calls setSeekEnable(false) once the parent
 * constructor returns.
 */
package com.garrora.qingke.sdklib.exo.cover;

import android.content.Context;

/**
 * 学习模式的控制栏：可以暂停、继续和切换全屏，不能拖动进度
 */
public class ControllerStudyCover extends ControllerCover {

    public ControllerStudyCover(Context context) {
        super(context);
        setSeekEnable(false);
    }
}
