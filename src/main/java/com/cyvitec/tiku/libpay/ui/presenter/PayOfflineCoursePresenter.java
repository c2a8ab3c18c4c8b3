/*
 * Loads what an offline course card contains and redeems a chosen item on it, reporting each
 * result to a PayOfflineCourseContract.View. getCourseCardDetail fetches the card through the
 * injected PayServiceApi, and on success packageData regroups the flat subject, category and goods
 * lists into a tree of OfflineDataSource entries for the view. courseActive checks both ids
 * locally before it sends the redemption request. Both requests show the loading dialog, compose
 * with the view's lifecycle transformer and hide the dialog in their handlers. payServiceApi must
 * be injected before either method is called.
 */
package com.cyvitec.tiku.libpay.ui.presenter;

import android.text.TextUtils;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardActiveResult;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardCategory;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardGoods;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardResult;
import com.cyvitec.tiku.lib.newentity.pay.card.CourseCardSubject;
import com.cyvitec.tiku.lib.newentity.pay.card.data.OfflineCourseData;
import com.cyvitec.tiku.lib.newentity.pay.card.data.OfflineDataSource;
import com.cyvitec.tiku.lib.newentity.pay.card.data.OfflineSubjectData;
import com.cyvitec.tiku.libpay.api.PayServiceApi;
import com.cyvitec.tiku.libpay.ui.activity.PayOfflineCourseActivity;
import com.cyvitec.tiku.libpay.ui.contract.PayOfflineCourseContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PayOfflineCoursePresenter extends BaseQkPresenter<PayOfflineCourseContract.View, PayOfflineCourseActivity>
        implements PayOfflineCourseContract.Presenter {

    /**
     * The members injector sets this after construction, so it is still null inside the
     * constructor.
     */
    @Inject
    PayServiceApi payServiceApi;

    @Inject
    public PayOfflineCoursePresenter() {
    }

    @Override
    public void getCourseCardDetail(String cardNo) {
        // Shown before the request, and every branch of the observer below hides it.
        getView().showLoadingDialog();
        payServiceApi.getCourseCardDetail(cardNo)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<CourseCardResult>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        if (getView() != null) {
                            getView().hideLoadingDialog();
                            getView().onGetCourseCardDetailFailed(throwable.sMessage);
                        }
                    }

                    @Override
                    protected void onSuccess(Result<CourseCardResult> cardResultResult) {
                        getView().hideLoadingDialog();
                        // Success is reported only when res exists and its subject, category and
                        // goods lists all pass AppUtil.isEmptyColls. Otherwise the view receives a
                        // fixed failure message.
                        if (cardResultResult.res != null && !AppUtil.isEmptyColls(cardResultResult.res.subject)
                                && !AppUtil.isEmptyColls(cardResultResult.res.category) && !AppUtil.isEmptyColls(cardResultResult.res.goods)) {
                            List<OfflineDataSource> mData = packageData(cardResultResult.res);
                            if (!AppUtil.isEmptyColls(mData)) {
                                // Passes the card's info object to the view along with the built
                                // tree.
                                getView().onGetCourseCardDetailSuccess(cardResultResult.res.info, mData);
                            } else {
                                getView().onGetCourseCardDetailFailed("数据为空");
                            }
                        } else {
                            getView().onGetCourseCardDetailFailed("数据出错了");
                        }
                    }
                });
    }

    @Override
    public void courseActive(String cardId, String goodsId) {
        // A blank card id or goods id is rejected with a toast, and no request is sent and no
        // loading dialog is shown. The card id is checked first, so when both are blank only its
        // message appears.
        if (TextUtils.isEmpty(cardId)) {
            getView().showToastMsg("还没有输入学习卡卡号哦");
            return;
        }
        if (TextUtils.isEmpty(goodsId)) {
            getView().showToastMsg("还没有选择学习卡哦");
            return;
        }
        getView().showLoadingDialog();
        payServiceApi.courseActive(cardId, goodsId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<CourseCardActiveResult>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().onCourseCardInvalid(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<CourseCardActiveResult> cardActiveResultResult) {
                        getView().hideLoadingDialog();
                        // The view is told of success only when res is non-null.
                        if (cardActiveResultResult.res != null) {
                            getView().onCourseActiveSuccess(cardActiveResultResult.res);
                        }
                    }
                });
    }

    /**
     * Builds a three-level tree: one OfflineDataSource per subject, holding the categories whose
     * cid equals the subject id, each of which holds the goods whose cateid equals the category
     * id. The output keeps the order of the input lists. Example: subject "1", categories {id
     * "10", cid "1"} and {id "11", cid "2"}, and goods {cateid "10"} and {cateid "12"} give one
     * subject containing category "10" with one course. Category "11" and the goods with cateid
     * "12" match no parent and are dropped. Each match creates a new object, so a category
     * matching two subjects appears in both.
     */
    private List<OfflineDataSource> packageData(CourseCardResult cardResult) {
        List<OfflineDataSource> mData = new ArrayList<>();
        for (CourseCardSubject cardSubject : cardResult.subject) {
            OfflineDataSource dataSource = new OfflineDataSource();
            dataSource.id = cardSubject.id;
            dataSource.name = cardSubject.title;
            List<OfflineSubjectData> subjectData = new ArrayList<>();
            for (int i = 0; i < cardResult.category.size(); i++) {
                CourseCardCategory category = cardResult.category.get(i);
                // TextUtils.equals also treats two null ids as equal, so a category with a null
                // cid attaches to a subject with a null id.
                if (TextUtils.equals(category.cid, cardSubject.id)) {
                    OfflineSubjectData subject = new OfflineSubjectData();
                    subject.id = category.id;
                    subject.name = category.title;
                    List<OfflineCourseData> courseData = new ArrayList<>();
                    for (int j = 0; j < cardResult.goods.size(); j++) {
                        CourseCardGoods goods = cardResult.goods.get(j);
                        if (TextUtils.equals(goods.cateid, category.id)) {
                            OfflineCourseData course = new OfflineCourseData();
                            course.id = goods.id;
                            course.name = goods.title;
                            courseData.add(course);
                        }
                    }
                    subject.courseTags.addAll(courseData);
                    subjectData.add(subject);
                }
            }
            dataSource.subjectTags.addAll(subjectData);
            mData.add(dataSource);
        }
        // Check the first category of every subject by default
        for (int i = 0; i < mData.size(); i++){
            for (int j = 0; j < mData.get(i).subjectTags.size(); j++){
                if (j == 0){
                    mData.get(i).subjectTags.get(j).isChecked = true;
                }
            }
        }
        return mData;
    }
}
