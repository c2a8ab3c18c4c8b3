/*
 * Shows the IM SDK's AddFriend system messages under a green title bar. On start it zeroes their
 * unread count, then checks whether any remain, to show or hide the empty layout. The right title
 * deletes them all and runs the same check again, and the back title closes the screen. Every SDK
 * call here passes the shared TYPES list, so all of them act on the same message type.
 */
package com.cyvitec.tiku.ui.activity.pk.im;

import android.graphics.Color;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.BaseActivity;
import com.cyvitec.tiku.util.StatusBarUtil;

import java.util.Collections;
import java.util.List;

/**
 * The IM's friend requests (its system messages of type AddFriend). Opening the screen marks them
 * read; the right title clears them, and the empty layout shows while the SDK holds none.
 */
public class SystemMessageActivity extends BaseActivity {
    /**
     * An immutable one-element list. A change to it changes what the reset, the query and the
     * clear all cover at once.
     */
    private static final List<SystemMessageType> TYPES = Collections.singletonList(SystemMessageType.AddFriend);

    @BindView(R.id.llEmptyLayout)
    LinearLayout llEmptyLayout;
    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;

    @Override
    public int initContentView() {
        return R.layout.activity_system_message;
    }

    /**
     * Nothing is injected: the screen only uses SDK services and its bound views.
     */
    @Override
    public void initInjector() {

    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.blue_31c27c));
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("验证消息");
        tvTitleRight.setText("清空");
        tvTitleRight.setTextColor(Color.WHITE);

        // The new friend badge of the session list counts these as unread until this screen opens.
        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCountByType(TYPES);
        updateEmptyState();
    }

    private void updateEmptyState() {
        // Offset 0, limit 1: a single message is enough to tell an empty list from a non-empty
        // one.
        List<SystemMessage> messages = NIMClient.getService(SystemMessageService.class).querySystemMessageByTypeBlock(TYPES, 0, 1);
        // A null result is treated like an empty one, so the empty layout shows.
        llEmptyLayout.setVisibility(messages == null || messages.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.tvTitleBack, R.id.tvTitleRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitleBack:
                finish();
                break;
            case R.id.tvTitleRight:
                NIMClient.getService(SystemMessageService.class).clearSystemMessagesByType(TYPES);
                // Queries again right after the clear, so the empty layout appears without
                // reopening the screen.
                updateEmptyState();
                break;
        }
    }
}
