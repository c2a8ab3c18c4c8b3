/*
 * Holder whose constructor stores one node id string publicly.
 */
package com.garrora.qingke.sdkbas.bse.util.rxevent;

public class EvNextClassNode {
    public String nodeId;

    public EvNextClassNode(String nodeId){
        this.nodeId=nodeId;
    }
}
