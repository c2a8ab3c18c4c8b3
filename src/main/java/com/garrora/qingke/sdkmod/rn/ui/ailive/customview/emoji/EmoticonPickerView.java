/*
 * Builds a vertical panel in code: a 160dp-high ViewPager on top, and below it a bar with a
 * weighted page-indicator row and a send button. The pager and the indicator row are handed to an
 * EmoticonView, together with the listener, each time show needs a new one. The send button only
 * forwards clicks to whichever listener show stored last. After construction, setSendEnable is the
 * only thing that changes the button.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.customview.emoji;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil;

/**
 * 表情面板：上面是分页的表情格子，下面是页码点和发送按钮。
 * 选中的表情和发送点击都交给 show 传入的 IEmoticonSelectedListener
 */
public class EmoticonPickerView extends LinearLayout {

    private final ViewPager emoticonPager;
    private final LinearLayout pageNumberLayout;
    private final TextView sendButton;
    private IEmoticonSelectedListener listener;
    private EmoticonView emoticonView;

    public EmoticonPickerView(Context context) {
        this(context, null);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        emoticonPager = new ViewPager(context);
        emoticonPager.setId(View.generateViewId());
        addView(emoticonPager, new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(context, 160)));

        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        pageNumberLayout = new LinearLayout(context);
        pageNumberLayout.setOrientation(HORIZONTAL);
        pageNumberLayout.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 gives the indicator row all the width the send button does not
        // use.
        bottomBar.addView(pageNumberLayout, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        sendButton = new TextView(context);
        sendButton.setText("发送");
        sendButton.setTextColor(Color.WHITE);
        sendButton.setBackgroundColor(Color.parseColor("#FF8A00"));
        sendButton.setGravity(Gravity.CENTER);
        int padding = ScreenUtil.dip2px(context, 8);
        sendButton.setPadding(padding * 2, padding, padding * 2, padding);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so clicks go to the one from the latest
                // show, and are ignored before the first show.
                if (listener != null) {
                    listener.onSendClick();
                }
            }
        });
        bottomBar.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The button starts disabled and dimmed until a caller enables it.
        setSendEnable(false);
    }

    /**
     * 显示表情，选中和发送交给 listener
     */
    public void show(IEmoticonSelectedListener listener) {
        // The EmoticonView is kept across calls and rebuilt only when none exists yet or a
        // different listener is given, because the listener goes to its constructor.
        boolean listenerChanged = this.listener != listener;
        this.listener = listener;
        if (emoticonView == null || listenerChanged) {
            emoticonView = new EmoticonView(getContext(), listener, emoticonPager, pageNumberLayout);
        }
        emoticonView.showEmojis();
    }

    /**
     * 输入框有文字时发送按钮才可点
     */
    public void setSendEnable(boolean enable) {
        sendButton.setEnabled(enable);
        // The disabled state is also shown as 40% opacity.
        sendButton.setAlpha(enable ? 1f : 0.4f);
    }
}
