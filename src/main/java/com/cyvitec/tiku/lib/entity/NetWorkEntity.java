/*
 * Wraps a single int network state passed to the constructor.
 */
package com.cyvitec.tiku.lib.entity;

public class NetWorkEntity {
    public int netState;

    public NetWorkEntity(int netState) {
        this.netState = netState;
    }
}
