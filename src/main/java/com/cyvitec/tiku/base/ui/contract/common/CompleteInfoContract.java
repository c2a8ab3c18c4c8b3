/*
 * Pairs a view and a presenter for completing a user's profile. The presenter loads areas, grades
 * and user data, sends phone codes, binds a phone and uploads changed user fields. The view
 * receives each outcome through its own callback, such as area data, a school or grade list, the
 * updated User, or a failure.
 */
package com.cyvitec.tiku.base.ui.contract.common;

import com.cyvitec.tiku.core.base.contract.BaseQkRyView;
import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.lib.entity.School;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.newentity.AreaWrap;

import java.util.List;
import java.util.TreeMap;

public interface CompleteInfoContract {
    interface View extends BaseQkRyView {
        //查询地区结果
        void areasMaps(AreaWrap data);
        void getAreaFail();
        //发送验证码成功
        void phoneSendSuc(String phone);
        void schoolList(List<School> dataList);
        void gradeList(List<GradeCourse> dataList);
        //用戶信息修改成功
        void modifyUserInfoSucc(User data);
        //上傳頭像失敗
        void uploadAvatarFail();
        //居中提示消息
        void showCenterToastMsg(String msg);
    }

    interface Presenter {
        //查询地区
        void getAreas(boolean isNeedFire);
        //发送手机验证码
        void sendCode(String phone,String type);
        //上传更新后的用户信息
        void updateRemoteUser(TreeMap<String, String> upMap);
        //查询年级
        void getGradeList();

        void getUserMsg();

        //用戶綁定手機號
        void bindPhone(String phone, String code);
    }
}
