package com.cyvitec.tiku.search;

public interface SearchConstants {
    String BUNDLE_KEY_QUERY = "query";//bundle的key， search_word关键词
    String BUNDLE_KEY_INDEX = "select_index";//bundle的key，search模块的对应组件index

    /**
     * These values must match SearchFragmentSwitcher.INDEX_SUGGEST and INDEX_RESULT, because the
     * switcher compares the bundle index against those.
     */
    int FLAG_SEARCH_FRAGMENT_SUG = 1;//第一个组件sug tab index为1
    int FLAG_SEARCH_FRAGMENT_RESULT = 2;//第二个组件result tab index为2

    String SENSORS_PARAM_KEY_GID = "gid";//上报时的key， gid
    String SENSORS_PARAM_KEY_QUERY = "Search_Word";//上报时的key,  关键词
    String SENSORS_PARAM_KEY_RANK = "PageLocation";//上报时的key,  第几页第几位上报

    int SEARCH_RECOMMEND_SPAN_COUNT = 2;//默认推荐词列两栏

    int SEARCH_PAGE_SIZE = 20;//分页大小

    int SEARCH_HIS_LIMIT = 50;//历史记录存储数量

    int SEARCH_WORD_TYPE_HIS = 1;//词类型：历史
    int SEARCH_WORD_TYPE_HOT = 2;//热搜词
}
