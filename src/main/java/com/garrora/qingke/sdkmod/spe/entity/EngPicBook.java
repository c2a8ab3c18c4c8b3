/*
 * Holds per-book states as ints and credits as strings for the follow, read and word activities.
 */
package com.garrora.qingke.sdkmod.spe.entity;

/**
 * 这里请忽略命名规则
 */
public class EngPicBook {
    public int followstate;
    public int readstate;
    public int wordstate;
    public String followcredits;
    public String readcredits;
    public String wordcredits;
}
