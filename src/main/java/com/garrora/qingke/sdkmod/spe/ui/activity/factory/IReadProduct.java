/*
 * Contract between the reading screen and a read-mode product. The host gets the product from
 * ReadModeFactory, attaches it, binds data and forwards lifecycle, presenter and evaluation
 * callbacks to it. getLayoutId lets each mode supply its own layout.
 */
package com.garrora.qingke.sdkmod.spe.ui.activity.factory;

import android.os.Bundle;

import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdklib.voc.AilabResultEntity;
import com.garrora.qingke.sdkmod.spe.entity.EngReadBookBean;
import com.garrora.qingke.sdkmod.spe.entity.EngScoreData;
import com.garrora.qingke.sdkmod.spe.entity.FollowUpBookInfo;
import com.garrora.qingke.sdkmod.spe.ui.contract.EngBookReadFollowContract;

public interface IReadProduct {

    /**
     * In BaseReadProduct this stores both arguments and calls initView, so it must precede
     * bindData.
     */
    void attachView(BaseQkActivity activity, EngBookReadFollowContract.Presenter mPresenter);

    /**
     * 传递的数据和bean
     *
     * */
    void bindData(EngReadBookBean readBookBean,
                  int position,
                  String sourceFrom,
                  String fromNode,
                  String moduleName,
                  String readMode);

    /**
     * 获取布局id
     *
     * */
    int getLayoutId();

    /**
     * 保存播放现场
     * */
    void onSaveInstanceState(Bundle outState);
    /**
     * 恢复播放现场
     * */
    void onRestoreSavedInstanceState(Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    /**
     * In BaseReadProduct this stops and releases the audio worker and clears queued handler
     * callbacks.
     */
    void preDestroy();

    void setGetBookReadingData(GetBookReadingData getBookReadingData);

    void onBackPressed();

    /**
     * vp所有数据mode清空
     * */
    void deleteData();

    /**
     * abc提交成功,的回调
     * */
    void onCommitABCSuccess();

    void commitABCFailed();

    /**
     * In BaseReadProduct the loaded pages are realigned with the local pages before the read view
     * is built.
     */
    void onLoadBookReadFollowInfoSuccess(FollowUpBookInfo followUpBookInfo);

    void speakError();

    /**
     * Receives the result of speech evaluation; speakError covers a failed evaluation.
     */
    void speakCompare(AilabResultEntity result);

    /**
     * abc评测出来之后更新一个page的某一页面的数据
     */
    void updateScoreData(EngScoreData scoreData);

    /**
     * 显示成功的视图
     * */
    void showSuccess();
    /**
     * 显示错误的视图
     * */
    void showError();
}
