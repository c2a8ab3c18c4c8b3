package com.cyvitec.tiku.ui.activity.room;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cyvitec.neteaseim.session.SessionCustomization;
import com.cyvitec.neteaseim.session.module.Container;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.util.KeyboardUtils;
import com.netease.nimlib.sdk.msg.MessageBuilder;

/**
 * The study room's input bar: the text field with its send button, and the emoji button that
 * opens the emoji panel below the bar (the room's listener is told, so it scrolls as for the
 * keyboard). A sent text goes to the container's proxy and the field is cleared.
 */
public class RoomDetialInputPanel {

    protected Container container;
    private final EditText messageEditText;
    private final View emojiPanel;
    private EmojiShowListener emojiShowListener;

    public RoomDetialInputPanel(Container container, View rootView) {
        this.container = container;
        messageEditText = (EditText) rootView.findViewById(R.id.editTextMessage);
        emojiPanel = rootView.findViewById(R.id.emoticon_picker_view);
        rootView.findViewById(R.id.buttonSendMessage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTextMessageSend();
            }
        });
        rootView.findViewById(R.id.emoji_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emojiIsOpen()) {
                    collapse(false);
                } else {
                    KeyboardUtils.hideKeyboard(messageEditText);
                    emojiPanel.setVisibility(View.VISIBLE);
                    if (emojiShowListener != null) {
                        emojiShowListener.showEmoji();
                    }
                }
            }
        });
    }

    public void reload(Container container, SessionCustomization customization) {
        this.container = container;
    }

    public void setEmojiShowListener(EmojiShowListener listener) {
        this.emojiShowListener = listener;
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

    public void requestMessageEditTextFocus() {
        messageEditText.requestFocus();
    }

    public boolean emojiIsOpen() {
        return emojiPanel.getVisibility() == View.VISIBLE;
    }

    /**
     * Closes the emoji panel; true when it was open.
     */
    public boolean collapse(boolean immediately) {
        boolean open = emojiIsOpen();
        emojiPanel.setVisibility(View.GONE);
        return open;
    }

    public void onDetroy() {
        emojiShowListener = null;
    }
}
