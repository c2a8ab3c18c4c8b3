package com.garrora.qingke.sdkmod.com.ui.entity.sensor;

/**
 * Plain holder; all fields are public strings and start out null.
 */
public class SensorsAPIInfo {
    public String packid;

    public String grade;
    public String gid;
    public String gtitle;
    public String e_name;
}
