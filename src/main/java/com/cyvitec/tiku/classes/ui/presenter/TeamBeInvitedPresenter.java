/*
 * Backs the screen that lists a team's invitations and lets the user accept one. Both methods show
 * the loading dialog, call StudyServiceApi bound to the view's lifecycle, and always hide the
 * dialog again in whichever callback fires. They then report failure or success to the view.
 * getView() must be non-null at the start of each request.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import android.app.Activity;

import com.cyvitec.tiku.classes.ui.contract.TeamBeInviteContract;
import com.cyvitec.tiku.core.api.StudyServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.classes.TeamBeInvitedRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;

import javax.inject.Inject;

public class TeamBeInvitedPresenter extends BaseQkPresenter<TeamBeInviteContract.View , Activity>
		implements TeamBeInviteContract.Presenter {

	/**
	 * Assigned by TeamBeInvitedPresenter_MembersInjector after construction; both requests depend
	 * on it.
	 */
	@Inject
	StudyServiceApi studyServiceApi;

	@Inject
	public TeamBeInvitedPresenter() {
	}

	@Override
	public void attachView(TeamBeInviteContract.View view , Activity rxAppCompatActivity) {
		super.attachView(view , rxAppCompatActivity);
	}

	@Override
	public void getInviteList(String teamId) {
		// The dialog is shown before the request starts, and each callback below hides it again.
		getView().showLoadingDialog();
		studyServiceApi.getBeInvitedList(teamId).compose(getView().getBindToLifecycle())
					   .subscribe(new BaseRxObserver<Result<TeamBeInvitedRes>>() {
						   @Override
						   protected void onError(ResponeThrowable e) {
							   getView().hideLoadingDialog();
							   getView().showToastMsg(e.sMessage);
							   // On failure the view gets both a toast and an explicit failure
							   // callback, so it can reset its list state.
							   getView().OnInviteListFail();
						   }

						   @Override
						   protected void onSuccess(Result<TeamBeInvitedRes> objectResult) {
							   getView().hideLoadingDialog();
							   // A null result or null res only hides the dialog; neither the
							   // success nor the failure callback fires.
							   if (objectResult != null && objectResult.res != null) {
								   getView().OnInviteListSuccess(objectResult.res);
							   }
						   }
					   });
	}

	@Override
	public void acceptInvite(String teamId) {
		getView().showLoadingDialog();
		studyServiceApi.agreeInvite(teamId).compose(getView().getBindToLifecycle())
					   .subscribe(new BaseRxObserver<Result<Void>>() {
						   @Override
						   protected void onError(ResponeThrowable e) {
							   getView().hideLoadingDialog();
							   // This handler reads getMessage(), whereas getInviteList reads
							   // sMessage.
							   getView().showToastMsg(e.getMessage());
							   getView().OnAcceptFail();
						   }

						   @Override
						   protected void onSuccess(Result<Void> objectResult) {
							   getView().hideLoadingDialog();
							   // The response body is Void, so any successful response counts as
							   // an accepted invite without its payload being checked.
							   getView().OnAcceptSuccess();
						   }
					   });
	}
}
