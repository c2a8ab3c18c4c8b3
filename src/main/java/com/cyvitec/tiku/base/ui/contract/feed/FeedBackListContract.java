/*
 * Declares a presenter call, taking no arguments, that fetches feedback questions, and the view
 * callback that receives them as a list of FeedList.
 */
package com.cyvitec.tiku.base.ui.contract.feed;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.newentity.FeedList;

import java.util.List;

public interface FeedBackListContract {
    interface View extends BaseQkRyView {
    void feedQueListSuccess(List<FeedList> list);
    }
    interface Presenter {
        void getFeedQuestionList();
    }
}
