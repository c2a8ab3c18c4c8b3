/*
 * Declares saving a Thumb and fetching Thumbs by user and note, or by user alone.
 */
package com.cyvitec.tiku.lib.db.dao;

import com.cyvitec.tiku.lib.db.callback.ResultCallback;
import com.cyvitec.tiku.lib.entity.Thumb;

import java.util.List;

public interface ThumbDao {

    ResultCallback saveThumb(Thumb thumb);

    ResultCallback<List<Thumb>> getThumb(String uid, String noteid);

    ResultCallback<List<Thumb>> getThumbList(String uid);
}
