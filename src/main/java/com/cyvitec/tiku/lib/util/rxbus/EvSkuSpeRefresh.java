/*
 * Holds no fields, and its empty constructor adds nothing beyond the class itself.
 */
package com.cyvitec.tiku.lib.util.rxbus;

public class EvSkuSpeRefresh {
    public EvSkuSpeRefresh(){
    }
}
