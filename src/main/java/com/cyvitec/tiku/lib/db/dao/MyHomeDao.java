/*
 * Declares loading a user's MyProp achievement list, a batched add-or-update that takes new and
 * changed lists, and a single-item update, with both writes reporting a boolean.
 */
package com.cyvitec.tiku.lib.db.dao;

import com.cyvitec.tiku.lib.db.callback.ResultCallback;
import com.cyvitec.tiku.lib.entity.myhome.MyProp;

import java.util.List;

public interface MyHomeDao {

    /**
     * 加载全部成就
     */
    ResultCallback<List<MyProp>> loadAllAchieve(String uid);

    /**
     * 判断是否有新记录，有的话就更新数据
     */
    boolean addOrUpdateMyPropList(String uid, List<MyProp> myPropList, List<MyProp> updateMyPropList);

    /**
     * 更新成就
     */
    boolean updateMyprop(String curUid, MyProp item);

}
