/*
 * Holds no fields, and its constructor body is empty, so only the class matters.
 */
package com.cyvitec.tiku.lib.util.rxbus;

public class EvStudyCoinUnlockRefresh {
    public EvStudyCoinUnlockRefresh(){
    }
}
