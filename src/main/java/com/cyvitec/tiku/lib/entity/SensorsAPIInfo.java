package com.cyvitec.tiku.lib.entity;

public class SensorsAPIInfo {
    /**
     * All fields are strings and stay null unless assigned.
     */
    public String e_name;
    public String gid;
    public String grade;
    public String gtitle;
    public String packid;
}
