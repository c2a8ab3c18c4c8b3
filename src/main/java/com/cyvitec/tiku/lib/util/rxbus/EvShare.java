/*
 * Holds a token from the constructor, while shareType, src and cid are assigned afterwards.
 */
package com.cyvitec.tiku.lib.util.rxbus;

public class EvShare {
    public String shareType;
    public String src;
    public String cid;
    public String token;
    public EvShare(String token ){
      this. token=token;
    }
}
