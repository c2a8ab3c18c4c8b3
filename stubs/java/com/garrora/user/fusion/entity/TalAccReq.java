package com.garrora.user.fusion.entity;

/**
 * Stand-in for the account sign-in SDK's request bodies. Field names are the JSON keys sent to the
 * account service.
 */
public class TalAccReq {

    /**
     * type tells what the code is for: "0" sign-in, "5" check the bound phone, "7" a new phone.
     */
    public static class SendSmsCodeReq {
        public String phone_code;
        public String phone;
        public String type;

        public SendSmsCodeReq(String phoneCode, String phone, String type) {
            this.phone_code = phoneCode;
            this.phone = phone;
            this.type = type;
        }
    }

    public static class LoginByCodeReq {
        public String phone_code;
        public String phone;
        public String code;

        public LoginByCodeReq(String phoneCode, String phone, String code) {
            this.phone_code = phoneCode;
            this.phone = phone;
            this.code = code;
        }
    }

    public static class LoginByPwdReq {
        public String phone;
        public String password;

        public LoginByPwdReq(String phone, String password) {
            this.phone = phone;
            this.password = password;
        }
    }

    /**
     * Only the non-empty fields are changed.
     */
    public static class EditUserInfoReq {
        public String nickname;
        public String sex;
    }

    public static class GetSharedInfoReq {
        public String phone;
        public String phone_code;
        public String type;
    }

    /**
     * Checks the code sent to the signed-in user's own phone.
     */
    public static class CheckPhoneReq {
        public String phoneCode;
        public String type;
        public String vCode;
    }

    /**
     * tag is the proof returned by a successful CheckPhoneReq.
     */
    public static class ChangePhoneReq {
        public String tag;
        public String phoneCode;
        public String phone;
        public String code;
    }
}
