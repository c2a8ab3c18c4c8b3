/*
 * Loads the star-rating comment options for a knowledge point and submits a user's rating.
 * getCommentListData maps a grade to a pgrade bucket and fetches the comment list. It groups the
 * list's items by star into commentMap through constructOptions, then hands the raw list to the
 * view. commentKPoint posts the star count, option and comment text, and reports the outcome
 * through commentState. Both requests run on the IO scheduler, deliver on the Android main thread
 * and are composed with the view's lifecycle transformer, so the view must be attached when either
 * method is called.
 */
package com.garrora.qingke.sdkmod.nat.presenter.comment;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.htp.util.RequestHeaderUtil;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.nat.constant.QuestionConstant;
import com.garrora.qingke.sdkmod.nat.contract.comment.CourseKPointCommentContract;
import com.garrora.qingke.sdkmod.nat.entity.comment.CourseKPointComment;
import com.garrora.qingke.sdkmod.nat.entity.comment.CourseKPointCommentItem;
import com.garrora.qingke.sdkmod.nat.entity.comment.CourseKPointCommentRes;
import com.garrora.qingke.sdkmod.nat.ui.activity.comment.NatKPointCommentActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

public class NatKPointCommentPresenter  extends BaseQkPresenter<CourseKPointCommentContract.View, NatKPointCommentActivity>
            implements CourseKPointCommentContract.Presenter{

        /**
         * Star-grouped comment items, keyed 0 to 4 for ratings 1 to 5. constructOptions rebuilds
         * it only when a response carries a non-empty list, so an empty response leaves the
         * previous groups in place. It is written on the main thread, where the success callback
         * runs.
         */
        public Map<Integer,List<CourseKPointCommentItem>> commentMap = new HashMap<>();



        @Inject
        public NatKPointCommentPresenter() {
        }




        @Override
        public void getCommentListData(final boolean isShowLoadingView, String grade) {
            // An empty or null grade returns before any loading dialog is shown, so no request is
            // made and the view gets no callback.
            if(TextUtils.isEmpty(grade))
                return;
            if (isShowLoadingView)
                getView().showLoadingDialog();
            // Grades above 3 map to pgrade "2" and the rest to "1": grade "4" gives "2" and grade
            // "3" gives "1". A grade that is not an integer makes parseInt throw
            // NumberFormatException before the request starts.
            String pgrades="2";
            if(Integer.parseInt(grade)>3)
                pgrades="2";
            else
                pgrades="1";
            // The TreeMap keeps its keys in sorted order, and the same map feeds both the query
            // parameters and postSign for the KY-UKEY header, so the two always hold the same
            // values.
            Map<String, String> map = new TreeMap<>();
            map.put("type", "2");
            map.put("pgrade",pgrades);
            QkOkhttp.get(QuestionConstant.COURSE_COMMENT_LIST)
                    .params(map)
                    .headers("KY-UKEY", RequestHeaderUtil.postSign(map))
                    .converter(new JsonConvert<Result<CourseKPointCommentRes>>(new TypeToken<Result<CourseKPointCommentRes>>() {
                    }.getType()))
                    .adapt(new ObservableBody<Result<CourseKPointCommentRes>>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(getView().getBindToLifecycle())
                    .subscribe(new BaseRxObserver<Result<CourseKPointCommentRes>>() {
                        @Override
                        protected void onError(ResponeThrowable responeThrowable) {
                            // The view can detach before the response arrives, and without this
                            // check the calls below would act on a null view.
                            if (getView() == null) return;
                            if (isShowLoadingView)
                                getView().hideLoadingDialog();
                            getView().showToastMsg(responeThrowable.getMessage());
                        }

                        @Override
                        protected void onSuccess(Result<CourseKPointCommentRes> result) {
                            if (getView() == null) return;
                            if (isShowLoadingView)
                                getView().hideLoadingDialog();
                           // A null result or body is dropped silently after the dialog is hidden.
                           // constructOptions runs before the view callback, so commentMap is
                           // already grouped when onGetCommentList fires.
                           if(result!=null&&result.res!=null){
                               constructOptions(result.res);
                               getView().onGetCommentList(result.res.list);
                           }
                        }
                    });
        }


        @Override
        public void commentKPoint(boolean isShowLoadingView, String lessonid, String nodeid, int starNum, String rawId, String option, String comment) {
            // The flag only controls showing the dialog here, because both callbacks below hide it
            // unconditionally.
            if(isShowLoadingView)
                getView().showLoadingDialog();
            // All six values go into one sorted map that is both sent as parameters and signed for
            // the header; starNum is sent as its decimal text.
            Map<String, String> map = new TreeMap<String, String>();
            map.put("star", String.valueOf(starNum));
            map.put("rawid", rawId);
            map.put("option", option);
            map.put("comment", comment);
            map.put("lessonid", lessonid);
            map.put("nodeid", nodeid);
            QkOkhttp.post(QuestionConstant.COURSE_COMMENT)
                    .params(map)
                    .headers("KY-UKEY", RequestHeaderUtil.postSign(map))
                    .converter(new JsonConvert<Result<CourseKPointComment>>(new TypeToken<Result<CourseKPointComment>>() {
                    }.getType()))
                    .adapt(new ObservableBody<Result<CourseKPointComment>>())
                    .compose(getView().getBindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxObserver<Result<CourseKPointComment>>() {
                        @Override
                        protected void onError(ResponeThrowable responeThrowable) {
                            if (getView() == null) return;
                            getView().hideLoadingDialog();
                            getView().showToastMsg(responeThrowable.getMessage());
                            // A failure is reported twice, as a toast with the server message and
                            // as commentState(false, null).
                            getView().commentState(false,null);
                        }

                        @Override
                        protected void onSuccess(Result<CourseKPointComment> CourseKPointCommentEntryResult) {
                            if (getView() == null) return;
                            getView().hideLoadingDialog();
                            getView().commentState(true, CourseKPointCommentEntryResult.res);
                        }
                    });
        }


        /**
         * Ratings 1 to 3 are matched by whether the decimal text of star contains that digit, and
         * 4 and 5 by exact equality. For stars 1 to 5, each item therefore lands in exactly one
         * list: star 3 goes only to threestarView. A null or empty list returns before commentMap
         * is touched.
         */
        private void constructOptions(CourseKPointCommentRes res) {
            List<CourseKPointCommentItem> onestarView = new ArrayList<>();
            List<CourseKPointCommentItem> twostarView = new ArrayList<>();
            List<CourseKPointCommentItem> threestarView = new ArrayList<>();
            List<CourseKPointCommentItem> fourstarView = new ArrayList<>();
            List<CourseKPointCommentItem> fivestarView = new ArrayList<>();
           if( AppUtil.isEmptyColls(res.list))
               return;
            if(res.list!=null&&res.list.size()>0){
                for ( CourseKPointCommentItem item:res.list ) {
                    if(String.valueOf(item.star).contains("1"))
                      onestarView.add(item);
                    if(String.valueOf(item.star).contains("2"))
                        twostarView.add(item);
                    if(String.valueOf(item.star).contains("3"))
                        threestarView.add(item);
                    if(item.star ==4)
                        fourstarView.add(item);
                    if(item.star ==5)
                        fivestarView.add(item);
                }
                commentMap.put(0,onestarView);
                commentMap.put(1,twostarView);
                commentMap.put(2,threestarView);
                commentMap.put(3,fourstarView);
                commentMap.put(4,fivestarView);
            }
        }
    }
