/*
 * Declares storage for a user's saved answers, grouped by a class id and a period: load, delete,
 * save one answer, and count.
 */
package com.garrora.qingke.sdkmod.nat.db.dao;

import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdklib.db.callback.ResultCallback;

import java.util.List;

public interface AnswerDao {

    ResultCallback<List<AnswerItemW>> loadData(String classId, String period);

    void deleteData(String classId, String period);

    void updateAnswer(String classId, String period, AnswerItemW answerItemW);

    int queryTidCount(String tid, String period);

}
