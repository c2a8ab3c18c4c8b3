package com.cyvitec.tiku.lib.entity.search;

import java.util.List;

/**
 * Description: 搜索结果 数据类型
 */
public class SearchResultWrapper {
    /**
     * 搜索结果,有值
     */
    public static final int RESULT_TYPE_RESULT_OK = 1;
    /**
     * 搜索结果,无值,获取推荐课程
     */
    public static final int RESULT_TYPE_RECOMMEND = 2;
    /**
     * 课程总数
     */
    public int total;
    /**
     * 课程集合
     */
    public List<SearchClassResult> list;
    /**
     * 类型
     */
    public int type;
}
