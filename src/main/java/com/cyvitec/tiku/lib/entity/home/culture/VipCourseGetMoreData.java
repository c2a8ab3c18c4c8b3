/*
 * Bundles a category id with skip and page-size counts, all given to the constructor.
 */
package com.cyvitec.tiku.lib.entity.home.culture;

public class VipCourseGetMoreData {

    public VipCourseGetMoreData(String cateid, int skip, int psize) {
        this.skip = skip;
        this.cateid = cateid;
        this.psize = psize;
    }

    public int skip;
    public String cateid;
    public int psize;

}
