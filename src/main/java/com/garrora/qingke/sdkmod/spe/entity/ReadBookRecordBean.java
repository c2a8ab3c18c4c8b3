/*
 * A learner's record: stored answer scores plus the picture-book states and credits.
 */
package com.garrora.qingke.sdkmod.spe.entity;

public class ReadBookRecordBean {


    /**
     * picbook : {"followstate":1,"readstate":1,"wordstate":1,"followcredits":"","readcredits":"","wordcredits":""}
     */

    public ReadBookRecordAnswer answer;
    public EngPicBook picbook;


}
