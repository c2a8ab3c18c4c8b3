/*
 * Serializable record of six String fields with no logic.
 */
package com.cyvitec.tiku.lib.entity.classes.training;

import java.io.Serializable;

public class TrainingGoodInfo implements Serializable {
    public String id;
    public String tpic;
    public String cid;
    public String cateid;
    public String book;
    public String type;
}
