/*
 * Paged list of safflower credit records. The entry type is a non-static inner class, so each
 * entry needs an outer instance to be created.
 */
package com.cyvitec.tiku.lib.entity.store;

import java.util.List;

public class SafflowerConsumptionDetailsRes {
    public int psize;
    public int skip;
    public int total;
    public List<SafflowerConsumptionDetailsEntry> list;

    public class SafflowerConsumptionDetailsEntry {
        public String id;
        public String name;
        public int credits;
        public String intro;
        public int type;
        public int tid;
        public long ctime;
    }
}
