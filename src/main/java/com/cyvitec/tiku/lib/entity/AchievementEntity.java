/*
 * Holds one achievement entry as public fields, including two lists of AchivPropsEntity, and is
 * marked Serializable.
 */
package com.cyvitec.tiku.lib.entity;

import java.io.Serializable;
import java.util.List;

public class AchievementEntity implements Serializable {
    public String tid;
    public String grade;
    public String gid;
    public String title;
    public String pname;
    public String pic;
    public int ftype;
    public String ptid;
    public String planid;
    public int speeds;
    public int charms;
    public int isdone;
    public int studys;
    public List<AchivPropsEntity> parts;
    public String cid;
    public String quality;
    public int gtype;
    /**
     * isbuy and istry are strings, so compare them as text, for example against "1".
     */
    public String isbuy;//是否购买套装：1购买 0未购买
    public String istry;//是否购买试用：1购买 0未购买
    public List<AchivPropsEntity> props;
}
