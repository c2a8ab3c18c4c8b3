/*
 * A plain PriorityQueue of DanmuBean, so poll returns the highest-priority bean by
 * DanmuBean.compareTo.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.danmu;

import java.util.PriorityQueue;

public class PriorityDanmuQueue extends PriorityQueue<DanmuBean>{
    public PriorityDanmuQueue() {
        super();
    }
}
