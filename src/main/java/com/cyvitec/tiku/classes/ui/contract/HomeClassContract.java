/*
 * Declares the home class view, a BaseQkRyView, and a presenter for loading class info and sending
 * likes.
 */
package com.cyvitec.tiku.classes.ui.contract;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.homeclass.HomeClassRes;
import com.cyvitec.tiku.lib.entity.homeclass.HomeTrainingItem;

import java.util.List;

public interface HomeClassContract {
    interface View extends BaseQkRyView {
        /**
         * onClassInfo is overloaded: this form takes the HomeClassRes together with the training
         * list, and the next takes the training list alone.
         */
        void onClassInfo(HomeClassRes classesInfoRes, List<HomeTrainingItem> trainingItemList);

        void onClassInfo(List<HomeTrainingItem> trainingItemList);

        void doLikeSuccess(int position);

        void cancelLikeSuccess(int position);
    }

    interface Presenter {
        /**
         * isCache is a flag passed with the class id; the contract leaves its effect to
         * implementers.
         */
        void getClassInfo(boolean isCache, String classId);

        void doLike(String cid, String gid, int type, String commentId, int position);

    }
}
