/*
 * Shows tags as coloured text views and keeps one of them highlighted at a time, chosen by
 * position. appendTag wraps each non-empty tag in a CustomTagView. A click on it is logged with
 * the Sensors Data helper and then passed on, as the tag text, to the stored tag click listener.
 * highLight and cancelHighLight change text colours through toggleHighLight and keep
 * currentHighLightPos in step, and every change is reported to the optional text change listener.
 * Children are addressed by index, so positions follow the order of appendTag calls.
 */
package com.garrora.qingke.sdkmod.spe.ui.widget.tag;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkmod.spe.R;

public class CustomTagGroup extends TagGroup {

    /**
     * Index of the highlighted child, or -1 when none; highLight needs it to undo the previous
     * highlight because toggleHighLight flips the state rather than setting it.
     */
    private int currentHighLightPos = -1;

    public CustomTagGroup(Context context) {
        super(context);

    }

    public CustomTagGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    public CustomTagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void appendTag(CharSequence tag) {
        // TextUtils.isEmpty treats null as empty too, so neither null nor an empty tag adds a
        // view.
        if (!TextUtils.isEmpty(tag)) {
            String tagStr = tag.toString();
            CustomTagView tagView = new CustomTagView(getContext(), tagStr);

            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The click is logged first; the text is then read back from the clicked view,
                    // so the listener receives the text as shown.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    if (mOnTagClickListener != null) {
                        TextView tagView = (TextView) v;
                        mOnTagClickListener.onTagClick(tagView.getText().toString());
                    }
                }
            });
            addView(tagView);
        }
    }

    /**
     * The click handlers built in appendTag read this field at click time, so handlers already
     * attached also see a listener set later.
     */
    private OnTagClickListener mOnTagClickListener;

    @Override
    public void setOnTagClickListener(OnTagClickListener l) {
        mOnTagClickListener = l;
    }

    /**
     * Casts each child to CustomTagView, which holds while children come only from appendTag.
     */
    public void changeTextSize(float size) {
        for (int i = 0; i < getChildCount(); i++) {
            CustomTagView tagView = (CustomTagView) getChildAt(i);
            tagView.setTextSize(size);
        }
    }

    public void highLight(int position) {
        // Repeating the current position returns early, because a second toggle would turn that
        // tag back to normal. Example: highLight(2) then highLight(5) flips tag 2 to normal and
        // tag 5 to highlighted, leaving currentHighLightPos at 5.
        if (currentHighLightPos == position) return;
        if (currentHighLightPos != -1) {//已经有高亮的了，先取消
            toggleTextLightState(currentHighLightPos);
        }
        //设置高亮
        toggleTextLightState(position);
        currentHighLightPos = position;
    }

    public void cancelHighLight() {
        for (int i = 0; i < getChildCount(); i++) {
            CustomTagView tagView = (CustomTagView) getChildAt(i);
            // Only tags in state 1 (HIGH) are flipped, so every tag ends up normal whatever
            // currentHighLightPos held.
            if (tagView.state == 1)
                tagView.toggleHighLight();
        }
        currentHighLightPos = -1;
    }

    private void toggleTextLightState(int position) {
        CustomTagView tagView = (CustomTagView) getChildAt(position);
        // getChildAt returns null for an index outside the children, so an out-of-range position
        // flips nothing, though highLight still records it.
        if (null != tagView)
            tagView.toggleHighLight();
    }

    private class CustomTagView extends AppCompatTextView implements ITagView {
        private final int NORMAL_STATE_COLOR = R.color.color_8B572A;
        private final int HIGH_STATE_COLOR = R.color.color_FFFF6239;
        private static final int NORMAL = 0;
        private static final int HIGH = 1;

        private int state = NORMAL;

        public CustomTagView(Context context, CharSequence text) {
            super(context);
            setText(text);
            setTextColor(ContextCompat.getColor(getContext(), NORMAL_STATE_COLOR));
        }

        /**
         * Flips the state and colour together, then tells the group's text change listener which
         * view changed.
         */
        private void toggleHighLight() {
            if (state == NORMAL) {
                state = HIGH;
                setTextColor(ContextCompat.getColor(getContext(), HIGH_STATE_COLOR));
            } else {
                state = NORMAL;
                setTextColor(ContextCompat.getColor(getContext(), NORMAL_STATE_COLOR));
            }
            if (mTextChangeListener != null) {
                mTextChangeListener.onTextChange(this);
            }
        }

        @Override
        public void setText(String text) {
            super.setText(text);
        }


        @Override
        public void setChecked(boolean checked) {

        }

        @Override
        public boolean isChecked() {
            return false;
        }


        @Override
        public int getState() {
            return 0;
        }


        @Override
        public void endInput() {

        }

        @Override
        public boolean isInputAvailable() {
            return false;
        }
    }


    /**
     * Called with the tag view after each highlight flip, including the flips made by
     * cancelHighLight.
     */
    public interface OnTextChangeListener {

        void onTextChange(View view);
    }

    private OnTextChangeListener mTextChangeListener;

    public void setOnTextChangeListener(OnTextChangeListener li) {
        this.mTextChangeListener = li;
    }


}
