/*
 * Serializable search response. It groups SupportBook entries with three lists of SearchResultItem
 * (prep, review, doquestion) and a jump type string.
 */
package com.garrora.qingke.sdkmod.oth.entity;

import java.io.Serializable;
import java.util.List;

public class SearchResult implements Serializable {

    //课外阅读
    public SupportBook misc;

    public SupportBook info;

    public List<SearchResultItem> prep;

    public List<SearchResultItem> review;

    public List<SearchResultItem> doquestion;

    public List<SupportBook> list;

    public String jump;//跳转类型

}
