/*
 * Declares access to resource download records keyed by a file or zip MD5: an upsert with a
 * child-file MD5, delete, a nullable single lookup, and loading every row.
 */
package com.garrora.qingke.sdkbas.bse.base.db.dao.resdown;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdkbas.bse.base.db.entity.ResDown;
import com.garrora.qingke.sdklib.db.callback.ResultCallback;

import java.util.List;

/**
 * 资源下载记录表
 */
public interface ResDownDao {

    /**
     * 保存或更新下载资源包
     */
    void saveOrUpdateResDown(String fileOrZipMd5, String dirChildFileMd5);

    void deleteResDown(String fileOrZipMd5);

    @Nullable
    ResDown loadOneEntity(String fileOrZipMd5);

    ResultCallback<List<ResDown>> loadAllData();
}
