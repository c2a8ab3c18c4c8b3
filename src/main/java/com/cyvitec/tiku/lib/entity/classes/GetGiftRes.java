/*
 * Holds gift result data as a Serializable object, with type, scores, addscores and quality as
 * ints and prosperity kept as a string.
 */
package com.cyvitec.tiku.lib.entity.classes;

import java.io.Serializable;

public class GetGiftRes implements Serializable {
    public String prosperity;
    public String title;
    public String onpic;
    public int id;
    public String pic;
    public String name;
    public int type;
    public int scores;
    public int addscores;
    public int quality;

    public String icon;
}
