/*
 * Serializable receive result. Its buff field is a DTBuff, which is itself Serializable, so the
 * whole object serializes.
 */
package com.cyvitec.tiku.lib.entity.daiytasks;

import java.io.Serializable;

public class DTReceiveResultRes implements Serializable {

    public int credits;
    public int scores;
    public int addscores;
    public int rtype;
    public int days;
    public String title;
    public String msg;
    public DTBuff buff;
}
