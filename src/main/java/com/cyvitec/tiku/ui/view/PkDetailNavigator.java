/*
 * The presenter shows loading through LoadingView, then delivers the finished PK's questions as
 * one QuestionsW.
 */
package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.ui.contract.LoadingView;

/**
 * A finished PK's question list.
 */
public interface PkDetailNavigator extends LoadingView {
    void onQuestionsLoaded(QuestionsW result);
}
