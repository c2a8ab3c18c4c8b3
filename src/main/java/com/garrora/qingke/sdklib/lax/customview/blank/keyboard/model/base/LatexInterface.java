package com.garrora.qingke.sdklib.lax.customview.blank.keyboard.model.base;

import com.garrora.qingke.sdklib.lax.entity.question.newq.LatexEntity;

/**
 * @module LatexInterface.java 键盘接口
 */
public interface LatexInterface {
    /**
     * 通知光标位置
     *
     * @param latexStr
     */
    void notifyCursor(String latexStr);

    /**
     * 通知当前操作位置
     *
     * @param itemEntity
     */
    void notifyItemCursor(LatexEntity itemEntity);
}
