/*
 * Plain holder of four String values for a task, with no logic.
 */
package com.garrora.qingke.sdkmod.com.ui.entity;

public class MapTaskStar {
    public String stars;
    public String credicts;
    public String rewardPath;
    public String title;
}
