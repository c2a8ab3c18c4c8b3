package com.cyvitec.neteaseim.session;

import android.app.Activity;
import android.content.Intent;

import com.cyvitec.neteaseim.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.ArrayList;

/**
 * How the app customizes a session screen: extra input actions, stickers, and results coming
 * back to the screen.
 */
public class SessionCustomization {

    /**
     * Actions added after the screen's own in the input panel.
     */
    public ArrayList<BaseAction> actions;

    /**
     * Whether the input panel offers stickers.
     */
    public boolean withSticker;

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public MsgAttachment createStickerAttachment(String sessionId, String stickerName) {
        return null;
    }
}
