/*
 * Wraps one answer item for a list that needs a view type. getItemType returns itemType, which
 * starts at ITEM_NORMAL and can be set to ITEM_BTN. choice holds the picked value next to answer,
 * and CommitW carries a list of these items.
 */
package com.cyvitec.tiku.lib.entity.answer;

import com.cyvitec.tiku.lib.newentity.MultiItemEntity;

/**
 * 在线测试题item包装类
 */
public class AnswerItemW implements MultiItemEntity {

	/**
	 * 答题选项
	 */
	public final static int ITEM_NORMAL = 1;
	/**
	 * 横向可选项
	 */
	public final static int ITEM_BTN = 2;

	public String id;

	public int scores;

	public String qtype;

    public int qtime;

    public String answer;

    /**
     * 存放作答所选答案
     */
    public String choice;

    /**
     * item type
     */
    public int itemType = ITEM_NORMAL;

    /**
     * 做题总次数,第一次做题时初始化此值
     */
    public int times;

    @Override
    public int getItemType() {
        return itemType;
    }
}
