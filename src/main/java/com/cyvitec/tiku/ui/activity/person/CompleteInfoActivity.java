/*
 * Base for the profile-completion pages. It holds the profile data and school type these pages
 * share, and gives every ProfileView callback an empty body so each subclass overrides only the
 * ones its presenter uses. onSaveInstanceState keeps both shared values in the bundle so a
 * recreated page can restore them.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.os.Bundle;

import com.cyvitec.tiku.lib.entity.Area;
import com.cyvitec.tiku.lib.entity.CompleteUserInfo;
import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.lib.entity.School;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.view.ProfileView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 完善资料相关页面的基类
 */
public abstract class CompleteInfoActivity extends BaseTitleLoadRecyclerActivity implements ProfileView {
    /**
     * Filled by subclasses from the intent or the saved state; may be null, in which case it is
     * left out of the saved bundle.
     */
    protected CompleteUserInfo userInfo;
    /**
     * Stays 0 when no type was passed; AddSchoolActivity treats 1 and 2 as separate flows.
     */
    protected int schoolType;

    @Override
    public void onLoadStart() {}

    @Override
    public void onLoadFinish() {}

    @Override
    public void onLoadError() {}

    @Override
    public void onEmptyResult() {}

    @Override
    public void onUserLoaded(User user) {}

    @Override
    public void onSubmitResult(String type, String message, String newValue) {}

    @Override
    public void onGradeCoursesLoaded(List<GradeCourse> grades) {}

    @Override
    public void onAreasLoaded(Map<Area, ArrayList<Area>> areaList) {}

    @Override
    public void onCoursesLoaded(List<GradeCourse> courses) {}

    @Override
    public void onSchoolsLoaded(List<School> schools) {}

    @Override
    public void onSaveSuccess() {}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (userInfo != null) {
            outState.putParcelable("completeUserInfoMap", userInfo);
            ClassLoader loader = this.getClass().getClassLoader();
            outState.setClassLoader(loader);
        }
        // The type is written even when it is 0, under the same key AddSchoolActivity falls back
        // to when restoring.
        outState.putInt("type", schoolType);
        super.onSaveInstanceState(outState);
    }
}
