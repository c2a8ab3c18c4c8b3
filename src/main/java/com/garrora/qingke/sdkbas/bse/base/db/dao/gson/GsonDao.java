/*
 * Sets the contract for a small store of JSON text grouped by an integer category, with each
 * record tied to a user id; some reads return their result directly, others deliver it through a
 * callback-style path.
 */
package com.garrora.qingke.sdkbas.bse.base.db.dao.gson;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.qingke.sdkbas.bse.base.db.entity.GsonEntity;
import com.garrora.qingke.sdklib.db.callback.ResultCallback;

import java.util.List;

/**
 * GsonDaoImpl implements this, and CommonDbFactory registers it against the interface for getDao.
 */
public interface GsonDao {
    /**
     * 保存信息
     */
    void saveOrUpdateGson(String uniqueKey, int category , String gsonContent);

    /**
     * 获取第一条记录
     */
    @Nullable
    GsonEntity loadOneEntity(@NonNull String uniqueKey, @NonNull int category);

    /**
     * 获取第一条指定 uid 记录
     */
    ResultCallback<GsonEntity> loadOneEntityAsyn(String userId, String uniqueKey, int category);

    /**
     *
     * @param offset 游标偏移量
     */
    ResultCallback<List<GsonEntity>> loadData(int category , int offset , int limit);

    /**
     * 删除所的的数据
     * 比如删除 某个业务的搜索记录
     */
    void delAll(int category);
}
