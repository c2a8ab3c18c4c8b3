/*
 * Base MVP view contract: loading dialog, toast messages, an Rx lifecycle transformer for binding
 * streams, and the current node's base data.
 */
package com.garrora.qingke.sdkbas.bse.base.contract;

import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.trello.rxlifecycle3.LifecycleTransformer;

/**
 * MVP View interface
 */

public interface BaseQkView {

    void showLoadingDialog();

    void hideLoadingDialog();

    void showToastMsg(String msg);

    <T> LifecycleTransformer<T> getBindToLifecycle();

    /**
     * 获取当前节点的基本数据(需要不同类型的数据时进行更改)
     *
     * @return 基本数据
     */
    NodeBaseData getNodeBaseData();
}
