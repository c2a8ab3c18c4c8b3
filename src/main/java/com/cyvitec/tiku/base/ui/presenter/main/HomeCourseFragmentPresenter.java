/*
 * Drives the home-page course recommendation tab: it fetches recommendation data, flattens it into
 * a list of typed rows, and listens on RxBus for grade changes, page switches and guide closing.
 * attachView subscribes to the first two events and setHomeGuideEV adds the third; all are bound
 * to the view's lifecycle. getHomeRecomInfo hands the raw HomeRecomRes to the view, and
 * packageData is a separate public step that turns it into HomeRecomModel rows tagged with plain
 * int type codes.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.base.api.HomeServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.HomeCourseContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.home.home.newhome.recom.HomeCInfo;
import com.cyvitec.tiku.lib.entity.home.home.newhome.recom.HomeCourse;
import com.cyvitec.tiku.lib.entity.home.home.newhome.recom.HomeCourseSub;
import com.cyvitec.tiku.lib.entity.home.home.newhome.recom.HomeRecomModel;
import com.cyvitec.tiku.lib.entity.home.home.newhome.recom.HomeRecomRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.EvHomeGuideClose;
import com.cyvitec.tiku.lib.util.rxbus.EvHomeStudyPage;
import com.cyvitec.tiku.lib.util.rxbus.EvUpdateHomeGrade;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeCourseFragmentPresenter extends BaseQkPresenter<HomeCourseContract.View, Fragment> implements HomeCourseContract.Presenter {

    @Inject
    HomeServiceApi homeServiceApi;

    @Inject
    public HomeCourseFragmentPresenter() {
    }

    @SuppressLint("CheckResult")
    @Override
    public void attachView(HomeCourseContract.View view, Fragment mContext) {
        super.attachView(view, mContext);
        //点击切换年级Ev
        RxBus.getDefault().toObserverable(EvUpdateHomeGrade.class).compose(getView().getBindToLifecycle()).subscribe(update -> {
            getView().loadDate();
        });
        RxBus.getDefault().toObserverable(EvHomeStudyPage.class).compose(getView().getBindToLifecycle()).subscribe((EvHomeStudyPage data) -> {
            if (getView() == null) {
                return;
            }
            getView().onPageSelected(data.getId());
        });
    }

    //设置引导层关闭的监听
    @SuppressLint("CheckResult")
    public void setHomeGuideEV() {
        // Each call adds a new subscription, so calling this twice makes one close event call
        // showGuide twice.
        RxBus.getDefault().toObserverable(EvHomeGuideClose.class).compose(getView().getBindToLifecycle()).subscribe((EvHomeGuideClose event) -> {
            if (getView() == null) {
                return;
            }
            //只处理第0页的关闭事件
            if (event == null || event.getPageIndex() != 0) {
                return;
            }
            getView().showGuide();
        });
    }

    @Override
    public void getHomeRecomInfo(boolean showLoadingview, String grade_id, String unit_code, String grade_nav_id) {
        // Without the loading view, the current content stays on screen until the response
        // arrives.
        if (showLoadingview) {
            getView().showLoadingView();
        }
        homeServiceApi.getHomeRecomInfo(grade_id, unit_code, grade_nav_id)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<HomeRecomRes>>() {

                    @Override
                    protected void onError(ResponeThrowable t) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showToastMsg(t.sMessage);
                        getView().showNetErrView();
                    }

                    @Override
                    protected void onSuccess(Result<HomeRecomRes> result) {
                        if (getView() == null) {
                            return;
                        }
                        // Empty means no list entries and no pinfo header; a response with only
                        // one of the two still reaches onHomeRecomInfo.
                        if (result == null || result.res == null || (AppUtil.isEmptyColls(result.res.list) && result.res.pinfo == null)) {
                            getView().showEmptyView();
                            return;
                        }
                        getView().onHomeRecomInfo(result.res);
                    }
                });
    }

    /**
     * 根据列表接口数据封装成首页课程推荐的类
     */
    public List<HomeRecomModel> packageData(HomeRecomRes res) {
        // Rows come out in order: the pinfo header, then for each course its title row and its sub
        // rows, then one end row of type 88 added only when any row exists. Example: pinfo type 2
        // plus one titled course with stype 2 and two subs gives types 6, 1, 7, 7, 88, with the
        // subs' index set to 0 and 1. res itself must not be null.
        List<HomeRecomModel> homeRecomModels = new ArrayList<>();
        //先判断是否有pinfo数据
        if (res.pinfo != null && isSupportRecomType(res.pinfo.type)) {
            HomeRecomModel homeRecomModel = new HomeRecomModel(getRecomItemTypeNew(res.pinfo), res.pinfo);
            homeRecomModels.add(homeRecomModel);
        }
        if (!AppUtil.isEmptyColls(res.list)) {
            for (HomeCourse homeCourse : res.list) {
                // An empty title only drops the title row; the course's subs are still added
                // below.
                if (!TextUtils.isEmpty(homeCourse.title)) {
                    HomeRecomModel homeRecomModel = new HomeRecomModel(1, homeCourse);
                    homeRecomModels.add(homeRecomModel);
                }
                if (AppUtil.isEmptyColls(homeCourse.sub))
                    continue;
                // stype 3 puts the whole sub list into one row of type 9 instead of one row per
                // item; stype values other than 1, 2 or 3 add no sub rows.
                if (homeCourse.stype == 3) {
                    HomeRecomModel homeRecomModel = new HomeRecomModel(9, homeCourse.sub);
                    homeRecomModels.add(homeRecomModel);
                    continue;
                }
                if (homeCourse.stype == 1 || homeCourse.stype == 2) {
                    // idx starts at 0 for each course; stype 1 resets it on every item, so only
                    // stype 2 rows get a running index.
                    int idx = 0;
                    for (HomeCourseSub homeCourseSub : homeCourse.sub) {
                        // Each sub is changed in place to carry its parent's title, so the objects
                        // inside res.list change as well.
                        homeCourseSub.ctitle = homeCourse.title;
                        if (homeCourse.stype == 1) {
                            idx = 0;
                            HomeRecomModel boutiqueModel = new HomeRecomModel(8, homeCourseSub);
                            homeRecomModels.add(boutiqueModel);
                        } else if (homeCourse.stype == 2) {
                            homeCourseSub.index = idx++;
                            HomeRecomModel hotPayModel = new HomeRecomModel(7, homeCourseSub);
                            homeRecomModels.add(hotPayModel);
                        }
                    }
                }
            }
        }
        //添加推荐结束
        if (!AppUtil.isEmptyColls(homeRecomModels)) {
            HomeRecomModel endTagModel = new HomeRecomModel(88);
            homeRecomModels.add(endTagModel);
        }

        return homeRecomModels;
    }

    //新样式首页推荐返回的type
    private int getRecomItemTypeNew(HomeCInfo pinfo) {
        // Maps pinfo.type 1 to 5 onto row types 3, 6, 5, 4 and 2; any other type or a null pinfo
        // gives -1. packageData calls it only after isSupportRecomType accepts the type, so -1
        // never becomes a row there.
        if (pinfo == null) {
            return -1;
        }
        int type = -1;
        switch (pinfo.type) {
            case 1:
                type = 3;
                break;
            case 2:
                type = 6;
                break;
            case 3:
                type = 5;
                break;
            case 4:
                type = 4;
                break;
            case 5:
                type = 2;
                break;

        }
        return type;
    }

    //是否支持改样式
    private boolean isSupportRecomType(int type) {

        // Accepts exactly the types that getRecomItemTypeNew maps, 1 to 5 inclusive.
        if (type >= 1 && type <= 5) {
            return true;
        } else {
            return false;
        }
    }

}
