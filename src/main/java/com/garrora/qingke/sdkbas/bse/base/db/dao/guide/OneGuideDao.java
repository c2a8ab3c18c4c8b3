package com.garrora.qingke.sdkbas.bse.base.db.dao.guide;

import com.garrora.qingke.sdklib.db.callback.ResultCallback;

/**
 * Description 仅用来记录仅显示一次的操作是否已经显示过
 */
public interface OneGuideDao {

    /**
     * 通过key 查找是否引导条目
     */
    boolean isShowOneGuideByKey(String key);

    /**
     * 插入数据到一次引导表中
     */
    ResultCallback insertOneGuideKey(String key);

}
