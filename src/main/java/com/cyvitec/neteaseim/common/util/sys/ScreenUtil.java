package com.cyvitec.neteaseim.common.util.sys;

import com.cyvitec.tiku.core.base.application.QkBaseApplication;

/**
 * Unit conversion on the application's screen; hands over to the core ScreenUtil.
 */
public class ScreenUtil {

    public static int dip2px(float dipValue) {
        return com.cyvitec.tiku.core.util.sys.ScreenUtil.dip2px(QkBaseApplication.getContext(), dipValue);
    }
}
