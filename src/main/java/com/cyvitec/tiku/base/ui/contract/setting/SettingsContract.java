/*
 * Declares a settings View with callbacks for cache size and clearing, logout, and update or
 * install dialogs. It is paired with a Presenter that declares no methods.
 */
package com.cyvitec.tiku.base.ui.contract.setting;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.UpdateApk;

import java.io.File;

public interface SettingsContract {
    interface Presenter {

    }

    interface View extends BaseQkView {
        void cacheSize(String cacheSize);
        void clearCacheSuccess();
        void exitAccountSuccess();
        void showUpdateApkDialog(UpdateApk updateApk);
        void showInstallDialog(File file, String version);
        void readSecretSuccess();
    }
}
