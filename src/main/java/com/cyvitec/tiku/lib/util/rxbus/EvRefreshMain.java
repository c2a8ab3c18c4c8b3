/*
 * Holds no state, and its empty constructor adds nothing beyond the class itself.
 */
package com.cyvitec.tiku.lib.util.rxbus;

public class EvRefreshMain {
    public EvRefreshMain(){}
}
