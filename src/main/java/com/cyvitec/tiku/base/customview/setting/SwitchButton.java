/*
 * A SwitchCompat with its own listener type, fired from setChecked only when the state really
 * changes; this listener is separate from the one that CompoundButton's setter takes.
 */
package com.cyvitec.tiku.base.customview.setting;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/**
 * 设置页的开关按钮，状态改变时回调 {@link OnCheckedChangeListener}。
 */
public class SwitchButton extends SwitchCompat {

    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The listener hears every change of state, from a tap or from setChecked, but not a
     * setChecked that keeps the state.
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Compared before the super call, since afterwards isChecked already returns the new
        // state.
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed && onCheckedChangeListener != null) {
            // The listener runs after the state has changed, so isChecked inside it already
            // matches checked.
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
