/*
 * Pairs a presenter that lists teaching books for a user and saves one by school grade and book
 * id. The view has callbacks for the list, a list error and a successful save.
 */
package com.cyvitec.tiku.base.ui.contract.main;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeTeachingBook;

import java.util.List;

public interface HomeTeachingChangeContract {
    interface View extends BaseQkView {
        void onTeachingBookInfo(List<HomeTeachingBook> data);
        void onTeachingBookInfoError();
        void onPostTeachingBookSucc();
    }

    interface Presenter {
        void getTeachingBookList(String userId);
        void postSaveTeachingBook(String schoolGradeId, String teachingBookId);
    }
}
