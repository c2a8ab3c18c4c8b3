/*
 * Carries a single boolean flag, isSale, set by the constructor.
 */
package com.cyvitec.tiku.lib.util.rxbus;

public class EvFlowerOp {
    public boolean isSale;
    public EvFlowerOp(boolean isSale){
        this.isSale=isSale;
    }
}
