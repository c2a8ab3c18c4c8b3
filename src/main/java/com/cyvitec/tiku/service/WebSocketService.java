/*
 * Holds one WebSocket connection shared by chat rooms, groups and PK matches, as a locally bound
 * service. onBind reads the room id, address and mode flags from the intent. Non-PK binds connect
 * at once, while PK binds wait until setSocketListener supplies a listener. Connecting requires
 * stored cookies, which are sent as the Cookie header; without them the service launches
 * MainActivity with code 101 and stops. Incoming text frames, plus synthetic Room_Con_Success and
 * Room_DisCon events raised on open, on failure and on connectivity loss, are posted as what=1 to
 * WebSocketHandler. The handler dispatches on the JSON type: room and group types go to
 * ChatRoomMsgHelper, and Pk_ types go to the listener. Outgoing messages, from
 * WsSender.sendMessage or from ChatRoomMsgHelper through the observer, are stamped with the room
 * id and the current user's fields before sending.
 */
package com.cyvitec.tiku.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.cyvitec.tiku.QingKeApplication;
import com.cyvitec.tiku.injection.component.ServiceComponent;
import com.cyvitec.tiku.injection.module.ServiceModule;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.msg.CommMsg;
import com.cyvitec.tiku.lib.entity.msg.MsgPkCancel;
import com.cyvitec.tiku.lib.entity.msg.MsgPkFind;
import com.cyvitec.tiku.lib.entity.msg.MsgPkStart;
import com.cyvitec.tiku.lib.entity.msg.MsgPkStop;
import com.cyvitec.tiku.lib.entity.msg.MsgPkSub;
import com.cyvitec.tiku.lib.entity.msg.MsgType;
import com.cyvitec.tiku.lib.entity.msg.WsMessage;
import com.cyvitec.tiku.lib.entity.room.ChatRoomMessage;
import com.cyvitec.tiku.lib.entity.room.ChatRoomMessageAll;
import com.cyvitec.tiku.lib.entity.room.MessageWrap;
import com.cyvitec.tiku.lib.http.cookie.CookieJarImpl;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.service.websocket.SocketListener;
import com.cyvitec.tiku.service.websocket.WebSocketCallback;
import com.cyvitec.tiku.service.websocket.WsSender;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.ui.activity.room.ChatRoomMsgHelper;
import com.cyvitec.tiku.util.UserSession;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Cookie;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.ByteString;

public class WebSocketService extends Service implements WebSocketCallback, WsSender {

    /**
     * Taken from the bind intent and written into every outgoing chat message, and into WsMessages
     * outside PK mode.
     */
    private String roomId;
    @Inject
    CookieJarImpl cookieManager;
    @Inject
    UserSession appSettings;
    /**
     * Stays null until connectWebSocket builds it; the send methods skip sending while it is null,
     * and setSocketListener connects only when it is null.
     */
    private WebSocketConnection webSocket;
    /**
     * Set true on the first open and never reset here; onFailure uses it to choose between
     * reporting a disconnect and retrying.
     */
    private boolean connected;
    private String wsAddress;
    private final IBinder binder = new LocalBinder();
    SocketListener listener;
    /**
     * In PK mode the handler drops every message until a listener is set, and sendMessage leaves
     * the message data unstamped.
     */
    private boolean isPk = false;
    /**
     * A group bind skips the automatic Room_Add announcement after the connection opens.
     */
    private boolean isGroup = false;
    /**
     * Read once in onCreate; sends made while it is null go out without user fields.
     */
    User user;
    /**
     * Tags whose send outcome is reported back through notifyMsgStatus; onCreate adds only
     * Room_Set.
     */
    private List<String> observedTypes = new ArrayList<>();
    WebSocketHandler handler;
    NetworkChangeReceiver networkReceiver;

    /**
     * Registered with ChatRoomMsgHelper in onCreate and unregistered in onDestroy; only
     * sendMessage does work, routing chat sends from the UI through sendChatMessage.
     */
    ChatRoomMsgHelper.ChatRoomMessageObserver messageObserver = new ChatRoomMsgHelper.ChatRoomMessageObserver() {

        @Override
        public boolean sendMessage(ChatRoomMessage message, String tag) {
            return sendChatMessage(message, tag);
        }

        @Override
        public void msgStatusChange(ChatRoomMessage msg, String tag, boolean status) {
        }

        @Override
        public void recevieMessage(String json, String tag) {

        }
    };


    /**
     * Built in onCreate without an explicit Looper, so it runs on the main thread; socket
     * callbacks post here to reach that thread. The weak reference keeps queued messages from
     * holding the service.
     */
    static class WebSocketHandler extends Handler {

        WeakReference<WebSocketService> serviceRef;

        public WebSocketHandler(WebSocketService service) {
            this.serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                WebSocketService service = serviceRef.get();
                // Only what=1 is handled, and in PK mode nothing is handled until a listener
                // exists, because the Pk_ branches call it directly.
                if (service != null && msg.what == 1 && (!service.isPk || service.listener != null)) {
                    WsMessage wsMessage = null;
                    String content = (String) msg.obj;
                    // Only the type field is read at first; each Pk_ branch parses the same
                    // content again with its own type-specific parser.
                    MsgType msgType = JsonUtil.fromJson(content, MsgType.class);
                    switch (msgType.type) {
                        case "Room_Add":
                        case "Room_Del":
                        case "Room_Msg":
                        case "Room_Start":
                        case "Room_Stop":
                        case "Room_Sub":
                        case "Room_Init":
                        case "Room_Set":
                        case "Room_Con_Success":
                        case "Room_DisCon":
                        case "Room_Fail":
                        case "Group_Init":
                        case "Group_Add":
                        case "Group_Fail":
                        case "Group_Del":
                        case "Group_Start":
                        case "Group_Stop":
                        case "Group_Sub":
                        case "Group_Set":
                            /** 聊天*/
                            ChatRoomMsgHelper.getInstance().notifyRecievMessages(content, msgType.type);
                            if (service.isPk) {
                                service.listener.onChatMessage();
                            }
                            break;
                        case "Pk_Find":
                            wsMessage = JsonUtil.parsePkFindMessage(content);
                            if (wsMessage.data != null) {
                                service.listener.onPkFind((MsgPkFind) wsMessage.data);
                            }
                            break;
                        case "Pk_Cancel":
                            wsMessage = JsonUtil.parsePkCancelMessage(content);
                            if (wsMessage.data != null) {
                                service.listener.onPkCancel((MsgPkCancel) wsMessage.data);
                            }
                            break;
                        case "Pk_Start":
                            wsMessage = JsonUtil.parsePkStartMessage(content);
                            if (wsMessage.data != null) {
                                service.listener.onPkStart((MsgPkStart) wsMessage.data);
                            }
                            break;
                        case "Pk_Sub":
                            wsMessage = JsonUtil.parsePkSubMessage(content);
                            // Pk_Sub and Pk_Stop are delivered only in PK mode, unlike Pk_Find,
                            // Pk_Cancel and Pk_Start.
                            if (wsMessage.data != null && service.isPk) {
                                service.listener.onPkSub((MsgPkSub) wsMessage.data);
                            }
                            break;
                        case "Pk_Stop":
                            wsMessage = JsonUtil.parsePkStopMessage(content);
                            if (wsMessage.data != null && service.isPk) {
                                service.listener.onPkStop((MsgPkStop) wsMessage.data);
                            }
                            break;
                        default:
                            break;
                    }

                }
            } catch (Exception e) {
                // A parse or callback exception is printed and swallowed, so one bad frame does
                // not crash the main thread.
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the Cookie header from every cookie with a non-empty name and value; for example,
     * cookies a=1 and b=2 give "a=1;b=2;". If no usable cookie exists, it sends the user to
     * MainActivity with code 101 and stops instead of connecting.
     */
    private void connectWebSocket() {
        List<Cookie> cookies = cookieManager.getCookieStore().getCookies();
        if (cookies == null || cookies.size() == 0) {
            MainActivity.actionLaunch(this, 101);
            this.stopSelf();
        } else {
            StringBuffer sb = new StringBuffer();
            for (Cookie cookie : cookies) {
                String name = cookie.name();
                String value = cookie.value();
                if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                    sb.append(name + "=");
                    sb.append(value + ";");
                }
            }
            String requestCookie = sb.toString();
            if (TextUtils.isEmpty(requestCookie)) {
                MainActivity.actionLaunch(this, 101);
                this.stopSelf();
            } else {
                // All timeouts are 10 seconds, and OkHttp also pings every 10 seconds to keep the
                // socket alive.
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .readTimeout(10, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .pingInterval(10, TimeUnit.SECONDS).build();

                Request request = new Request.Builder()
                        .url(wsAddress)
                        .addHeader("Cookie", sb.toString())
                        .build();
                webSocket = new WebSocketConnection.Builder(this)
                        .client(okHttpClient)
                        .request(request)
                        .wsUrl(wsAddress)
                        .build();
                // The callback is attached before startConnect, so open, message and failure
                // events come back to this service.
                webSocket.setCallback(this);
                webSocket.startConnect();
            }
        }
    }

    /**
     * PK binds skip connecting in onBind, so the connection starts here; later calls only replace
     * the listener.
     */
    @Override
    public void setSocketListener(SocketListener socketListener) {
        listener = socketListener;
        if (webSocket == null) {
            connectWebSocket();
        }
    }

    @Override
    public boolean sendMessage(WsMessage message) {
        boolean isSend = false;
        if (webSocket != null) {
            if (!isPk && user != null) {
                if (message.data == null) {
                    message.data = new CommMsg();
                }
                message.data.rid = roomId;
                message.data.uid = user.uid;
                message.data.uname = user.uname;
                message.data.level = user.level;
                message.data.sex = user.sex;
                message.data.onpic = user.onpic;
            }

            String content = JsonUtil.toJson(message);
            LogUtil.d(WebSocketService.class.getSimpleName(), " sendMessage content= " + content);
            isSend = webSocket.sendMessage(content);
            LogUtil.d(WebSocketService.class.getSimpleName(), "scoket sendMessage is success = " + isSend);
        }
        return isSend;
    }

    /**
     * rid is always overwritten, while uid is filled only when empty, so a message carrying its
     * own uid keeps it; the other user fields are overwritten. The message is wrapped as type =
     * tag and data = msg before serialising. For observed tags the outcome is reported even when
     * there is no socket, in which case it is false.
     */
    public boolean sendChatMessage(ChatRoomMessage msg, String tag) {
        boolean isSend = false;
        if (webSocket != null) {
            msg.setRid(roomId);
            if (user != null) {
                if (TextUtils.isEmpty(msg.getUid()))
                    msg.setUid(user.uid);
                msg.setUname(user.uname);
                msg.setLevel(user.level);
                msg.setSex(user.sex);
                msg.setOnpic(user.onpic);
            }
            MessageWrap msgWrap = new MessageWrap();
            msgWrap.data = msg;
            msgWrap.type = tag;

            String content = JsonUtil.toJson(msgWrap);
            LogUtil.d(WebSocketService.class.getSimpleName(), " sendMessage content= " + content);
            isSend = webSocket.sendMessage(content);
            LogUtil.d(WebSocketService.class.getSimpleName(), "scoket sendMessage is success = " + isSend);
        }

        if (observedTypes.contains(tag)) {
            ChatRoomMsgHelper.getInstance().notifyMsgStatus(msg, tag, isSend);
        }
        return isSend;
    }

    @Override
    public void onReconnect() {
        LogUtil.d(WebSocketService.class.getSimpleName(), "onReconnect=");
    }

    @Override
    public void onOpen(Response response) {
        LogUtil.d(WebSocketService.class.getSimpleName(), "onOpen= is pk=" + isPk);
        if (isPk) {
            LogUtil.d(WebSocketService.class.getSimpleName(), "onOpen======= pk " + (listener == null));
            if (listener != null) {
                listener.onConnected();
            }
        } else {
            MsgType msgType = new MsgType();
            msgType.type = "Room_Con_Success";
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = JsonUtil.toJson(msgType);
            handler.sendMessage(msg);

            /** 通知加入*/
            if (!isGroup) {
                sendChatMessage(new ChatRoomMessageAll(), "Room_Add");
            }

        }
        connected = true;
    }

    /**
     * Empty frames are dropped; the rest are handed to the main-thread handler with what=1.
     */
    @Override
    public void onMessage(String data) {
        LogUtil.d(WebSocketService.class.getSimpleName(), "receive onMessage String=" + data);
        if (!TextUtils.isEmpty(data)) {
            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = data;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onMessage(ByteString bytes) {
        LogUtil.d(WebSocketService.class.getSimpleName(), "onMessage ByteString=");
    }

    @Override
    public void onClosing(int code, String reason) {
        LogUtil.d(WebSocketService.class.getSimpleName(), "onClosing code=" + code + " reason =" + reason);
    }

    @Override
    public void onClosed(int code, String reason) {
        LogUtil.d(WebSocketService.class.getSimpleName(), "onClosed code=" + code + " reason =" + reason);
    }

    @Override
    public void onFailure(Throwable t, Response response) {
        LogUtil.d(WebSocketService.class.getSimpleName(), "onFailure =" + t.toString() + " response =");
        if (connected) {
            LogUtil.d(WebSocketService.class.getSimpleName(), "onFailure =" + t.toString() + " send WS_ROOM_SOCKET_DISCON");
            webSocket.stopConnect();
            MsgType msgType = new MsgType();
            msgType.type = "Room_DisCon";

            Message msg = handler.obtainMessage();
            msg.what = 1;
            msg.obj = JsonUtil.toJson(msgType);
            handler.sendMessage(msg);
        } else {
            if (webSocket != null) {
                /** 连接失败 服务器可能未开启 */
                webSocket.reconnect();
            }
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        roomId = intent.getStringExtra("roomId");
        wsAddress = intent.getStringExtra("wsAddress");
        if (TextUtils.isEmpty(wsAddress)) {
            wsAddress = appSettings.getWebSocketAddress();
        }
        isPk = intent.getBooleanExtra("isPk", false);
        isGroup = intent.getBooleanExtra("isGroup", false);
        LogUtil.d(WebSocketService.class.getSimpleName(), "onBind");
        if (!isPk) {
            connectWebSocket();
        }
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Stopping leaves webSocket non-null, so a later setSocketListener does not reconnect.
        if (webSocket != null) {
            webSocket.stopConnect();
            LogUtil.d(WebSocketService.class.getSimpleName(), "onUnbind");
        }
        return super.onUnbind(intent);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        observedTypes.add("Room_Set");
        ServiceComponent.builder().serviceModule(new ServiceModule(this))
                .applicationComponent(((QingKeApplication) getApplication()).getmApplicationComponent())
                .build().inject(this);

        LogUtil.d(WebSocketService.class.getSimpleName(), "onCreate");
        handler = new WebSocketHandler(this);
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
        user = UserManager.getInstance().getUser();
        ChatRoomMsgHelper.getInstance().registerObserver(messageObserver, true);
    }

    @Override
    public void onDestroy() {
        LogUtil.d(WebSocketService.class.getSimpleName(), "onDestroy=");
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        ChatRoomMsgHelper.getInstance().registerObserver(messageObserver, false);
        listener = null;
        if (webSocket != null) {
            webSocket.stopConnect();
        }
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        super.onDestroy();
    }

    /**
     * Only loss of connectivity is acted on, reported as Room_DisCon; regaining connectivity
     * triggers no reconnect here.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                LogUtil.i(WebSocketService.class.getSimpleName(), "onReceive " + intent.getAction() + ", noConnectivity:" + !noConnectivity);
                if (noConnectivity) {
                    MsgType msgType = new MsgType();
                    msgType.type = "Room_DisCon";

                    Message msg = handler.obtainMessage();
                    msg.what = 1;
                    msg.obj = JsonUtil.toJson(msgType);
                    handler.sendMessage(msg);

                }
            }
        }
    }


    /**
     * In-process clients get the service instance directly through this binder, for calls such as
     * setSocketListener and sendMessage.
     */
    public class LocalBinder extends Binder {
        public WebSocketService getService() {
            return WebSocketService.this;
        }
    }
}
