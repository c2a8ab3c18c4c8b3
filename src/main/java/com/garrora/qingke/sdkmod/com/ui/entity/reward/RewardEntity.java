/*
 * Serializable reward record holding identity and display fields, resource amounts, a list of
 * parts and tracking info; the identity, display and resource text fields default to empty.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.reward;

import com.garrora.qingke.sdkmod.com.ui.entity.sensor.SensorsAPIInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RewardEntity implements Serializable {

    public String id = "";
    public String tid = "";
    public String name = "";
    public String icon = "";
    public int quality = 0;
    public String woods = "";
    public String minerals = "";
    public String bronzes = "";
    public List<Part> parts = new ArrayList<>();
    public String allright;
    public String credits;
    public String votes;
    public String prosperity;
    public String url;
    public String type;
    public String ctitle;
    public String magic;
    public String onpic;
    public int charms;
    public int speeds;
    public int studys;
    public SensorsAPIInfo info;

    /**
     * Part is a non-static inner class, so each instance belongs to a RewardEntity, and Java
     * serialization writes that enclosing object along with it.
     */
    public class Part implements Serializable{
        public String id = "";
        public String type = "";
        public String name = "";
        public String icon = "";
        public String onpic = "";
        public String intro = "";
    }
}
