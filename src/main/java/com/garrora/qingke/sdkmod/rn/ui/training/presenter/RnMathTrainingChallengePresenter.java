/*
 * Loads the boss challenge page and unlocks bosses over HTTP, handing each outcome to the view,
 * and keeps the view in step with EvTrainingSuccess events posted on the RxBus. attachView must
 * run before the request methods because they call getView() and bind to its lifecycle. Both
 * requests are tagged with the presenter, so onFinsh can cancel any still pending before the base
 * class finishes. findBossById and lockNextPosition are helpers over the view's list of
 * TrainingChallengeBossEntity entries, and lockNextPosition also changes the state of those
 * entries.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.rn.http.entity.rxbus.EvTrainingSuccess;
import com.garrora.qingke.sdkmod.rn.ui.training.activity.RnMathTrainingChallengeActivity;
import com.garrora.qingke.sdkmod.rn.ui.training.contract.RnMathTrainingChallengeContract;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingChallengeBossEntity;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingChallengeRes;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingConsumeTicketRes;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class RnMathTrainingChallengePresenter extends BaseQkPresenter<RnMathTrainingChallengeContract.View, RnMathTrainingChallengeActivity> implements RnMathTrainingChallengeContract.Presenter {

    @Inject
    public RnMathTrainingChallengePresenter() {
    }

    @Override
    public void onFinsh() {
        // Cancels the requests tagged with this presenter in getTrainingChallengeList and
        // unLockBoss, and does so before the base class finishes.
        QkOkhttp.getInstance().cancelTag(this);
        super.onFinsh();
    }

    @SuppressLint("CheckResult")
    @Override
    public void attachView(RnMathTrainingChallengeContract.View view, RnMathTrainingChallengeActivity qkActivity) {
        super.attachView(view, qkActivity);

        // Each EvTrainingSuccess that arrives while the view's lifecycle binding holds is passed
        // on as onLockBossResult(bossId, true). The subscription's disposable joins the base
        // class's shared disposables set.
        RxBus.getDefault().toObserverable(EvTrainingSuccess.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvTrainingSuccess>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(EvTrainingSuccess o) {
                        super.onNext(o);
                        // The view may already be detached when an event arrives, so the event is
                        // dropped instead of calling a method on null.
                        if (null == getView()){
                            return;
                        }
                        String bossId = o.bossId;
                        getView().onLockBossResult(bossId, true);
                    }
                });
    }

    @Override
    public void getTrainingChallengeList(boolean showDialog, String packetId, String id, String unitId) {
        // showDialog only controls showing the dialog. Both callbacks below call hideLoadingDialog
        // whether or not it was shown.
        if (showDialog) {
            getView().showLoadingDialog();
        }

        // Sends a GET to bosspage on the configured API base URL. String.valueOf turns a null
        // argument into the text "null" instead of failing. The Gson TypeToken keeps the full
        // generic type so JsonConvert can parse into Result<TrainingChallengeRes>.
        Observable<Result<TrainingChallengeRes>> resource = QkOkhttp.<Result<TrainingChallengeRes>>get(SettingPrefHelper.getInstance().getApiUrl() + "api/drive/drive/bosspage")
                .tag(this)
                .params("packetid", String.valueOf(packetId), new boolean[0])
                .params("id", String.valueOf(id), new boolean[0])
                .params("unitid", String.valueOf(unitId), new boolean[0])
                .converter(new JsonConvert<Result<TrainingChallengeRes>>(new TypeToken<Result<TrainingChallengeRes>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<TrainingChallengeRes>>());
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the view is touched. The subscription is tied to the view's lifecycle.
        resource.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TrainingChallengeRes>>() {
                    @Override
                    protected void onError(ResponeThrowable error) {
                        if (null == getView())
                            return;
                        getView().hideLoadingDialog();
                        getView().showToastMsg(error.sMessage);
                        getView().onTrainingChallengeListError();
                    }

                    @Override
                    protected void onSuccess(Result<TrainingChallengeRes> trainingChallengeResResult) {
                        if (null == getView())
                            return;
                        getView().hideLoadingDialog();
                        // A response with no res counts as a failure, but no toast is shown
                        // because there is no error message to display.
                        if (trainingChallengeResResult.res == null) {
                            getView().onTrainingChallengeListError();
                            return;
                        }
                        getView().onTrainingChallengeListSuccess(trainingChallengeResResult.res);
                    }
                });
    }

    @Override
    public void unLockBoss(boolean showDialog, String driveId, String bossId, String mapId, String unitId, int position) {
        if (showDialog) {
            getView().showLoadingDialog();
        }

        // Uses the same request pattern against consume. position is sent to the server and also
        // captured by the callback, which hands it back unchanged to onUnLockBossSuccess.
        Observable<Result<TrainingConsumeTicketRes>> resource = QkOkhttp.<Result<TrainingConsumeTicketRes>>get(SettingPrefHelper.getInstance().getApiUrl() + "api/drive/drive/consume")
                .tag(this)
                .params("driveid", String.valueOf(driveId), new boolean[0])
                .params("bossid", String.valueOf(bossId), new boolean[0])
                .params("mapid", String.valueOf(mapId), new boolean[0])
                .params("unitid", String.valueOf(unitId), new boolean[0])
                .params("position", String.valueOf(position), new boolean[0])
                .converter(new JsonConvert<Result<TrainingConsumeTicketRes>>(new TypeToken<Result<TrainingConsumeTicketRes>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<TrainingConsumeTicketRes>>());

        resource.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TrainingConsumeTicketRes>>() {
                    @Override
                    protected void onError(ResponeThrowable error) {
                        if (null == getView())
                            return;
                        getView().hideLoadingDialog();
                        getView().showToastMsg(error.sMessage);
                        getView().onUnLockBossError();
                    }

                    @Override
                    protected void onSuccess(Result<TrainingConsumeTicketRes> trainingConsumeTicketResResult) {
                        if (null == getView())
                            return;
                        getView().hideLoadingDialog();
                        // Only a null Result reaches onUnLockBossError here. A Result whose res is
                        // null is still passed to onUnLockBossSuccess.
                        if (trainingConsumeTicketResResult != null) {
                            getView().onUnLockBossSuccess(trainingConsumeTicketResResult.res, position);
                        } else {
                            getView().onUnLockBossError();
                        }

                    }
                });
    }

    /**
     * Returns the index of the last entry whose id equals bossId, because the loop keeps scanning
     * after a match. It returns -1 when AppUtil.isEmptyColls reports the list empty, when bossId
     * is null or empty, or when nothing matches. Example: ids [a, b, a] with bossId a gives 2.
     */
    public int findBossById(List<TrainingChallengeBossEntity> bossList, String bossId) {
        if (AppUtil.isEmptyColls(bossList) || TextUtils.isEmpty(bossId)) {
            return -1;
        }
        int i = -1;
        for (int j = 0; j < bossList.size(); j++) {
            if (TextUtils.equals(bossId, bossList.get(j).id)) {
                i = j;
            }
        }

        return i;
    }

    /**
     * 找到第一个解锁要解锁的关卡，并返回索引
     */
    public int lockNextPosition(List<TrainingChallengeBossEntity> mBossEntityList) {
        // Walks the entries in order. It sets interstate to 1 on every entry with lstate 1, and on
        // the first entry with lstate 0, whose index it returns; later entries are left untouched.
        // Example: lstates [1, 1, 0, 0] mark entries 0 to 2 and return 2. Lstates [1, 1] mark both
        // entries and return -1, as an empty list does. Entries with any other lstate are skipped
        // unchanged.
        if (!AppUtil.isEmptyColls(mBossEntityList)) {
            for (int i = 0; i < mBossEntityList.size(); i++) {
                TrainingChallengeBossEntity bossEntity = mBossEntityList.get(i);
                if (bossEntity.lstate == 1) {
                    bossEntity.setInterstate(1);
                }

                if (bossEntity.lstate == 0) {
                    bossEntity.setInterstate(1);
                    return i;
                }
            }
        }

        return -1;
    }


}
