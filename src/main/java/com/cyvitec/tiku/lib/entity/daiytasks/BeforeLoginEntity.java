/*
 * Holds one camp, given as a nested id and url pair.
 */
package com.cyvitec.tiku.lib.entity.daiytasks;

public class BeforeLoginEntity {

    public CampBean camp;

    public static class CampBean {

        public int id;
        public String url;
    }
}
