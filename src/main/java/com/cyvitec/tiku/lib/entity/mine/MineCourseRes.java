/*
 * Bundles a camp record, a list of course entries, a umsg and a url.
 */
package com.cyvitec.tiku.lib.entity.mine;

import java.util.List;

public class MineCourseRes {
    public MineCourseCamp camp;
    public List<MineCourseEntity> list;
    public String umsg;
    public String url;

}
