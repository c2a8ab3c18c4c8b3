/*
 * Presenter with no behaviour of its own. It binds EmptyContract.View to a plain Activity through
 * BaseQkPresenter and can be created through its @Inject constructor.
 */
package com.cyvitec.tiku.base.ui.presenter.main;

import android.app.Activity;

import com.cyvitec.tiku.base.ui.contract.main.EmptyContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import javax.inject.Inject;

public class EmptyActivityPresenter extends BaseQkPresenter<EmptyContract.View, Activity> implements EmptyContract.Presenter{

	@Inject
	public EmptyActivityPresenter() {
	}
}
