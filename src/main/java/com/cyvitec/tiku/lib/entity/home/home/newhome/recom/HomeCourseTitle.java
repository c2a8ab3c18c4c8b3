/*
 * Base record for course modules: the type and stype ints plus id, title and url strings.
 */
package com.cyvitec.tiku.lib.entity.home.home.newhome.recom;

public class HomeCourseTitle {
    public int type; //模块类型
    public int stype; //是否阶梯课
    public String id;
    public String title;
    public String url;
}
