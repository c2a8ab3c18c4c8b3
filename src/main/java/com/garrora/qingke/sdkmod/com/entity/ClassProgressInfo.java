/*
 * Holds a reward id, two integer progress values and a list of item descriptions. ProplistBean
 * carries one item's counts, prices, resource amounts, images and name.
 */
package com.garrora.qingke.sdkmod.com.entity;

import java.util.List;

public class ClassProgressInfo {

    public String rewardId;
    public int progress;
    public int lprogress;
    /**
     * Stays null until it is assigned, so check it before iterating.
     */
    public List<ProplistBean> proplist;


    public static class ProplistBean {

        public int nums;
        public int id;
        public String icon;
        public int bronzes;
        public int woods;
        public String scene;
        public int quality;
        public int recoveryprice;
        public String onpic;
        public int prosperity;
        public int minerals;
        public int tid;
        public String name;
    }
}
