package com.cyvitec.tiku.ui.view;

import com.cyvitec.tiku.ui.contract.LoadView;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.List;

/**
 * The requests to join a group: the requests, and each one agreed, refused, or refused because
 * the group is full.
 */
public interface TeamVerifyView extends LoadView {
    void onAgreed(int position);

    void onRefused(int position);

    void onIgnored(SystemMessage message);

    void onMessagesLoaded(List<SystemMessage> messages);
}
