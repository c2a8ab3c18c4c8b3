/*
 * Gives the user-info screens a shared base that answers the CompleteInfoContract.View callbacks
 * listed here with empty bodies, so a subclass overrides only the callbacks it needs and the rest
 * are ignored.
 */
package com.cyvitec.tiku.base.ui.activity.person;

import com.cyvitec.tiku.base.ui.contract.common.CompleteInfoContract;
import com.cyvitec.tiku.core.base.activity.BaseQkRyActivity;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.lib.entity.School;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.newentity.AreaWrap;

import java.util.List;

/**
 * 填写用户相关信息的父类页面 提取相关共有属性
 */


public abstract class CompleteInfo_2Activity<T extends BaseQkPresenter, P extends BaseQuickAdapter> extends BaseQkRyActivity<T, P> implements CompleteInfoContract.View {

    /**
     * Two distinct mode values, 1 for completing and 2 for modifying user info.
     */
    public static final int PERSON_COMPLETE_USER_INFO = 1;
    public static final int PERSON_MODIFY_USER_INFO = 2;

    @Override
    public void schoolList(List<School> schools) {

    }

    @Override
    public void gradeList(List<GradeCourse> gradeCourses) {

    }

    @Override
    public void showCenterToastMsg(String msg) {

    }

    /**
     * Empty here; AddSchoolActivity overrides it to report success and close.
     */
    @Override
    public void modifyUserInfoSucc(User user) {

    }

    @Override
    public void uploadAvatarFail() {

    }

    @Override
    public void areasMaps(AreaWrap areaWrap) {

    }

    @Override
    public void phoneSendSuc(String phoneAction) {

    }

    @Override
    public void getAreaFail() {

    }
}
