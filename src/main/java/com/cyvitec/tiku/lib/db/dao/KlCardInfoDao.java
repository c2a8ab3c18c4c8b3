/*
 * Declares writing a user's KlCardInfo list and loading cards by uid and type id, with both typed
 * as ResultCallback.
 */
package com.cyvitec.tiku.lib.db.dao;

import com.cyvitec.tiku.lib.db.callback.ResultCallback;
import com.cyvitec.tiku.lib.entity.sku.klcard.KlCardInfo;

import java.util.List;

public interface KlCardInfoDao {
    ResultCallback addOrUpdateKlCards(String uid, List<KlCardInfo> cardDetailInfos);

    ResultCallback<List<KlCardInfo>> loadKlCards(String uid, String typeId);
}
