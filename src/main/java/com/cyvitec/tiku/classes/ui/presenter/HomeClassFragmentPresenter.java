/*
 * Loads the class-tab home data for a grade, flattens it into one list of HomeTrainingItem rows
 * for the view, and sends like or unlike requests. getClassInfo stores the grade in mGrade, and
 * the two RxBus subscriptions made in attachView reload that same grade later. attachView must
 * therefore run before those events arrive, and getClassInfo must have run once for mGrade to hold
 * a grade. packageData builds the rows in a fixed order: a class section, then a news section
 * filtered by controlData and typed by getItemType, then the fillNoDataInfo placeholder rows when
 * neither section was added.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.classes.ui.contract.HomeClassContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.homeclass.HomeClassRes;
import com.cyvitec.tiku.lib.entity.homeclass.HomeTrainingItem;
import com.cyvitec.tiku.lib.entity.homeclass.TrainingClassItem;
import com.cyvitec.tiku.lib.entity.homeclass.TrainingNewsItem;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.EvTabClassRefresh;
import com.cyvitec.tiku.lib.util.rxbus.EvVisitorLoginResult;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class HomeClassFragmentPresenter extends BaseQkPresenter<HomeClassContract.View, Fragment> implements HomeClassContract.Presenter {


    /**
     * Kept in ascending order, because Arrays.binarySearch in isContainType needs a sorted array;
     * news items whose numeric type is 1 through 10 pass the filter.
     */
    private int[] array = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
    @Inject
    UserServiceApi userServiceApi;
    @Inject
    StudyServiceApi studyServiceApi;

    /**
     * Grade from the latest getClassInfo call, reused by the bus-triggered reloads; it is null
     * until getClassInfo has run.
     */
    private String mGrade;

    @Inject
    public HomeClassFragmentPresenter() {
    }

    @SuppressLint("CheckResult")
    @Override
    public void attachView(HomeClassContract.View v, Fragment fragment) {
        super.attachView(v, fragment);
        //切换tab收到刷新消息
        RxBus.getDefault().toObserverable(EvTabClassRefresh.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(evTabClassRefresh -> {
                    // Ends the handler if the view is gone; the reload passes false, so a tab
                    // switch refreshes without the loading view.
                    if (getView() == null) {
                        return;
                    }
                    getClassInfo(false, mGrade);
                });

        //visitor登录成功
        RxBus.getDefault().toObserverable(EvVisitorLoginResult.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(evVisitorLoginResult -> {
                    // Same silent reload after a visitor login, using the stored grade.
                    if (getView() == null) {
                        return;
                    }
                    getClassInfo(false, mGrade);
                });
    }

    @Override
    public void getClassInfo(boolean show, String grade) {
        // Stored before the request is made, so later bus events reload this grade even if this
        // request fails.
        mGrade = grade;
        if (show) {
            getView().showLoadingView();
        }
        studyServiceApi
                .getHomeClassesList(grade)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<HomeClassRes>>() {
                    // Any failure ends the refresh state and shows the network error view;
                    // hideLoadingDialog is called whether or not show was true.
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().refreshComplete();
                        getView().showNetErrView();
                    }

                    protected void onSuccess(Result<HomeClassRes> data) {
                        getView().hideLoadingDialog();
                        getView().refreshComplete();
                        if (data.res != null) {
                            // When camps, classes and news are all null or empty, the view gets
                            // only the placeholder rows. packageData never turns camps into rows,
                            // so a response with only camps takes the else branch: the view gets
                            // the raw res plus the two placeholder rows.
                            if ((data.res.camps == null || AppUtil.isEmptyColls(data.res.camps.list))
                                    && ((data.res.classes == null || AppUtil.isEmptyColls(data.res.classes.list))
                                    && (data.res.news == null || AppUtil.isEmptyColls(data.res.news.list)))) {
                                getView().onClassInfo(fillNoDataInfo());
                                return;
                            } else {
                                getView().onClassInfo(data.res, packageData(data.res));
                                return;
                            }
                        }
                        // A null res body is handled the same way as an empty one.
                        getView().onClassInfo(fillNoDataInfo());
                    }
                });
    }

    /**
     * Builds a new list each call: a titled item with mType 1, then an untitled item with mType 7;
     * callers may append to it.
     */
    private List<HomeTrainingItem> fillNoDataInfo() {
        List<HomeTrainingItem> list = new ArrayList<>();
        HomeTrainingItem className = new HomeTrainingItem();
        className.title = "我的班级";
        className.mType = 1;
        list.add(className);
        HomeTrainingItem classNoData = new HomeTrainingItem();
        classNoData.mType = 7;
        list.add(classNoData);
        return list;
    }

    /**
     * Adds a class header whose remsg is the class count, one mType 3 row per class, then a second
     * header and one row per kept news item. For example, 2 classes and 3 news items, one with
     * type "12", give 1 + 2 + 1 + 2 = 6 rows.
     */
    private List<HomeTrainingItem> packageData(HomeClassRes res) {
        List<HomeTrainingItem> list = new ArrayList<>();
        if (res == null) {
            return list;
        }
        // Stays true only when both sections are skipped, and then the placeholder rows are
        // appended at the end.
        boolean noClassRes = true;
        if (res.classes != null && !AppUtil.isEmptyColls(res.classes.list)) {
            noClassRes = false;
            HomeTrainingItem className = new HomeTrainingItem();
            className.title = "我的班级";
            className.mType = 1;
            className.remsg = res.classes.list.size();
            list.add(className);
            for (TrainingClassItem item : res.classes.list) {
                HomeTrainingItem model = new HomeTrainingItem();
                model.id = item.id;
                model.name = item.name;
                model.tname = item.tname;
                model.prank = item.prank;
                model.crank = item.crank;
                model.progress = item.progress;
                model.users = item.users;
                model.mType = 3;
                model.cid = item.cid;
                model.gtype = item.gtype;
                model.gid = item.gid;
                list.add(model);
            }
        }
        if (res.news != null && !AppUtil.isEmptyColls(res.news.list)) {
            // Any non-empty news list clears the flag. If controlData filters out every item, the
            // news header is still added with no rows under it and no placeholders follow.
            noClassRes = false;
            HomeTrainingItem className = new HomeTrainingItem();
            className.title = "年级动态";
            className.mType = 1;
            list.add(className);
            List<TrainingNewsItem> newDataList = controlData(res.news.list);
            for (TrainingNewsItem item : newDataList) {
                HomeTrainingItem model = new HomeTrainingItem();
                model.id = item.id;
                model.type = item.type;
                model.uid = item.uid;
                model.uname = item.uname;
                model.msg = item.msg;
                model.rightrate = item.rightrate;
                model.credits = item.credits;
                model.pic = item.pic;
                model.times = item.times;
                model.gtitle = item.gtitle;
                model.likes = item.likes;
                model.islike = item.islike;
                model.onpic = item.onpic;
                model.ltype = item.ltype;
                model.content = item.content;
                // The row type comes from the news type through getItemType; types it does not map
                // get 0.
                model.mType = getItemType(item.type);
                model.url = item.url;
                list.add(model);
            }
        }
        if (noClassRes) {
            list.addAll(fillNoDataInfo());
        }
        return list;
    }

    @Override
    public void doLike(String id, String trendType, int opt, String category, int position) {
        // opt is sent as a string, and the same value picks the callback on success: 1 calls
        // doLikeSuccess, any other value calls cancelLikeSuccess, both with the given position.
        userServiceApi.doLike(id, trendType, String.valueOf(opt), category)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        // A failure only shows the message; neither like callback runs.
                        getView().showToastMsg(e.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<Void> t) {
                        if (opt == 1) {
                            getView().doLikeSuccess(position);
                        } else {
                            getView().cancelLikeSuccess(position);
                        }
                    }
                });
    }

    /**
     * Maps "3" to 5, "9" to 4 and "10" to 8, and any other string to 0; a switch on a null String
     * throws NullPointerException.
     */
    public int getItemType(String type) {
        int itemType = 0;
        switch (type) {
            case "3":
                itemType = 5;
                break;
            case "9":
                itemType = 4;
                break;
            case "10":
                itemType = 8;
                break;
        }
        return itemType;
    }

    /**
     * Prefers the grade saved in settings and falls back to the cached user's grade when the
     * helper is null or the saved value is null or empty.
     */
    public String getLastGrade(SettingPrefHelper settingPrefHelper) {
        String grade_name = UserInfoCache.getInstance().getUser().grade;
        if (settingPrefHelper == null) {
            return grade_name;
        }
        String lastGrade = settingPrefHelper.getHomeClassGrade();
        if (TextUtils.isEmpty(lastGrade)) {
            return grade_name;
        }
        return lastGrade;
    }

    /**
     * Integer.parseInt throws NumberFormatException for a null or non-numeric type. For example,
     * "7" is found, while "12" gets a negative insertion point and is rejected.
     */
    private boolean isContainType(String type) {
        return Arrays.binarySearch(array, Integer.parseInt(type)) >= 0 ? true : false;
    }

    /**
     * Returns a new list that keeps the input order and holds only items whose type is 1 to 10; a
     * null or empty input gives an empty list. For example, types "3", "12", "9" keep the first
     * and third items.
     */
    public List<TrainingNewsItem> controlData(List<TrainingNewsItem> list) {
        List<TrainingNewsItem> newList = new ArrayList<>();
        if (AppUtil.isEmptyColls(list)) {
            return newList;
        }
        for (TrainingNewsItem train : list) {
            boolean containData = isContainType(train.type);
            if (containData) {
                newList.add(train);
            }
        }
        return newList;
    }
}
