/*
 * Share data: image and link strings, title and intro, plus two FinderPosition values, headps and
 * qrps.
 */
package com.cyvitec.tiku.lib.entity.finder;

public class FinderShareInfo {
    public String spic;
    public FinderPosition headps;
    public FinderPosition qrps;
    public String hbpic;
    public String qrpic;
    public String surl;
    public String title;
    public String intro;
}
