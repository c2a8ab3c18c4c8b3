/*
 * Shows answer-input popups over an activity: either a formula keyboard or an option chooser, each
 * anchored to the bottom of the window's content view. Each popup is created lazily and kept in a
 * field for reuse. hideBoard dismisses and drops both popups, so the next show call builds a new
 * one. The confirm listener given at construction is handed to every popup this manager creates.
 */
package com.garrora.qingke.sdklib.lax.customview.blank.keyboard;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import com.garrora.qingke.sdklib.lax.entity.question.newq.LatexEntity;

import java.util.List;

public class LatexKeyBoardManager {

    private Activity mActivity;
    private OptionChooseView optionChooseView;
    private LatexKeyBoardView latexKeyBoardView;
    private BoardConfirmListener boardConfirmListener;
    private ViewGroup mContent;

    public LatexKeyBoardManager(Activity mActivity, BoardConfirmListener boardConfirmListener) {
        this.mActivity = mActivity;
        this.boardConfirmListener = boardConfirmListener;
        mContent = (ViewGroup) (mActivity.getWindow().getDecorView()).findViewById(android.R.id.content);
    }

    /**
     * Both popups are dismissed and discarded first, so the chooser never opens alongside the
     * keyboard and the null check below always builds a new chooser. The row to preselect comes
     * from getOptionSelected, where -1 means no row.
     */
    public void showChooseView(int index, String chooseAnswer, List<String> mSource) {
        hideBoard();
        if (mContent == null) {
            mContent = (ViewGroup) mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        }
        if (optionChooseView == null) {
            optionChooseView = new OptionChooseView(mActivity);
        }
        optionChooseView.setData(mSource);
        optionChooseView.setIndex(index);
        optionChooseView.setBoardConfirmListener(boardConfirmListener);
        optionChooseView.setSelected(getOptionSelected(chooseAnswer, mSource) < 0 ? -1 : getOptionSelected(chooseAnswer, mSource));
        optionChooseView.showAtLocation(mContent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Unlike showChooseView, this leaves an open option chooser alone and reuses a live keyboard.
     * Data and index are replaced in place, and the popup is shown only if it is not on screen,
     * for example after its own hide button dismissed it.
     */
    public void showKeyBoard(int index, int maxIndex, List<LatexEntity> mSource) {
        mContent = (ViewGroup) mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (latexKeyBoardView == null) {
            latexKeyBoardView = new LatexKeyBoardView(mActivity);
            // The listener is attached only at creation, since a reused keyboard already holds it.
            latexKeyBoardView.setBoardConfirmListener(boardConfirmListener);
        }
        latexKeyBoardView.setData(mSource);
        latexKeyBoardView.setIndex(index, maxIndex);
        if (!latexKeyBoardView.isShowing()) {
            latexKeyBoardView.showAtLocation(mContent, Gravity.BOTTOM, 0, 0);
        }
    }

    public void hideBoard() {
        if (latexKeyBoardView != null) {
            latexKeyBoardView.dismiss();
            latexKeyBoardView = null;
        }
        if (optionChooseView != null) {
            optionChooseView.dismiss();
            optionChooseView = null;
        }
    }

    /**
     * Returns the index of the last option equal to the answer, or -1 for a null or empty answer
     * or no match. For example, answer B in [A, B, B] gives 2. mSource must be non-null when the
     * answer is non-empty.
     */
    private int getOptionSelected(String answer, List<String> mSource) {
        if (TextUtils.isEmpty(answer)) {
            return -1;
        }
        int selected = -1;
        for (int i = 0; i < mSource.size(); i++) {
            if (TextUtils.equals(answer, mSource.get(i))) {
                selected = i;
            }
        }
        return selected;
    }
}
