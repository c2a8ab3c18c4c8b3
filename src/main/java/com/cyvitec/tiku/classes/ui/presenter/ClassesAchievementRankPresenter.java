/*
 * Loads class ranking data for a ranking and achievement screen and reshapes it for display.
 * attachView subscribes to two bus events for the view's lifetime. A class-change event updates
 * the view's parameters and requests a fresh class ranking. A training-finished event reloads the
 * training ranking for the class last passed to getTrainingRank. Both ranking requests deliver
 * their result through rankInfo and end the view's refresh state first. packageTopData and
 * packageData split one response into the top three entries and the rest, and must be called in
 * that order because packageData edits the response list in place.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.classes.ui.contract.ClassesRankAchievementContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.classes.ClassRankingItem;
import com.cyvitec.tiku.lib.entity.classes.ClassesRankingRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.EvChangeClasses;
import com.cyvitec.tiku.lib.util.rxbus.EvTrainingTodayFinish;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 班级排行、成就
 */

public class ClassesAchievementRankPresenter extends BaseQkPresenter<ClassesRankAchievementContract.View, Fragment> implements ClassesRankAchievementContract.Presenter {

    @Inject
    StudyServiceApi serviceApi;

    /**
     * Class id from the most recent getTrainingRank call. It stays null until then, so a
     * training-finished event that arrives earlier does nothing.
     */
    private String mTrainingClassId;

    @Inject
    public ClassesAchievementRankPresenter() {

    }

    @Override
    public void attachView(ClassesRankAchievementContract.View view, Fragment fragment) {
        // The base attach runs first so that getView() is set before the subscriptions below use
        // it for lifecycle binding.
        super.attachView(view, fragment);
        RxBus.getDefault().toObserverable(EvChangeClasses.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<EvChangeClasses>() {
                    @Override
                    public void accept(EvChangeClasses evChangeClasses) throws Exception {
                        if (getView() == null) return;
                        if (evChangeClasses == null) return;
                        // All three identifiers must be non-empty; an event missing any one of
                        // them is ignored.
                        if (TextUtils.isEmpty(evChangeClasses.gid) || TextUtils.isEmpty(evChangeClasses.cid) || TextUtils.isEmpty(evChangeClasses.classid))
                            return;
                        getView().onChangeParams(evChangeClasses.cid, evChangeClasses.gid, evChangeClasses.classid);
                        // Only gid and classid are passed to the ranking request; cid is used only
                        // for the view update above.
                        getClassesRank(false, evChangeClasses.gid, evChangeClasses.classid);
                    }
                });
        RxBus.getDefault().toObserverable(EvTrainingTodayFinish.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(evTrainingTodayFinish -> {
                    // Repeats the last training ranking request with the stored id, and that call
                    // stores the same id again.
                    if (!TextUtils.isEmpty(mTrainingClassId)) {
                        getTrainingRank(mTrainingClassId);
                    }
                });
    }

    @Override
    public void getClassesRank(boolean isLoadMore, String cPackId, String classId) {
        serviceApi.getClassesRank(classId, "1"
                , "0", String.valueOf(20))
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<ClassesRankingRes>>() {
                    @Override
                    protected void onSuccess(Result<ClassesRankingRes> result) {
                        // refreshComplete runs before the null check, so the view's refresh state
                        // ends even when the result is then dropped.
                        getView().refreshComplete();
                        if (result == null || result.res == null) return;
                        getView().rankInfo(result.res);
                    }

                    @Override
                    protected void onError(ResponeThrowable ex) {
                        getView().refreshComplete();
                        getView().showToastMsg(ex.getMessage());
                    }
                });
    }

    @Override
    public void sendRemind(String cid, String classId, String uid, int position) {
        // position is not sent to the server; it is handed back unchanged to OnSendRemindSuccess,
        // and on failure the view gets a toast followed by OnSendRemindFail.
        this.serviceApi.sendRemind(cid, classId, uid)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onSuccess(Result<Void> voidResult) {
                        getView().OnSendRemindSuccess(position);
                    }

                    @Override
                    protected void onError(ResponeThrowable ex) {
                        getView().showToastMsg(ex.getMessage());
                        getView().OnSendRemindFail();
                    }
                });
    }

    @Override
    public void getTrainingRank(String classId) {
        // Stored before the request is made so that the training-finished subscription can repeat
        // it later.
        this.mTrainingClassId = classId;
        serviceApi.getTraingingClassRanking(classId, "1")
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<ClassesRankingRes>>() {
                    @Override
                    protected void onSuccess(Result<ClassesRankingRes> classesRankingResResult) {
                        getView().refreshComplete();
                        if (classesRankingResResult == null || classesRankingResResult.res == null)
                            return;
                        getView().rankInfo(classesRankingResResult.res);
                    }

                    @Override
                    protected void onError(ResponeThrowable ex) {
                        getView().refreshComplete();
                        getView().showToastMsg(ex.getMessage());
                    }
                });
    }

    /**
     * Copies at most the first three ranking entries into a new list without changing the
     * response. For example, five users give entries 0 to 2, two users give both, and an empty
     * list gives an empty result.
     */
    public List<ClassRankingItem> packageTopData(ClassesRankingRes entry) {
        List<ClassRankingItem> list = new ArrayList<>();
        if (!AppUtil.isEmptyColls(entry.users.list)) {
            int count = 3;
            if (entry.users.list.size() < 3)
                count = entry.users.list.size();
            for (int i = 0; i < count; i++) {
                list.add(entry.users.list.get(i));
            }
        }
        return list;
    }

    /**
     * Returns entry.users.list itself after removing its first three entries, then appends every
     * nlusers entry with type set to 1 and only the first marked with isShowLine. For example,
     * five users and two nlusers give [user4, user5, nl1 with line, nl2]. With three or fewer
     * users the list is emptied, so only nlusers remain.
     */
    public List<ClassRankingItem> packageData(ClassesRankingRes entry) {
        List<ClassRankingItem> list;
        list = entry.users.list;
        if (list.size() > 3) {
            int index = 0;
            // index stays 0 because each removal shifts the rest left, so three removals at the
            // head drop the first three entries.
            for (int i = 0; i < 3; i++) {
                list.remove(index);
            }
        } else {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                list.remove(0);
            }
        }
        if (entry.nlusers != null && !AppUtil.isEmptyColls(entry.nlusers.list)) {
            for (int i = 0; i < entry.nlusers.list.size(); i++) {
                ClassRankingItem classesRankItemInfo = entry.nlusers.list.get(i);
                if (i == 0) {
                    classesRankItemInfo.isShowLine = true;
                }
                classesRankItemInfo.type = 1;
                list.add(classesRankItemInfo);
            }
        }
        return list;
    }

    /**
     * Builds the prefix, then the content in the given color, then the suffix. Empty content
     * returns an empty builder, so the prefix and suffix are dropped too. Color.parseColor throws
     * IllegalArgumentException for a color string it cannot parse.
     */
    private SpannableStringBuilder getShowText(String prefix, String content, String suffix, String color) {
        if (TextUtils.isEmpty(content)) return new SpannableStringBuilder();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(prefix);
        SpannableString spannableString = new SpannableString(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));
        spannableString.setSpan(foregroundColorSpan, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        builder.append(suffix);
        return builder;
    }
}
