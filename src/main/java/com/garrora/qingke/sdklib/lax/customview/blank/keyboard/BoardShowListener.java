/*
 * Requests to show the formula keyboard or the option board for the blank at an index, or to hide
 * the open board.
 */
package com.garrora.qingke.sdklib.lax.customview.blank.keyboard;

import com.garrora.qingke.sdklib.lax.entity.question.newq.LatexEntity;

import java.util.List;

public interface BoardShowListener {
    void showKeyBoard(int index, int maxLength, List<LatexEntity> mSource);

    void showOptionBoard(int index, String chooseAnswer, List<String> mSource);

    void hideKeyBoard();
}
