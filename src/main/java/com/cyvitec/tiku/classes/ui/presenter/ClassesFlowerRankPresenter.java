/*
 * Presenter for a fragment that shows class rankings. It loads either a class ranking or a
 * training-class ranking, sends a reminder to a user, and turns ranking responses into display
 * lists and styled status text. Inside attachView it listens for class changes, which reload the
 * class ranking, and for a training-finished event, which reloads the training ranking for the id
 * last passed to getTrainingRank. packageTopData and packageData split one response into its first
 * three users and the remaining rows, with nlusers entries appended to the rest.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.classes.ui.contract.ClassesRankFlowerContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.api.UserServiceApi;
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

public class ClassesFlowerRankPresenter extends BaseQkPresenter<ClassesRankFlowerContract.View, Fragment>
		implements ClassesRankFlowerContract.Presenter {

	@Inject
	StudyServiceApi serviceApi;
	@Inject
	UserServiceApi  userServiceApi;

	/**
	 * Set by getTrainingRank and read by the training-finished handler. While it is empty, that
	 * handler does nothing.
	 */
	private String mTrainingClassId;

	@Inject
	public ClassesFlowerRankPresenter() {
	}

	@Override
	public void attachView(ClassesRankFlowerContract.View view, Fragment mContext) {
		super.attachView(view, mContext);

		RxBus.getDefault().toObserverable(EvChangeClasses.class)
				.compose(getView().getBindToLifecycle())
				.subscribe(new Consumer<EvChangeClasses>() {
					@Override
					public void accept(EvChangeClasses evClasses) throws Exception {
						// The event is ignored unless all three ids are non-empty, so the view
						// never gets a partial parameter set.
						if (getView() == null || evClasses == null || TextUtils.isEmpty(evClasses.gid) || TextUtils.isEmpty(evClasses.cid) || TextUtils.isEmpty(evClasses.classid)) {
							return;
						}

						getView().onChangeParams(evClasses.cid,evClasses.gid,evClasses.classid);

						// A class change always reloads the first page, because loadMore is passed
						// as false.
						getClassesRank(false, evClasses.gid, evClasses.classid);
					}
				});

		RxBus.getDefault().toObserverable(EvTrainingTodayFinish.class)
				.compose(getView().getBindToLifecycle())
				.subscribe(evTrainingTodayFinish -> {
					// Only a training ranking that has already been requested is refreshed when a
					// training day finishes.
					if (TextUtils.isEmpty(mTrainingClassId))
						return;
					getTrainingRank(mTrainingClassId);
				});
	}

	@Override
	public void getClassesRank(final boolean loadMore, String gid, String classId) {
		// Only classId comes from the caller; the other request arguments are fixed values. Both
		// callbacks call refreshComplete so the view's refresh state ends on success and on
		// failure.
		serviceApi.getClassesRank(classId, "2", String.valueOf("0"), String.valueOf(20))
				.compose(getView().getBindToLifecycle())
				.subscribe(new BaseRxObserver<Result<ClassesRankingRes>>() {
					@Override
					protected void onSuccess(Result<ClassesRankingRes> result) {
						getView().refreshComplete();
						if (result == null || result.res == null) {
							return;
						}

						getView().rankInfo(result.res);
					}

					@Override
					protected void onError(ResponeThrowable throwable) {
						getView().refreshComplete();
						getView().showToastMsg(throwable.getMessage());
					}
				});
	}

	@Override
	public void getTrainingRank(String trainingId) {

		// The id is stored before the request, so a later training-finished event can repeat the
		// same query.
		mTrainingClassId = trainingId;


		serviceApi.getTraingingClassRanking(mTrainingClassId, "2")
				.compose(getView().getBindToLifecycle())
				.subscribe(new BaseRxObserver<Result<ClassesRankingRes>>() {
					@Override
					protected void onSuccess(Result<ClassesRankingRes> result) {
						getView().refreshComplete();
						if (result == null || result.res == null) {
							return;
						}

						getView().rankInfo(result.res);
					}

					@Override
					protected void onError(ResponeThrowable throwable) {
						getView().refreshComplete();
						getView().showToastMsg(throwable.getMessage());
					}
				});
	}

	@Override
	public void sendRemind(String gid, String classId, String auserId, final int pos) {
		serviceApi.sendRemind(gid, classId, auserId)
				.compose(getView().getBindToLifecycle())
				.subscribe(new BaseRxObserver<Result<Void>>() {
					@Override
					protected void onError(ResponeThrowable throwable) {
						// On failure the view gets both a toast and OnSendRemindFail. On success
						// only the row position is reported back.
						getView().showToastMsg(throwable.getMessage());
						getView().OnSendRemindFail();
					}

					@Override
					protected void onSuccess(Result<Void> result) {
						getView().OnSendRemindSuccess(pos);
					}
				});
	}

	/**
	 * Maps state to a status line. States 0 and 2 give fixed texts, and state 2 embeds the lesson.
	 * State 1 gives the lesson in colour through getShowText. Any other state gives an empty
	 * builder.
	 */
	public SpannableStringBuilder getStateText(int state, String lesson) {

		SpannableStringBuilder builder;
		switch (state) {
			case 0:
				builder = new SpannableStringBuilder("\u672a\u5f00\u59cb\u5b66\u4e60");
				break;
			case 1:
				// For state 1, an empty lesson makes getShowText return an empty builder, so no
				// half-built sentence appears.
				builder = getShowText("\u6b63\u5728\u5b66\u7b2c", lesson, "\u8bb2", "#1caaee");
				break;
			case 2:
				builder = new SpannableStringBuilder("\u5df2\u5b66\u5b8c\u7b2c" + lesson + "\u8bb2");
				break;
			default:
				builder = new SpannableStringBuilder("");
				break;
		}

		return builder;
	}

	public List<ClassRankingItem> packageTopData(ClassesRankingRes rankingRes) {
		List<ClassRankingItem> topUsers = new ArrayList<>();

        if(!AppUtil.isEmptyColls(rankingRes.users.list)){
	        // Takes at most the first three users. For example, a list of 2 yields 2 and a list of
	        // 10 yields 3.
	        int maxIndex = rankingRes.users.list.size() < 3 ? rankingRes.users.list.size() : 3;

	        for (int i = 0; i < maxIndex; i++) {
		        topUsers.add(rankingRes.users.list.get(i));
	        }

        }

		return topUsers;
	}

	/**
	 * Changes rankingRes.users.list in place and returns that same list. packageTopData must
	 * therefore run first, because afterwards the top three are gone. A second call would drop
	 * three more rows.
	 */
	public List<ClassRankingItem> packageData(ClassesRankingRes rankingRes) {
		List<ClassRankingItem> viewData = rankingRes.users.list;
		int currentMaxIndex = viewData.size();

		// Removes up to three head entries. With size 5, the former items 3 and 4 remain; with
		// size 2, nothing remains.
		if (currentMaxIndex > 3) {
			for (int i = 0; i < 3; i++) {
				viewData.remove(0);
			}
		} else {
			for (int i = 0; i < currentMaxIndex; i++) {
				viewData.remove(0);
			}
		}

		if (rankingRes.nlusers != null&&!AppUtil.isEmptyColls(rankingRes.nlusers.list)) {
			for (int i = 0; i < rankingRes.nlusers.list.size(); i++) {
				ClassRankingItem item = rankingRes.nlusers.list.get(i);
				// Only the first appended nlusers row gets isShowLine set. Every appended row gets
				// type 1, which separates it from the ranked users ahead of it.
				if (i == 0) {
					item.isShowLine = true;
				}
				item.type = 1;
				viewData.add(item);
			}
		}

		return viewData;
	}

	/**
	 * Builds prefix, value and suffix with only the value coloured. It returns an empty builder
	 * when value is empty. Color.parseColor throws IllegalArgumentException for a colour string it
	 * cannot parse.
	 */
	private SpannableStringBuilder getShowText(String prefix, String value, String surfix, String valueColor) {

		if (TextUtils.isEmpty(value)) {
			return new SpannableStringBuilder();
		}
		SpannableStringBuilder builder = new SpannableStringBuilder();

		builder.append(prefix);
		SpannableString lessonItemText = new SpannableString(value);
		// With SPAN_EXCLUSIVE_EXCLUSIVE, text appended after the value, such as the suffix, does
		// not take on the colour.
		lessonItemText.setSpan(new ForegroundColorSpan(Color.parseColor(valueColor)), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.append(lessonItemText);
		builder.append(surfix);

		return builder;
	}


}
