/*
 * Declares a keyed store of content strings grouped by integer category, with single-entry save
 * and lookup, whole-category deletion, and paged loading typed as a ResultCallback.
 */
package com.cyvitec.tiku.lib.db.dao;

import com.cyvitec.tiku.lib.db.callback.ResultCallback;
import com.cyvitec.tiku.lib.newentity.GsonEntity;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.util.List;

public interface GsonDao {
    void saveOrUpdateGson(String uniqueKey, int category, String gsonContent);

    void delAll(int category);

    @Nullable
    GsonEntity loadOneEntity(@NonNull String uniqueKey, @NonNull int category);

    /**
     * 加载某个某类别的数据
     */
    ResultCallback<List<GsonEntity>> loadData(int category, int offset, int limit);
}
