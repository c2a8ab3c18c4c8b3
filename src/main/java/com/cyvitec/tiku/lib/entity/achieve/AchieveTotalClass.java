/*
 * Groups AchieveTotal entries under one subject cid and name, with done and total counts as ints.
 */
package com.cyvitec.tiku.lib.entity.achieve;

import java.util.List;

public class AchieveTotalClass {

    public String cid;

    public String cname;

    public int done_nums;
    
    public int all_nums;

    public List<AchieveTotal> list;

}
