/*
 * Declares the Presenter and View pair for changing a phone number, covering code sending, old
 * phone verification and the change itself. Its View extends BaseLoginView rather than the base
 * the other contracts use.
 */
package com.cyvitec.tiku.base.ui.contract.person;

import android.app.Activity;

import com.garrora.user.fusion.entity.TalAccResp;
import com.cyvitec.tiku.core.base.contract.BaseLoginView;

import java.util.List;

public interface ChangePhoneContract {

    interface Presenter {
        void sendChangePhonCode(Activity activity ,String countryCode, String phone);

        void changePhoneNum(String tuid, String realName, String mobile, String verfiyCode);

        void realChangePhone(String token,String mobile,String newMobile,String verfiyCode);

        void verifyOldPhone(String oldPhone);

    }

    interface View extends BaseLoginView {
        void verifyOldPhoneSucc(String oldPhone);
        @Override
        void phoneSendSuc(String countryCode);

        void getAccountSharedInfoSuc(String userId, String old_phone, int last_change, List<TalAccResp.AccountSharedInfoResp.ApplistBean> applist);

        void changePhoneSuc();
    }
}
