/*
 * Wraps a node list, storing the passed reference itself, so later changes to that list show
 * through here.
 */
package com.garrora.qingke.sdkmod.com.ui.entity;

import java.util.List;

public class NodelistBeanData {

    public List<NodelistBean> nodelistBeanList;

    public NodelistBeanData(List<NodelistBean> nodelistBeanList) {
        this.nodelistBeanList = nodelistBeanList;
    }
}
