/*
 * Gives empty default bodies for both onGetQuestionSuccess overloads, so a subclass overrides only
 * the callbacks it needs.
 */
package com.garrora.qingke.sdkmod.com.util;

import com.garrora.qingke.sdkasr.nco.entity.QuestionArray;

public abstract class OnGetQuestionDecIm implements CommGetQuestionDecUtils.OnGetQuestionDecListener {
    @Override
    public void onGetQuestionSuccess(String result) {

    }

    @Override
    public void onGetQuestionSuccess(QuestionArray questionArray) {

    }
}
