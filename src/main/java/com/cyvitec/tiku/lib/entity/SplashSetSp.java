/*
 * Base holder for two integer flags that SplashWrap inherits along with its splash fields.
 */
package com.cyvitec.tiku.lib.entity;

public class SplashSetSp {

    public int showvip;

    public int issecret;

}
