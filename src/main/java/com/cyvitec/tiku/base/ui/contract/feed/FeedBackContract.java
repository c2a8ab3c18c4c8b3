/*
 * Pairs a view with one feedback-added callback and a presenter that declares no methods.
 */
package com.cyvitec.tiku.base.ui.contract.feed;

import com.cyvitec.tiku.core.base.contract.BaseQkView;

public interface FeedBackContract {
    interface View extends BaseQkView {
    void addFeedBackSuccess();
    }
    interface Presenter {
    }
}
