/*
 * Presenter with no behavior of its own for the EmptyContract screen, bound to an Activity. All of
 * its behavior comes from BaseQkPresenter, and the @Inject constructor lets its factory create it.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import android.app.Activity;

import com.cyvitec.tiku.classes.ui.contract.EmptyContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import javax.inject.Inject;

public class EmptyActivityPresenter extends BaseQkPresenter<EmptyContract.View, Activity> implements EmptyContract.Presenter{
    @Inject
    public EmptyActivityPresenter(){
    }


}
