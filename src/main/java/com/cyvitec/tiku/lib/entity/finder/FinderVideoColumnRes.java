/*
 * Pairs a list of FinderCateList categories with one FinderSeriesinfo in seriesinfo.
 */
package com.cyvitec.tiku.lib.entity.finder;

import java.util.List;

public class FinderVideoColumnRes {
    public List<FinderCateList> catlist;
    public FinderSeriesinfo seriesinfo;
}
