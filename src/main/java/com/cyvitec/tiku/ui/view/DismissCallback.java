package com.cyvitec.tiku.ui.view;

/**
 * The group quiz's waiting panel: leaving it, or (the owner) starting the quiz.
 */
public interface DismissCallback {
    void onOrderCancelled();

    void onStartQuestions();
}
