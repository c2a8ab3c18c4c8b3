package com.cyvitec.tiku.ui.listener;

/**
 * A tap on a question in a report; itemData is the question's index.
 */
public interface OnQuestionClickListener {
    void onItemClick(Object itemData);
}
