/*
 * Holds a single onpic string and nothing else.
 */
package com.cyvitec.tiku.lib.entity.homeclass;

public class TrainingUserItem {

    public String onpic;


}
