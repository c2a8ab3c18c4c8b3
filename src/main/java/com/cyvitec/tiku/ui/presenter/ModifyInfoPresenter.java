/*
 * Runs the server calls behind the profile screens and feeds the results to a ProfileView: sending
 * verification codes, binding a phone, changing the password, loading areas, courses and schools,
 * and saving profile fields. Most calls check their input, show a loading dialog and subscribe one
 * of the Observer subclasses, which hides the dialog and then calls done, or on error shows the
 * message and calls failed. The view must be attached before any call; after detachView replies
 * are dropped. Binding a phone and saving fields finish by writing the stored user through
 * LoginPresenter.saveUser or EditInfoPresenter.saveUserFields.
 */
package com.cyvitec.tiku.ui.presenter;

import android.text.TextUtils;

import com.cyvitec.tiku.api.ApiService;
import com.cyvitec.tiku.base.util.AreaUtils;
import com.cyvitec.tiku.core.api.StaticDataServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.util.com.ValidateUtil;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.Area;
import com.cyvitec.tiku.lib.entity.CompleteUserInfo;
import com.cyvitec.tiku.lib.entity.GaoDeSchools;
import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.lib.entity.Page;
import com.cyvitec.tiku.lib.entity.PatternList;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.ui.view.ProfileView;
import com.garrora.user.fusion.manager.TalAccSdk;
import com.garrora.user.fusion.util.TalDeviceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * The profile screens' server work: codes, phone binding, password, areas, courses, schools and
 * saving the profile. Saved fields are written into the stored user too.
 */
public class ModifyInfoPresenter {
    private final UserServiceApi userServiceApi;
    private final StaticDataServiceApi staticDataServiceApi;
    private final ApiService apiService;
    /**
     * Set by attachView and cleared by detachView; Observer checks it so replies after detaching
     * do nothing.
     */
    private ProfileView view;

    @Inject
    public ModifyInfoPresenter(UserServiceApi userServiceApi, StaticDataServiceApi staticDataServiceApi, ApiService apiService) {
        this.userServiceApi = userServiceApi;
        this.staticDataServiceApi = staticDataServiceApi;
        this.apiService = apiService;
    }

    public void attachView(ProfileView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * Hides the dialog and shows the server's message; the base of every request's error path.
     */
    private abstract class Observer<T> extends BaseRxObserver<T> {
        @Override
        protected void onError(ResponeThrowable e) {
            // With no view attached neither the message nor failed runs, so failed overrides may
            // use view without checking it.
            if (view != null) {
                view.hideLoading();
                view.showToastMsg(e.sMessage);
                failed();
            }
        }

        /**
         * Hook for extra error handling after the dialog is hidden and the message shown; does
         * nothing by default.
         */
        void failed() {
        }

        @Override
        protected void onSuccess(T t) {
            // The dialog is hidden before done, so a done that starts further work shows the
            // dialog again itself.
            if (view != null) {
                view.hideLoading();
                done(t);
            }
        }

        abstract void done(T t);
    }

    /**
     * Tells the view why a phone is rejected and returns false; callers return at once on false,
     * before any dialog is shown.
     */
    private boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            view.showToastMsg("没有输入手机号^_^");
            return false;
        }
        if (!ValidateUtil.validatePhone(phone)) {
            view.showToastMsg("手机号格式不对哦");
            return false;
        }
        return true;
    }

    /**
     * A sent code starts the screen's countdown (onLoadFinish).
     */
    private final class CodeObserver extends Observer<Result<Void>> {
        @Override
        void done(Result<Void> result) {
            view.showToastMsg("验证码发送成功，请注意查收");
            view.onLoadFinish();
        }
    }

    public void sendBindCode(String phone) {
        if (!checkPhone(phone)) {
            return;
        }
        view.showLoading();
        // "8": a code for binding a phone to the account, as the program's phone binding sends.
        userServiceApi.sendMyServerToTalCode(phone, "8", TalAccSdk.getInstance().getClienId(), TalDeviceUtils.getOnlyDeviceId())
                .subscribe(new CodeObserver());
    }

    /**
     * type is passed through unchanged as the kind of code the server is asked to send.
     */
    public void sendResetCode(String phone, String type) {
        if (!checkPhone(phone)) {
            return;
        }
        view.showLoading();
        userServiceApi.sendCode(phone, type).subscribe(new CodeObserver());
    }

    public void bindPhone(String phone, String code) {
        if (!checkPhone(phone)) {
            return;
        }
        // A code is needed too; the phone is checked first, so a bad phone is reported before a
        // missing code.
        if (TextUtils.isEmpty(code)) {
            view.showToastMsg("没有输入手机验证码^_^");
            return;
        }
        User current = UserInfoCache.getInstance().getUser();
        // "1" changes the bound phone, "2" binds a first one.
        String type = current != null && !TextUtils.isEmpty(current.phone) ? "1" : "2";
        view.showLoading();
        userServiceApi.bindPhone(phone, code, type, TalAccSdk.getInstance().getClienId(), TalDeviceUtils.getOnlyDeviceId())
                .subscribe(new Observer<Result<User>>() {
                    @Override
                    void done(Result<User> result) {
                        // A reply with no user calls onLoadStart without saving anything locally
                        // or showing the success message.
                        if (result.res == null) {
                            view.onLoadStart();
                            return;
                        }
                        // Observer has just hidden the dialog, so it is shown again while the
                        // returned user is saved, its phone encrypted, before the success message.
                        view.showLoading();
                        LoginPresenter.saveUser(result.res, new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) {
                                    view.hideLoading();
                                    view.showToastMsg("绑定成功");
                                    view.onLoadStart();
                                }
                            }
                        }, view);
                    }
                });
    }

    public void modifyPassword(String password, String phone, String code) {
        if (!checkPhone(phone)) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            view.showToastMsg("没有输入手机验证码^_^");
            return;
        }
        // The bounds are inclusive: 5 characters is rejected, 6 and 16 are accepted, 17 is
        // rejected; this runs after the phone and code checks.
        if (password.length() < 6 || password.length() > 16) {
            view.showToastMsg("密码为6-16位");
            return;
        }
        view.showLoading();
        // All three fields go into the common POST parameters before postSign receives the map.
        TreeMap<String, String> params = RequestHeaderUtil.getPostCommParm();
        params.put("phone", phone);
        params.put("code", code);
        params.put("password", password);
        apiService.modifyPassword(params, RequestHeaderUtil.postSign(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<Void>>() {
                    @Override
                    void done(Result<Void> result) {
                        view.showToastMsg("密码修改成功");
                        view.onLoadStart();
                    }
                });
    }

    /**
     * Loads provinces with their cities. With showState the screen's empty and error states
     * follow the result.
     */
    public void loadAreas(final boolean showState) {
        view.showLoading();
        staticDataServiceApi.getAreas("3")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<PatternList<Area>>>() {
                    @Override
                    void done(Result<PatternList<Area>> result) {
                        // A missing reply body, a missing list and an empty list all count as
                        // empty; onEmptyResult is called whether or not showState asks for the
                        // empty state.
                        if (result.res == null || result.res.list == null || result.res.list.isEmpty()) {
                            if (showState) {
                                view.showEmptyState();
                            }
                            view.onEmptyResult();
                            return;
                        }
                        if (showState) {
                            view.showContentState();
                        }
                        // Only the cityMap of what AreaUtils builds from the list reaches the
                        // view.
                        view.onAreasLoaded(AreaUtils.getAreaMap(result.res.list).cityMap);
                    }

                    @Override
                    void failed() {
                        // The error state is shown only with showState, while onLoadError is
                        // always called.
                        if (showState) {
                            view.showErrorState();
                        }
                        view.onLoadError();
                    }
                });
    }

    public void loadCourses(String grade) {
        view.showLoading();
        Map<String, String> query = new HashMap<>();
        // A null grade is sent as an empty value rather than left out.
        query.put("grade", grade == null ? "" : grade);
        apiService.getCourses(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<Page<GradeCourse>>>() {
                    @Override
                    void done(Result<Page<GradeCourse>> result) {
                        // onDataLoaded runs on both paths, before the empty, content or error
                        // state is chosen.
                        view.onDataLoaded();
                        if (result.res == null || result.res.list == null || result.res.list.isEmpty()) {
                            view.showEmptyState();
                        } else {
                            view.showContentState();
                            view.onCoursesLoaded(result.res.list);
                        }
                    }

                    @Override
                    void failed() {
                        view.onDataLoaded();
                        view.showErrorState();
                    }
                });
    }

    /**
     * Saves the given fields on the server and in the stored user, then tells onSaveSuccess.
     */
    public void saveUserInfo(final TreeMap<String, String> params) {
        view.showLoading();
        userServiceApi.updateUserInfo(params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<Void>>() {
                    @Override
                    void done(Result<Void> result) {
                        // Observer hid the dialog before done, so it is shown again while
                        // saveUserFields writes the same params into the stored user;
                        // onSaveSuccess follows only once that finishes.
                        view.showLoading();
                        EditInfoPresenter.saveUserFields(params, new Runnable() {
                            @Override
                            public void run() {
                                if (view != null) {
                                    view.hideLoading();
                                    view.onSaveSuccess();
                                }
                            }
                        }, view);
                    }
                });
    }

    /**
     * The filled fields of a profile being completed, as request parameters.
     */
    public TreeMap<String, String> toParams(CompleteUserInfo info) {
        TreeMap<String, String> params = new TreeMap<>();
        // Each field goes through put, so a null or empty value leaves its key out: a profile with
        // sex "" and grade "7" gives a map holding grade but no sex.
        put(params, "sex", info.sex);
        put(params, "grade", info.grade);
        put(params, "gradename", info.gradename);
        put(params, "proid", info.proid);
        put(params, "cityid", info.cityid);
        put(params, "subcity", info.subcity);
        put(params, "cids", info.cids);
        put(params, "cnames", info.cnames);
        put(params, "isdone", info.isdone);
        return params;
    }

    private static void put(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    /**
     * Adds the school for the user, then saves it with the other fields in params; the school's
     * id on the server comes back as the reply's state.
     */
    public void saveSchool(final String name, String addr, String schoolId, String proId, String cityId, String areaName,
                           final TreeMap<String, String> params) {
        // The grade comes from params, or from the cached user when params has none; with neither,
        // it is sent empty or null.
        String grade = params.get("grade");
        User user = UserInfoCache.getInstance().getUser();
        if (TextUtils.isEmpty(grade) && user != null) {
            grade = user.grade;
        }
        view.showLoading();
        userServiceApi.setUserSchool(name, addr, schoolId, proId, cityId, areaName, grade)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Result<Void>>() {
                    @Override
                    void done(Result<Void> result) {
                        // The reply's state is taken as the school's id and the name given here as
                        // its name; both join params, so saveUserInfo saves them with the other
                        // fields and shows its own loading dialog.
                        params.put("schid", String.valueOf(result.state));
                        params.put("schname", name);
                        saveUserInfo(params);
                    }
                });
    }

    private final class SchoolObserver extends Observer<GaoDeSchools> {
        /**
         * The requested page number, starting at 1, decides whether an empty or failed reply
         * replaces the whole screen.
         */
        private final int page;

        SchoolObserver(int page) {
            this.page = page;
        }

        @Override
        void done(GaoDeSchools schools) {
            view.onDataLoaded();
            // Results are shown for any page that has some; an empty first page shows the empty
            // state, while an empty later page, such as page 3, only ends paging.
            if (schools.pois != null && !schools.pois.isEmpty()) {
                view.showContentState();
                view.onSchoolsLoaded(schools.pois);
            } else if (page == 1) {
                view.showEmptyState();
            } else {
                view.onNoMoreData();
            }
        }

        @Override
        void failed() {
            view.onDataLoaded();
            // A later page's failure keeps the loaded list; the base Observer has already shown
            // the message.
            if (page == 1) {
                view.showErrorState();
            }
        }
    }

    /**
     * Schools whose names hold the keyword, in the province; 20 a page.
     */
    public void searchSchools(boolean showLoading, String keyword, String province, int page) {
        if (showLoading) {
            view.showLoading();
        }
        // The page size is fixed at 20 and the page number is sent as text.
        staticDataServiceApi.getGaodeSearchSchools(keyword, "学校", province, "20", String.valueOf(page))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SchoolObserver(page));
    }

    /**
     * Schools near the location ("longitude,latitude"); 20 a page.
     */
    public void loadSchools(boolean showLoading, String location, int page) {
        if (showLoading) {
            view.showLoading();
        }
        // Same page size and paging as the keyword search, handled by the same SchoolObserver.
        staticDataServiceApi.getGaodeSchools(location, "学校", "141200", "40000", "20", String.valueOf(page))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SchoolObserver(page));
    }
}
