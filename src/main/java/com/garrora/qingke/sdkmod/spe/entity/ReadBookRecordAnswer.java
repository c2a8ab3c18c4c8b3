/*
 * Wraps the stored per-word and per-follow score lists in sdata.
 */
package com.garrora.qingke.sdkmod.spe.entity;

public class ReadBookRecordAnswer {

    public ReadBookSData sdata;

}
