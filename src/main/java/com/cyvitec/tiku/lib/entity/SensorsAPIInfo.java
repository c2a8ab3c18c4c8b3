/*
 * Serializable holder of five strings: e_name, gid, grade, gtitle and packid.
 */
package com.cyvitec.tiku.lib.entity;

import java.io.Serializable;

public class SensorsAPIInfo implements Serializable {
    public String e_name;
    public String gid;
    public String grade;
    public String gtitle;
    public String packid;
}
