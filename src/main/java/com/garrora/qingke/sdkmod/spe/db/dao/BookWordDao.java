/*
 * Declares how per-book EngScoreData records are deleted (all of them or one item), loaded as a
 * list, and written.
 */
package com.garrora.qingke.sdkmod.spe.db.dao;

import com.garrora.qingke.sdklib.db.callback.ResultCallback;
import com.garrora.qingke.sdkmod.spe.entity.EngScoreData;

import java.util.List;

public interface BookWordDao {

    void deleteData(String bookId);

    void deleteData(String bookId, String wid);

    ResultCallback<List<EngScoreData>> loadData(String bookId);

    void updateData(String bookId, EngScoreData mPlayBookWordData);
}
