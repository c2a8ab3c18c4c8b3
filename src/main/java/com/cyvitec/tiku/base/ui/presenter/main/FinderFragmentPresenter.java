/*
 * Loads the finder screen data. It loads it again when a main-refresh event is posted or when the
 * cached user's grade changes. attachView subscribes to EvRefreshMain on RxBus, and getFinderInfo
 * turns the response into the view's loading, error, empty or data state.
 * registerUserObserver(true) records the current grade and registers userInfoObserver, and
 * registerUserObserver(false) passes the same observer with off. packageData flattens grouped
 * videos into one list of header and item rows.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.cyvitec.tiku.base.ui.contract.main.FinderContract;
import com.cyvitec.tiku.core.api.FinderServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.finder.FinderRes;
import com.cyvitec.tiku.lib.entity.finder.FinderVideo;
import com.cyvitec.tiku.lib.entity.finder.FinderVideoList;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshMain;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

public class FinderFragmentPresenter extends BaseQkPresenter<FinderContract.View, Fragment>
		implements FinderContract.Presenter {

	@Inject
	FinderServiceApi finderServiceApi;

	/**
	 * Grade seen at registration or at the last detected change. userInfoObserver compares new
	 * users against it to decide whether to load the data again.
	 */
	private String curUserGrade;

	@Inject
	public FinderFragmentPresenter() {
	}

	@SuppressLint("CheckResult")
	@Override
	public void attachView(FinderContract.View finderView, Fragment initialData) {
		super.attachView(finderView, initialData);
		// getView() is used here to bind the subscription, so the view passed to super.attachView
		// must be non-null at this point.
		RxBus.getDefault().toObserverable(EvRefreshMain.class)
				.compose(getView().getBindToLifecycle())
				.subscribe(evRefreshMain -> {
					// The event can arrive when no view is present, so the handler returns without
					// loading.
					if (getView() == null) {
						return;
					}
					// Passing false refreshes without showing the full loading view.
					getFinderInfo(false);
				});
	}

	@Override
	public void getFinderInfo(boolean isRenderVisible) {
		// Only a visible render shows the loading view. Refreshes from events and grade changes
		// pass false and rely on refreshComplete alone.
		if (isRenderVisible) {
			getView().showLoadingView();
		}
		finderServiceApi.getFinderInfo()
				.compose(getView().getBindToLifecycle())
				.subscribe(new BaseRxObserver<Result<FinderRes>>() {
					@Override
					protected void onError(ResponeThrowable throwable) {
						// The error path ends the refresh state, shows the network error view and
						// a toast, and then tells the view the load failed.
						getView().refreshComplete();
						getView().showNetErrView();
						getView().showToastMsg(throwable.sMessage);
						getView().onFinderError();
					}

					@Override
					protected void onSuccess(Result<FinderRes> result) {
						getView().refreshComplete();
						// A null result or payload is shown as the empty view, not as an error.
						if (result != null && result.res != null) {
							getView().onFinderInfo(result.res);
						} else {
							getView().showEmptyView();
						}
					}
				});
	}

	/**
	 * Flattens groups into one list. Each group adds a header row of type 1, followed by its
	 * non-null videos as rows of type 2, with local_sort set to the video's index inside its
	 * group. For example, group A with videos [v0, null, v2] and group B with no videos give [A,
	 * v0 with sort 0, v2 with sort 2, B]. The video objects come from vlist and are changed in
	 * place.
	 */
	public List<FinderVideoList> packageData(List<FinderVideo> videos) {
		List<FinderVideoList> ret = new ArrayList<>();

		// For input that AppUtil.isEmptyColls reports empty, the method returns a new empty list
		// rather than null.
		if (AppUtil.isEmptyColls(videos)) {
			return ret;
		}

		for (FinderVideo videoGroup : videos) {

			// A null group is skipped entirely, including its header row.
			if (videoGroup == null) {
				continue;
			}

			FinderVideoList group = new FinderVideoList();
			group.title = videoGroup.name;
			group.id = videoGroup.id;
			group.type = 1;
			ret.add(group);

			// A group with no videos still keeps its header row, as group B in the example above
			// shows.
			if (AppUtil.isEmptyColls(videoGroup.vlist)) {
				continue;
			}

			for (int i = 0; i < videoGroup.vlist.size(); i++) {
				FinderVideoList video = videoGroup.vlist.get(i);
				if (video != null) {
					video.type = 2;
					// local_sort takes the index in the original vlist, so a skipped null leaves a
					// gap, as with v2 getting 2.
					video.local_sort = i;
					ret.add(video);
				}
			}
		}
		return ret;
	}

	/**
	 * Turning the observer on first records the current grade, so the first update is compared
	 * against it. Turning it off leaves curUserGrade unchanged.
	 */
	public void registerUserObserver(boolean on) {
		if (on) {
			curUserGrade = UserInfoCache.getInstance().getUser().grade;
		}
		UserInfoCache.getInstance().registerObservers(on, userInfoObserver);
	}

	private Observer userInfoObserver = new Observer() {
		@Override
		public void update(Observable o, Object arg) {
			// The cast assumes that every notifier reaching this observer is a
			// UserInfoCache.UserObservable.
			UserInfoCache.UserObservable uo = (UserInfoCache.UserObservable) o;
			User user = uo.getUser();
			if (user == null) {
				return;
			}
			if (getView() == null) {
				return;
			}
			String newUserGrade = user.grade;
			// TextUtils.equals treats two nulls as equal, so a user whose grade stays null does
			// not cause the data to load again.
			if (!TextUtils.equals(curUserGrade, newUserGrade)) {
				//年级发生切换
				curUserGrade = newUserGrade;
				getFinderInfo(false);
			}

		}
	};
}
