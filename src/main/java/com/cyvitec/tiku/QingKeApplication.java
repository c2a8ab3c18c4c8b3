/*
 * Application class that logs process start, leaves setup to QkBaseApplication, and in its
 * subClassInit hook empties the temporary storage directory.
 */
package com.cyvitec.tiku;

import android.content.Context;

import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.util.sys.FileUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.storage.StorageType;
import com.cyvitec.tiku.lib.util.storage.StorageUtil;

import java.io.File;

public class QingKeApplication extends QkBaseApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        // The log call comes before super.onCreate, so its message appears ahead of anything the
        // base class does at startup.
        Logger.e("------app create-----");
        super.onCreate();
    }

    @Override
    public void subClassInit() {
        // 清空本地临时目录
        String path = StorageUtil.getDirectoryByDirType(StorageType.TYPE_TEMP);
        // StorageUtil resolves the path for TYPE_TEMP and it is wrapped as a File, so
        // FileUtil.delete removes that directory's contents each time subClassInit is called.
        FileUtil.delete(new File(path));
    }

}
