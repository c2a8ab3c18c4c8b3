/*
 * Holds three strings: durl, gurl and an edition value.
 */
package com.cyvitec.tiku.lib.entity.mine;

public class MineCourseCamp {

    /**
     * durl :
     * gurl :
     * edition : 20180523
     */

    public String durl;
    public String gurl;
    public String edition;
}
