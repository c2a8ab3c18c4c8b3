package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's date and time picker: a dialog with the caller's layout on top
 * and one NumberPicker wheel per shown field below it. The wheels keep the time inside the given
 * range (a day past the end of a new month becomes its last day), and returnData hands the time
 * they show to the listener.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;
    private final Calendar selected = Calendar.getInstance();
    private final Calendar startDate;
    private final Calendar endDate;
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];
    private final LinearLayout dialogContainer;
    private final Dialog dialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, int layoutRes,
                          CustomListener customListener, boolean[] type, boolean cyclic,
                          int textSize, Calendar date, Calendar startDate, Calendar endDate) {
        this.listener = listener;
        this.startDate = startDate;
        this.endDate = endDate;
        if (date != null) {
            selected.setTimeInMillis(date.getTimeInMillis());
        }
        keepInRange();

        FrameLayout root = new FrameLayout(context);
        dialogContainer = new LinearLayout(context);
        dialogContainer.setOrientation(LinearLayout.VERTICAL);
        dialogContainer.setBackgroundColor(Color.WHITE);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, dialogContainer, false);
            dialogContainer.addView(custom);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        }
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            if (type == null || i >= type.length || !type[i]) {
                continue;
            }
            final int index = i;
            NumberPicker picker = new NumberPicker(context);
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            picker.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return (index == 0 ? String.valueOf(value) : String.format("%02d", value)) + LABELS[index];
                }
            });
            // Below Android 10 the size is dropped, because NumberPicker has no text size setter
            // before API 29; the library's own wheels take it on any version.
            if (textSize > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                        context.getResources().getDisplayMetrics()));
            }
            picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                    setField(index, newVal - offset(index));
                }
            });
            pickers[i] = picker;
            wheels.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        dialogContainer.addView(wheels, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(dialogContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        refreshWheels();
        for (NumberPicker picker : pickers) {
            if (picker != null) {
                picker.setWrapSelectorWheel(cyclic);
            }
        }

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Wheels show months from 1, the calendar counts them from 0.
     */
    private static int offset(int index) {
        return FIELDS[index] == Calendar.MONTH ? 1 : 0;
    }

    private void setField(int index, int value) {
        int field = FIELDS[index];
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = selected.get(Calendar.DAY_OF_MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(field, value);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selected.set(field, value);
        }
        keepInRange();
        refreshWheels();
    }

    private void keepInRange() {
        if (startDate != null && selected.before(startDate)) {
            selected.setTimeInMillis(startDate.getTimeInMillis());
        }
        if (endDate != null && selected.after(endDate)) {
            selected.setTimeInMillis(endDate.getTimeInMillis());
        }
    }

    /**
     * Sets each wheel's range: the field's whole range, narrowed to the bound's value while all the
     * larger fields equal the bound's.
     */
    private void refreshWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker picker = pickers[i];
            if (picker == null) {
                continue;
            }
            int field = FIELDS[i];
            // With no bound, the year wheel spans the calendar's whole year range, whereas the
            // library's picker defaults to 1900 through 2100.
            int min = selected.getActualMinimum(field);
            int max = selected.getActualMaximum(field);
            if (startDate != null && sameAbove(startDate, i)) {
                min = Math.max(min, startDate.get(field));
            }
            if (endDate != null && sameAbove(endDate, i)) {
                max = Math.min(max, endDate.get(field));
            }
            picker.setMinValue(min + offset(i));
            picker.setMaxValue(max + offset(i));
            picker.setValue(selected.get(field) + offset(i));
        }
    }

    private boolean sameAbove(Calendar bound, int index) {
        for (int i = 0; i < index; i++) {
            if (selected.get(FIELDS[i]) != bound.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hands the time the wheels show to the listener.
     */
    public void returnData() {
        if (listener != null) {
            listener.onTimeSelect(selected.getTime(), null);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * The panel with the caller's layout and the wheels; it sits in a FrameLayout.
     */
    public ViewGroup getDialogContainerLayout() {
        return dialogContainer;
    }
}
