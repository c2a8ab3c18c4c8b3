/*
 * Carries one more page of goods plus its skip, end flag and page size.
 */
package com.cyvitec.tiku.lib.entity.home.culture;

import java.util.List;

public class VipCourseLoadMoreRes {
    public int skip;
    public int is_end;
    public int psize;
    public List<VipCourseListRes.VipGoods> goodsList;
}
