/*
 * Drives the study-coin share screen. It fetches the screen data from StudyServiceApi for a
 * subject and type, and it fills either a QkViewFlipper or a single avatar-and-message pair from
 * the returned barrage list. It also maps a subject code to a statistics key. attachView
 * subscribes to share events on RxBus, and those with share type "-1" are forwarded to the view's
 * UMengStatistics. The flipper and animation helpers take their views and data as arguments and
 * store nothing in the presenter.
 */
package com.cyvitec.tiku.base.ui.presenter.studycoin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.studycoin.StudyCoinShortActivity;
import com.cyvitec.tiku.base.ui.contract.studycoin.StudyCoinShortContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.base.customview.home.QkViewFlipper;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.studycoin.CoinBarrage;
import com.cyvitec.tiku.lib.entity.studycoin.CoinShortRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.EvShare;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import io.reactivex.functions.Consumer;

import java.util.List;

import javax.inject.Inject;

public class StudyCoinShortPresenter extends BaseQkPresenter<StudyCoinShortContract.View, StudyCoinShortActivity>
        implements StudyCoinShortContract.Presenter {

    @Inject
    StudyServiceApi studyServiceApi;

    @Inject
    public StudyCoinShortPresenter() {

    }

    @Override
    public void attachView(StudyCoinShortContract.View view, StudyCoinShortActivity activity) {
        // The view's getBindToLifecycle transformer is composed into the subscription, and the
        // presenter keeps no disposable of its own.
        super.attachView(view, activity);
        //分享事件
        RxBus.getDefault().toObserverable(EvShare.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<EvShare>() {
                    @Override
                    public void accept(EvShare share) throws Exception {
                        // An event is ignored when the view is gone or the event is null.
                        // TextUtils.equals treats a null shareType as no match.
                        if (getView() != null && share != null) {
                            if (TextUtils.equals("-1", share.shareType)) {
                                getView().UMengStatistics();
                            }
                        }
                    }
                });
    }


    @Override
    public void getCoinShortInfo(boolean isloading, String subject, String type) {
        if (isloading) {
            getView().showLoadingDialog();
        }
        studyServiceApi.getCoinShortInfo(subject,type)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<CoinShortRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(Result<CoinShortRes> data) {
                        getView().hideLoadingDialog();
                        if(data.res != null)
                        {
                            getView().onCoinShortInfo(data.res);
                        }
                    }
                });
    }

    /**
     * 数据滚动条
     * @param context
     */
    @SuppressLint("SetTextI18n")
    public void setFilpperData(Context context, CoinShortRes userGuide,
                              QkViewFlipper filpper) {
        // A null response does nothing. When AppUtil.isEmptyColls reports the barrage list empty,
        // the flipper is hidden instead.
        if(userGuide == null){
            return;
        }
        if (AppUtil.isEmptyColls(userGuide.barrage)) {
            filpper.setVisibility(View.GONE);
            return;
        }
        final List<CoinBarrage> barrage = userGuide.barrage;
        filpper.setVisibility(View.VISIBLE);
        // One row is inflated for each barrage entry and appended to whatever the flipper already
        // holds. Null entries are skipped, so there can be fewer rows than entries: for example,
        // three entries with one null give two rows.
        for (int i = 0; i < barrage.size(); i++) {
            View flipperView = LayoutInflater.from(context).inflate(R.layout.coin_view_study_dyna_layout, filpper, false);
            TextView tvMsg = flipperView.findViewById(R.id.tv_msg);
            CircleImageView civAvatar = flipperView.findViewById(R.id.civAvatar);
            // Only list position 0 starts with its message selected. If that entry is null, its
            // row is never added and no row starts selected.
            if (i == 0) {
                tvMsg.setSelected(true);
            }
            CoinBarrage Barrage = barrage.get(i);
            if (Barrage != null) {
                // The text is the user name, two spaces, then the message.
                tvMsg.setText(Barrage.uname + "  " + Barrage.msg);
                GlideUtils.loadAvatar(context, Barrage.onpic, R.drawable.avatar_default, civAvatar);
                filpper.addView(flipperView);
            }
        }
        filpper.setOnFlipListener(new QkViewFlipper.OnFlipListener() {
            @Override
            public void onShowNext(QkViewFlipper currentView) {
                if (filpper == null) return;
                // On each advance the displayed child is marked selected and every other child is
                // cleared. For example, with three rows and child 1 shown, rows 0 and 2 are
                // deselected. An index outside the child range leaves the selection unchanged.
                // Android passes setSelected on a row down to its children.
                int displayChildId = filpper.getDisplayedChild();
                if (displayChildId < 0 || displayChildId >= filpper.getChildCount()) return;
                for (int i = 0; i < filpper.getChildCount(); i++) {
                    if (i < filpper.getChildCount()) {
                        View childView = filpper.getChildAt(i);
                        if (displayChildId == i) {
                            childView.setSelected(true);
                        } else {
                            childView.setSelected(false);
                        }
                    }
                }
            }

            @Override
            public void onShowPrevious(QkViewFlipper currentView) {

            }
        });



    }

    /**
     * Maps subject code "1", "2" or "3" to a fixed key. Null, empty and any other code fall back
     * to "shuxue"; for example, "4" yields "shuxue".
     */
    public String getUmengKey(String sSubject) {
        String key = "shuxue";
        if (TextUtils.isEmpty(sSubject)) {
            return key;
        }

        switch (sSubject) {
            case "1":
                key = "yuwen";
                break;
            case "2":
                key = "shuxue";
                break;
            case "3":
                key = "yingyu";
                break;
        }
        return key;
    }


    /**
    * 更新滚动条
    * @param context
    * @param civAvatar
    * @param msgView
    * @param userGuide
    * @param index
    */
    public void setAnimViewData(Activity context,CircleImageView civAvatar , TextView msgView,  CoinShortRes userGuide, int index) {
        // Returns early for a null or finishing activity or an empty list, and resets to 0 any
        // index that AppUtil.isIllegalIndex rejects. Any exception, such as one from a null
        // response or a null entry, is caught and printed rather than thrown.
        try {
            if (context == null || context.isFinishing()) return;
            if (AppUtil.isEmptyColls(userGuide.barrage)) return;
            if (AppUtil.isIllegalIndex(userGuide.barrage, index)) {
                index = 0;
            }
            CoinBarrage Barrage = userGuide.barrage.get(index);
            msgView.setText(Barrage.uname + "  " + Barrage.msg);
            GlideUtils.loadAvatar(context, Barrage.onpic, R.drawable.avatar_default, civAvatar);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
