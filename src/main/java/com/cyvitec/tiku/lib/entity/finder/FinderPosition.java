/*
 * Four int fields, used by FinderShareInfo for headps and qrps.
 */
package com.cyvitec.tiku.lib.entity.finder;

public class FinderPosition {
    public int x;
    public int y;
    public int w;
    public int h;
}
