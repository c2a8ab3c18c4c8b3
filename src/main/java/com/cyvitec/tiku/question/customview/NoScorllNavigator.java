package com.cyvitec.tiku.question.customview;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Title strip that never scrolls: the titles share the navigator's width (adjust mode), so the
 * indicator is moved only through onPageScrolled and onPageSelected.
 */
public class NoScorllNavigator extends CommonNavigator {

    public NoScorllNavigator(Context context) {
        super(context);
        setAdjustMode(true);
    }
}
