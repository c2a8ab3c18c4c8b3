/*
 * Holds eight public fields for one user and is Serializable; it has no methods of its own.
 */
package com.garrora.qingke.sdkbas.bse.entity;

import java.io.Serializable;

public class User implements Serializable {

    public String uid;
    public String tal_token;
    public String uname;
    public String onpic;
    public String grade;
    public int sex;
    public int credits;
    public String usertype;
}
