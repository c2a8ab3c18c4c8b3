/*
 * Contract for the search result screen. The view receives a matched book with its packed result
 * rows, refresh requests, course lookup and unlock outcomes, and the books offered when no course
 * is found. The presenter opens and unlocks courses, starts camera or album searches and sends
 * free-text problem feedback.
 */
package com.garrora.qingke.sdkmod.oth.ui.contact.finder;

import com.garrora.qingke.sdkbas.bse.base.contract.BaseQkRyView;
import com.garrora.qingke.sdkmod.oth.entity.FinderCourse;
import com.garrora.qingke.sdkmod.oth.entity.SearchResult;
import com.garrora.qingke.sdkmod.oth.entity.SearchResultPackItem;
import com.garrora.qingke.sdkmod.oth.entity.SupportBook;

import java.util.List;

public interface OthSearchResultContract {

    interface View extends BaseQkRyView {

        /**
         * lv holds SearchResultPackItem rows, the sectioned type that
         * OthSearchPicPresenter.packageData builds with a header row before each section.
         */
        void onSearchResult(SupportBook book, List<SearchResultPackItem> lv, SearchResult res);
        void onRefreshData();
        void onCourseNoLine(SupportBook book, SearchResult res);
        void onCourseNotFind(List<SupportBook> bibleListForCourse);

        void onCourseInfo(FinderCourse finderCourse, String courseid, String bookid, String unitid);
        void onUnlockSuccess(FinderCourse finderCourse, String courseid);
        void onUnlockFail();

        void onCourseInfoFail();
    }

    interface Presenter {
        //点击课程
        void getCourseInfo(String cid, String bid, String uid);
        //课程解锁
        void courseUnlock(FinderCourse fc, String courseid, String bookid, String unitid);
        //拍题
        void takeCameraSearch(String urlPath, String companyNo);
        //相册拍题
        void localCameraResult(SearchResult res);


        void feedBackProblem(String content);

    }
}
