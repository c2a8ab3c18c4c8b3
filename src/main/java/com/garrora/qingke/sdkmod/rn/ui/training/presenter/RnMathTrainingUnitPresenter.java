/*
 * Presenter for a training unit screen: on attach it subscribes to success, failure and close
 * events from RxBus and forwards each to the view, and its two GET requests deliver their results
 * to the view on the main thread. It also keeps a per-unit record of challenged bosses: the screen
 * fills it with addChallengeRecords and checks it with isNeedRefreshData, and
 * filterChallengeRecords applies it to a freshly loaded unit list and then clears it. attachView
 * must run before either request, since each one binds to getView().getBindToLifecycle(). onFinsh
 * cancels every request tagged with this presenter.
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
import com.garrora.qingke.sdkmod.rn.http.entity.rxbus.EvTrainingFail;
import com.garrora.qingke.sdkmod.rn.http.entity.rxbus.EvTrainingSuccess;
import com.garrora.qingke.sdkmod.rn.ui.training.activity.RnMathTrainingUnitActivity;
import com.garrora.qingke.sdkmod.rn.ui.training.contract.RnMathTrainingUnitContract;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.CloseTrainingEvent;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingBossEntity;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingTicketTripRes;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingUnit;
import com.garrora.qingke.sdkmod.rn.ui.training.entry.TrainingUnitRes;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class RnMathTrainingUnitPresenter extends BaseQkPresenter<RnMathTrainingUnitContract.View, RnMathTrainingUnitActivity> implements RnMathTrainingUnitContract.Presenter {

    /**
     * Boss挑战记录
     * key:单元id
     * value:Boss id列表
     */
    private Map<String, List<String>> challengeRecords = null;

    /**
     * Empty on purpose; RnMathTrainingUnitPresenter_Factory calls it and then runs member
     * injection on the result.
     */
    @Inject
    public RnMathTrainingUnitPresenter() {
    }

    @SuppressLint("CheckResult")
    @Override
    public void attachView(RnMathTrainingUnitContract.View view, RnMathTrainingUnitActivity activity) {
        // Must come first, because the three subscriptions below call getView() at once to bind
        // each stream to the view's lifecycle.
        super.attachView(view, activity);

        RxBus.getDefault().toObserverable(EvTrainingSuccess.class).compose(getView().getBindToLifecycle()).subscribe(new RxBusObserver<EvTrainingSuccess>() {
            @Override
            public void onNext(EvTrainingSuccess evTrainingSuccess) {
                // Events can still arrive after the view is gone, so each handler checks for it
                // before calling back.
                if (getView() == null) {
                    return;
                }
                getView().onChallengeSuccess(evTrainingSuccess.unitId, evTrainingSuccess.bossId);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Kept in the inherited disposables so this bus subscription can be disposed
                // together with the presenter's others.
                disposables.add(d);
            }
        });

        // The close event's contents are not read; any instance simply asks the view to finish the
        // page.
        RxBus.getDefault().toObserverable(CloseTrainingEvent.class).compose(getView().getBindToLifecycle()).subscribe(new RxBusObserver<CloseTrainingEvent>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(CloseTrainingEvent closeTrainingEvent) {
                super.onNext(closeTrainingEvent);
                if (getView() == null) {
                    return;
                }
                getView().onFinishPage();
            }
        });

        // Only the unit id of a failure reaches the view; no boss id is passed.
        RxBus.getDefault().toObserverable(EvTrainingFail.class).compose(getView().getBindToLifecycle()).subscribe(new RxBusObserver<EvTrainingFail>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(EvTrainingFail evTrainingFail) {
                if (getView() == null) {
                    return;
                }

                getView().onChallengeError(evTrainingFail.unitId);
            }
        });
    }

    /**
     * Loads the unit list for packId and cid, sent as packetid and driveid; isShowLoading only
     * decides whether the dialog is shown, and it is hidden on every outcome.
     */
    @Override
    public void getTrainingUnitList(boolean isShowLoading, int packId, int cid) {
        if (isShowLoading) {
            getView().showLoadingDialog();
        }

        // The path has no leading slash, so the base URL from SettingPrefHelper must end with one.
        String url = SettingPrefHelper.getInstance().getApiUrl() + "api/drive/drive/range";
        // Tagging with this presenter lets onFinsh drop the call through cancelTag(this).
        QkOkhttp.get(url)
                .tag(this)
                .params("packetid", String.valueOf(packId))
                .params("driveid", String.valueOf(cid))
                .converter(new JsonConvert<Result<TrainingUnitRes>>(new TypeToken<Result<TrainingUnitRes>>() {}.getType()))
                .adapt(new ObservableBody<Result<TrainingUnitRes>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TrainingUnitRes>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        if (getView() == null) {
                            return;
                        }

                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.sMessage);

                        getView().onTrainingUnitListError();
                    }

                    @Override
                    protected void onSuccess(Result<TrainingUnitRes> res) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();

                        // A success with a null payload is handled like an error, calling
                        // onTrainingUnitListError, but without a toast.
                        if (res.res == null) {
                            getView().onTrainingUnitListError();
                            return;
                        }
                        getView().onTrainingUnitListSuccess(res.res);
                    }
                });
    }

    /**
     * Never shows the loading dialog but hides it when the call ends; errors only show a toast,
     * and a null payload is ignored without telling the view.
     */
    @Override
    public void getTrainingTicketTrip(String packId, String cid) {
        String url = SettingPrefHelper.getInstance().getApiUrl() + "api/drive/drive/tinfo";
        // Both arguments are Strings, so String.valueOf sends the text "null" when one is null
        // instead of leaving the parameter out.
        QkOkhttp.get(url)
                .tag(this)
                .params("cid", String.valueOf(cid))
                .params("packid", String.valueOf(packId))
                .converter(new JsonConvert<Result<TrainingTicketTripRes>>(new TypeToken<Result<TrainingTicketTripRes>>() {}.getType()))
                .adapt(new ObservableBody<Result<TrainingTicketTripRes>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<TrainingTicketTripRes>>() {
                    @Override
                    protected void onError(ResponeThrowable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        getView().showToastMsg(e.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<TrainingTicketTripRes> res) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();

                        if (res.res != null) {
                            getView().onTrainingTicketTrip(res.res);
                        }
                    }
                });
    }

    /**
     * 添加记录
     */
    public void addChallengeRecords(String unitId, String bossId) {
        // The map is created before the empty-id check, so even a call with an empty unitId leaves
        // an empty, non-null map and isNeedRefreshData stays false.
        if (challengeRecords == null) {
            challengeRecords = new HashMap<>();
        }

        if(TextUtils.isEmpty(unitId)) {
            return;
        }

        List<String> bossIds = challengeRecords.get(unitId);

        // The first call for a unit creates its list even when bossId is empty; for example
        // addChallengeRecords("3", "") gives {"3": []}, which makes isNeedRefreshData true
        // although the filter will skip that unit.
        if (null == bossIds) {
            bossIds = new ArrayList<>();

            challengeRecords.put(unitId, bossIds);
        }

        // Duplicates are dropped: adding ("1", "2") twice leaves the list for "1" as ["2"].
        if (!TextUtils.isEmpty(bossId) && !challengeRecords.get(unitId).contains(bossId)) {
            challengeRecords.get(unitId).add(bossId);
        }
    }

    /**
     * 是否需要刷新数据
     */
    public boolean isNeedRefreshData() {
        // True as soon as any unit key exists, even with an empty boss list, and false again after
        // filterChallengeRecords clears the map.
        return challengeRecords != null && challengeRecords.size() > 0;
    }

    /**
     * 获取当前点亮的单元位置
     */
    public int getLightPosition(List<TrainingUnit> unitList, String lightUnitId) {
        // Returns -1 for an empty list, an empty id or no match; otherwise the first matching
        // index, so ids ["a","b","b"] with "b" give 1.
        int lightPosition = -1;
        if (AppUtil.isEmptyColls(unitList)) {
            return lightPosition;
        }

        if(TextUtils.isEmpty(lightUnitId)) {
            return lightPosition;
        }

        for (int i = 0; i < unitList.size(); i++) {
            if (TextUtils.equals(lightUnitId, unitList.get(i).unitid)) {
                lightPosition = i;
                break;
            }
        }

        return lightPosition;
    }

    /**
     * 过滤Boss挑战记录
     */
    public void filterChallengeRecords(List<TrainingUnit> unitList) {
        // 取出挑战过的boss "1":"1,2"
        // key"1"(单元号) value"1","2"(挑战过的boss号)
        if (!AppUtil.isEmptyColls(unitList)) {
            for (int i = 0; i < unitList.size(); i++) {
                String unitId = unitList.get(i).unitid;
                List<String> bossIds = this.challengeRecords == null ? null : this.challengeRecords.get(unitId);

                // Units with no recorded bosses or no bosses of their own are skipped, so their
                // lstate is not re-evaluated.
                if (AppUtil.isEmptyColls(bossIds) || AppUtil.isEmptyColls(unitList.get(i).blist)) {
                    continue;
                }

                boolean isUnitFinished = true;

                // Each recorded id flips at most one boss with lstate 0 to 1 and flags it for
                // animation. With record ["1","2"] and bosses 1 (lstate 0), 2 (lstate 1), 3
                // (lstate 0), only boss 1 changes, because boss 2 is already nonzero and does not
                // animate again.
                for (int k = 0; k < bossIds.size(); k++) {
                    for (TrainingBossEntity trainingBossEntity : unitList.get(i).blist) {
                        // 将挑战成功的Boss设置成已挑战
                        if (TextUtils.equals(bossIds.get(k), trainingBossEntity.id)
                                && trainingBossEntity.lstate == 0) {
                            trainingBossEntity.lstate = 1;
                            trainingBossEntity.isNeedAnimation = true;
                            break;
                        }
                    }
                }

                // 每次挑战完，要更新一下单元是否已经完成
                for (int j = 0; j < unitList.get(i).blist.size(); j++) {
                    // 如果有一个boss没有挑战，将单元完成标识为未完成
                    if (unitList.get(i).blist.get(j).lstate == 0) {
                        // A single boss still at lstate 0 keeps the unit unfinished; in the
                        // example above boss 3 stops unit completion.
                        isUnitFinished = false;
                        break;
                    }
                }

                // 如果单元已经完成，设置已经完成标识
                if (isUnitFinished) {
                    // The unit's lstate is only ever raised to 1 here and never set back to 0.
                    unitList.get(i).lstate = 1;
                }
            }
        }

        // bosslist = "1":"2,3","2":"1"
        // 数据过滤之后，清除一下保存的数据，可复用
        if (challengeRecords != null) {
            // Clearing rather than nulling keeps the map for later records; a second filter pass
            // with no new records changes nothing, and isNeedRefreshData then returns false.
            this.challengeRecords.clear();
        }
    }

    @Override
    public void onFinsh() {
        // Pending requests tagged with this presenter are cancelled before the base teardown runs.
        QkOkhttp.getInstance().cancelTag(this);
        super.onFinsh();
    }
}
