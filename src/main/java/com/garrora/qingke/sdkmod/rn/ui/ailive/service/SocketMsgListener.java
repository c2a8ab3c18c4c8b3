/*
 * Callbacks for socket connect, disconnect, received text and HTTP errors.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.service;

public interface SocketMsgListener {
    void onSockedConnected();

    void onSockedDisconnected();

    void onReceiveMessage(String message);

    void onError(int code, String message);

}
