/*
 * Carries an int status, which the no-argument constructor leaves at zero.
 */
package com.cyvitec.tiku.lib.util.rxbus;

public class EvEngRefresh {
    public int status;
    public EvEngRefresh(){
    }
    public EvEngRefresh(int status){
        this.status = status;
    }
}
