package com.cyvitec.tiku.lib.entity.daiytasks;

/**
 * Coin shop goods recommended on the task page, from coinshop/goods/taskpagerec. No screen reads
 * it yet, so it holds no fields.
 */
public class GoodsListBean {
}
