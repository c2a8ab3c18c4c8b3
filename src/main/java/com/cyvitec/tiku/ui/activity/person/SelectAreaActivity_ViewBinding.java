/*
 * Looks up SelectAreaActivity's views by id, assigns them to its fields and routes taps on the
 * next button to its onClick through a debouncing listener. unbind undoes each of these steps: it
 * clears the fields, removes the listener and drops the stored button reference. The parent
 * binding handles the views it declares before these lookups run.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.wheelview.WheelView;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity_ViewBinding;

/**
 * 完善信息中选择省信息
 */
public class SelectAreaActivity_ViewBinding<T extends SelectAreaActivity> extends BaseTitleLoadRecyclerActivity_ViewBinding<T> {
    /**
     * Kept so unbind can remove the click listener after the target's field is cleared.
     */
    private View nextButtonView;

    public SelectAreaActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // findRequiredViewAsType throws if the id is missing or has another type; the string is
        // the description used in that error.
        target.rlCommonTitle = Utils.findRequiredViewAsType(source, R.id.rlCommonTitle, "field 'rlCommonTitle'", RelativeLayout.class);
        target.wvProvince = Utils.findRequiredViewAsType(source, R.id.wvProvince, "field 'wvProvince'", WheelView.class);
        target.wvCity = Utils.findRequiredViewAsType(source, R.id.wvCity, "field 'wvCity'", WheelView.class);
        target.llAreaContent = Utils.findRequiredViewAsType(source, R.id.llAreaContent, "field 'llAreaContent'", LinearLayout.class);
        target.llAreaContainer = Utils.findRequiredViewAsType(source, R.id.llAreaContainer, "field 'llAreaContainer'", LinearLayout.class);
        // The button is looked up once as a plain View and then cast, so the field and the click
        // source are the same instance.
        View view = Utils.findRequiredView(source, R.id.btnGradeNext, "field 'btnGradeNext' and method 'onClick'");
        target.btnGradeNext = Utils.castView(view, R.id.btnGradeNext, "field 'btnGradeNext'", Button.class);
        nextButtonView = view;
        // Repeated taps in quick succession are dropped before reaching onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Read before super.unbind(), which may clear this.target.
        T target = this.target;

        super.unbind();

        target.rlCommonTitle = null;
        target.wvProvince = null;
        target.wvCity = null;
        target.llAreaContent = null;
        target.llAreaContainer = null;
        target.btnGradeNext = null;

        // Removing the listener stops the button from calling into the activity after unbinding.
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
