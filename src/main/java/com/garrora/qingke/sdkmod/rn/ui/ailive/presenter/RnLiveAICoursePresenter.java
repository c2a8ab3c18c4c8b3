/*
 * Runs an AI live course screen. It fetches the course details over HTTP, turns the question IDs
 * in the video marks into full questions, gets an IM token and opens a WebSocket through
 * SocketServiceController, then joins the main room and, while a challenge is active, a separate
 * challenge group. Incoming socket text is parsed by cmdID in handleMessage and sent to View
 * callbacks, while outgoing chat, bullet, gift, sync and challenge messages are built with
 * SocketMessageUtil and sent through one gate that drops them unless the socket is flagged
 * connected. The room flags, roomId and challengeGroupId are shared between the socket callbacks
 * and the HTTP handlers. attachView must run first, because it builds userEntity, and
 * getAiCourseDetail with type 0 must set roomId before the token request opens the socket.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.presenter;

import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkasr.rco.util.rxbus.EvRnDownStatus;
import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.presenter.BaseQkPresenter;
import com.garrora.qingke.sdkbas.bse.entity.User;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdklib.htp.QkOkhttp;
import com.garrora.qingke.sdklib.htp.entity.Result;
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable;
import com.garrora.qingke.sdklib.htp.qk.BaseRxObserver;
import com.garrora.qingke.sdklib.htp.retrofit.callback.JsonConvert;
import com.garrora.qingke.sdklib.htp.rx2.adapter.ObservableBody;
import com.garrora.qingke.sdklib.htp.util.RequestHeaderUtil;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.rxbus.RxBusObserver;
import com.garrora.qingke.sdklib.som.sdk.QkSdkNoticeUp;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.com.util.CommGetQuestionDecUtils;
import com.garrora.qingke.sdkmod.com.util.OnGetQuestionDecIm;
import com.garrora.qingke.sdkmod.com.util.SubStudyRecUtil;
import com.garrora.qingke.sdkmod.rn.RnUrl;
import com.garrora.qingke.sdkmod.rn.db.RnAnswerDbFactory;
import com.garrora.qingke.sdkmod.rn.db.dao.ailive.LiveInfoDao;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiVideoMark;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.AiLiveStudyRecord;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.AiLiveVideoInfo;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.LiveAnswerUserList;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.LiveIMToken;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.VideoMarkListData;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AILiveConfigure;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AILiveGiftLoveEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AILiveMyRankEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AILiveRankListEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AILiveTimeAxis;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgBulletEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgChatEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgPKAnswerEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgPKGroupingEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgPKStartEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgQuestionEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgRnQuestionAccuracyEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgRnQuestionStartEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgRoomInfoEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgSyncEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgUserEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveChatHistory;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveChatHistoryList;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveCommitAnswer;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveDetailData;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveGetCorrectRate;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveStudyComplete;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveSubmitAnswerBean;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveSuperdutyRank;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveSuperdutyRankMain;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiQuestion;
import com.garrora.qingke.sdkmod.rn.http.entity.rxbus.EvRNDownloadExit;
import com.garrora.qingke.sdkmod.rn.ui.ailive.contract.RnLiveAICourseContract;
import com.garrora.qingke.sdkmod.rn.ui.ailive.service.SocketMsgListener;
import com.garrora.qingke.sdkmod.rn.ui.ailive.service.SocketServiceController;
import com.cyvitec.tiku.core.util.CollectionUtil;
import com.garrora.qingke.sdkmod.rn.ui.ailive.util.SocketMessageUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the screen's Presenter contract and SocketMsgListener. It passes itself to
 * SocketServiceController, and every connect, disconnect, message and error callback is
 * implemented below.
 */
public class RnLiveAICoursePresenter extends BaseQkPresenter<RnLiveAICourseContract.View, BaseQkActivity> implements RnLiveAICourseContract.Presenter, SocketMsgListener {

    private static final String TAG = "RnLiveAICoursePresenter";
    /**
     * Created only in connectWebSocket once a token arrives, and set back to null in onDestroy.
     * Any send before the token succeeds or after destroy is dropped by sendIMMessage.
     */
    private SocketServiceController controller;
    /**
     * Copied from the course detail in getAiCourseDetail together with roomId, and only when the
     * detail's state is at most 2.
     */
    private String packetId;
    private String lessionId;
    /**
     * Receiver ID for main-room login and logout, chat, bullets, sync, challenge start and ready,
     * and RN timing messages. It is also compared with receiverID on a cmdID 3 reply to detect a
     * confirmed main-room join.
     */
    private String roomId;
    /**
     * Arena ID taken from the course detail or from a grouping message. It is the receiver for
     * challenge login and logout, answers, questions and the finish message. It is not cleared
     * when a challenge ends, so onContinuePK can log in to the same group again.
     */
    private String challengeGroupId;

    /**
     * Sender profile attached to outgoing messages and to local system lines. refreshTitle changes
     * its title and rank in place, so messages sent later carry the latest love rank.
     */
    private AIMsgUserEntity userEntity;

    /**
     * Subscription of the most recent course-detail request, stored so onStop can cancel that
     * request.
     */
    private Disposable disposable;
    /**
     * Subscription to EvRnDownStatus. It is disposed on the first non-null event, so the view gets
     * rnTempUpdateComp once per attach.
     */
    public Disposable downDisposable;
    /**
     * True only after the server confirms the main-room join (cmdID 3 whose receiverID equals
     * roomId). It is cleared on disconnect and in onDestroy. isSocketConnected() returns this
     * flag, not the transport state.
     */
    private boolean isEnterRoom;
    /**
     * True after a cmdID 3 reply for challengeGroupId. It is cleared on disconnect, in onDestroy,
     * and whenever the challenge is left.
     */
    private boolean isEnterPKRoom;
    /**
     * Transport state set by the connect and disconnect callbacks. sendIMMessage checks it before
     * anything is written to the socket.
     */
    private boolean isSocketConnected;
    /**
     * Marks an active challenge. It makes later grouping messages be ignored, it makes reconnects
     * and cmdID 4009 rejoin the challenge group, and it gates sendPKFinishMsg and the logout on
     * sync messages.
     */
    private boolean isChallenging;
    /**
     * Next page index for the love rank. It is reset to 0 when a call shows the loading dialog and
     * advanced after each successful page. Example: a call with isShowLoad true asks for page 0
     * and success sets 1, then a call with false asks for page 1.
     */
    private int giftRankPage = 0;
    /**
     * Collects history records across the recursive getChatHistory pages. packageData reads it
     * once a short page ends the chain.
     */
    private List<AiLiveChatHistoryList> chatHistoryLists = new ArrayList<>();

    /**
     * Last non-null configure response from getAILiveConfigure.
     */
    private AILiveConfigure configure;

    /**
     * Retry budget shared by every getIMToken failure, counting down over the life of the
     * presenter. Starting at 5, at most six token requests are made (the first plus five retries)
     * before the presenter stops trying.
     */
    private int retryTokenCount = 5;

    /**
     * Injected with no work. Setup needs the view and the cached user, so it happens in
     * attachView.
     */
    @Inject
    public RnLiveAICoursePresenter() {
    }

    @Override
    public void attachView(RnLiveAICourseContract.View mView, BaseQkActivity context) {
        // The base presenter stores the view before the lines below use getView() for lifecycle
        // binding.
        super.attachView(mView, context);
        User user = UserInfoCache.getInstance().getUser();
        // Attaching fails with IllegalArgumentException when no user is cached or its uid is
        // empty, so every later send can rely on userEntity.uid.
        if (user == null || TextUtils.isEmpty(user.uid))
            throw new IllegalArgumentException("user must not be null");
        // Copying only uid, avatar, sex and name into a separate entity lets refreshTitle add a
        // title and rank without touching the cached User.
        userEntity = new AIMsgUserEntity();
        userEntity.uid = user.uid;
        userEntity.onpic = user.onpic;
        userEntity.sex = user.sex;
        userEntity.uname = user.uname;

        // Bound to the view lifecycle, so the subscription ends when the view's lifecycle ends
        // even if no status event arrives.
        RxBus.getDefault().toObserverable(EvRnDownStatus.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvRnDownStatus>() {
                    @Override
                    public void onNext(EvRnDownStatus evRnDownStatus) {
                        // Events can arrive after the view is detached, and both null guards
                        // return before the disposable is touched.
                        if (getView() == null) return;
                        if (evRnDownStatus == null) return;
                        // Relies on onSubscribe having already stored downDisposable. Disposing
                        // here stops later status events for this attach.
                        downDisposable.dispose();
                        getView().rnTempUpdateComp(evRnDownStatus);

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        // Registered in the presenter's disposables collection, and also kept in
                        // downDisposable so the first event can end it.
                        disposables.add(d);
                        downDisposable = d;
                    }
                });

        // A download-exit event is reported to the view as a general error through onError.
        RxBus.getDefault().toObserverable(EvRNDownloadExit.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new RxBusObserver<EvRNDownloadExit>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(EvRNDownloadExit evRNDownloadExit) {
                        if (getView() == null) return;
                        if (evRNDownloadExit == null) return;
                        getView().onError();
                    }
                });
    }

    /**
     * Flags are cleared first. The main-room logout goes out before the controller is destroyed,
     * because sendIMMessage needs a non-null controller. Once the controller is nulled, later
     * sends only log.
     */
    @Override
    public void onDestroy() {
        isEnterRoom = false;
        isEnterPKRoom = false;
        if (controller != null) {
            sendLogoutMessage();
            controller.onDestroy();
            controller = null;
        }
        super.onDestroy();
    }

    /**
     * Cancels only the course-detail request. The other requests end through the view's lifecycle
     * binding instead.
     */
    @Override
    public void onStop() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            Logger.d(TAG, "disposable.dispose()");
        }
        super.onStop();
    }

    @Override
    public void onSockedConnected() {
        // The flag must be set before the logins below, because sendIMMessage drops messages while
        // it is false. This runs on every connect, including reconnects, so room membership is
        // rebuilt each time.
        isSocketConnected = true;
        Logger.e("onSockedConnected");
        sendLoginMessage();
        // A challenge that was active before a drop is rejoined as well. Otherwise answers sent to
        // challengeGroupId after a reconnect would go to a group the client has not rejoined.
        if (isChallenging) {
            sendLoginPKMessage();
        }
    }

    @Override
    public void onSockedDisconnected() {
        // Both join flags drop with the transport, so isSocketConnected() and isInPKRoom() stay
        // false until the server confirms the joins again after a reconnect.
        isEnterRoom = false;
        isEnterPKRoom = false;
        isSocketConnected = false;
    }

    @Override
    public void onReceiveMessage(String message) {
        handleMessage(message);
    }

    @Override
    public void onError(int errorCode, String description) {
        // Socket errors are only logged. Reconnects are left to the controller.
        Logger.e("WebSocket错误--" + errorCode + "--" + description);
    }

    /**
     * Reads the envelope with opt getters, so missing fields become 0 or an empty string instead
     * of throwing. Only malformed JSON is caught. A return inside a case ends the whole method,
     * and unknown cmdIDs are ignored.
     */
    private void handleMessage(String message) {
        // Messages that arrive after the view is detached are dropped before parsing.
        if (mView == null) return;
        try {
            JSONObject jsonObject = new JSONObject(message);
            int cmdID = jsonObject.optInt("cmdID");
            int bodyType = jsonObject.optInt("bodyType");
            long time = jsonObject.optLong("time");
            String receiverID = jsonObject.optString("receiverID");
            String body = jsonObject.optString("body");
            switch (cmdID) {
                // One join reply can match the main room, the challenge group, or both if the IDs
                // are equal. A chat or gift value of 0 is passed to the view as true.
                case 3://接收加入房间
                    AIMsgRoomInfoEntity roomEntity = GsonUtil.GsonToBean(body, AIMsgRoomInfoEntity.class);
                    if (roomEntity == null) return;
                    if (TextUtils.equals(roomId, receiverID)) {
                        Logger.e("登录房间成功");
                        isEnterRoom = true;
                        mView.updateChatStatus(roomEntity.chat == 0);
                        mView.updateGiftStatus(roomEntity.gift == 0);
                    }
                    if (TextUtils.equals(challengeGroupId, receiverID)) {
                        Logger.e("登录超级擂台成功");
                        isEnterPKRoom = true;
                    }
                    roomEntity.timestamp = time;
                    break;
                // The body is ignored. This message only triggers a refresh of the user's own love
                // rank.
                case 5:
                    getAIMyLoveRank(roomId);
                    break;
                case 4://聊天
                    AIMsgChatEntity chatEntity = GsonUtil.GsonToBean(body, AIMsgChatEntity.class);
                    if (chatEntity != null) {
                        chatEntity.timestamp = time;
                        mView.getChatMessage(chatEntity);
                    }
                    break;
                // btype 2 is the value sendGiftMessage uses, so a gift bullet from anyone
                // refreshes the local user's rank after it is shown.
                case 8://弹幕
                    AIMsgBulletEntity bulletEntity = GsonUtil.GsonToBean(body, AIMsgBulletEntity.class);
                    if (bulletEntity != null) {
                        bulletEntity.timestamp = time;
                        mView.getBulletMessage(bulletEntity);
                        if (bulletEntity.btype == 2) { //bType =2 时刷新我的爱意排名
                            getAIMyLoveRank(roomId);
                        }

                    }
                    break;
                // isChallenging is set before the arena check. A grouping with an empty or "0"
                // arenaid still marks the user as challenging and stores that ID, then returns
                // without a login or a view notice, and later grouping messages are ignored.
                case 10://分组
                    if (isChallenging) return;
                    Logger.e("收到分组消息--" + body);
                    AIMsgPKGroupingEntity groupingEntity = GsonUtil.GsonToBean(body, AIMsgPKGroupingEntity.class);
                    if (groupingEntity != null) {
                        groupingEntity.timestamp = time;
                        isChallenging = true;
                        challengeGroupId = groupingEntity.arenaid;
                        if (TextUtils.isEmpty(challengeGroupId) || TextUtils.equals("0", challengeGroupId)) {
                            return;
                        }
                        sendLoginPKMessage();
                        mView.getPKUsersMessage(groupingEntity);
                    }
                    break;
                // Score messages are passed on without checking isChallenging.
                case 11://得分
                    Logger.e("收到得分消息--" + body);
                    AIMsgPKAnswerEntity answerEntity = GsonUtil.GsonToBean(body, AIMsgPKAnswerEntity.class);
                    if (answerEntity != null) {
                        answerEntity.timestamp = time;
                        mView.getPKAnswerMessage(answerEntity);
                    }
                    break;
                // Only notifies the view. Flags change only when the view later calls
                // sendFinishPKMessage or a qualifying sync arrives.
                case 14://擂台结束
                    mView.getPKFinishMessage();
                    break;
                // The view gets every sync whose body and content parse. Only while a challenge is
                // active does content with type 4 and nodeflag 1 also log out of the challenge
                // group and clear both flags, the same as sendFinishPKMessage. challengeGroupId is
                // kept.
                case 12://同步消息
                    AIMsgSyncEntity syncEntity = GsonUtil.GsonToBean(body, AIMsgSyncEntity.class);
                    if (syncEntity == null || syncEntity.content == null) return;
                    mView.getSyncMessage(syncEntity);
                    if (!isChallenging) return;
                    if (syncEntity.content.type == 4 && syncEntity.content.nodeflag == 1) {
                        sendLogoutPKMessage();
                        isEnterPKRoom = false;
                        isChallenging = false;
                    }
                    break;
                // Turning off reconnect and removing the listener stops further callbacks before
                // the view exits. The controller itself is torn down later in onDestroy.
                case 20://被迫下线
                    Logger.e("强制下线");
                    if (controller != null) {
                        controller.setCanReconnect(false);
                        controller.setSocketMsgListener(null);

                    }
                    mView.forceExitLiveRoom();
                    break;
                // 1202 and 1203 pass true to updateChatStatus, 1205 and 1206 pass false, 1204
                // passes true to updateGiftStatus and 1207 passes false. In each case the body
                // text is also shown as a local system chat line.
                case 1202:
                case 1203:
                    mView.updateChatStatus(true);
                    packSysMessage(body);
                    break;
                case 1205:
                case 1206:
                    mView.updateChatStatus(false);
                    packSysMessage(body);
                    break;
                case 1204:
                    mView.updateGiftStatus(true);
                    packSysMessage(body);
                    break;
                case 1207:
                    mView.updateGiftStatus(false);
                    packSysMessage(body);
                    break;
                // Logs in to the main room again, and to the challenge group too when a challenge
                // is active with a known ID. Without a roomId there is nothing to join, so the
                // method returns.
                case 4009:
                    if (TextUtils.isEmpty(roomId)) {
                        Logger.e("roomId为空，无法登录群组");
                        return;
                    }
                    sendLoginMessage();
                    if (isChallenging && !TextUtils.isEmpty(challengeGroupId)) {
                        sendLoginPKMessage();
                    }
                    break;
                // Passed to onGetSubmitAnswerNotice only when the body parses.
                case 17:
                    Logger.e("RN答题统一交卷消息--" + body);
                    AIMsgRnQuestionStartEntity startEntity=GsonUtil.GsonToBean(body,AIMsgRnQuestionStartEntity.class);
                    if (startEntity!=null){
                        mView.onGetSubmitAnswerNotice(startEntity);
                    }
                    break;
                // Passed to getRNQuestionAccuracy only when the body parses.
                case 19: //收到-答题正确率
                    Logger.e("RN答题正确率消息--" + body);
                    AIMsgRnQuestionAccuracyEntity accuracyEntity=GsonUtil.GsonToBean(body,AIMsgRnQuestionAccuracyEntity.class);
                    if (accuracyEntity!=null){
                        mView.getRNQuestionAccuracy(accuracyEntity);
                    }
                    break;
                default:
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 包装系统消息
     *
     * @param message
     */
    private void packSysMessage(String message) {
        // An empty body produces no line.
        if (TextUtils.isEmpty(message)) return;
        // The line is built locally with the current user's profile and utype 999 and handed
        // straight to the view. Nothing goes over the socket.
        AIMsgChatEntity chatEntity = new AIMsgChatEntity();
        chatEntity.user = userEntity;
        chatEntity.text = message;
        chatEntity.utype = 999;
        // Video time is the view's progress divided by 1000, the same scale used by the outgoing
        // messages below.
        chatEntity.videotime = mView.getVideoProgress() / 1000;
        mView.getChatMessage(chatEntity);
    }

    private void sendIMMessage(String msg){
      // Every outgoing message passes through here. When there is no controller or no connection
      // it is logged and dropped, with no queue, so callers get no signal that it was lost.
      if(controller!=null&&isSocketConnected)   controller.sendMesage(msg);
      else Logger.e("IM断开连接");
    }

    @Override
    public void sendChatMessage(String text) {
        // Plain chat uses utype 0.
        sendChatMessage(text, 0);
    }

    @Override
    public void sendChatMessage(String text, int utype) {
        // Sent as cmd 4 to the main room. The video time stored here is what groupList later keys
        // replayed history on.
        AIMsgChatEntity chatEntity = new AIMsgChatEntity();
        chatEntity.user = userEntity;
        chatEntity.text = text;
        chatEntity.utype = utype;
        chatEntity.videotime = mView.getVideoProgress() / 1000;
        String body = SocketMessageUtil.createMessageEntity("send", 4, userEntity.uid,
                roomId, chatEntity);
        sendIMMessage(body);
    }

    @Override
    public void sendGiftMessage(String giftId, int giftNum,String icon) {
        // Sent as cmd 8 with btype 2. Receivers, this presenter included, refresh their love rank
        // on btype 2. giftGiving calls this only after the gift request succeeds.
        AIMsgBulletEntity bulletEntity = new AIMsgBulletEntity();
        bulletEntity.btype = 2;
        bulletEntity.giftid = giftId;
        bulletEntity.giftnum = giftNum;
        bulletEntity.gifturl = icon;
        bulletEntity.user = userEntity;
        bulletEntity.videotime = mView.getVideoProgress() / 1000;
        String body = SocketMessageUtil.createMessageEntity("send", 8, userEntity.uid,
                roomId, bulletEntity);
        sendIMMessage(body);
    }

    @Override
    public void sendVoiceMessage(String text) {

        // Voice text goes out as a cmd 8 bullet with btype 0 and no gift fields.
        AIMsgBulletEntity bulletEntity = new AIMsgBulletEntity();
        bulletEntity.btype = 0;
        bulletEntity.videotime = mView.getVideoProgress() / 1000;
        bulletEntity.user = userEntity;
        bulletEntity.text = text;
        String body = SocketMessageUtil.createMessageEntity("send", 8, userEntity.uid,
                roomId, bulletEntity);
        sendIMMessage(body);
    }

    @Override
    public void sendConsecutiveRightMessage(String text) {
        AIMsgBulletEntity bulletEntity = new AIMsgBulletEntity();
        // btype 1 bullet. Its video time is one second past the current position, unlike the other
        // messages.
        bulletEntity.btype = 1;
        bulletEntity.videotime = mView.getVideoProgress() / 1000 + 1;
        bulletEntity.user = userEntity;
        bulletEntity.text = text;
        String body = SocketMessageUtil.createMessageEntity("send", 8, userEntity.uid,
                roomId, bulletEntity);
        sendIMMessage(body);
    }

    @Override
    public void sendSyncMsg(AIMsgSyncEntity syncEntity) {
        // The caller's sync entity is sent unchanged as cmd 12 to the main room.
        String body = SocketMessageUtil.createMessageEntity("send", 12,
                userEntity.uid, roomId, syncEntity);
        sendIMMessage(body);
    }

    @Override
    public void sendPKFinishMsg() {
        // Does nothing unless a challenge is active. The cmd 14 message goes to the challenge
        // group with no body.
        if (!isChallenging) return;
        String body = SocketMessageUtil.createMessageEntity("send", 14,
                userEntity.uid, challengeGroupId, null);
        sendIMMessage(body);
    }

    @Override
    public void sendLoginMessage() {
        // A "login" envelope with cmd 0 and no body. A join counts only after the server's cmdID 3
        // reply sets isEnterRoom.
        Logger.e("发送登录房间消息");
        String body = SocketMessageUtil.createMessageEntity("login", 0, userEntity.uid,
                roomId, null);
        sendIMMessage(body);
    }

    @Override
    public void sendLoginPKMessage() {
        // Same login envelope, addressed to challengeGroupId. Success is confirmed by a cmdID 3
        // reply that sets isEnterPKRoom.
        Logger.e("发送登录超级擂台消息");
        String body = SocketMessageUtil.createMessageEntity("login", 0, userEntity.uid,
                challengeGroupId, null);
        sendIMMessage(body);
    }

    @Override
    public void sendLogoutPKMessage() {
        // The logout is sent whether or not the join was confirmed. Callers clear the flags
        // themselves.
        String msg = SocketMessageUtil.createMessageEntity("logout", 0, userEntity.uid,
                challengeGroupId, null);
        Logger.e("发送登出超级擂台消息");
        sendIMMessage(msg);
    }

    @Override
    public void sendLogoutMessage() {
        Logger.e("发送登出房间消息");
        // Used by onDestroy before the controller is torn down.
        String msg = SocketMessageUtil.createMessageEntity("logout", 0, userEntity.uid,
                roomId, null);
        sendIMMessage(msg);
    }

    @Override
    public void sendFinishPKMessage() {
        // Safe to call repeatedly: it does nothing when no challenge is active. challengeGroupId
        // is kept so onContinuePK can rejoin.
        if (isChallenging) {
            sendLogoutPKMessage();
            isEnterPKRoom = false;
            isChallenging = false;
        }
    }

    @Override
    public void onContinuePK() {
        // Only an empty ID is rejected. Any stored ID, including one set by a grouping message, is
        // logged in to again.
        if (!TextUtils.isEmpty(challengeGroupId)) {
            isChallenging = true;
            sendLoginPKMessage();
        }
    }

    /**
     * 开始PK
     *
     * @param totalTime
     */
    @Override
    public void sendPKStart(int totalTime) {
        // Sent as cmd 9 to the main room. The try block catches any exception while filling the
        // fields, for example from the view, and the message is still sent with whatever fields
        // were set.
        AIMsgPKStartEntity startEntity = new AIMsgPKStartEntity();
        try {
            startEntity.uid = userEntity.uid;
            startEntity.roomid = roomId;
            startEntity.totaltime = totalTime;
            startEntity.videotime = mView.getVideoProgress() / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String prompt = SocketMessageUtil.createMessageEntity("send", 9,
                userEntity.uid, roomId, startEntity);
        sendIMMessage(prompt);
    }

    @Override
    public void sendPKReadyMsg() {
        // Cmd 15 to the main room, carrying only the uid and room ID.
        AIMsgPKStartEntity startEntity = new AIMsgPKStartEntity();
        try {
            startEntity.uid = userEntity.uid;
            startEntity.roomid = roomId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String prompt = SocketMessageUtil.createMessageEntity("send", 15,
                userEntity.uid, roomId, startEntity);
        sendIMMessage(prompt);
    }

    @Override
    public void sendPKAnswer(AIMsgPKAnswerEntity answerEntity) {
        // Changes the caller's entity in place by adding the sender and room before sending it as
        // cmd 11 to the challenge group.
        answerEntity.user = userEntity;
        answerEntity.roomid = roomId;
        String body = SocketMessageUtil.createMessageEntity("send", 11,
                userEntity.uid, challengeGroupId, answerEntity);
        sendIMMessage(body);
    }

    @Override
    public void sendPKQuestion(AiQuestion question, int isFlower, int isLast, int qIndex) {
        // Cmd 13 to the challenge group. The pack and course IDs come from the view at send time,
        // and roomid is included so receivers can tell which main room the question belongs to.
        AIMsgQuestionEntity questionEntity = new AIMsgQuestionEntity();
        questionEntity.user = userEntity;
        questionEntity.flower = isFlower;
        questionEntity.question = question;
        questionEntity.isLast = isLast;
        questionEntity.qIndex = qIndex;
        questionEntity.packId = mView.getPackId();
        questionEntity.courseId = mView.getCourseId();
        questionEntity.roomid = roomId;
        String msg = SocketMessageUtil.createMessageEntity("send", 13,
                userEntity.uid, challengeGroupId, questionEntity);
        sendIMMessage(msg);
    }

    @Override
    public void sendStartRNTimingMsg(AIMsgRnQuestionStartEntity entity) {
        // The caller's entity is sent as cmd 16 to the main room.
        String msg = SocketMessageUtil.createMessageEntity("send", 16,
                userEntity.uid, roomId, entity);
        sendIMMessage(msg);
    }

    /**
     * 获取爱课详情
     *
     * @param nodeId
     * @param userId
     * @param type   0-默认请求，其他-重新同步数据
     */
    @Override
    public void getAiCourseDetail(String nodeId, String userId, int type) {

        // Only a type 0 request shows the dialog and runs the full setup. Any other type hands the
        // result to onSyncData without changing presenter state.
        if (type == 0) {
            getView().showLoadingDialog();
        }
        QkOkhttp.get(RnUrl.AILIVE_INFO)
                .params("nodeid", nodeId)
                .converter(new JsonConvert<Result<AiLiveDetailData>>(new TypeToken<Result<AiLiveDetailData>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<AiLiveDetailData>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<AiLiveDetailData>>() {
                    // The dialog is hidden even for sync requests that never showed it.
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<AiLiveDetailData> result) {
                        getView().hideLoadingDialog();
                        Logger.d(TAG, "response=" + result.res);
                        // The type 0 steps run in this order: the video check, then
                        // appendQuestionIds (which fetches questions asynchronously and delivers
                        // aiCourseInfo later), then the notice line, then room setup. The token
                        // request can therefore start before the questions arrive.
                        if (type == 0) {

                            AiLiveDetailData detailData = result.res;
                            // Without resources or videos the view gets a failure, and no room is
                            // joined and no socket is opened.
                            if (detailData.resource != null && !CollectionUtil.isEmpty(detailData.resource.video)) {
                                appendQuestionIds(result.res);
                            } else {
                                getView().getNetDataFail("获取视频信息失败");
                                return;
                            }

                            // The chat notice is shown as a local system line through
                            // packSysMessage.
                            if (!TextUtils.isEmpty(detailData.chatnotice)) {
                                packSysMessage(detailData.chatnotice);
                            }
                            // Room setup and the IM token request run only when state is at most
                            // 2. For any higher state no socket is opened, and every send is
                            // dropped.
                            if (detailData.state <= 2) {
                                roomId = detailData.roomid;
                                packetId = detailData.packetid;
                                lessionId = detailData.lessonid;
                                getIMToken();
                                AILiveTimeAxis aLiveTimeAxis = detailData.timeaxis;
                                // A challenge is resumed only when the time axis type is 5 and the
                                // arena has a non-empty ID other than "0" plus a non-empty answer
                                // list. Setting isChallenging makes onSockedConnected join the
                                // challenge group after the main room.
                                if (aLiveTimeAxis != null && aLiveTimeAxis.type == 5
                                        && detailData.arena != null
                                        && !TextUtils.isEmpty(detailData.arena.arenaid)
                                        && !TextUtils.equals(detailData.arena.arenaid, "0")
                                        && !CollectionUtil.isEmpty(detailData.arena.answerlist)) {
                                    challengeGroupId = detailData.arena.arenaid;
                                    isChallenging = true;
                                } else {
                                    isChallenging = false;
                                }
                            }
                        } else {//重新同步数据
                            // The caller's type is passed on so the view can tell which sync this
                            // is.
                            getView().onSyncData(result.res, type);
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the handle so onStop can cancel this request.
                        disposable = d;
                        Logger.d(TAG, "disposable=" + disposable);
                    }

                });


    }

    private void connectWebSocket(LiveIMToken response) {
        // A controller that is already connected is reused, so a second token success does not
        // open a second socket.
        if (controller != null && controller.isSocketConnected()) {
            return;
        }
        // Assumes the view is the hosting BaseQkActivity. The cast throws ClassCastException
        // otherwise. The presenter passes itself as the SocketMsgListener.
        controller = new SocketServiceController((BaseQkActivity) mView, this, response.token);
    }

    /**
     * 给视频添加问题ID
     *
     * @param detailData
     */
    private void appendQuestionIds(AiLiveDetailData detailData) {
        // The only caller has already checked that the video list is non-empty. Other null cases
        // report onGetAiLiveInfoFail.
        if (detailData == null || detailData.resource == null || detailData.resource.video == null) {
            getView().onGetAiLiveInfoFail();
            return;
        }
        // Only the first video's marks are used.
        AiLiveVideoInfo videoInfo = detailData.resource.video.get(0);
        StringBuilder questionIds = new StringBuilder();
        List<VideoMarkListData> marklist = videoInfo.marklist;
        // With no marks the detail goes to the view at once, with no question request and vmark
        // left as it was.
        if (CollectionUtil.isEmpty(marklist)) {
            getView().aiCourseInfo(detailData);
            return;
        }
        // Type 1 and 4 marks add one qid, and type 5 adds its own comma list. Example: marks {type
        // 1 "a", type 5 "b,c", type 0} give "a,b,c," with a trailing comma. Other types add
        // nothing.
        for (VideoMarkListData markData : marklist) {
            if (markData.type == 1 || markData.type == 4) {
                questionIds.append(markData.qid).append(",");
            } else if (markData.type == 5) {
                questionIds.append(markData.qids).append(",");
            }
        }
        questionIds.substring(0, questionIds.length());
        Logger.d(TAG, "questionIds=" + questionIds);
        //根据题目ID获取题目详情
        CommGetQuestionDecUtils.getQuestionList(questionIds.toString(),
                "1", this, new OnGetQuestionDecIm() {
                    @Override
                    public void onGetQuestionSuccess(String questionList) {
                        getView().hideLoadingDialog();
                        // An empty response is a failure. Otherwise the marks are filled before
                        // aiCourseInfo, so the view receives the detail with questions attached.
                        if (!TextUtils.isEmpty(questionList)) {
                            List<AiQuestion> questions = GsonUtil.GsonToList(questionList, AiQuestion.class);
                            Logger.d(TAG, "questionList=" + questions);
                            packageMarkData(marklist, questions, videoInfo);
                            getView().aiCourseInfo(detailData);
                            Logger.d(TAG, "aiLiveDetailData=" + detailData.toString());
                        } else {
                            getView().hideLoadingDialog();
                            getView().getNetDataFail("获取打点题目失败");
                        }
                    }

                    @Override
                    public void onGetQuestionError(int errorCode, String errorMsg) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(errorMsg);
                    }
                });
    }

    private void packageMarkData(List<VideoMarkListData> markData, List<AiQuestion> questions, AiLiveVideoInfo videoInfo) {
        // Thread CPU time is read here and again at the end only for the timing log.
        long svTimet = SystemClock.currentThreadTimeMillis();
        // Questions are indexed by id. If an id is duplicated, the later question replaces the
        // earlier one. Marks that share an id share the same AiQuestion object, so a later type 1
        // or 4 mark's bg overwrites an earlier one.
        Map<String, AiQuestion> questionMap = new HashMap<>();
        if (!CollectionUtil.isEmpty(questions)) {
            for (AiQuestion question : questions) {
                questionMap.put(question.id, question);
            }
        }
        List<AiVideoMark> videoMarks = new ArrayList<>();
        for (VideoMarkListData markBean : markData) {
            // && binds tighter than ||, so this reads as (type 4 with qid) or (type 1 with qid).
            // When the question is missing, the mark gets an empty list, not null.
            if (markBean.type == 4 && !TextUtils.isEmpty(markBean.qid) || (markBean.type == 1 && !TextUtils.isEmpty(markBean.qid))) {
                List<AiQuestion> markQuestion = new ArrayList<>();
                AiQuestion question = questionMap.get(markBean.qid);
                if (question != null) {
                    // keep_time is qtime as a string, for example qtime 30 gives "30". bg is
                    // copied only for single-question marks.
                    question.keep_time = question.qtime + "";
                    question.bg = markBean.bg;
                    markQuestion.add(question);
                }
                markBean.question = markQuestion;

            } else if (markBean.type == 5 && !TextUtils.isEmpty(markBean.qids)) {
                List<AiQuestion> markQuestion = new ArrayList<>();
                // Each listed id is looked up in turn, and unknown ids are skipped, so the list
                // keeps the order of qids minus any misses.
                String[] questionId = markBean.qids.split(",");
                for (String qId : questionId) {
                    AiQuestion question = questionMap.get(qId);
                    if (question != null) {
                        question.keep_time = question.qtime + "";
                        markQuestion.add(question);
                    }
                }
                markBean.question = markQuestion;
            } else if (markBean.type == 0) {

                AiVideoMark videoMark = new AiVideoMark();
                videoMark.id = markBean.id;
                videoMark.type = markBean.type;
                videoMark.title = markBean.title;
                videoMark.time = markBean.times;
                videoMarks.add(videoMark);
            }
        }
        // vmark is replaced by the type 0 marks only, and can be an empty list.
        videoInfo.vmark = videoMarks;
        Logger.e(TAG, "packageMarkData=执行时间=" + (SystemClock.currentThreadTimeMillis() - svTimet));
    }

    @Override
    public void getAILiveConfigure(String nodeId, String packetid) {

        // On success the configure is kept in the field and passed to the view. A null res is
        // reported as a failure like a network error.
        QkOkhttp.get(RnUrl.AILIVE_GET_ROOM_INFO)
                .params("packetid", packetid)
                .params("nodeid", nodeId)
                .converter(new JsonConvert<Result<AILiveConfigure>>(new TypeToken<Result<AILiveConfigure>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<AILiveConfigure>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<AILiveConfigure>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showToastMsg(throwable.getMessage());
                        getView().getConfigureFail();
                    }

                    @Override
                    protected void onSuccess(Result<AILiveConfigure> response) {
                        if (response.res != null) {
                            configure = response.res;
                            getView().getConfigureSuccess(response.res);
                        } else {
                            getView().getConfigureFail();
                        }
                    }
                });
    }

    @Override
    public void getAILiveStudentRanking(String nodeId, String packetid) {
        // Plain GET by packet and node. A null res is passed to the view as a failure.
        Observable<Result<LiveAnswerUserList>> flowable = QkOkhttp.get(RnUrl.AILIVE_GET_CURRENT_RANK)
                .params("packetid", packetid)
                .params("nodeid", nodeId)
                .converter(new JsonConvert<Result<LiveAnswerUserList>>(new TypeToken<Result<LiveAnswerUserList>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<LiveAnswerUserList>>());
        flowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<LiveAnswerUserList>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showToastMsg(throwable.getMessage());
                        getView().onCreateStudentRankingFail();
                    }

                    @Override
                    protected void onSuccess(Result<LiveAnswerUserList> response) {
                        if (response.res != null) {
                            getView().onCreateStudentRanking(response.res);
                        } else {
                            getView().onCreateStudentRankingFail();
                        }
                    }
                });
    }

    @Override
    public void getAILiveLoveRank(boolean isShowLoad, String roomId) {
        // Showing the dialog means a fresh list, so paging starts again at page 0. Calls without
        // it continue from the current page.
        if (isShowLoad) {
            getView().showLoadingDialog();
            giftRankPage = 0;
        }
        Observable<Result<AILiveRankListEntity>> flowable = QkOkhttp.get(RnUrl.AILIVE_GET_LOVE_RANK)
                .params("roomid", roomId)
                .params("page", giftRankPage)
                .converter(new JsonConvert<Result<AILiveRankListEntity>>(new TypeToken<Result<AILiveRankListEntity>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<AILiveRankListEntity>>());
        flowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<AILiveRankListEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        if (isShowLoad) {
                            getView().hideLoadingDialog();
                        }
                        getView().showToastMsg(throwable.getMessage());
                        getView().getLoveRankFail();
                    }

                    @Override
                    protected void onSuccess(Result<AILiveRankListEntity> response) {
                        if (isShowLoad) {
                            getView().hideLoadingDialog();
                        }
                        // The page advances only after a non-null list, so a failed or empty
                        // response leaves the same index for the next try.
                        if (response.res != null && response.res.list != null) {
                            getView().getLoveRankSuccess(response.res.list);
                            giftRankPage++;
                        } else {
                            getView().getLoveRankFail();
                        }
                    }
                });
    }

    /**
     * 获取自己的爱意排名
     * @param roomId
     */
    @Override
    public void getAIMyLoveRank(String roomId) {
        // Errors are ignored. Each success replaces the title and rank on userEntity. It is
        // triggered by cmd 5 messages and by gift bullets.
        Observable<Result<AILiveMyRankEntity>> flowable = QkOkhttp.get(RnUrl.AILIVE_GET_MY_LOVE_RANK)
                .params("roomid", roomId)
                .converter(new JsonConvert<Result<AILiveMyRankEntity>>(new TypeToken<Result<AILiveMyRankEntity>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<AILiveMyRankEntity>>());
        flowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<AILiveMyRankEntity>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {

                    }

                    @Override
                    protected void onSuccess(Result<AILiveMyRankEntity> response) {
                        refreshTitle(response.res);
                    }
                });
    }

    /**
     * 更新排名用户称谓
     *
     * @param res
     */
    private void refreshTitle(AILiveMyRankEntity res) {
        // Cleared first, so a null response or empty title removes a stale rank instead of keeping
        // it.
        userEntity.title = "";
        userEntity.rank = 0;
        if (res == null || TextUtils.isEmpty(res.title)) {
            return;
        }
        userEntity.title = res.title;
        userEntity.rank = res.rank;
    }

    /**
     * 礼物赠送
     *
     * @param packetId
     * @param lessonId
     * @param nodeId
     * @param classId
     * @param roomId
     * @param id
     * @param num
     * @param icon
     */
    @Override
    public void giftGiving(String packetId, String lessonId, String nodeId, String classId, String roomId, String id, String num, String icon) {
        // The dialog is hidden in both callbacks below.
        getView().showLoadingDialog();
        // A TreeMap gives the parameters in sorted key order, and the same map is passed to
        // RequestHeaderUtil.postSign for the KY-UKEY header.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("packetid", packetId);
        map.put("nodeid", nodeId);
        map.put("lessonid", lessonId);
        map.put("classid", classId);
        map.put("roomid", roomId);
        map.put("nums", num);
        map.put("id", id);
        Observable<Result<AILiveGiftLoveEntity>> flowable = QkOkhttp.post(RnUrl.AILIVE_GIVE_GIFT)
                .params(map)
                .headers("KY-UKEY", RequestHeaderUtil.postSign(map))
                .converter(new JsonConvert<Result<AILiveGiftLoveEntity>>(new TypeToken<Result<AILiveGiftLoveEntity>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<AILiveGiftLoveEntity>>());
        flowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<AILiveGiftLoveEntity>>() {

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.getMessage());
                        getView().giftGivingFail();
                    }

                    @Override
                    protected void onSuccess(Result<AILiveGiftLoveEntity> response) {
                        getView().hideLoadingDialog();
                        if (response.res != null) {
                            getView().giftGivingSuccess(response.res.addlove);
                            // The gift is broadcast only after the server accepts it.
                            // Integer.parseInt throws NumberFormatException inside this callback
                            // if num is not a decimal integer.
                            sendGiftMessage(id, Integer.parseInt(num),icon);
                        } else {
                            getView().giftGivingFail();
                        }

                    }


                });
    }

    @Override
    public void commitStudyCom(AiLiveStudyComplete complete, boolean showLoad) {
        // A signed record goes through SubStudyRecUtil. Errors are ignored.
        TreeMap<String, String> map = new TreeMap<>();
        // When minor learning data is present, it is wrapped as sdata in AiLiveSubmitAnswerBean
        // and sent as a JSON string under minorlearn.
        if (complete.minorlearn != null) {
            AiLiveSubmitAnswerBean bean = new AiLiveSubmitAnswerBean();
            bean.sdata = complete.minorlearn;
            map.put("minorlearn", GsonUtil.GsonString(bean));
            Logger.i("commitStudyCom", "sdata: " + bean);
        }
        map.put("nodeid", complete.nodeid);
        map.put("platform", complete.platform);
        map.put("minorlearntype", complete.minorlearntype);
        map.put("rtype", complete.rtype);
        SubStudyRecUtil.recordSubmitAnswer(map, getView(), new SubStudyRecUtil.DefaultSubStudyRecCall<Result<AiLiveCommitAnswer>>() {
            @Override
            public void onSuccess(Result<AiLiveCommitAnswer> response) {
                // On a non-null result the user is asked to be refreshed before the view gets the
                // committed answer.
                if (response.res != null) {
                    QkSdkNoticeUp.requestUserChange();
                    int credits = response.res.credits;
                    getView().commitAnswerSucess(response.res);
                }
            }

            @Override
            public void onError(ResponeThrowable throwable) {

            }
        });
    }

    @Override
    public void getAiLiveCorrectRate(String packetId, String questionId, String markId, String nodeId, String oldMarkId) {
        // The current and previous mark IDs are both sent. Errors only show a toast.
        Observable<Result<AiLiveGetCorrectRate>> flowable = QkOkhttp.get(RnUrl.AILIVE_CORRECTRATE)
                .params("packetid", packetId)
                .params("questionid", questionId)
                .params("markid", markId)
                .params("nodeid", nodeId)
                .params("oldmarkid", oldMarkId)
                .converter(new JsonConvert<Result<AiLiveGetCorrectRate>>(new TypeToken<Result<AiLiveGetCorrectRate>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<AiLiveGetCorrectRate>>());
        flowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<AiLiveGetCorrectRate>>() {

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showToastMsg(throwable.getMessage());
                    }

                    @Override
                    protected void onSuccess(Result<AiLiveGetCorrectRate> response) {
                        // A null res is silently ignored.
                        if (response.res != null) {
                            getView().onGetAiLiveCorrectRate(response.res);
                            Logger.d(TAG, "获取正确率=" + response.res.correct_rate);
                        }

                    }


                });

    }

    /**
     * 获取聊天信息
     */
    @Override
    public void getChatHistory(String url, String chatGroupId, int page, String createTime, int limit) {


        // A signed POST, the same as the other write requests.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("group_id", chatGroupId);
        map.put("page", page + "");
        map.put("create_time", createTime);
        map.put("limit", limit + "");
        Observable<Result<AiLiveChatHistory>> flowable = QkOkhttp.post(url)
                .params(map)
                .headers("KY-UKEY", RequestHeaderUtil.postSign(map))
                .converter(new JsonConvert<Result<AiLiveChatHistory>>(new TypeToken<Result<AiLiveChatHistory>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<AiLiveChatHistory>>());
        flowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<AiLiveChatHistory>>() {

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showToastMsg(throwable.getMessage());

                    }

                    @Override
                    protected void onSuccess(Result<AiLiveChatHistory> response) {
                        if (response.res != null) {
                            Logger.d(TAG, "回看聊天消息=" + response.res.toString());
                            if (response.res.list == null) {
                                return;
                            }
                            //请求成功
                            if (response.res.list.size() >= limit) {
                                // A full page (size at least limit) is stored and the next page is
                                // requested with the first record's create_time. The page numbers
                                // go 0 to 2 to 3, so page 1 is skipped after page 0.
                                chatHistoryLists.addAll(response.res.list);
                                // Example: page 0 full gives the next page 2, page 2 full gives 3,
                                // and page 3 with fewer than limit records ends the chain.
                                int pages = page == 0 ? page + 2 : page + 1;
                                String boutTime = response.res.list.get(0).create_time;//列表第一条的时间
                                getChatHistory(url, chatGroupId, pages, boutTime, limit);//递归
                                Logger.d(TAG, "" + pages);
                            } else {//获取完毕
                                // A short page ends the recursion and passes everything gathered
                                // to packageData. A null list returns earlier without calling
                                // packageData, and errors stop the chain with only a toast.
                                chatHistoryLists.addAll(response.res.list);
                                packageData(chatHistoryLists);
                            }

                        }
                    }


                });
    }

    /**
     * 提交超级擂台答题结果
     */
    @Override
    public void submitSuperDutyAnsw(String packet_id, String nodeid, String score, String arenaid, String total, String right) {
        // Fire-and-forget signed POST. Both callbacks are empty.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("packetid", packet_id);
        map.put("nodeid", nodeid);
        map.put("score", score);
        map.put("arenaid", arenaid);
        map.put("total", total);
        map.put("right", right);
        Observable<Result<Void>> flowable = QkOkhttp.post(RnUrl.AILIVE_SUBMIT_CHALLENGE_ANSWER)
                .params(map)
                .headers("KY-UKEY", RequestHeaderUtil.postSign(map))
                .converter(new JsonConvert<Result<Void>>(new TypeToken<Result<Void>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<Void>>());
        flowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {

                    @Override
                    protected void onError(ResponeThrowable throwable) {

                    }

                    @Override
                    protected void onSuccess(Result<Void> response) {
                    }


                });
    }

    /**
     * 获取超级擂台排名
     */
    @Override
    public void getSuperdutyRank(String packet_id, String lessonid, String node_id, String flowerid, String markid, String arenaid, String oldmarkid) {
        // platform is fixed to "1", and flowerid is sent as coursewareid.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("platform","1");
        map.put("packetid", packet_id);
        map.put("lessonid", lessonid);
        map.put("nodeid", node_id);
        map.put("coursewareid", flowerid);
        map.put("markid", markid);
        map.put("oldmarkid", oldmarkid);
        map.put("arenaid", arenaid);
        Observable<Result<AiLiveSuperdutyRankMain>> flowable = QkOkhttp.get(RnUrl.AILIVE_GET_PK_RANK)
                .params(map)
                .converter(new JsonConvert<Result<AiLiveSuperdutyRankMain>>(new TypeToken<Result<AiLiveSuperdutyRankMain>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<AiLiveSuperdutyRankMain>>());
        flowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<AiLiveSuperdutyRankMain>>() {

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                    }

                    @Override
                    protected void onSuccess(Result<AiLiveSuperdutyRankMain> response) {
                        // A null result or null list is ignored.
                        if (response.res == null || response.res.list == null) {
                            return;
                        }
                        // The user profile refresh is requested before the rank list reaches the
                        // view.
                        QkSdkNoticeUp.requestUserChange();
                        Logger.d(TAG, response.res.toString());
                        List<AiLiveSuperdutyRank> list = response.res.list;

                        getView().onGetSuperdutyRank(response.res.list);

                        // Only the first entry whose uid matches the current user adds credits.
                        // getCurrUid() must not be null for equals.
                        for (AiLiveSuperdutyRank iLiveSuperdutyRank : list) {
                            if (UserInfoCache.getInstance().getCurrUid().equals(iLiveSuperdutyRank.uid)) {
                                getView().addSuperdutyCredits(iLiveSuperdutyRank.credit);
                                break;
                            }
                        }

                    }


                });
    }

    /**
     * 直播事件上报
     */
    @Override
    public void submitLiveEvent(String packetId, String nodeId, String rate, String time) {
        // Fire-and-forget signed POST. The rate argument is sent as type and time as stime.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("packetid", packetId);
        map.put("nodeid", nodeId);
        map.put("type", rate);
        map.put("stime", time);
        Observable<Result<Void>> flowable = QkOkhttp.post(RnUrl.AILIVE_EVENTREPORT)
                .params(map)
                .headers("KY-UKEY", RequestHeaderUtil.postSign(map))
                .converter(new JsonConvert<Result<Void>>(new TypeToken<Result<Void>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<Void>>());
        flowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                    }

                    @Override
                    protected void onSuccess(Result<Void> response) {
                    }


                });
    }

    /**
     * 直播学习记录上传
     */
    @Override
    public void submitLiveRecord(String packetId, String lessonId, String nodeId, String vtype, String vtime, String isdone, String ltype, String duration, boolean isFinish) {
        // platform is fixed to "1", and duration is sent as vduration.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("packetid", packetId);
        map.put("lessonid", lessonId);
        map.put("nodeid", nodeId);
        map.put("vtype", vtype);
        map.put("vtime", vtime);
        map.put("isdone", isdone);
        map.put("ltype", ltype);
        map.put("vduration", duration);
        map.put("platform", String.valueOf(1));
        Observable<Result<Void>> flowable = QkOkhttp.post(RnUrl.AILIVE_RECORD)
                .params(map)
                .headers("KY-UKEY", RequestHeaderUtil.postSign(map))
                .converter(new JsonConvert<Result<Void>>(new TypeToken<Result<Void>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<Void>>());
        // This request is not bound to the view lifecycle, so it can finish after the view is
        // gone. For that reason onSuccess checks getView() for null.
        flowable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseRxObserver<Result<Void>>() {

                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        Logger.d(TAG, "提交学习记录接口 失败vtype=" + vtype + ",vtime=" + vtime + ",isdone=" + isdone + ",ltype=" + ltype);
                        // Only a finished record (vtype "2", isdone "1") is cached on failure,
                        // under key 111 with packet and lesson. vtype and isdone must be non-null
                        // for equals.
                        if (vtype.equals("2") && isdone.equals("1")) {
                            //本地缓存学习记录
                            LiveInfoDao liveInfoDao = RnAnswerDbFactory.getInstance().getDao(LiveInfoDao.class);
                            AiLiveStudyRecord studyRecord = new AiLiveStudyRecord(vtype, vtime, isdone, ltype);
                            liveInfoDao.saveLiveInfo(111, packetId, lessonId, GsonUtil.GsonString(studyRecord));
                        }
                    }

                    @Override
                    protected void onSuccess(Result<Void> response) {
                        // Success matters only for vtype "2". isFinish suppresses the view
                        // callback but still posts EvClassDayStudyComp.
                        if (!vtype.equals("2")) return;
                        if (!isFinish && getView() != null) {
                            getView().submitRecordSuccess(TextUtils.equals(isdone, "1"));
                        }
                        RxBus.getDefault().post(new EvClassDayStudyComp());
                        Logger.d(TAG, "提交学习记录接口 成功vtype=" + vtype + ",vtime=" + vtime + ",isdone=" + isdone + ",ltype=" + ltype);

                        //清除本地缓存的学习记录
                        LiveInfoDao liveInfoDao = RnAnswerDbFactory.getInstance().getDao(LiveInfoDao.class);
                        // Saving an empty string under the same key and IDs replaces the cached
                        // record written on failure.
                        liveInfoDao.saveLiveInfo(111, packetId, lessonId, "");

                    }


                });
    }

    @Override
    public void getIMToken() {
        // Errors and empty tokens both retry at once with no delay, and both draw on the same
        // retryTokenCount.
        QkOkhttp.get(RnUrl.GET_IM_TOKEN)
                .converter(new JsonConvert<Result<LiveIMToken>>(new TypeToken<Result<LiveIMToken>>() {
                }.getType()))
                .adapt(new ObservableBody<Result<LiveIMToken>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<LiveIMToken>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        if (retryTokenCount > 0) {
                            retryTokenCount--;
                            getIMToken();
                        }
                    }

                    @Override
                    protected void onSuccess(Result<LiveIMToken> response) {
                        if (response.res != null && !TextUtils.isEmpty(response.res.token)) {
                            // Opens or reuses the socket, and onSockedConnected then logs in to
                            // the rooms.
                            connectWebSocket(response.res);
                        } else {
                            if (retryTokenCount > 0) {
                                retryTokenCount--;
                                getIMToken();
                            }
                        }

                    }
                });
    }

    @Override
    public boolean isSocketConnected() {
        // Returns the confirmed main-room join, not the raw transport state in isSocketConnected.
        return isEnterRoom;
    }

    @Override
    public boolean isInPKRoom() {
        // Set only by a cmdID 3 reply for challengeGroupId.
        return isEnterPKRoom;
    }


    private void packageData(List<AiLiveChatHistoryList> history) {
        //普通聊天
        List<AIMsgChatEntity> chatList = new ArrayList<>();
        //弹幕
        List<AIMsgBulletEntity> bulletList = new ArrayList<>();
        // Type 4 records become chat, type 8 become bullets, and other types or bodies that fail
        // to parse are dropped. The loop reads chatHistoryLists by index, which is the same list
        // getChatHistory passes in.
        for (int i = 0; i < history.size(); i++) {
            AiLiveChatHistoryList chatHistoryList = chatHistoryLists.get(i);
            if (chatHistoryList.type == 4) {
                AIMsgChatEntity chatEntity = GsonUtil.GsonToBean(chatHistoryList.message, AIMsgChatEntity.class);
                if (chatEntity != null) {
                    chatList.add(chatEntity);
                }
            } else if (chatHistoryList.type == 8) {
                AIMsgBulletEntity bulletEntity = GsonUtil.GsonToBean(chatHistoryList.message, AIMsgBulletEntity.class);
                if (bulletEntity != null) {
                    bulletList.add(bulletEntity);
                }
            }
        }
        // Both maps are keyed by video time in seconds so the view can show history at the
        // matching playback moment.
        Map<String, List<AIMsgChatEntity>> stringListMap = groupList(chatList);
        Map<String, List<AIMsgBulletEntity>> bulletListMap = groupBulletList(bulletList);
        getView().onChatHistory(stringListMap);
        getView().onBulletHistory(bulletListMap);
    }

    private Map<String, List<AIMsgBulletEntity>> groupBulletList(final List<AIMsgBulletEntity> lists) {
        // Groups bullets by String.valueOf(videotime), keeping arrival order inside each group.
        // Example: times 5, 5, 7 give {"5": [a, b], "7": [c]}. HashMap key order is unspecified.
        Map<String, List<AIMsgBulletEntity>> groups = new HashMap<>();
        for (AIMsgBulletEntity n : lists) {
            List<AIMsgBulletEntity> list = groups.get(String.valueOf(n.videotime));
            if (list == null) {
                list = new ArrayList<>();
                list.add(n);
                groups.put(String.valueOf(n.videotime), list);
            } else {
                list.add(n);
            }
        }
        return groups;
    }

    /**
     * 将同一时刻的
     * list封装成map
     *
     * @param lists
     * @return
     */
    public Map<String, List<AIMsgChatEntity>> groupList(final List<AIMsgChatEntity> lists) {
        // Same grouping as groupBulletList, for chat. Example: chats at times 3, 9, 3 give {"3":
        // [first, third], "9": [second]}. Empty input returns an empty map.
        Map<String, List<AIMsgChatEntity>> groups = new HashMap<>();
        for (AIMsgChatEntity n : lists) {
            List<AIMsgChatEntity> list = groups.get(String.valueOf(n.videotime));
            if (list == null) {
                list = new ArrayList<>();
                list.add(n);
                groups.put(String.valueOf(n.videotime), list);
            } else {
                list.add(n);
            }
        }
        return groups;
    }
}
