/*
 * Provides the base for a layer drawn over the video. The subclass builds its view once, in the
 * constructor, and the view's attach and detach events are passed on to overridable hooks. A
 * receiver group hands in itself, an event listener and a player state getter through the bind
 * methods. The cover reads shared values through getGroupValue and the player through the state
 * getter. It sends requests upward through notifyReceiverEvent, which each request helper wraps
 * with a fixed event code.
 */
package com.garrora.qingke.sdklib.pbs.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.garrora.qingke.sdklib.pbs.assist.OnVideoViewEventHandler;
import com.garrora.qingke.sdklib.pbs.event.BundlePool;
import com.garrora.qingke.sdklib.pbs.event.EventKey;

/**
 * 覆盖在视频画面上的一层界面。视图在构造时创建，加入BaseVideoView的接收者组后按层级显示；
 * 通过notifyReceiverEvent和request*把事件交给视频控件处理
 */
public abstract class BaseCover implements IReceiver {

    /**
     * Width of one level band, 32. Low covers take 0 to 31, medium 32 to 63 and high 64 to 95, so
     * any medium cover sorts above any low one.
     */
    private static final int LEVEL_MAX = 1 << 5;
    public static final int COVER_LEVEL_LOW = 0;
    public static final int COVER_LEVEL_MEDIUM = LEVEL_MAX;
    public static final int COVER_LEVEL_HIGH = LEVEL_MAX * 2;

    private final Context mContext;
    private final View mCoverView;
    private IReceiverGroup mReceiverGroup;
    private OnReceiverEventListener mOnReceiverEventListener;
    private PlayerStateGetter mStateGetter;
    private String mKey;

    public BaseCover(Context context) {
        mContext = context;
        // Runs from the base constructor, so a subclass's onCreateCoverView executes before that
        // subclass's own field initializers and cannot rely on them. It must return a non-null
        // view, because a listener is added to it on the next line.
        mCoverView = onCreateCoverView(context);
        mCoverView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onCoverAttachedToWindow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                onCoverDetachedToWindow();
            }
        });
    }

    protected abstract View onCreateCoverView(Context context);

    /**
     * 层级，数值大的显示在上面。用levelLow/levelMedium/levelHigh生成
     */
    public int getCoverLevel() {
        // By default the cover sits at the bottom of the low band, value 0. Subclasses override
        // this to rise above other covers.
        return levelLow(0);
    }

    protected int levelLow(int level) {
        // The remainder keeps the offset inside its band: levelLow(5) is 5, levelMedium(5) is 37
        // and levelHigh(40) is 64 + 8 = 72. A negative argument gives a negative remainder, so
        // levelMedium(-1) is 31, which lies in the low band.
        return COVER_LEVEL_LOW + level % LEVEL_MAX;
    }

    protected int levelMedium(int level) {
        return COVER_LEVEL_MEDIUM + level % LEVEL_MAX;
    }

    protected int levelHigh(int level) {
        return COVER_LEVEL_HIGH + level % LEVEL_MAX;
    }

    protected void onCoverAttachedToWindow() {
    }

    protected void onCoverDetachedToWindow() {
    }

    public final View getView() {
        return mCoverView;
    }

    public final <T extends View> T findViewById(int id) {
        return mCoverView.findViewById(id);
    }

    public final void setCoverVisibility(int visibility) {
        mCoverView.setVisibility(visibility);
    }

    protected final Context getContext() {
        return mContext;
    }

    @Override
    public final void bindGroup(IReceiverGroup receiverGroup) {
        mReceiverGroup = receiverGroup;
    }

    @Override
    public final void bindReceiverEventListener(OnReceiverEventListener onReceiverEventListener) {
        mOnReceiverEventListener = onReceiverEventListener;
    }

    @Override
    public final void bindStateGetter(PlayerStateGetter stateGetter) {
        mStateGetter = stateGetter;
    }

    protected final GroupValue getGroupValue() {
        // Null until a group calls bindGroup. ReceiverGroup.addReceiver makes that call before
        // onReceiverBind.
        return mReceiverGroup == null ? null : mReceiverGroup.getGroupValue();
    }

    protected final PlayerStateGetter getPlayerStateGetter() {
        return mStateGetter;
    }

    @Override
    public void onReceiverBind() {
    }

    @Override
    public void onReceiverUnBind() {
    }

    @Override
    public Bundle onPrivateEvent(int eventCode, Bundle bundle) {
        return null;
    }

    @Override
    public void onProducerData(String key, Object data) {
    }

    /**
     * 把事件发给视频控件（及组内其他接收者）
     */
    protected final void notifyReceiverEvent(int eventCode, Bundle bundle) {
        // With no bound listener the event is dropped. BaseVideoView binds its router when the
        // receiver is attached and binds null on detach, so requests sent while detached go
        // nowhere.
        if (mOnReceiverEventListener != null) {
            mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
        }
    }

    protected final void requestPause(Bundle bundle) {
        notifyReceiverEvent(OnVideoViewEventHandler.CODE_REQUEST_PAUSE, bundle);
    }

    protected final void requestResume(Bundle bundle) {
        notifyReceiverEvent(OnVideoViewEventHandler.CODE_REQUEST_RESUME, bundle);
    }

    /**
     * bundle中int_data为目标位置，毫秒
     */
    protected final void requestSeek(Bundle bundle) {
        notifyReceiverEvent(OnVideoViewEventHandler.CODE_REQUEST_SEEK, bundle);
    }

    protected final void requestStop(Bundle bundle) {
        notifyReceiverEvent(OnVideoViewEventHandler.CODE_REQUEST_STOP, bundle);
    }

    /**
     * bundle中int_data为继续播放的位置，int_arg1为列表中的序号
     */
    protected final void requestRetry(Bundle bundle) {
        notifyReceiverEvent(OnVideoViewEventHandler.CODE_REQUEST_RETRY, bundle);
    }

    protected final void requestReplay(Bundle bundle) {
        notifyReceiverEvent(OnVideoViewEventHandler.CODE_REQUEST_REPLAY, bundle);
    }

    /**
     * 请求跳到指定位置，position为毫秒
     */
    protected final void requestSeekTo(int position) {
        Bundle bundle = BundlePool.obtain();
        // INT_DATA is the key that requestSeek documents for the target. For example,
        // requestSeekTo(15000) asks the view to jump to 15 s.
        bundle.putInt(EventKey.INT_DATA, position);
        requestSeek(bundle);
    }

    @Override
    public final void setKey(String key) {
        mKey = key;
    }

    @Override
    public final String getKey() {
        return mKey;
    }

    public Object getTag() {
        // Falls back to the class's simple name when no key was set, so even a cover without a key
        // has a non-null tag.
        return mKey == null ? getClass().getSimpleName() : mKey;
    }
}
