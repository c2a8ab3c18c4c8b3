/*
 * Event object whose isShow flag stays false unless the one-argument constructor sets it.
 */
package com.garrora.qingke.sdkmod.com.rxbus;

/**
 * 数学挑战通关失败的刷新
 */

public class EvMathDevilFailRefresh {

    public boolean isShow = false;
    public EvMathDevilFailRefresh(){

    }
    public EvMathDevilFailRefresh(boolean isShow){
        this.isShow = isShow;
    }
}
