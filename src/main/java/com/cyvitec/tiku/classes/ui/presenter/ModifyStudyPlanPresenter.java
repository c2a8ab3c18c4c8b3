/*
 * Presenter for editing a study plan; it adds one helper that finds which plan option in a list
 * matches a stored value.
 */
package com.cyvitec.tiku.classes.ui.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.cyvitec.tiku.classes.ui.contract.ModifyStudyPlanContract;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.classes.PlanEntity;

import java.util.List;

import javax.inject.Inject;

public class ModifyStudyPlanPresenter extends BaseQkPresenter<ModifyStudyPlanContract.View, Activity> implements ModifyStudyPlanContract.Presenter {

    @Inject
    public ModifyStudyPlanPresenter() {
    }

    /**
     * Returns the index of the last non-null entry whose value equals the given string, or 0 when
     * the list is empty, the value is empty or nothing matches. For example, values a, b, a with
     * value a give 2.
     */
    public int getCurrentSelectIndex(List<PlanEntity> list, String value) {
        int postion = 0;
        if (AppUtil.isEmptyColls(list) || TextUtils.isEmpty(value)) {
            return postion;
        }
        for (int i = 0; i < list.size(); i++) {
            PlanEntity item = list.get(i);
            if (item != null && TextUtils.equals(value, item.value)) {
                postion = i;
            }
        }
        return postion;
    }
}
