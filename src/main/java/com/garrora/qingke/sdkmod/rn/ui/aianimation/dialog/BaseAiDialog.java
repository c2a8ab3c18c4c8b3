/*
 * Base for these dialogs. The constructor builds the content view in a fixed order, and subclasses
 * fill in the layout, one-time setup and view refresh through hooks. It owns a lazily created
 * audio player that subclasses drive through start, resume, pause and destroy helpers. It also
 * provides a click sound, a background loader sized to the view, and a fade animation kept so that
 * onDestroy can cancel it. Back presses and subclass button events go to an optional
 * AiDialogClickListener.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.som.util.DialogNavBarUtil;
import com.garrora.qingke.sdklib.som.util.media.BitmapUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.util.AnimUtil;

public abstract class BaseAiDialog extends BaseDialog {

    protected AVPlayer avAudioPlayer;

    protected AiDialogClickListener onClickListener;
    private AnimatorSet starAlphaAnim;

    /**
     * Order matters: window features must be requested before setContentView, and binding needs
     * the inflated layout. These steps run inside the superclass constructor, so subclass fields
     * assigned after super(...) are not yet set here.
     */
    public BaseAiDialog(Context context, int themeResId) {
        super(context, themeResId);
        initContentViewBefore();
        setContentView(getLayout());
        ButterKnife.bind(this, this);
        init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onCreate runs when the dialog is first shown, so refreshView sees the bound views and
        // any fields set after construction.
        super.onCreate(savedInstanceState);
        refreshViewBefore();
        refreshView();
    }

    public void onResume() {

    }

    public void onPause() {

    }

    protected void initContentViewBefore() {

    }

    protected void refreshViewBefore() {

    }

    protected abstract int getLayout();

    protected abstract void init();

    protected abstract void refreshView();

    /**
     * The player is created on first use and then reused; after destroyPlayer clears it, the next
     * call builds a new one.
     */
    protected final void startPlayer(DataSource dataSource) {
        if (avAudioPlayer == null) {
            avAudioPlayer = new AVPlayer();
        }
        avAudioPlayer.setDataSource(dataSource);
        avAudioPlayer.start();
    }

    protected final void resumePlayer() {
        if (avAudioPlayer != null) {
            avAudioPlayer.resume();
        }
    }

    protected final void pausePlayer() {
        if (avAudioPlayer != null) {
            avAudioPlayer.pause();
        }
    }

    protected final void destroyPlayer() {
        if (avAudioPlayer != null) {
            avAudioPlayer.destroy();
            avAudioPlayer = null;
        }
    }


    protected void playClickMusic() {
        String filePath = "music/sdkmod/rn/tv_click.mp3";
        AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource(filePath));
    }

    protected void loadBgImageView(final String url, final ImageView bgView) {
        // Posting waits until the view has been laid out, so its size is known. If the size is
        // still 0, the screen size is used: an unmeasured view on a 1920x1080 screen decodes at
        // 1920x1080.
        bgView.post(new Runnable() {
            @Override
            public void run() {
                int sw = DeviceUtil.getScreenW(getContext());
                int sh = DeviceUtil.getScreenH(getContext());
                if (!checkAllow(getContext())){
                    return;
                }
                int targetWidth = bgView.getWidth();
                int targetHeight = bgView.getHeight();
                if (targetWidth != 0 && targetHeight != 0) {
                    sw = targetWidth;
                    sh = targetHeight;
                }
                // The bundled default image is shown at once as a placeholder, then replaced when
                // the loaded bitmap is ready.
                bgView.setBackground(new BitmapDrawable(getContext().getResources(), BitmapUtil.decodeBitmap(getContext().getResources(), R.drawable.qkrn_bg_default_ai, sw, sh)));

                GlideUtils.loadFileAsBitmap(getContext(), url, sw, sh,new GlideUtils.DefaultGlideCallBackListener<Bitmap>(){
                    @Override
                    public void onResourceReady(final Bitmap bitmap) {
                        // The load finishes later, so checkAllow is tested again before the view
                        // is touched.
                        if (!checkAllow(getContext())){
                            return;
                        }
                        if (bgView != null){
                            bgView.setBackground(new BitmapDrawable(getContext().getResources(),bitmap));
                        }
                    }

                });
            }
        });
    }


    public void setOnClickListener(AiDialogClickListener listener) {
        onClickListener = listener;
    }

    /**
     * Kept in a field so onDestroy can cancel it; null is passed for unused image slots.
     */
    protected void starAlphaAnim(ImageView animBg01, ImageView animBg02, ImageView animBg03, ImageView animBg04){
        starAlphaAnim = AnimUtil.starAlphaAnim(animBg01,animBg02,animBg03,animBg04);
    }

    @Override
    public void onBackPressed() {
        // With a listener set, the back press is handed to it and the dialog does not close by
        // itself.
        if (onClickListener != null) {
            onClickListener.onBackpress(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void show() {
        DialogNavBarUtil.focusNotAle(getWindow());
        super.show();
        DialogNavBarUtil.clearFocusNotAle(getWindow());
    }

    /**
     * This is not a Dialog lifecycle callback, so the owner must call it. Listeners are removed
     * before cancel so no end callback reaches them.
     */
    public void onDestroy(){
        if (starAlphaAnim != null){
            starAlphaAnim.removeAllListeners();
            starAlphaAnim.cancel();
        }
    }
}
