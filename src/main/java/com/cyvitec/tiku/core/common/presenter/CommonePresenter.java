/*
 * Presenter with no logic of its own for whole screens: everything comes from BaseQkPresenter, and
 * Dagger builds it through the @Inject constructor.
 */
package com.cyvitec.tiku.core.common.presenter;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import javax.inject.Inject;

/**
 * 通用Presenter：给不需要自己业务逻辑的页面使用
 */
public class CommonePresenter extends BaseQkPresenter<BaseQkView, Object> {

    @Inject
    public CommonePresenter() {
    }

}
