/*
 * Groups a list of Dict entries under one string rawid.
 */
package com.garrora.qingke.sdkmod.moe.entity;

import java.util.List;

public class Dicts {
    public String rawid;
    public List<Dict> list;
}
