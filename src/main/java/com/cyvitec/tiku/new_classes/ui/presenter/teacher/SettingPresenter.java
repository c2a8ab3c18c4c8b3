/*
 * Backs a teacher settings screen that shows and edits school, grade and subject. checkUserInfo
 * must run first because it stores the TeacherInfo that every other method reads and changes. Each
 * edit goes through updateTeacherInfo, which resends the whole profile with one value replaced
 * and, only on success, runs a callback that patches that TeacherInfo and the view and marks the
 * info as modified. From attachView until onDestroy the presenter also observes UserInfoCache, and
 * a changed user pushes the new school id to the server the same way.
 */
package com.cyvitec.tiku.new_classes.ui.presenter.teacher;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.newclasses.Subject;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherInfo;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.new_classes.api.ClassNewServiceApi;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.SettingActivity;
import com.cyvitec.tiku.new_classes.ui.contract.teacher.SettingContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

public class SettingPresenter extends BaseQkPresenter<SettingContract.View,
        SettingActivity> implements SettingContract.Presenter, Observer {

    /**
     * Runs only after the server accepted an edit, so local fields change only when the remote
     * ones did.
     */
    private interface OnUpdateSuccess {
        void onSuccess();
    }

    @Inject
    ClassNewServiceApi serviceApi;
    /**
     * Holds the same object passed to checkUserInfo, so the success callbacks change the caller's
     * TeacherInfo in place.
     */
    private TeacherInfo mTeacher;
    /**
     * Used both to map cid to a title and as the dialog's item list, so dialog positions index
     * straight into it.
     */
    private List<Subject> mSubjects = Subject.getDefaultSubjects();
    /**
     * Tracks the current registration so registerObserver never registers or unregisters twice in
     * a row.
     */
    private boolean isRegisterObserver;
    /**
     * Becomes true on any successful edit or on infoModified, and no code here sets it back to
     * false.
     */
    private boolean isInfoModify = false;

    @Inject
    public SettingPresenter() {

    }

    @Override
    public void attachView(SettingContract.View view, SettingActivity rootActivity) {
        super.attachView(view, rootActivity);
        // Pairs with the unregister in onDestroy, and the guard in registerObserver makes a
        // repeated attach harmless.
        registerObserver(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerObserver(false);
    }

    @Override
    public void checkUserInfo(TeacherInfo teacher) {
        mTeacher = teacher;
        mView.showSchoolName(UserInfoCache.getInstance().getUser().schname);
        // A grade that is empty or "0" shows as blank, and any other grade, such as "3", is shown
        // through QUtils.getGradeName("3").
        mView.showGradeName(TextUtils.isEmpty(teacher.grade)
                || TextUtils.equals("0", teacher.grade) ?
                "" : QUtils.getGradeName(teacher.grade));
        String subjectName = "";
        // Matching is done on text, so cid "3" matches the subject whose id is 3. The first match
        // wins, and with no match the subject is shown as "".
        for (Subject subject : mSubjects) {
            if (String.valueOf(subject.id).equals(teacher.cid)) {
                subjectName = subject.title;
                break;
            }
        }
        mView.showSubjectName(subjectName);
    }

    @Override
    public void updateSubject(final String subjectId, final String subjectName) {
        // The current school and grade are sent with the new subject id, and mTeacher.cid and the
        // label change only in the success callback.
        updateTeacherInfo(mTeacher.schoolid, subjectId,
                mTeacher.grade, () -> {
                    mTeacher.cid = subjectId;
                    mView.showSubjectName(subjectName);
                });
    }

    @Override
    public void updateGrade(final String grade, final String gradeName) {
        updateTeacherInfo(mTeacher.schoolid, mTeacher.cid, grade, () -> {
            mTeacher.grade = grade;
            mView.showGradeName(gradeName);
        });
    }

    @Override
    public void checkSubject() {
        List<String> subjectTitles = new ArrayList<>();
        String selectedSubject = null;
        for (Subject subject : mSubjects) {
            // There is no break here, so every title is added in list order and the dialog's
            // positions line up with mSubjects. selectedSubject stays null when no subject
            // matches.
            if (String.valueOf(subject.id).equals(mTeacher.cid)) {
                selectedSubject = subject.title;
            }
            subjectTitles.add(subject.title);
        }
        mView.showSelectSubjectDialog(subjectTitles, selectedSubject);
    }

    @Override
    public void selectSubjectByPosition(int position) {
        // The position must lie between 0 and size minus 1, or List.get throws
        // IndexOutOfBoundsException.
        Subject subject = mSubjects.get(position);
        updateSubject(String.valueOf(subject.id), subject.title);
    }

    private void registerObserver(boolean isRegister) {
        // Returns early when the state is already the one asked for, for example when onDestroy
        // runs without an earlier attach.
        if (isRegister == isRegisterObserver) {
            return;
        }

        isRegisterObserver = isRegister;
        UserInfoCache.getInstance().registerObservers(isRegister, this);
    }

    private void updateTeacherInfo(String schoolId, String cid, String grade,
                                   @NonNull final OnUpdateSuccess callback) {
        mView.showLoadingDialog();
        // The real name and invite code always come from mTeacher, and only school, grade and cid
        // come from the arguments.
        serviceApi.editTeacherInfo(mTeacher.realname, schoolId, grade, cid,
                mTeacher.invitecode).compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        mView.hideLoadingDialog();
                        // A failure shows a fixed toast rather than the server's message and
                        // leaves mTeacher unchanged.
                        mView.showToastMsg("更新用户信息失败");
                    }

                    @Override
                    protected void onSuccess(Result<Void> tResult) {
                        mView.hideLoadingDialog();
                        // The modified flag is set before the callback patches local state.
                        isInfoModify = true;
                        callback.onSuccess();
                    }
                });
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only UserObservable notifications with a non-null user are handled. The new school id is
        // sent with the current cid and grade, and schoolid and the shown name change only after
        // success.
        if (o instanceof UserInfoCache.UserObservable) {
            User user = ((UserInfoCache.UserObservable)o).getUser();
            if (user != null) {
                updateTeacherInfo(user.schid, mTeacher.cid, mTeacher.grade,
                        () -> {
                            mTeacher.schoolid = user.schid;
                            mView.showSchoolName(user.schname);
                        });
            }
        }
    }

    @Override
    public void infoModified() {
        // Lets callers flag a change made outside this presenter's own requests, so isInfoModified
        // reports true afterwards.
        isInfoModify = true;
    }

    @Override
    public boolean isInfoModified() {
        return isInfoModify;
    }
}
