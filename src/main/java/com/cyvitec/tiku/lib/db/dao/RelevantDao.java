/*
 * Declares saving a Relevant, listing the Relevant records for one u_uid, and renaming the records
 * with a given uid.
 */
package com.cyvitec.tiku.lib.db.dao;

import com.cyvitec.tiku.lib.db.callback.ResultCallback;
import com.cyvitec.tiku.lib.entity.Relevant;

import java.util.List;

public interface RelevantDao {

    ResultCallback saveRelevant(Relevant relevant);

    ResultCallback<List<Relevant>> getRelevantList(String uUid);

    ResultCallback updateRelevant(String uid, String name);
}
