package com.cyvitec.videoplayer.qkplayer.special;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvitec.videoplayer.qkplayer.LogUtil;
import com.cyvitec.videoplayer.qkplayer.NiceUtil;
import com.cyvitec.videoplayer.qkplayer.QkVideoPlayerManager;
import com.cyvitec.videoplayer.qkplayer.util.QKPlayerPrefer;
import com.cyvitec.videoplayer.util.OrientationUtil;
import com.cyvitec.videoplayer.util.ReleaseThread;

import java.util.Map;

/**
 * Video player view on the system MediaPlayer. The picture is drawn on a TextureView kept at the
 * video's aspect ratio, with the controller laid over it. State codes are the ones the audio
 * players use: 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 buffering while playing,
 * 6 buffering while paused, 7 completed, -1 error; the controller is told of each change. The mode
 * is OrientationUtil.VERTICAL in the page's layout or OrientationUtil.HORIZONTAL in full screen,
 * where the player covers the activity's content. The position of an unfinished video is kept per
 * url in QKPlayerPrefer, and the next start continues from there.
 */
public class QkSpecialVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnBufferingUpdateListener {

    /**
     * 系统MediaPlayer，也是这个播放器唯一的内核
     */
    public static final int TYPE_NATIVE = 222;

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_BUFFERING_PLAYING = 5;
    public static final int STATE_BUFFERING_PAUSED = 6;
    public static final int STATE_COMPLETED = 7;

    private Context mContext;
    private int mPlayerType = TYPE_NATIVE;
    private int mCurrentState = STATE_IDLE;
    private int mCurrentMode = OrientationUtil.VERTICAL;
    /**
     * Holds the picture and the controller; it is what moves to the activity's content in full
     * screen.
     */
    private FrameLayout mContainer;
    private QKSpecialPlayerController mController;
    private TextureView mTextureView;
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    private MediaPlayer mMediaPlayer;
    private AudioManager mAudioManager;
    private String mUrl;
    private Map<String, String> mHeaders;
    private int mBufferPercentage;
    private int mVideoWidth;
    private int mVideoHeight;

    public QkSpecialVideoPlayer(Context context) {
        this(context, null);
    }

    public QkSpecialVideoPlayer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mContainer = new FrameLayout(context);
        mContainer.setBackgroundColor(Color.BLACK);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * @param playerType 播放器内核，只有 {@link #TYPE_NATIVE}
     */
    public void setPlayerType(int playerType) {
        mPlayerType = playerType;
    }

    /**
     * @param url     视频地址
     * @param headers 请求头，可以为null
     */
    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    /**
     * The old controller, if any, is taken off; the new one starts from its reset state.
     */
    public void setController(QKSpecialPlayerController controller) {
        if (mController != null) {
            mContainer.removeView(mController);
        }
        mController = controller;
        mController.reset();
        mController.setVideoPlayer(this);
        mContainer.addView(mController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Accepted only when idle and set up with a url. The player becomes the manager's current one,
     * so starting it releases any other player.
     */
    public void start() {
        if (mCurrentState != STATE_IDLE) {
            LogUtil.d("QkSpecialVideoPlayer只有在mCurrentState == STATE_IDLE时才能调用start方法.");
            return;
        }
        if (TextUtils.isEmpty(mUrl)) {
            LogUtil.d("QkSpecialVideoPlayer没有视频播放地址");
            return;
        }
        QkVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        initAudioManager();
        initMediaPlayer();
        initTextureView();
        openMediaPlayer();
    }

    /**
     * Continues from a pause, or plays again after completion or an error.
     */
    public void restart() {
        if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_COMPLETED) {
            // After completion MediaPlayer.start() plays again from the beginning.
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            notifyStateChanged();
        } else if (mCurrentState == STATE_BUFFERING_PAUSED) {
            mMediaPlayer.start();
            mCurrentState = STATE_BUFFERING_PLAYING;
            notifyStateChanged();
        } else if (mCurrentState == STATE_ERROR) {
            releasePlayer();
            start();
        } else {
            LogUtil.d("QkSpecialVideoPlayer在mCurrentState == " + mCurrentState + "时不能调用restart()方法.");
        }
    }

    public void pause() {
        if (mCurrentState == STATE_PLAYING || mCurrentState == STATE_PREPARED) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
            notifyStateChanged();
        } else if (mCurrentState == STATE_BUFFERING_PLAYING) {
            mMediaPlayer.pause();
            mCurrentState = STATE_BUFFERING_PAUSED;
            notifyStateChanged();
        }
    }

    /**
     * @param position 毫秒；准备好之前调用无效
     */
    public void seekTo(long position) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo((int) position);
        }
    }

    public boolean isIdle() {
        return mCurrentState == STATE_IDLE;
    }

    public boolean isPreparing() {
        return mCurrentState == STATE_PREPARING;
    }

    public boolean isPlaying() {
        return mCurrentState == STATE_PLAYING;
    }

    public boolean isPaused() {
        return mCurrentState == STATE_PAUSED;
    }

    public boolean isBufferingPlaying() {
        return mCurrentState == STATE_BUFFERING_PLAYING;
    }

    public boolean isBufferingPaused() {
        return mCurrentState == STATE_BUFFERING_PAUSED;
    }

    public boolean isCompleted() {
        return mCurrentState == STATE_COMPLETED;
    }

    public boolean isError() {
        return mCurrentState == STATE_ERROR;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isFullScreen() {
        return mCurrentMode == OrientationUtil.HORIZONTAL;
    }

    public long getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public int getBufferPercentage() {
        return mBufferPercentage;
    }

    /**
     * 全屏：横屏，播放器盖住整个Activity的内容
     */
    public void enterFullScreen() {
        if (mCurrentMode == OrientationUtil.HORIZONTAL) {
            return;
        }
        Activity activity = NiceUtil.scanForActivity(mContext);
        if (activity == null) {
            return;
        }
        OrientationUtil.forceOrientation(activity, OrientationUtil.HORIZONTAL);
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        removeView(mContainer);
        contentView.addView(mContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mCurrentMode = OrientationUtil.HORIZONTAL;
        if (mController != null) {
            mController.onPlayModeChanged(mCurrentMode);
        }
    }

    /**
     * 退出全屏，播放器回到页面里原来的位置
     *
     * @return true if full screen was left, false if the player was not in full screen
     */
    public boolean exitFullScreen() {
        if (mCurrentMode != OrientationUtil.HORIZONTAL) {
            return false;
        }
        Activity activity = NiceUtil.scanForActivity(mContext);
        if (activity == null) {
            return false;
        }
        OrientationUtil.forceOrientation(activity, OrientationUtil.VERTICAL);
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        contentView.removeView(mContainer);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCurrentMode = OrientationUtil.VERTICAL;
        if (mController != null) {
            mController.onPlayModeChanged(mCurrentMode);
        }
        return true;
    }

    /**
     * Saves the position of an unfinished video, then frees the MediaPlayer (on a ReleaseThread),
     * the picture and the audio focus. The player ends idle, so setUp and start can follow.
     */
    public void releasePlayer() {
        if (mMediaPlayer != null && (mCurrentState == STATE_PLAYING || mCurrentState == STATE_PAUSED
                || mCurrentState == STATE_BUFFERING_PLAYING || mCurrentState == STATE_BUFFERING_PAUSED)) {
            QKPlayerPrefer.getInstance(mContext).savePlayPosition(mUrl, mMediaPlayer.getCurrentPosition());
        }
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(null);
            mAudioManager = null;
        }
        if (mMediaPlayer != null) {
            new ReleaseThread(mMediaPlayer).start();
            mMediaPlayer = null;
        }
        if (mTextureView != null) {
            mContainer.removeView(mTextureView);
            mTextureView = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        mBufferPercentage = 0;
        mVideoWidth = 0;
        mVideoHeight = 0;
        mCurrentState = STATE_IDLE;
        notifyStateChanged();
    }

    /**
     * 退出全屏并释放播放器
     */
    public void release() {
        exitFullScreen();
        releasePlayer();
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentState != STATE_IDLE && mCurrentState != STATE_PREPARING
                && mCurrentState != STATE_ERROR;
    }

    private void notifyStateChanged() {
        if (mController != null) {
            mController.onPlayStateChanged(mCurrentState);
        }
    }

    private void initAudioManager() {
        if (mAudioManager == null) {
            mAudioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            if (mAudioManager != null) {
                mAudioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }
    }

    private void initMediaPlayer() {
        if (mPlayerType != TYPE_NATIVE) {
            LogUtil.d("QkSpecialVideoPlayer只有系统播放器内核，playerType == " + mPlayerType + "时也用系统播放器.");
        }
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(this);
            mMediaPlayer.setOnVideoSizeChangedListener(this);
            mMediaPlayer.setOnCompletionListener(this);
            mMediaPlayer.setOnErrorListener(this);
            mMediaPlayer.setOnInfoListener(this);
            mMediaPlayer.setOnBufferingUpdateListener(this);
        }
    }

    private void initTextureView() {
        if (mTextureView == null) {
            mTextureView = new TextureView(mContext) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    int width = MeasureSpec.getSize(widthMeasureSpec);
                    int height = MeasureSpec.getSize(heightMeasureSpec);
                    // Fits the video into the container at its own aspect ratio.
                    if (mVideoWidth > 0 && mVideoHeight > 0 && width > 0 && height > 0) {
                        if (mVideoWidth * height > width * mVideoHeight) {
                            height = width * mVideoHeight / mVideoWidth;
                        } else {
                            width = height * mVideoWidth / mVideoHeight;
                        }
                    }
                    setMeasuredDimension(width, height);
                }
            };
            mTextureView.setSurfaceTextureListener(this);
            // Index 0 keeps the picture under the controller.
            mContainer.addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    /**
     * Prepares without waiting for the picture's surface; the surface is handed to the player
     * when it becomes available.
     */
    private void openMediaPlayer() {
        try {
            mMediaPlayer.setDataSource(mContext.getApplicationContext(), Uri.parse(mUrl), mHeaders);
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
            notifyStateChanged();
            LogUtil.d("STATE_PREPARING");
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("打开播放器发生错误 " + e);
            mCurrentState = STATE_ERROR;
            notifyStateChanged();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        if (mSurfaceTexture == null) {
            mSurfaceTexture = surfaceTexture;
            mSurface = new Surface(surfaceTexture);
            if (mMediaPlayer != null) {
                mMediaPlayer.setSurface(mSurface);
            }
        } else {
            // The view came back after moving in or out of full screen; it shows the kept texture.
            mTextureView.setSurfaceTexture(mSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        // The kept texture is released in releasePlayer, not when the view is detached.
        return mSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The controller sees 2 and then 3 in order, so its progress timer starts first.
        mCurrentState = STATE_PREPARED;
        notifyStateChanged();
        LogUtil.d("STATE_PREPARED");
        mp.start();
        long savedPosition = QKPlayerPrefer.getInstance(mContext).getSavedPlayPosition(mUrl);
        if (savedPosition > 0) {
            mp.seekTo((int) savedPosition);
        }
        mCurrentState = STATE_PLAYING;
        notifyStateChanged();
        LogUtil.d("STATE_PLAYING");
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        if (mTextureView != null) {
            mTextureView.requestLayout();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mCurrentState = STATE_COMPLETED;
        // A finished video starts from the beginning next time.
        QKPlayerPrefer.getInstance(mContext).clear(mUrl);
        notifyStateChanged();
        LogUtil.d("STATE_COMPLETED");
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtil.d("onError ——> what=" + what + " extra=" + extra);
        // -38: a call in the wrong player state; playback itself goes on.
        if (what == -38) {
            return true;
        }
        mCurrentState = STATE_ERROR;
        notifyStateChanged();
        // Handled here, so MediaPlayer does not report a completion after the error.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (mCurrentState == STATE_PLAYING) {
                mCurrentState = STATE_BUFFERING_PLAYING;
                notifyStateChanged();
            } else if (mCurrentState == STATE_PAUSED) {
                mCurrentState = STATE_BUFFERING_PAUSED;
                notifyStateChanged();
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (mCurrentState == STATE_BUFFERING_PLAYING) {
                mCurrentState = STATE_PLAYING;
                notifyStateChanged();
            } else if (mCurrentState == STATE_BUFFERING_PAUSED) {
                mCurrentState = STATE_PAUSED;
                notifyStateChanged();
            }
        }
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        mBufferPercentage = percent;
    }
}
