/*
 * Groups stored scores into separate lists for word and follow items.
 */
package com.garrora.qingke.sdkmod.spe.entity;

import java.util.List;

public class ReadBookSData {

    public List<EngScoreData> word;
    public List<EngScoreData> follow;

}
