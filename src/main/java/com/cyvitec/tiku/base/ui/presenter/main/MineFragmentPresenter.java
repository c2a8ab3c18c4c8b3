/*
 * Drives the user's profile screen. It fetches profile data, the grade list and the shopping-cart
 * count through injected service APIs and passes the results to the view. attachView subscribes to
 * four RxBus events, all bound to the view's lifecycle: three make the view reload its user data
 * and one hides the coupon marker. A java.util.Observer registered with UserInfoCache pushes each
 * changed cached user to the view. Profile responses are also saved to the local user table, and a
 * successful save notifies that cache, so the change can reach the view again through the observer
 * once it is registered.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import android.annotation.SuppressLint;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.base.api.TVInteractionServiceApi;
import com.cyvitec.tiku.base.ui.contract.main.MineContract;
import com.cyvitec.tiku.core.api.StaticDataServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.RecCacheUserSettingHelper;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.aes.AesPhoneUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.db.DbClient;
import com.cyvitec.tiku.lib.db.base.RequestCallBack;
import com.cyvitec.tiku.lib.db.dao.UserDao;
import com.cyvitec.tiku.lib.entity.GradeCoureses;
import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.classes.PlanEntity;
import com.cyvitec.tiku.lib.entity.mine.MineRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.shopping.ShoppingCartNumEntity;
import com.cyvitec.tiku.lib.util.GsonUtil;
import com.cyvitec.tiku.lib.util.rxbus.EvCouponPointCancle;
import com.cyvitec.tiku.lib.util.rxbus.EvPaySuccessResult;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshForBuyVip;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshMine;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

import javax.inject.Inject;

public class MineFragmentPresenter extends BaseQkPresenter<MineContract.View, Fragment> implements
        MineContract.Presenter {

    /**
     * Built once in the constructor, so every registerUserObserver call hands UserInfoCache the
     * same instance. The cast inside assumes the cache notifies with a
     * UserInfoCache.UserObservable.
     */
    private Observer userInfoObserver;

    /**
     * Injected fields are assigned by MineFragmentPresenter_MembersInjector after the constructor
     * has run, so they are still null inside the constructor. They cannot be private because that
     * injector sets them directly.
     */
    @Inject
    UserServiceApi userServiceApi;

    @Inject
    TVInteractionServiceApi tvIntServiceApi;

    @Inject
    StaticDataServiceApi dataServiceApi;

    @Inject
    SettingPrefHelper helper;

    @Inject
    RecCacheUserSettingHelper recCacheUserSettingHelper;

    @Inject
    public MineFragmentPresenter() {
        // Drops notifications that carry no user or that arrive while no view is attached.
        userInfoObserver = (observable, o) -> {
            User user = ((UserInfoCache.UserObservable) observable).getUser();
            if (user != null && getView() != null) {
                getView().onUserMsg(user);
            }
        };
    }

    @SuppressLint("CheckResult")
    @Override
    public void attachView(MineContract.View view, Fragment fragment) {
        // Must come first, because each subscription below calls getView() at once to obtain the
        // lifecycle binding.
        super.attachView(view, fragment);
        MineFragmentPresenter presenter = this;
        // Payment success, mine refresh and VIP purchase events all lead to the same
        // getUserData(false) reload on the view.
        RxBus.getDefault().toObserverable(EvPaySuccessResult.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(aBoolean -> {
                    presenter.getView().getUserData(false);
                });
        RxBus.getDefault().toObserverable(EvRefreshMine.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(evRefreshMine -> {
                    presenter.getView().getUserData(false);
                });
        RxBus.getDefault().toObserverable(EvRefreshForBuyVip.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(evRefreshMine -> {
                    presenter.getView().getUserData(false);
                });
        RxBus.getDefault().toObserverable(EvCouponPointCancle.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(aBoolean -> {
                    if (presenter.getView() != null){
                        presenter.getView().hidenCouponPoint();
                    }
                });
    }

    /**
     * Passes the flag and the shared observer to UserInfoCache unchanged; what the flag selects is
     * decided there.
     */
    public void registerUserObserver(boolean b) {
        UserInfoCache.getInstance().registerObservers(b, userInfoObserver);
    }

    /**
     * Only an initial load shows the full-page loading view. Success and error both call
     * refreshComplete, so a refresh in progress ends either way. On success the coupon update time
     * is cached, then the view receives the result, then the same object is saved as a User, since
     * MineRes is a User subtype.
     */
    @Override
    public void getMineInfo(boolean isInitData, String type) {
        if (isInitData){
            getView().showLoadingView();
        }
        userServiceApi.getMineInfo(type)
                .compose(getView().<Result<MineRes>>getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<MineRes>>() {

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().refreshComplete();
                        getView().showNetErrView();
                        getView().showToastMsg(throwable.sMessage);
                        getView().onMineInfoError();
                    }

                    @Override
                    protected void onSuccess(Result<MineRes> result) {
                        getView().refreshComplete();
                        // A missing body is treated as empty rather than as an error: the empty
                        // view is shown and nothing is cached or saved.
                        if (result == null || result.res == null) {
                            getView().showEmptyView();
                            return;
                        }
                        // Runs before onMineInfo, so the helper already holds the new time when
                        // the view handles the result.
                        recCacheUserSettingHelper.setServerCouponUpdateTime(result.res.lastupdatetime);
                        getView().onMineInfo(type,result.res);
                        // Saves the same MineRes instance the view just received; updateUserDb
                        // rewrites its phone field in place.
                        updateUserDb(result.res);
                    }
                });
    }

    /**
     * Shows a blocking dialog and requests grades with fixed arguments. A non-empty list is stored
     * whole as JSON in SettingPrefHelper and shown to the view as PlanEntity items. An empty or
     * missing list only hides the dialog and shows no message.
     */
    @Override
    public void getGradeList() {
        getView().showLoadingDialog();
        dataServiceApi.getGrade("1","9",1,1).observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<GradeCoureses>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<GradeCoureses> gradeResult) {
                        getView().hideLoadingDialog();
                        if (gradeResult.res != null && gradeResult.res.list != null && gradeResult.res.list.size() > 0) {
                            helper.saveAllGradeList(GsonUtil.GsonString(gradeResult.res.list));
                            List<PlanEntity> list = getPlanEntitys(gradeResult.res.list);
                            getView().showGrades(list);

                        }
                    }
                });
    }

    /**
     * Maps each GradeCourse to a PlanEntity built from its name and id, keeping the order; for
     * example, two courses give two entities. Empty input gives an empty list.
     */
    private List<PlanEntity> getPlanEntitys(List<GradeCourse> list) {
        List<PlanEntity> planEntities = new ArrayList<>();
        for (GradeCourse course : list) {
            planEntities.add(new PlanEntity(course.name, course.id));
        }
        return planEntities;
    }

    /**
     * A null user is ignored. The phone is encrypted in place before saving, so the stored row
     * never holds the plain value. Only a successful save tells UserInfoCache that this uid
     * changed; exceptions and failure codes are swallowed and leave the cache unnotified.
     */
    private void updateUserDb(User user) {
        if (user == null) return;
        user.phone = AesPhoneUtil.encryptPhone(user.phone);//加密，本地保存
        DbClient.getDao(UserDao.class)
                .saveOrUpdateUser(user)
                .setCallback(new RequestCallBack<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        UserInfoCache.getInstance().notifyChange(user.uid);
                    }

                    @Override
                    public void onException(Throwable e) {

                    }

                    @Override
                    public void onFailed(int errerCode) {

                    }
                });
    }

    @Override
    public void getShopCartNum() {
        // Returns early with no view, because the lifecycle binding below needs one; the callbacks
        // check again because the view may detach before the reply arrives.
        if (getView() == null) return;
        User user = UserInfoCache.getInstance().getUser();
        // With no cached user an empty grade string is sent; a cached user's grade is sent as is,
        // even when it is null.
        String grade = "";
        if (user != null) {
            grade = user.grade;
        }
        userServiceApi.getShopCartNum(grade)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<ShoppingCartNumEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        if (getView() == null) return;
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<ShoppingCartNumEntity> result) {
                        if (getView() == null) return;
                        if (result == null || result.res == null) return;
                        getView().onShopCartNum(result.res);
                    }
                });
    }
}
