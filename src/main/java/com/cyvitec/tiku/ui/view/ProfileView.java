package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.lib.entity.Area;
import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.lib.entity.School;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.ui.contract.LoadView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The profile screens fed by ModifyInfoPresenter. onLoadStart reports a finished password or phone
 * change, onLoadFinish a sent code.
 */
public interface ProfileView extends LoadView {
    void onLoadStart();

    void onLoadFinish();

    void onLoadError();

    void onEmptyResult();

    void onUserLoaded(User user);

    void onSubmitResult(String type, String message, String newValue);

    void onGradeCoursesLoaded(List<GradeCourse> grades);

    void onAreasLoaded(Map<Area, ArrayList<Area>> areaList);

    void onCoursesLoaded(List<GradeCourse> courses);

    void onSchoolsLoaded(List<School> schools);

    void onSaveSuccess();
}
