/*
 * Holds no fields, and its constructor body is empty, so only the class matters.
 */
package com.cyvitec.tiku.lib.util.rxbus;

/**
 * 功能： 申请后，取消任务
 */

public class EvUpFoldTask {
    public EvUpFoldTask(){
    }
}
