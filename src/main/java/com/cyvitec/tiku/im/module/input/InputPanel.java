package com.cyvitec.tiku.im.module.input;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvitec.neteaseim.session.SessionCustomization;
import com.cyvitec.neteaseim.session.actions.BaseAction;
import com.cyvitec.neteaseim.session.module.Container;
import com.cyvitec.tiku.R;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.util.List;

/**
 * 底部文本编辑，以及更多（actions）: the text field with its send button, and the "+" button that
 * opens the session's actions (PK, picture ...).
 */
public class InputPanel {

    private Container container;
    private final List<BaseAction> actions;

    private final EditText messageEditText;
    private final LinearLayout actionsLayout;

    public InputPanel(Container container, View rootView, List<BaseAction> actions) {
        this.container = container;
        this.actions = actions;
        messageEditText = rootView.findViewById(R.id.editTextMessage);
        actionsLayout = rootView.findViewById(R.id.actionsLayout);
        rootView.findViewById(R.id.buttonSendMessage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextMessageSend();
            }
        });
        rootView.findViewById(R.id.buttonMoreFuntionInText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionsLayout.getVisibility() == View.VISIBLE) {
                    collapse(false);
                } else {
                    actionsLayout.setVisibility(View.VISIBLE);
                    InputPanel.this.container.proxy.onInputPanelExpand();
                }
            }
        });
        for (final BaseAction action : actions) {
            TextView item = new TextView(container.activity);
            item.setText(action.getTitleId());
            item.setCompoundDrawablesWithIntrinsicBounds(0, action.getIconResId(), 0, 0);
            item.setPadding(24, 16, 24, 16);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.onClick();
                }
            });
            actionsLayout.addView(item);
        }
        reload(container, null);
    }

    public void reload(Container container, SessionCustomization customization) {
        this.container = container;
        for (BaseAction action : actions) {
            action.setContainer(container);
        }
    }

    public void setCustomization(SessionCustomization customization) {
    }

    private void onTextMessageSend() {
        String text = messageEditText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        if (container.proxy.sendMessage(MessageBuilder.createTextMessage(container.account, container.sessionType, text))) {
            messageEditText.setText("");
        }
    }

    /**
     * No voice recording in this panel.
     */
    public boolean isRecording() {
        return false;
    }

    /**
     * Closes the actions; true when they were open.
     */
    public boolean collapse(boolean immediately) {
        boolean open = actionsLayout.getVisibility() == View.VISIBLE;
        actionsLayout.setVisibility(View.GONE);
        return open;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (BaseAction action : actions) {
            action.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onPause() {
    }

    public void onDetroy() {
    }
}
