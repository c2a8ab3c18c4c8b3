package com.garrora.user.fusion.ums;

import android.app.Application;

import com.garrora.user.fusion.config.TalAccConstant;
import com.garrora.user.fusion.manager.TalAccSdk;

import java.io.File;

/**
 * Stand-in for the account sign-in SDK's analytics settings: where events are posted (under the
 * account service's address) and the folder that keeps events that could not be posted.
 */
public class TalAccUmsConstans {

    public static final String LOG_PARENT;

    static {
        Application application = TalAccSdk.getInstance().getApplication();
        File dir = application == null ? new File("tal_acc_ums") : new File(application.getFilesDir(), "tal_acc_ums");
        LOG_PARENT = dir.getPath();
    }

    public static String GET_URL_UMS_SYSTEM() {
        return TalAccConstant.GET_BASE_URL() + "ums/system";
    }

    public static String GET_URL_UMS_SHOW() {
        return TalAccConstant.GET_BASE_URL() + "ums/show";
    }

    public static String GET_URL_UMS_INTERACTIVE() {
        return TalAccConstant.GET_BASE_URL() + "ums/interactive";
    }
}
