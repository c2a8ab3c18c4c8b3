/*
 * Presenter with no logic of its own: lifecycle handling and request disposal come from
 * BaseQkPresenter, and the @Inject constructor lets Dagger build it.
 */
package com.cyvitec.tiku.core.common.presenter;

import com.cyvitec.tiku.core.base.contract.BaseQkView;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;

import javax.inject.Inject;

/**
 * 通用Presenter：给不需要自己业务逻辑的Fragment、弹窗使用
 */
public class CommonFraPresenter extends BaseQkPresenter<BaseQkView, Object> {

    @Inject
    public CommonFraPresenter() {
    }

}
