package com.cyvitec.tiku.service.socket;

import com.cyvitec.tiku.lib.entity.msg.MsgPkCancel;
import com.cyvitec.tiku.lib.entity.msg.MsgPkFind;
import com.cyvitec.tiku.lib.entity.msg.MsgPkStart;
import com.cyvitec.tiku.lib.entity.msg.MsgPkStop;
import com.cyvitec.tiku.lib.entity.msg.MsgPkSub;
import com.cyvitec.tiku.lib.entity.pk.PkRes;

/**
 * The PK screen's side of the PK socket: the connection opened or was lost, the PK messages, and
 * the result once the PK has stopped.
 */
public interface SocketListener {
    void onSocketOpen();

    void onDisconnected();

    void onPkFind(MsgPkFind find);

    void onPkCancel(MsgPkCancel cancel);

    void onPkStart(MsgPkStart start);

    void onPkSub(MsgPkSub sub);

    void onPkStop(MsgPkStop stop);

    void onPkResult(PkRes result);
}
