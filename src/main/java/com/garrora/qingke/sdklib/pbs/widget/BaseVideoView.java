/*
 * Ties an AVPlayer to a render view and a layer of covers, and routes events among them. Player
 * events first pass through mInternalPlayerEventListener, which rebinds the surface, applies
 * pending seeks, tracks video size, filters progress and handles completion. They are then
 * dispatched to receivers and the outer listener. Requests from receivers go to mEventHandler
 * first. Playback follows a DataSource whose source list forms windows indexed by mCurrentWindow,
 * plus an optional inserted clip; mResumePosition and mPendingSeek carry positions across reloads.
 */
package com.garrora.qingke.sdklib.pbs.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.assist.OnVideoViewEventHandler;
import com.garrora.qingke.sdklib.pbs.config.PlayerConfig;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.EventKey;
import com.garrora.qingke.sdklib.pbs.event.OnErrorEventListener;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.pbs.player.BaseInternalPlayer;
import com.garrora.qingke.sdklib.pbs.player.OnTimerUpdateListener;
import com.garrora.qingke.sdklib.pbs.receiver.IReceiver;
import com.garrora.qingke.sdklib.pbs.receiver.IReceiverGroup;
import com.garrora.qingke.sdklib.pbs.receiver.OnReceiverEventListener;
import com.garrora.qingke.sdklib.pbs.receiver.PlayerStateGetter;
import com.garrora.qingke.sdklib.pbs.render.AspectRatio;
import com.garrora.qingke.sdklib.pbs.utils.NetworkUtils;

/**
 * 带界面的视频控件：AVPlayer解码，TextureView或SurfaceView显示画面，SuperContainer按层级显示
 * 接收者组中的Cover并分发播放事件、手势和网络变化。数据源可带一组地址按顺序播放，
 * 也可临时插入一段视频（addMediaSource），插入的视频结束或被移除时发出
 * PLAYER_EVENT_ON_MEDIA_SOURCE_REMOVE，由调用方用updateDataSource恢复原视频
 */
public class BaseVideoView extends FrameLayout implements PlayerStateGetter {

    /**
     * Selects which kind of view supplies the player's Surface; see setRenderType.
     */
    public static final int RENDER_TYPE_TEXTURE_VIEW = 0;
    public static final int RENDER_TYPE_SURFACE_VIEW = 1;

    /**
     * 插入的视频开始播放
     */
    public static final int PLAYER_EVENT_ON_MEDIA_SOURCE_ADD = -99053;
    /**
     * 插入的视频播放完或被移除
     */
    public static final int PLAYER_EVENT_ON_MEDIA_SOURCE_REMOVE = -99054;

    /**
     * 列表循环方式：不循环、单个循环、列表循环
     */
    public static final int REPEAT_MODE_OFF = 0;
    /**
     * ONE makes the player loop the current window. ALL restarts at window 0 after the last
     * window, inside onSourceComplete.
     */
    public static final int REPEAT_MODE_ONE = 1;
    public static final int REPEAT_MODE_ALL = 2;

    /**
     * Key under which the network receiver passes NetworkUtils states to onProducerData.
     */
    private static final String KEY_NETWORK_STATE = "network_state";

    private final AVPlayer mPlayer;
    private final RenderContainer mRenderContainer;
    private final SuperContainer mSuperContainer;
    private View mRenderView;
    /**
     * The Surface the player currently draws into, or null while none is available.
     */
    private Surface mSurface;
    private int mRenderType = RENDER_TYPE_TEXTURE_VIEW;
    private AspectRatio mAspectRatio = AspectRatio.AspectRatio_FIT_PARENT;
    /**
     * Set from PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE. Stays 0 until known, and measureRender then
     * fills the whole container.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    private IReceiverGroup mReceiverGroup;
    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;
    private OnReceiverEventListener mOnReceiverEventListener;
    private OnVideoViewEventHandler mEventHandler = new OnVideoViewEventHandler();

    private DataSource mDataSource;
    /**
     * Index into mDataSource's source list; stays 0 for a source without a list.
     */
    private int mCurrentWindow;
    /**
     * Non-null while an inserted clip plays in place of the main source. Completion then ends the
     * clip instead of advancing windows.
     */
    private DataSource mInsertedSource;
    /**
     * 插入视频时原视频的位置，恢复时从这里继续
     */
    private int mResumePosition;
    /**
     * 还不能跳转时记下的位置，开始播放或准备完成时生效；-1表示没有
     */
    private int mPendingSeek = -1;
    private int mRepeatMode = REPEAT_MODE_OFF;

    private boolean mFullScreen;
    /**
     * Where the view sat before enterFullScreen; exitFullScreen uses it to put the view back at
     * the same index with the same params.
     */
    private ViewGroup mOriginParent;
    private int mOriginIndex;
    private ViewGroup.LayoutParams mOriginParams;

    /**
     * Guards registration, so the receiver is registered at most once and unregistered only when
     * registered.
     */
    private boolean mNetworkReceiverRegistered;
    /**
     * Last state reported, so a broadcast is forwarded only when the state actually changes.
     */
    private int mNetworkState;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPlayer = new AVPlayer();
        // The listener fields are instance initializers, which run after super() and before this
        // line, so they are already non-null here.
        mPlayer.setOnPlayerEventListener(mInternalPlayerEventListener);
        mPlayer.setOnErrorEventListener(mInternalErrorEventListener);
        mRenderContainer = new RenderContainer(context);
        // The render container is added before the cover container, so covers draw above the
        // video.
        addView(mRenderContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mSuperContainer = new SuperContainer(context);
        addView(mSuperContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Builds the initial TextureView. The early return in setRenderType does not apply because
        // mRenderView is still null.
        setRenderType(RENDER_TYPE_TEXTURE_VIEW);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 事件
    ///////////////////////////////////////////////////////////////////////////

    private final OnPlayerEventListener mInternalPlayerEventListener = new OnPlayerEventListener() {
        @Override
        public void onPlayerEvent(int eventCode, Bundle bundle) {
            switch (eventCode) {
                case PLAYER_EVENT_ON_DATA_SOURCE_SET:
                    // 解码器换新数据源时可能重建，重新交给它画面
                    if (mSurface != null) {
                        // Hands the current Surface to the player again for each new data source.
                        mPlayer.setSurface(mSurface);
                    }
                    if (mRepeatMode == REPEAT_MODE_ONE) {
                        // In single-repeat mode only the main source loops. An inserted clip plays
                        // once, so its completion can end it.
                        mPlayer.setLooping(mInsertedSource == null);
                    }
                    break;
                case PLAYER_EVENT_ON_PREPARED:
                    // Applies only a positive pending position, and only while the player is still
                    // just prepared. Otherwise the value stays for start() to use.
                    if (mPendingSeek > 0 && getState() == BaseInternalPlayer.STATE_PREPARED) {
                        mPlayer.seekTo(mPendingSeek);
                        mPendingSeek = -1;
                    }
                    break;
                case PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE:
                    if (bundle != null) {
                        // INT_ARG1 and INT_ARG2 hold width and height; requestLayout makes
                        // measureRender use the new ratio.
                        mVideoWidth = bundle.getInt(EventKey.INT_ARG1);
                        mVideoHeight = bundle.getInt(EventKey.INT_ARG2);
                        mRenderContainer.requestLayout();
                    }
                    break;
                case PLAYER_EVENT_ON_TIMER_UPDATE:
                    // Adds the window index, so progress can be tied to the list item it belongs
                    // to.
                    bundle.putInt(EventKey.INT_ARG4, mCurrentWindow);
                    dispatchTimerUpdate(bundle);
                    // 调用方没有打开进度回调时只更新Cover
                    if (mDataSource == null || !mDataSource.isEnablePlayProgressCallBack()) {
                        // Returning here skips dispatchPlayerEvent. Receivers then get this tick
                        // only through onTimerUpdate, and the outer listener does not get it at
                        // all.
                        return;
                    }
                    break;
                case PLAYER_EVENT_ON_PLAY_COMPLETE:
                    // A completion that is handled (clip ended, next window, or list wrap) is
                    // swallowed, so listeners see completion only at the real end.
                    if (onSourceComplete()) {
                        return;
                    }
                    break;
                default:
                    break;
            }
            dispatchPlayerEvent(eventCode, bundle);
        }
    };

    private final OnErrorEventListener mInternalErrorEventListener = new OnErrorEventListener() {
        @Override
        public void onErrorEvent(final int eventCode, final Bundle bundle) {
            // Errors reach every receiver first, then the outer listener, with the same bundle.
            if (mReceiverGroup != null) {
                mReceiverGroup.forEach(new IReceiverGroup.OnLoopListener() {
                    @Override
                    public void onEach(IReceiver receiver) {
                        receiver.onErrorEvent(eventCode, bundle);
                    }
                });
            }
            if (mOnErrorEventListener != null) {
                mOnErrorEventListener.onErrorEvent(eventCode, bundle);
            }
        }
    };

    /**
     * 接收者发出的事件：先由事件处理器处理（暂停、拖动、重试等请求），再交给外部监听和组内接收者
     */
    private final OnReceiverEventListener mInternalReceiverEventListener = new OnReceiverEventListener() {
        @Override
        public void onReceiverEvent(final int eventCode, final Bundle bundle) {
            if (mEventHandler != null) {
                // The handler acts on requests such as pause, seek or retry before anyone else
                // sees the event. If it is set to null, requests are only forwarded.
                mEventHandler.onAssistHandle(BaseVideoView.this, eventCode, bundle);
            }
            if (mOnReceiverEventListener != null) {
                mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
            }
            // The sender is among the receivers visited, so it also receives its own event.
            if (mReceiverGroup != null) {
                mReceiverGroup.forEach(new IReceiverGroup.OnLoopListener() {
                    @Override
                    public void onEach(IReceiver receiver) {
                        receiver.onReceiverEvent(eventCode, bundle);
                    }
                });
            }
        }
    };

    private final IReceiverGroup.OnReceiverGroupChangeListener mReceiverGroupChangeListener =
            new IReceiverGroup.OnReceiverGroupChangeListener() {
                @Override
                public void onReceiverAdd(String key, IReceiver receiver) {
                    // Keeps the cover layer in step with receivers that join or leave after
                    // setReceiverGroup.
                    attachReceiver(receiver);
                }

                @Override
                public void onReceiverRemove(String key, IReceiver receiver) {
                    detachReceiver(receiver);
                }
            };

    private void dispatchPlayerEvent(final int eventCode, final Bundle bundle) {
        // For every dispatched event, receivers come first and the outer listener second.
        if (mReceiverGroup != null) {
            mReceiverGroup.forEach(new IReceiverGroup.OnLoopListener() {
                @Override
                public void onEach(IReceiver receiver) {
                    receiver.onPlayerEvent(eventCode, bundle);
                }
            });
        }
        if (mOnPlayerEventListener != null) {
            mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }

    private void dispatchTimerUpdate(Bundle bundle) {
        // With no group there is nobody to update; the caller still goes on to dispatch the event.
        if (mReceiverGroup == null) {
            return;
        }
        // INT_ARG1 to INT_ARG3 carry the current position, the duration and the buffer percentage;
        // they are read once, outside the loop.
        final int curr = bundle.getInt(EventKey.INT_ARG1);
        final int duration = bundle.getInt(EventKey.INT_ARG2);
        final int bufferPercentage = bundle.getInt(EventKey.INT_ARG3);
        mReceiverGroup.forEach(new IReceiverGroup.OnLoopListener() {
            @Override
            public void onEach(IReceiver receiver) {
                // Only receivers that implement OnTimerUpdateListener get progress this way.
                if (receiver instanceof OnTimerUpdateListener) {
                    ((OnTimerUpdateListener) receiver).onTimerUpdate(curr, duration, bufferPercentage);
                }
            }
        });
    }

    /**
     * 一段播放完成：插入的视频结束时发出移除事件；列表还有下一个时接着播放
     *
     * @return true表示已处理，不再发出播放完成事件
     */
    private boolean onSourceComplete() {
        // An ending clip takes priority: it is cleared and REMOVE is dispatched, but the main
        // source is not reloaded here; the caller restores it with updateDataSource.
        if (mInsertedSource != null) {
            mInsertedSource = null;
            dispatchPlayerEvent(PLAYER_EVENT_ON_MEDIA_SOURCE_REMOVE, null);
            return true;
        }
        int count = getWindowCount();
        // With 3 sources, finishing window 1 plays window 2 from 0. Finishing window 2 wraps to
        // window 0 under REPEAT_MODE_ALL; otherwise it returns false and completion is dispatched.
        if (mCurrentWindow + 1 < count) {
            playWindow(mCurrentWindow + 1, 0, true);
            return true;
        }
        if (mRepeatMode == REPEAT_MODE_ALL && count > 0) {
            playWindow(0, 0, true);
            return true;
        }
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 接收者
    ///////////////////////////////////////////////////////////////////////////

    public void setReceiverGroup(IReceiverGroup receiverGroup) {
        // Setting the same group again does nothing, so receivers are not attached twice.
        if (mReceiverGroup == receiverGroup) {
            return;
        }
        if (mReceiverGroup != null) {
            // The old group's receivers lose their binding to this view and their covers are
            // removed, but they remain members of that group.
            mReceiverGroup.removeOnReceiverGroupChangeListener(mReceiverGroupChangeListener);
            mReceiverGroup.forEach(new IReceiverGroup.OnLoopListener() {
                @Override
                public void onEach(IReceiver receiver) {
                    detachReceiver(receiver);
                }
            });
        }
        mReceiverGroup = receiverGroup;
        mSuperContainer.setReceiverGroup(receiverGroup);
        if (receiverGroup == null) {
            return;
        }
        receiverGroup.addOnReceiverGroupChangeListener(mReceiverGroupChangeListener);
        // Receivers already in the group are attached now; later ones arrive through
        // mReceiverGroupChangeListener.
        receiverGroup.forEach(new IReceiverGroup.OnLoopListener() {
            @Override
            public void onEach(IReceiver receiver) {
                attachReceiver(receiver);
            }
        });
    }

    public IReceiverGroup getReceiverGroup() {
        return mReceiverGroup;
    }

    private void attachReceiver(IReceiver receiver) {
        // Routes the receiver's events through this view and exposes this view as its state getter
        // before its cover is placed.
        receiver.bindReceiverEventListener(mInternalReceiverEventListener);
        receiver.bindStateGetter(this);
        mSuperContainer.addCover(receiver);
    }

    private void detachReceiver(IReceiver receiver) {
        // Binding null makes any later notifyReceiverEvent call from a BaseCover a no-op.
        receiver.bindReceiverEventListener(null);
        receiver.bindStateGetter(null);
        mSuperContainer.removeCover(receiver);
    }

    public SuperContainer getSuperContainer() {
        return mSuperContainer;
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        mOnPlayerEventListener = listener;
    }

    public void setOnErrorEventListener(OnErrorEventListener listener) {
        mOnErrorEventListener = listener;
    }

    public void setOnReceiverEventListener(OnReceiverEventListener listener) {
        mOnReceiverEventListener = listener;
    }

    /**
     * 处理接收者的请求；传null时请求不再被处理
     */
    public void setEventHandler(OnVideoViewEventHandler eventHandler) {
        mEventHandler = eventHandler;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 数据源与播放
    ///////////////////////////////////////////////////////////////////////////

    public void setDataSource(DataSource dataSource) {
        // Resets the window, the inserted clip, the resume point and the pending seek. Unlike
        // updateDataSource, it does not call start.
        mDataSource = dataSource;
        mCurrentWindow = 0;
        mInsertedSource = null;
        mResumePosition = 0;
        mPendingSeek = -1;
        // getWindowSource reads mDataSource, so a non-null dataSource is expected here.
        mPlayer.setDataSource(getWindowSource(0));
    }

    /**
     * 换用新的数据源，从插入视频前的位置继续播放
     */
    public void updateDataSource(DataSource dataSource) {
        // Read before the reset below. It holds the position saved by addMediaSource, or 0 if no
        // clip was inserted.
        int position = mResumePosition;
        mDataSource = dataSource;
        mInsertedSource = null;
        mResumePosition = 0;
        mPendingSeek = -1;
        if (dataSource == null) {
            return;
        }
        // Keeps the current window when the new source still has it; window 2 of a new 2-item list
        // falls back to 0.
        if (mCurrentWindow >= getWindowCount()) {
            mCurrentWindow = 0;
        }
        mPlayer.setDataSource(getWindowSource(mCurrentWindow));
        // Restarts at the saved point; a clip inserted at 42,000 ms resumes the main video at
        // 42,000 ms.
        mPlayer.start(position);
    }

    /**
     * 暂停当前视频，插入一段视频立即播放
     */
    public void addMediaSource(DataSource dataSource) {
        if (dataSource == null) {
            return;
        }
        // Only the first insertion records the main position, so a clip inserted over another clip
        // keeps the original resume point.
        if (mInsertedSource == null) {
            mResumePosition = getCurrentPosition();
        }
        mInsertedSource = dataSource;
        mPendingSeek = -1;
        // The clip plays its own data field; any source list it has is ignored.
        mPlayer.setDataSource(copyForPlay(dataSource, dataSource.getData()));
        mPlayer.start(0);
        dispatchPlayerEvent(PLAYER_EVENT_ON_MEDIA_SOURCE_ADD, null);
    }

    /**
     * 有插入的视频时停止它并发出移除事件；否则释放并清除当前数据源
     */
    public void removeMediaSource() {
        // Stops the clip but does not reload the main source; listeners are expected to restore it
        // via updateDataSource when they get REMOVE.
        if (mInsertedSource != null) {
            mInsertedSource = null;
            mPlayer.stop();
            dispatchPlayerEvent(PLAYER_EVENT_ON_MEDIA_SOURCE_REMOVE, null);
            return;
        }
        // Without a clip, the main source is dropped, so rePlay and resetData return early until a
        // new source is set.
        mPlayer.removeMediaSource();
        mDataSource = null;
        mCurrentWindow = 0;
    }

    /**
     * 释放解码器中的数据源，保留数据源以便重播
     */
    public void releaseMediaSource() {
        mPendingSeek = -1;
        // mDataSource is kept, so rePlay or resetData can reload it.
        mPlayer.releaseMediaSource();
    }

    /**
     * 重新加载当前视频，停在position毫秒处，等待start
     */
    public void resetData(int position) {
        mInsertedSource = null;
        if (mDataSource == null) {
            return;
        }
        mPlayer.setDataSource(getWindowSource(mCurrentWindow));
        // Applied by PLAYER_EVENT_ON_PREPARED or by start(), whichever comes first.
        mPendingSeek = position;
    }

    public void rePlay(int msc) {
        rePlay(mCurrentWindow, msc, true);
    }

    /**
     * 重新加载列表中第window个地址，从position毫秒处开始
     *
     * @param autoPlay false时加载后停在该位置，等待start
     */
    public void rePlay(int window, int position, boolean autoPlay) {
        mInsertedSource = null;
        if (mDataSource == null) {
            return;
        }
        // An out-of-range window falls back to the first; rePlay(5, 0, true) on a 3-item list
        // plays window 0.
        if (window < 0 || window >= getWindowCount()) {
            window = 0;
        }
        playWindow(window, position, autoPlay);
    }

    private void playWindow(int window, int position, boolean autoPlay) {
        mCurrentWindow = window;
        mPlayer.setDataSource(getWindowSource(window));
        if (autoPlay) {
            // Clears any pending seek, so an old position is not applied on prepared.
            mPendingSeek = -1;
            mPlayer.start(position);
        } else {
            mPendingSeek = position;
        }
    }

    private int getWindowCount() {
        if (mDataSource == null) {
            return 0;
        }
        String[] sourceList = mDataSource.getSourceList();
        // A missing or empty list counts as one window, which plays getData().
        return sourceList != null && sourceList.length > 0 ? sourceList.length : 1;
    }

    private DataSource getWindowSource(int window) {
        String[] sourceList = mDataSource.getSourceList();
        // With no list, or an index past its end, the single data field is played.
        String data = sourceList != null && window < sourceList.length ? sourceList[window] : mDataSource.getData();
        return copyForPlay(mDataSource, data);
    }

    /**
     * 交给解码器的数据源：总是打开进度回调，供Cover显示进度
     */
    private static DataSource copyForPlay(DataSource source, String data) {
        // Builds a new object rather than changing the caller's source, so the caller's progress
        // flag keeps its value for the check done on each timer update.
        DataSource copy = new DataSource(data);
        copy.setUri(source.getUri());
        copy.setAssetsPath(source.getAssetsPath());
        copy.setTitle(source.getTitle());
        copy.setVideoId(source.getVideoId());
        copy.setStartPos(source.getStartPos());
        copy.setLoop(source.isLoop());
        copy.setCounterInterval(source.getCounterInterval());
        // Forced on so covers always get progress; the caller's own flag decides only whether
        // ticks go on to dispatchPlayerEvent.
        copy.setEnablePlayProgressCallBack(true);
        return copy;
    }

    /**
     * 当前的循环方式，见REPEAT_MODE_*
     */
    public void updateRepeatMode(int repeatMode) {
        mRepeatMode = repeatMode;
        // Only REPEAT_MODE_ONE loops inside the player; ALL is handled in onSourceComplete.
        mPlayer.setLooping(repeatMode == REPEAT_MODE_ONE);
    }

    public String getSourceUrl() {
        return mPlayer.getSourceUrl();
    }

    public int getCurrentWindow() {
        return mCurrentWindow;
    }

    public void start() {
        // Consumes a position left by seekTo, resetData or playWindow without autoPlay; 0 or -1
        // means a plain start.
        int position = mPendingSeek;
        mPendingSeek = -1;
        if (position > 0) {
            mPlayer.start(position);
        } else {
            mPlayer.start();
        }
    }

    public void start(int msc) {
        mPendingSeek = -1;
        // An explicit position overrides and clears any pending seek.
        mPlayer.start(msc);
    }

    public void pause() {
        mPlayer.pause();
    }

    public void resume() {
        mPlayer.resume();
    }

    /**
     * 还不能跳转时（准备中）记下位置，开始播放时生效
     */
    public void seekTo(int msc) {
        // While the player is not ready, the position is saved; seekTo(30000) right after
        // setDataSource takes effect on prepared or on start.
        if (isInPlaybackState()) {
            mPlayer.seekTo(msc);
        } else {
            mPendingSeek = msc;
        }
    }

    public void stop() {
        mPendingSeek = -1;
        mPlayer.stop();
    }

    /**
     * 停止并释放播放器，页面销毁时调用
     */
    public void stopPlayback() {
        mPendingSeek = -1;
        // After destroying the player, also releases the surface and unregisters the network
        // receiver.
        mPlayer.destroy();
        releaseSurface();
        unregisterNetworkReceiver();
    }

    public void setVolume(float left, float right) {
        mPlayer.setVolume(left, right);
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    /**
     * 已准备好，可以播放、暂停和跳转
     */
    public boolean isInPlaybackState() {
        int state = getState();
        // Lists the states that block playback; any state not named here counts as ready.
        return state != BaseInternalPlayer.STATE_END
                && state != BaseInternalPlayer.STATE_ERROR
                && state != BaseInternalPlayer.STATE_IDLE
                && state != BaseInternalPlayer.STATE_INITIALIZED
                && state != BaseInternalPlayer.STATE_STOPPED;
    }

    @Override
    public int getState() {
        return mPlayer.getState();
    }

    @Override
    public int getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        return mPlayer.getDuration();
    }

    @Override
    public int getBufferPercentage() {
        return mPlayer.getBufferPercentage();
    }

    public void activityOnPause() {
        mPlayer.activityOnPause();
    }

    public void activityOnResume() {
        mPlayer.activityOnResume();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 画面
    ///////////////////////////////////////////////////////////////////////////

    /**
     * @param renderType RENDER_TYPE_TEXTURE_VIEW 或 RENDER_TYPE_SURFACE_VIEW
     */
    public void setRenderType(int renderType) {
        // Switching to the type already in use does nothing once a view exists.
        if (mRenderView != null && mRenderType == renderType) {
            return;
        }
        // The old surface is detached from the player before its view is removed.
        releaseSurface();
        mRenderType = renderType;
        mRenderContainer.removeAllViews();
        if (renderType == RENDER_TYPE_SURFACE_VIEW) {
            SurfaceView surfaceView = new SurfaceView(getContext());
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    // A SurfaceView's Surface belongs to its holder, so ownSurface is false and it
                    // is not released here.
                    bindSurface(holder.getSurface(), false);
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    bindSurface(null, false);
                }
            });
            mRenderView = surfaceView;
        } else {
            TextureView textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    // This Surface is created here from the texture, so it is released when the
                    // texture goes away.
                    bindSurface(new Surface(surface), true);
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    bindSurface(null, true);
                    // Returning true lets the TextureView release the SurfaceTexture itself.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
            mRenderView = textureView;
        }
        mRenderContainer.addView(mRenderView);
    }

    private void bindSurface(Surface surface, boolean ownSurface) {
        if (surface == null) {
            mPlayer.setSurface(null);
            // Releases the Surface only when this class created it; the player is detached first,
            // in either case.
            if (ownSurface && mSurface != null) {
                mSurface.release();
            }
            mSurface = null;
            return;
        }
        mSurface = surface;
        mPlayer.setSurface(surface);
    }

    private void releaseSurface() {
        if (mSurface != null) {
            mPlayer.setSurface(null);
            // Only TextureView surfaces were created by this class, so only they are released
            // here.
            if (mRenderType == RENDER_TYPE_TEXTURE_VIEW) {
                mSurface.release();
            }
            mSurface = null;
        }
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        // Null resets the ratio to FIT_PARENT.
        mAspectRatio = aspectRatio == null ? AspectRatio.AspectRatio_FIT_PARENT : aspectRatio;
        mRenderContainer.requestLayout();
    }

    /**
     * 按显示比例摆放画面，居中
     */
    private class RenderContainer extends FrameLayout {

        RenderContainer(Context context) {
            super(context);
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            int width = right - left;
            int height = bottom - top;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // The box depends only on the container and the video, so every child gets the
                // same centred box.
                int[] size = measureRender(width, height);
                child.measure(MeasureSpec.makeMeasureSpec(size[0], MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(size[1], MeasureSpec.EXACTLY));
                // Centres the box. For MATCH_PARENT the offset goes negative, and the overflow
                // lies outside the container's bounds.
                int l = (width - size[0]) / 2;
                int t = (height - size[1]) / 2;
                child.layout(l, t, l + size[0], t + size[1]);
            }
        }

        private int[] measureRender(int width, int height) {
            float ratio;
            switch (mAspectRatio) {
                case AspectRatio_16_9:
                    ratio = 16f / 9;
                    break;
                case AspectRatio_4_3:
                    ratio = 4f / 3;
                    break;
                case AspectRatio_FILL_PARENT:
                    return new int[]{width, height};
                case AspectRatio_ORIGIN:
                    if (mVideoWidth > 0 && mVideoHeight > 0) {
                        // ORIGIN keeps the native size when it fits. A larger video is scaled by
                        // its own ratio: 1920x1080 in a 1000x1000 container becomes 1000x562.
                        if (mVideoWidth <= width && mVideoHeight <= height) {
                            return new int[]{mVideoWidth, mVideoHeight};
                        }
                        ratio = mVideoWidth * 1f / mVideoHeight;
                        break;
                    }
                    return new int[]{width, height};
                default:
                    // While the video size is unknown, the render view fills the container.
                    if (mVideoWidth <= 0 || mVideoHeight <= 0) {
                        return new int[]{width, height};
                    }
                    ratio = mVideoWidth * 1f / mVideoHeight;
                    break;
            }
            if (width <= 0 || height <= 0) {
                return new int[]{width, height};
            }
            // Compares the container's ratio with the target. For a 1000x500 container (2.0) and
            // 16:9 (about 1.78), wider is true: FIT gives 888x500, and MATCH_PARENT gives
            // 1000x562, which overflows vertically.
            boolean wider = width * 1f / height > ratio;
            // MATCH_PARENT铺满（裁掉多余部分），其他完整显示
            if (mAspectRatio == AspectRatio.AspectRatio_MATCH_PARENT ? wider : !wider) {
                return new int[]{width, (int) (width / ratio)};
            }
            return new int[]{(int) (height * ratio), height};
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 全屏
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 横屏并把控件移到页面内容区铺满
     */
    public void enterFullScreen() {
        Activity activity = findActivity(getContext());
        // Needs an Activity somewhere in the context chain; repeated calls do nothing.
        if (activity == null || mFullScreen) {
            return;
        }
        mFullScreen = true;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // If the view is already a direct child of content, only orientation and flags change;
        // mOriginParent stays null, so exitFullScreen will not move it.
        if (content == null || getParent() == content) {
            return;
        }
        // Saved before removal so exitFullScreen can restore the index and params.
        mOriginParent = (ViewGroup) getParent();
        mOriginParams = getLayoutParams();
        if (mOriginParent != null) {
            mOriginIndex = mOriginParent.indexOfChild(this);
            mOriginParent.removeView(this);
        }
        content.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 竖屏并把控件放回原来的位置
     */
    public void exitFullScreen() {
        Activity activity = findActivity(getContext());
        if (activity == null || !mFullScreen) {
            return;
        }
        mFullScreen = false;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Nothing to restore when enterFullScreen did not move the view.
        if (mOriginParent == null) {
            return;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // The index is clamped, since the original parent may have fewer children by now.
        mOriginParent.addView(this, Math.min(mOriginIndex, mOriginParent.getChildCount()), mOriginParams);
        mOriginParent = null;
        mOriginParams = null;
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity turns up; returns null if none does.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 网络变化
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers once per attach when the default producer is enabled. The current state is
        // read first, so the first broadcast is forwarded only if it reports a change.
        if (PlayerConfig.isUseDefaultNetworkEventProducer() && !mNetworkReceiverRegistered) {
            mNetworkState = NetworkUtils.getNetworkState(getContext());
            // Registered on the application context, so unregisterNetworkReceiver uses the same
            // context.
            getContext().getApplicationContext().registerReceiver(mNetworkReceiver,
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            mNetworkReceiverRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops network updates; the next attach registers again.
        unregisterNetworkReceiver();
    }

    private void unregisterNetworkReceiver() {
        if (mNetworkReceiverRegistered) {
            // The flag is cleared first, so stopPlayback followed by detach unregisters only once.
            mNetworkReceiverRegistered = false;
            getContext().getApplicationContext().unregisterReceiver(mNetworkReceiver);
        }
    }

    /**
     * 网络状态变化时把新状态（NetworkUtils的取值）以network_state发给接收者
     */
    private final BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final int state = NetworkUtils.getNetworkState(context);
            // Broadcasts that repeat the last state are dropped.
            if (state == mNetworkState) {
                return;
            }
            mNetworkState = state;
            if (mReceiverGroup != null) {
                mReceiverGroup.forEach(new IReceiverGroup.OnLoopListener() {
                    @Override
                    public void onEach(IReceiver receiver) {
                        // The state is boxed to an Integer; receivers read it as an Object under
                        // network_state.
                        receiver.onProducerData(KEY_NETWORK_STATE, state);
                    }
                });
            }
        }
    };
}
