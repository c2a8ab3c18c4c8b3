/*
 * Drives a profile-completion screen. It fetches the user, the grade list, the area map and paged
 * school search results, sends phone verification codes, uploads an avatar and saves profile
 * edits, and reports each outcome to the attached view. Network calls are observed on the main
 * thread and composed with the view's lifecycle transformer. Most edits go to the server, or to
 * the account SDK for nickname and sex, and then updateDbUserField writes them to the local user
 * table and notifies UserInfoCache and the SDK. userInfoObserver is registered in attachView and
 * removed in onDestroy; it receives users from that cache, hides the loading dialog and passes the
 * user to the view.
 */
package com.cyvitec.tiku.base.ui.presenter.person;

import android.text.TextUtils;

import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.cyvitec.tiku.base.ui.activity.person.CompleteInfo_2Activity;
import com.cyvitec.tiku.base.ui.contract.common.CompleteInfoContract;
import com.cyvitec.tiku.base.util.AreaUtils;
import com.cyvitec.tiku.core.api.CommonServiceApi;
import com.cyvitec.tiku.core.api.StaticDataServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.com.ValidateUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.Config;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.db.DbClient;
import com.cyvitec.tiku.lib.db.base.RequestCallBack;
import com.cyvitec.tiku.lib.db.dao.UserDao;
import com.cyvitec.tiku.lib.entity.Area;
import com.cyvitec.tiku.lib.entity.ComUploadImg;
import com.cyvitec.tiku.lib.entity.GaoDeSchools;
import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.lib.entity.HomeGradeRes;
import com.cyvitec.tiku.lib.entity.HomeSyncSchool;
import com.cyvitec.tiku.lib.entity.PatternList;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.newentity.AreaWrap;
import com.cyvitec.tiku.sdkapp.QkSdkNoticeDown;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * The first type argument is the view contract the callbacks report to, and the second is the
 * activity passed to attachView. Rx callbacks are composed with the view's getBindToLifecycle
 * transformer. The SDK and database callbacks are not, so they check getView() for null before
 * using it.
 */
public class CompleteInfoPresenter extends BaseQkPresenter<CompleteInfoContract.View, CompleteInfo_2Activity> implements CompleteInfoContract.Presenter {

    /**
     * These four fields are filled by CompleteInfoPresenter_MembersInjector after construction, so
     * none of them can be used from the constructor.
     */
    @Inject
    StaticDataServiceApi staticDataServiceApi;
    @Inject
    UserServiceApi userServiceApi;
    /**
     * Supplies the current user id for local database writes and stores the level that getUserMsg
     * fetches.
     */
    @Inject
    SettingPrefHelper  helper;
    @Inject
    CommonServiceApi   commonServiceApi;

    /**
     * Set through setIsSelectGradePage. When true, userInfoObserver unregisters itself when it
     * forwards its first non-null user, so later cache changes no longer reach the view through
     * it.
     */
    public boolean isSelectGrade;
    /**
     * Once this is true, further unregister requests are skipped, so the observer is removed from
     * UserInfoCache at most once. Registering again does not clear it.
     */
    public boolean isUnregObserver;//是否注销过observer

    /**
     * The constructor is left empty because injection happens afterwards:
     * CompleteInfoPresenter_Factory.get() constructs the presenter and then runs the members
     * injector on it.
     */
    @Inject
    public CompleteInfoPresenter() {

    }

    /**
     * super.attachView runs before registration, so the view is attached by the time a cache
     * update can reach userInfoObserver, which ignores updates while getView() is null.
     */
    @Override
    public void attachView(CompleteInfoContract.View view, CompleteInfo_2Activity baseActivity) {
        super.attachView(view, baseActivity);
        registerUserObserver(true);
    }

    /**
     * Pairs with the registration in attachView. If userInfoObserver already removed itself in
     * grade-selection mode, isUnregObserver makes this call do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        registerUserObserver(false);
    }

    /**
     * 告知presenter，当前年级页面来至哪里
     *
     * @param isSetGrade 是否从设置年级进入的页面
     */
    public void setIsSelectGradePage(boolean isSetGrade) {
        isSelectGrade = isSetGrade;
    }

    /**
     * Runs when UserInfoCache's observable notifies. A null user or a detached view is ignored,
     * and in that case any loading dialog stays shown.
     */
    Observer userInfoObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            // The cast assumes the notifying Observable is a UserInfoCache.UserObservable; any
            // other Observable would throw ClassCastException.
            User user = ((UserInfoCache.UserObservable) o).getUser();
            if (user == null || getView() == null)
                return;
            getView().hideLoadingDialog();
            // Unregistering happens before modifyUserInfoSucc, so in grade-selection mode this is
            // the last user the observer forwards.
            if (isSelectGrade) {
                registerUserObserver(false);
            }
            getView().modifyUserInfoSucc(user);
        }
    };

    /**
     * 注册/反注册用户状态监听者,用户修改用户信息,用户下载
     *
     * @param doReg true为注册,false为反注册
     */
    private void registerUserObserver(boolean doReg) {
        // Only repeated unregistering is suppressed; a register request always reaches
        // UserInfoCache. Example in grade mode: the observer unregisters itself on the first user
        // and sets the flag, so the later onDestroy call returns here without touching the cache.
        if (isUnregObserver && !doReg) {
            return;
        }
        UserInfoCache.getInstance().registerObservers(doReg, userInfoObserver);
        if (!doReg) {
            isUnregObserver = true;
        }
    }

    @Override
    public void getUserMsg() {
        // Fetches the current user from the server. A response with a null res is dropped, and
        // errors are ignored with no feedback to the view.
        userServiceApi.getUserMsg()
                      .observeOn(AndroidSchedulers.mainThread())
                      .compose(getView().getBindToLifecycle())
                      .subscribe(new BaseRxObserver<Result<User>>() {
                          @Override
                          protected void onSuccess(Result<User> userResult) {
                              if (userResult.res == null) {
                                  return;
                              }
                              getView().modifyUserInfoSucc(userResult.res);
                              // Saves the level into the settings preferences after the view has
                              // been given the user.
                              helper.setLevel(userResult.res.level);
                          }

                          @Override
                          protected void onError(ResponeThrowable t) {
                          }
                      });
    }

    @Override
    public void getGradeList() {
        // Uses the full-page loading view. Success always calls refreshComplete first; an empty or
        // missing list then shows the empty view, and onError switches to the network-error view.
        getView().showLoadingView();
        staticDataServiceApi.getHomeGrade().observeOn(AndroidSchedulers.mainThread())
                            .compose(getView().getBindToLifecycle())
                            .subscribe(new BaseRxObserver<Result<HomeGradeRes>>() {

                                @Override
                                protected void onError(ResponeThrowable throwable) {
                                    getView().showNetErrView();
                                }

                                @Override
                                protected void onSuccess(Result<HomeGradeRes> homeGradeRes) {
                                    getView().refreshComplete();
                                    if (homeGradeRes.res != null && homeGradeRes.res.list != null && homeGradeRes.res.list.size() > 0) {
                                        List<GradeCourse> list = packageData(homeGradeRes.res.list);
                                        getView().gradeList(list);
                                    } else {
                                        getView().showEmptyView();
                                    }
                                }
                            });
    }

    /**
     * Flattens the sections into one list. Each section adds a header built from its id and name
     * with item type 1, followed by its own GradeCourse entries with item type 0. Example: section
     * A with [g1, g2] and section B with an empty list give [A-header, g1, g2]; B and any null
     * sections are skipped entirely.
     */
    private List<GradeCourse> packageData(List<HomeSyncSchool> synList) {
        List<GradeCourse> allList = new ArrayList<>();
        for (int i = 0; i < synList.size(); i++) {
            HomeSyncSchool schoolGrade = synList.get(i);
            if (schoolGrade == null || AppUtil.isEmptyColls(schoolGrade.list)) {
                continue;
            }
            allList.add(new GradeCourse(schoolGrade.id, schoolGrade.name, 1));
            for (int j = 0; j < schoolGrade.list.size(); j++) {
                GradeCourse gradeCourse = schoolGrade.list.get(j);
                // The entries from the response are changed in place, so the original
                // HomeSyncSchool lists also carry item type 0 afterwards.
                gradeCourse.itemType = 0;
                allList.add(gradeCourse);
            }
        }
        return allList;
    }

    @Override
    public void getAreas(final boolean isShowContentView) {
        // isShowContentView chooses the feedback style. True uses the full-page loading, empty and
        // network-error views; false uses a loading dialog and toasts over the current page.
        if (isShowContentView) {
            getView().showLoadingView();
        } else {
            getView().showLoadingDialog();
        }
        staticDataServiceApi.getAreas("3")
                            .map(new Function<Result<PatternList<Area>>, AreaWrap>() {
                                @Override
                                public AreaWrap apply(Result<PatternList<Area>> areaResult) throws Exception {
                                    if (areaResult.res == null || areaResult.res.list == null || areaResult.res.list.size() <= 0) {
                                        return null;
                                    }
                                    // AreaUtils.getAreaMap builds the AreaWrap inside map. That
                                    // map sits before observeOn, so this work is not moved to the
                                    // main thread by the observeOn below.
                                    AreaWrap map = AreaUtils.getAreaMap(areaResult.res.list);
                                    return map;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(getView().getBindToLifecycle())
                            .subscribe(new BaseRxObserver<AreaWrap>() {
                                @Override
                                protected void onError(ResponeThrowable throwable) {
                                    if (isShowContentView) {
                                        getView().showNetErrView();
                                    } else {
                                        getView().hideLoadingDialog();
                                        getView().showToastMsg(throwable.sMessage);
                                    }
                                    // getAreaFail is reported in both modes, after the
                                    // mode-specific error feedback.
                                    getView().getAreaFail();
                                }

                                @Override
                                protected void onSuccess(AreaWrap areaWrapModel) {
                                    if (isShowContentView) {
                                        getView().refreshComplete();
                                        if (areaWrapModel == null) {
                                            getView().showEmptyView();
                                        } else {
                                            getView().areasMaps(areaWrapModel);
                                        }
                                    } else {
                                        getView().hideLoadingDialog();
                                        if (areaWrapModel != null) {
                                            getView().areasMaps(areaWrapModel);
                                        } else {
                                            getView().getAreaFail();
                                            getView().showToastMsg("获取地区失败");
                                        }
                                    }
                                }
                            });
    }

    @Override
    public void sendCode(final String phone, String token) {
        // Empty input, or input shorter or longer than 11 characters, returns with no message.
        // Only an 11-character string that fails ValidateUtil.validatePhone gets the format toast.
        // Example: a 10-character entry produces no request and no message.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            return;
        }
        if (!ValidateUtil.validatePhone(phone)) {
            getView().showToastMsg("手机号格式不对哦");
            return;
        }
        getView().showLoadingDialog();
        // The token is passed to the server unchanged, along with the phone.
        userServiceApi.sendCode(phone, token)
                      .observeOn(AndroidSchedulers.mainThread())
                      .compose(getView().getBindToLifecycle())
                      .subscribe(new BaseRxObserver<Result<Void>>() {
                          @Override
                          protected void onError(ResponeThrowable throwable) {
                              getView().hideLoadingDialog();
                              getView().showToastMsg(throwable.sMessage);
                          }

                          @Override
                          protected void onSuccess(Result<Void> resultResult) {
                              getView().hideLoadingDialog();
                              getView().showToastMsg("验证码发送成功，请注意查收");
                              // phone is final so the success callback can hand the exact number
                              // that was sent back to the view.
                              getView().phoneSendSuc(phone);
                          }
                      });
    }


    public void testLeakMemory() {
    }

    /**
     * Searches schools by keyword within the caller's adcode, 20 results per page, with the page
     * size and page number sent as strings. Page 1 is treated as the first page.
     */
    public void getGaodeSearchSchools(boolean isShowLoading, String searchKeyword, String adcode, int pagenum) {
        if (isShowLoading)
            getView().showLoadingView();
        //关键字搜索
        staticDataServiceApi.getGaodeSearchSchools(searchKeyword, "学校", adcode, "20", String.valueOf(pagenum))
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(getView().getBindToLifecycle())
                            .subscribe(new BaseRxObserver<GaoDeSchools>() {

                                @Override
                                protected void onError(ResponeThrowable throwable) {
                                    // refreshComplete runs on both error and success, so the
                                    // view's refresh state ends in either outcome. The
                                    // network-error page replaces the content only when the load
                                    // was a full-page one.
                                    getView().refreshComplete();
                                    if (isShowLoading)
                                        getView().showNetErrView();
                                }

                                @Override
                                protected void onSuccess(GaoDeSchools gaoDeSchools) {
                                    getView().refreshComplete();
                                    if (gaoDeSchools.pois != null && gaoDeSchools.pois.size() > 0) {
                                        getView().schoolList(gaoDeSchools.pois);
                                    } else {
                                        // An empty first page means no results at all and shows
                                        // the empty view. An empty later page only signals the end
                                        // of paging. Example: pagenum 3 with no pois calls
                                        // noMoreData.
                                        if (pagenum == 1)
                                            getView().showEmptyView();
                                        else
                                            getView().noMoreData();
                                    }
                                }
                            });
    }

    /**
     * Follows the same paging and feedback rules as getGaodeSearchSchools, but passes two fixed
     * extra arguments instead of a caller-supplied adcode.
     */
    public void getGaodeSchools(boolean isShowLoading, String searchKeyword, int pagenum) {
        if (isShowLoading)
            getView().showLoadingView();
        //绑定学校搜索
        staticDataServiceApi.getGaodeSchools(searchKeyword, "学校", "141200", "40000", "20", String.valueOf(pagenum))
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(getView().getBindToLifecycle())
                            .subscribe(new BaseRxObserver<GaoDeSchools>() {

                                @Override
                                protected void onError(ResponeThrowable throwable) {
                                    getView().refreshComplete();
                                    if (isShowLoading)
                                        getView().showNetErrView();
                                }

                                @Override
                                protected void onSuccess(GaoDeSchools gaoDeSchools) {
                                    getView().refreshComplete();
                                    if (gaoDeSchools.pois != null && gaoDeSchools.pois.size() > 0) {
                                        getView().schoolList(gaoDeSchools.pois);
                                    } else {
                                        if (pagenum == 1)
                                            getView().showEmptyView();
                                        else
                                            getView().noMoreData();
                                    }
                                }
                            });
    }

    /**
     * Saves the chosen school along with the current grade read from UserInfoCache, which must
     * therefore already hold a user. On success a second request, updateRemoteUser, sends schid
     * and schname, so the loading dialog shown here stays up across both calls.
     */
    public void addSchool(final String school_name, String school_code, String province_code, String city_code, String country_code, String street) {
        getView().showLoadingDialog();
        userServiceApi.setUserSchool(school_name, school_code, province_code, city_code, country_code, street, UserInfoCache.getInstance().getUser().grade)
                      .observeOn(AndroidSchedulers.mainThread())
                      .compose(getView().getBindToLifecycle())
                      .subscribe(new BaseRxObserver<Result<Void>>() {
                          @Override
                          protected void onError(ResponeThrowable throwable) {
                              getView().hideLoadingDialog();
                              getView().showToastMsg(throwable.sMessage);
                          }

                          @Override
                          protected void onSuccess(Result<Void> resultResult) {
                              // A TreeMap is used because updateRemoteUser accepts only that type.
                              TreeMap<String, String> objectObjectTreeMap = new TreeMap<>();
                              // The response's numeric state, not its res, becomes schid,
                              // converted to a string.
                              objectObjectTreeMap.put("schid", String.valueOf(resultResult.state));
                              objectObjectTreeMap.put("schname", school_name);
                              updateRemoteUser(objectObjectTreeMap);
                          }
                      });
    }


    /**
     * Edits the user through the account SDK's editUserInfo; a null request does nothing. The SDK
     * callback is not bound to the view's lifecycle, so both branches check getView() first.
     */
    public void updateTalUser(final TalAccReq.EditUserInfoReq req) {
        if (req == null) {
            return;
        }
        getView().showLoadingDialog();
        TalAccApiFactory.getTalAccRequestApi()
                        .editUserInfo(req, new TalAccApiCallBack<TalAccResp.StringResp>() {
                            @Override
                            public void onSuccess(TalAccResp.StringResp result) {
                                if (getView() == null) {
                                    return;
                                }
                                if (result == null) {
                                    return;
                                }
                                //此处只处理昵称，性别

                                TreeMap<String, String> map = new TreeMap<>();
                                // Only non-empty fields are copied, under the local keys uname and
                                // sex. Example: a request with a nickname and an empty sex writes
                                // only uname.
                                if (!TextUtils.isEmpty(req.nickname)) {//昵称
                                    map.put("uname", req.nickname);
                                }
                                if (!TextUtils.isEmpty(req.sex)) {
                                    map.put("sex", req.sex);
                                }
                                // Of the SDK result, only modify_time is kept, in the global
                                // Config; nothing else from the result is written locally.
                                Config.talModifyVersion = result.modify_time;
                                // The server API is not called here. The change goes straight to
                                // the local user table, and that write's success path notifies
                                // UserInfoCache.
                                updateDbUserField(map);
                            }

                            @Override
                            public void onError(TalAccErrorMsg error) {
                                if (getView() == null) {
                                    return;
                                }
                                getView().hideLoadingDialog();
                                // Falls back to a fixed message when the SDK gives no error or an
                                // empty one.
                                getView().showToastMsg(error == null || TextUtils.isEmpty(error.getMsg()) ? "更新信息失败" : error.getMsg());
                            }
                        });
    }

    /**
     * 更新用户信息到远端
     */
    @Override
    public void updateRemoteUser(final TreeMap<String, String> map) {
        getView().showLoadingDialog();
        // Sends the map to the server. On error the dialog is hidden, the server's message is
        // toasted and nothing is written locally.
        userServiceApi.updateUserInfo(map)
                      .observeOn(AndroidSchedulers.mainThread())
                      .compose(getView().getBindToLifecycle())
                      .subscribe(new BaseRxObserver<Result<Void>>() {
                          @Override
                          protected void onError(ResponeThrowable throwable) {
                              getView().hideLoadingDialog();
                              getView().showToastMsg(throwable.sMessage);
                          }

                          @Override
                          protected void onSuccess(Result<Void> voidResult) {
                              getView().hideLoadingDialog();
                              // The "plat" entry is removed before the local write, so it is never
                              // stored as a user field. This changes the caller's map too, since
                              // it is the same object.
                              map.remove("plat");
                              updateDbUserField(map);
                          }
                      });
    }


    /**
     * Writes the given key/value pairs to the current user's row through UserDao. On success it
     * notifies UserInfoCache and the SDK but does not hide the loading dialog itself;
     * userInfoObserver hides it when the cache hands it a user. On failure or exception it hides
     * the dialog and shows a toast, with a null-view check because this callback is not
     * lifecycle-bound.
     */
    private void updateDbUserField(final Map<String, String> map) {
        DbClient.getDao(UserDao.class)
                .updateUserField(helper.getCurUserId(), map)
                .setCallback(new RequestCallBack<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        //通知用户信息被修改
                        UserInfoCache.getInstance().notifyChange(helper.getCurUserId());
                        //通知SDK更新用户信息
                        QkSdkNoticeDown.notifyUserChange();
                    }

                    @Override
                    public void onFailed(int code) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        getView().showToastMsg("更新数据库，操作失败");
                    }

                    @Override
                    public void onException(Throwable e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoadingDialog();
                        getView().showToastMsg("更新数据库,操作失败");
                    }
                });
    }

    @Override
    public void bindPhone(String phoneNumber, String code) {

        if (TextUtils.isEmpty(code)) {
            getView().showToastMsg("请输入验证码");
            return;
        }
    }

    /**
     * 上传头像 ，然后再修改本地 头像
     *
     * @param filePath 头像图片路径
     */
    public void uploadAvatar(String filePath) {
        // Uploads the image file under the "user" category and stores the returned URL locally as
        // onpic; no server profile update follows. It shows no loading dialog itself, yet both
        // failure paths hide one, call uploadAvatarFail and show a toast.
        commonServiceApi.commUploadImg(filePath, "user")
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(getView().getBindToLifecycle())
                        .subscribe(new BaseRxObserver<Result<ComUploadImg>>() {
                            @Override
                            protected void onSuccess(Result<ComUploadImg> pathResult) {
                                // A response with no res or an empty url counts as a failure, the
                                // same as a network error.
                                if (pathResult.res != null && !TextUtils.isEmpty(pathResult.res.url)) {
                                    // A HashMap is enough here because updateDbUserField takes any
                                    // Map, unlike updateRemoteUser.
                                    HashMap<String, String> map = new HashMap<>();
                                    map.put("onpic", pathResult.res.url);
                                    updateDbUserField(map);
                                } else {
                                    getView().hideLoadingDialog();
                                    getView().uploadAvatarFail();
                                    getView().showToastMsg("上传头像失败");
                                }
                            }

                            @Override
                            protected void onError(ResponeThrowable t) {
                                getView().hideLoadingDialog();
                                getView().uploadAvatarFail();
                                getView().showToastMsg(t.sMessage);
                            }
                        });
    }

}
