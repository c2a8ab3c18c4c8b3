/*
 * Runs the change-phone flow as separate calls made by the view, each validating input, showing a
 * loading dialog and reporting back through a view callback. sendChangePhonCode requests an SMS
 * code and verifyOldPhone checks a code and returns a tag. changePhoneNum looks up shared-account
 * information for the new number, and realChangePhone submits tag, number and code. Only
 * realChangePhone touches local storage: after the remote change it writes the new phone to the
 * user table through updateDbUserField, notifies UserInfoCache and calls changePhoneSuc. The
 * remote callbacks check getView() before touching the view.
 */
package com.cyvitec.tiku.base.ui.presenter.person;

import android.app.Activity;
import android.text.TextUtils;

import com.garrora.user.fusion.entity.TalAccErrorMsg;
import com.garrora.user.fusion.entity.TalAccReq;
import com.garrora.user.fusion.entity.TalAccResp;
import com.garrora.user.fusion.http.TalAccApiCallBack;
import com.garrora.user.fusion.manager.TalAccApiFactory;
import com.cyvitec.tiku.base.ui.activity.person.UserChangePhoneActivity;
import com.cyvitec.tiku.base.ui.contract.person.ChangePhoneContract;
import com.cyvitec.tiku.base.ui.presenter.base.AccountPresenter;
import com.cyvitec.tiku.core.api.UserServiceApi;
import com.cyvitec.tiku.core.util.com.ValidateUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.db.DbClient;
import com.cyvitec.tiku.lib.db.base.RequestCallBack;
import com.cyvitec.tiku.lib.db.dao.UserDao;
import com.cyvitec.tiku.lib.entity.User;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

public class ChangePhonePresenter extends AccountPresenter<ChangePhoneContract.View,
        UserChangePhoneActivity> implements ChangePhoneContract.Presenter {

    /**
     * Set by ChangePhonePresenter_MembersInjector after construction.
     */
    @Inject
    UserServiceApi userServiceApi;


    @Inject
    public ChangePhonePresenter() {
    }

    @Override
    protected void loginDbSuccess(int what, User user) {

    }

    @Override
    protected void loginDbFail() {

    }

    /**
     * 发送验证码
     */
    @Override
    public void sendChangePhonCode(Activity mActivity, String phone, final String use) {
        // Format checks run only when use is "7"; any other use value goes straight to the request
        // with the phone unchecked.
        if (TextUtils.equals(use, "7")) {
            // The length test rejects empty and non-11-character input before ValidateUtil sees
            // it; both failures show the same toast.
            if (TextUtils.isEmpty(phone) || phone.length() != 11) {
                getView().showToastMsg("手机号格式不对哦");
                return;
            }
            if (!ValidateUtil.validatePhone(phone)) {
                getView().showToastMsg("手机号格式不对哦");
                return;
            }
        }
        getView().showLoadingDialog();
        // Built with the fixed phone code "86"; use is sent unchanged and also handed back to the
        // view in phoneSendSuc.
        TalAccReq.SendSmsCodeReq req = new TalAccReq.SendSmsCodeReq("86", phone, use);
        TalAccApiFactory.getTalAccRequestApi().sendSmsCode(mActivity, req, new TalAccApiCallBack<TalAccResp.StringResp>() {
            @Override
            public void onSuccess(TalAccResp.StringResp stringResp) {
                if (getView() == null) return;
                getView().hideLoadingDialog();
                getView().showToastMsg("验证码发送成功，请注意查收");
                getView().phoneSendSuc(use);
            }

            @Override
            public void onError(TalAccErrorMsg errorMsg) {
                if (getView() == null) return;
                getView().hideLoadingDialog();
                // A null error, or one with an empty message, falls back to a fixed default text.
                getView().showToastMsg((errorMsg == null || TextUtils.isEmpty(errorMsg.getMsg())) ? "发送失败" : errorMsg.getMsg());
            }
        });
    }

    /**
     * 修改手机号
     */
    @Override
    public void changePhoneNum(final String newPhone, final String code, String tag, final String uid) {
        // The send step's phone checks combined in one test: empty, not 11 characters, or rejected
        // by ValidateUtil all give the same toast.
        if (TextUtils.isEmpty(newPhone) || newPhone.length() != 11 || !ValidateUtil.validatePhone(newPhone)) {
            getView().showToastMsg("手机号格式不对哦");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            getView().showToastMsg("请输入验证码");
            return;
        }
        getView().showLoadingDialog();
        // No change request is made here: newPhone is sent with phone code "86" and type "3" to
        // fetch shared-account info, and code is only checked for emptiness above.
        TalAccReq.GetSharedInfoReq req = new TalAccReq.GetSharedInfoReq();
        req.phone = newPhone;
        req.phone_code = "86";
        req.type = "3";
        TalAccApiFactory.getTalAccRequestApi().getAccountSharedInfo(req, new TalAccApiCallBack<TalAccResp.AccountSharedInfoResp>() {
            @Override
            public void onSuccess(TalAccResp.AccountSharedInfoResp tag) {
                if (getView() == null) return;
                getView().hideLoadingDialog();
                // A null response leaves applist and messageTip null and shouldRemind 0; the three
                // fields are overwritten on each success and passed to getAccountSharedInfoSuc
                // along with newPhone.
                applist = tag != null && tag.applist != null ? tag.applist : null;
                messageTip = tag != null ? tag.message : null;
                shouldRemind = tag == null ? 0 : tag.shouldRemind;
                getView().getAccountSharedInfoSuc(newPhone, messageTip, shouldRemind, applist);
            }

            @Override
            public void onError(TalAccErrorMsg errorMsg) {
                if (getView() == null) return;
                getView().hideLoadingDialog();
                // When errorMsg is null the toast text is an empty string.
                getView().showToastMsg(errorMsg == null ? "" : errorMsg.getMsg());
            }
        });

    }

    /**
     * Hold the result of the last successful changePhoneNum lookup; they start as null and 0 and
     * are left unchanged when a lookup fails.
     */
    private List<TalAccResp.AccountSharedInfoResp.ApplistBean> applist;
    private int shouldRemind;
    private String messageTip;

    /**
     * 校验手机号
     *
     * @param vCode 验证码
     */
    @Override
    public void verifyOldPhone(String vCode) {
        // Only emptiness is checked; the request carries no phone number, just phone code "86",
        // type "5" and the code.
        if (TextUtils.isEmpty(vCode)) {
            getView().showToastMsg("验证码不能为空");
            return;
        }
        TalAccReq.CheckPhoneReq req = new TalAccReq.CheckPhoneReq();
        req.phoneCode = "86";
        req.type = "5";
        req.vCode = vCode;
        getView().showLoadingDialog();
        TalAccApiFactory.getTalAccRequestApi().checkPhone(req, new TalAccApiCallBack<TalAccResp.CheckPhoneResp>() {
            @Override
            public void onSuccess(TalAccResp.CheckPhoneResp checkPhoneResp) {
                if (getView() == null) return;
                getView().hideLoadingDialog();
                // A response without a non-empty tag is reported as an error even though the call
                // itself succeeded.
                if (checkPhoneResp != null && !TextUtils.isEmpty(checkPhoneResp.tag)) {
                    getView().verifyOldPhoneSucc(checkPhoneResp.tag);
                } else {
                    getView().showToastMsg("返回的手机号的tag为空");
                }
            }

            @Override
            public void onError(TalAccErrorMsg errorMsg) {
                if (getView() == null) return;
                getView().hideLoadingDialog();
                // A null error or empty message falls back to a fixed default text.
                getView().showToastMsg(errorMsg != null && !TextUtils.isEmpty(errorMsg.getMsg()) ? errorMsg.getMsg() : "网络错误或者验证码不正确");
            }
        });
    }

    /**
     * Writes the map to this uid's row, then notifies UserInfoCache before the view check, so
     * cache observers learn of the new phone even if the screen is gone; the view callbacks close
     * the dialog opened by realChangePhone.
     */
    private void updateDbUserField(final Map<String, String> map, final String uid) {
        DbClient.getDao(UserDao.class).updateUserField(uid, map)
                .setCallback(new RequestCallBack<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        UserInfoCache.getInstance().notifyChange(uid);
                        if (getView() == null) return;
                        getView().hideLoadingDialog();
                        getView().changePhoneSuc();
                    }

                    @Override
                    public void onFailed(int code) {
                        if (getView() == null) return;
                        getView().hideLoadingDialog();
                        getView().showToastMsg("更新数据库，操作失败");
                    }

                    @Override
                    public void onException(Throwable e) {
                        if (getView() == null) return;
                        // The toast is shown before the dialog is hidden, the reverse order of
                        // onFailed.
                        getView().showToastMsg("更新数据库,操作失败");
                        getView().hideLoadingDialog();
                    }
                });
    }

    /**
     * 真正更换手机号的接口
     */
    @Override
    public void realChangePhone(String newPhone, String code, String tag, final String uid) {
        // The dialog stays up after remote success and through the database write; only
        // updateDbUserField's callbacks or onError close it.
        getView().showLoadingDialog();
        TalAccReq.ChangePhoneReq req = new TalAccReq.ChangePhoneReq();
        req.tag = tag;
        req.phoneCode = "86";
        req.phone = newPhone;
        req.code = code;
        TalAccApiFactory.getTalAccRequestApi().changePhone(req, new TalAccApiCallBack<TalAccResp.StringResp>() {
            @Override
            public void onSuccess(TalAccResp.StringResp stringResp) {
                // A detached view stops the flow here, before any local write.
                if (getView() == null) return;
                // A single entry, phone set to newPhone, applied to the row of uid.
                Map<String, String> map = new TreeMap<>();
                map.put("phone", newPhone);
                updateDbUserField(map, uid);
            }

            @Override
            public void onError(TalAccErrorMsg errorMsg) {
                if (getView() == null) return;
                getView().hideLoadingDialog();
                getView().showToastMsg(errorMsg != null && !TextUtils.isEmpty(errorMsg.getMsg()) ? errorMsg.getMsg() : "更换手机号失败");
            }
        });

    }


}
