/*
 * Receives a confirmed answer for the blank at an index, either as formula entities or as one
 * option string.
 */
package com.garrora.qingke.sdklib.lax.customview.blank.keyboard;

import com.garrora.qingke.sdklib.lax.entity.question.newq.LatexEntity;

import java.util.List;

public interface BoardConfirmListener {
    void confirmBoardData(int index, List<LatexEntity> mSource);

    void confirmOptionData(int index, String option);
}
