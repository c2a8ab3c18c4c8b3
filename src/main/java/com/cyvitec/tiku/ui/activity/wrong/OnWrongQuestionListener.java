package com.cyvitec.tiku.ui.activity.wrong;

/**
 * What a wrong-question row asks of its screen: open the question, or confirm removing it.
 */
public interface OnWrongQuestionListener {
    void openScan(int position);

    void confirmDelete(String questionId);
}
