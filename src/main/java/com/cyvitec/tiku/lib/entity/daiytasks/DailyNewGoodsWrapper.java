/*
 * Pairs a total count with a list of DailyNewGoodsEntity.
 */
package com.cyvitec.tiku.lib.entity.daiytasks;

import java.util.List;

public class DailyNewGoodsWrapper {

    public int total;
    public List<DailyNewGoodsEntity> list;
}
