/*
 * A picture resource with an id, name, position and placed locations.
 */
package com.garrora.qingke.sdkasr.nco.entity;

import java.util.List;

public class ResPic {
    public String pos;
    public int id;
    public String name;
    public String pic;
    public List<RnLocation> locationlist;
}
