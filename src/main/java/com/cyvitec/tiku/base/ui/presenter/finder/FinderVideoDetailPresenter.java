/*
 * Drives a finder video detail screen and builds its share image. getFinderVideoDetail loads the
 * video and keeps the response in storeRes, which mergeBitmap later reads for the QR-code and
 * avatar positions on the poster. Separate calls update a video state and count a play, and
 * attachView turns RxBus share events into shareSuccess. The bitmap helpers scale an avatar, crop
 * it to a circle, and draw it with the QR code onto a copy of the background image.
 */
package com.cyvitec.tiku.base.ui.presenter.finder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.cyvitec.tiku.base.ui.activity.finder.FinderVideoDetailActivity;
import com.cyvitec.tiku.base.ui.contract.finder.FinderVideoDetailContract;
import com.cyvitec.tiku.core.api.FinderServiceApi;
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.finder.FinderVideoDetailRes;
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable;
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver;
import com.cyvitec.tiku.lib.util.rxbus.EvShare;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import io.reactivex.functions.Consumer;

import javax.inject.Inject;

public class FinderVideoDetailPresenter extends BaseQkPresenter<FinderVideoDetailContract.View, FinderVideoDetailActivity> implements FinderVideoDetailContract.Presenter {

    @Inject
    FinderServiceApi finderServiceApi;
    /**
     * Last detail response that loaded with a body; it stays null until the first one succeeds,
     * and mergeBitmap then uses its built-in coordinates.
     */
    private FinderVideoDetailRes storeRes;

    @Inject
    public FinderVideoDetailPresenter() {

    }

    @Override
    public void attachView(FinderVideoDetailContract.View view, FinderVideoDetailActivity activity) {
        super.attachView(view, activity);
        // Share results come in over the RxBus; the lifecycle binding ends this subscription
        // together with the view.
        RxBus.getDefault().toObserverable(EvShare.class)
                .compose(getView().getBindToLifecycle())
                .subscribe(new Consumer<EvShare>() {
                    @Override
                    public void accept(EvShare evShare) throws Exception {
                        if (getView() == null || evShare == null) {
                            return;
                        }
                        // Only an event whose shareType is exactly the string "-1" reaches
                        // shareSuccess; every other value is ignored.
                        if (TextUtils.equals("-1", evShare.shareType)) {
                            getView().shareSuccess();
                        }
                    }
                });
    }

    @Override
    public void getFinderVideoDetail(String videoId) {
        getView().showLoadingDialog();
        finderServiceApi.getFinderVideoDetail(videoId)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<FinderVideoDetailRes>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.sMessage);
                        getView().showErrView();
                    }

                    @Override
                    protected void onSuccess(Result<FinderVideoDetailRes> result) {
                        getView().hideLoadingDialog();
                        if (result == null || result.res == null) {
                            return;
                        }
                        // The view is updated before storeRes is replaced, and storeRes changes
                        // only when a body is present.
                        getView().onFinderVideoDetail(result.res);
                        storeRes = result.res;
                    }
                });
    }

    @Override
    public void setFinderVideoState(String videoId, String type, String state) {
        getView().showLoadingDialog();
        finderServiceApi.setFinderVideoState(videoId, type, state)
                .compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().hideLoadingDialog();
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {
                        getView().hideLoadingDialog();
                        // The view receives the type and state that were sent, not values read
                        // back from the response.
                        getView().onFinderVideoState(type, state);
                    }
                });
    }

    @Override
    public void addVideoPlayNum(String videoId) {
        // Sent in the background with no loading dialog; a success is ignored and only an error is
        // shown to the user.
        finderServiceApi.addVideoPlayNum(videoId).compose(getView().getBindToLifecycle())
                .subscribe(new BaseRxObserver<Result<Void>>() {
                    @Override
                    protected void onError(ResponeThrowable throwable) {
                        getView().showToastMsg(throwable.sMessage);
                    }

                    @Override
                    protected void onSuccess(Result<Void> result) {

                    }
                });
    }

    /**
     * 合成图片
     */
    public Bitmap mergeBitmap(Bitmap topBitmap, Bitmap qrBitmap, Bitmap headBitmap) {
        // Without a usable background or QR bitmap nothing is drawn and null is returned;
        // headBitmap is not checked here.
        if (topBitmap == null || topBitmap.isRecycled() || qrBitmap == null || qrBitmap.isRecycled()) {
            return null;
        }
        // Built-in pixel positions on the background, used when the stored share info has no
        // usable position.
        int qrX = 92;
        int qrY = 862;
        int headX = 90;
        int headY = 214;
        // Overrides apply only when both position objects exist, and each coordinate is replaced
        // on its own only if it is above zero. For example, with qrps x 0 and y 900 the QR code is
        // drawn at 92, 900.
        if (storeRes != null && storeRes.shareinfo != null && storeRes.shareinfo.qrps != null
                && storeRes.shareinfo.headps != null) {
            qrX = storeRes.shareinfo.qrps.x > 0 ? storeRes.shareinfo.qrps.x : qrX;
            qrY = storeRes.shareinfo.qrps.y > 0 ? storeRes.shareinfo.qrps.y : qrY;
            headX = storeRes.shareinfo.headps.x > 0 ? storeRes.shareinfo.headps.x : headX;
            headY = storeRes.shareinfo.headps.y > 0 ? storeRes.shareinfo.headps.y : headY;
        }
        // 底图
        Bitmap bitmap = topBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // The canvas draws onto the mutable ARGB_8888 copy, so the caller's topBitmap is left
        // unchanged.
        Canvas canvas = new Canvas(bitmap);
        // 二维码
        canvas.drawBitmap(qrBitmap, qrX, qrY, null);
        // 头像
        canvas.drawBitmap(headBitmap, headX, headY, null);

        canvas.save();
        canvas.restore();

        // The avatar is drawn after the QR code, so it sits on top wherever the two overlap.
        return bitmap;
    }

    /**
     * Scales the avatar to exactly width by height and then cuts out a circle from it; a null or
     * recycled input yields null, because both helpers return null for it.
     */
    public Bitmap getHeadPic(Bitmap headerMap, int width, int height) {
        // 先缩放头像，再裁成圆形
        Bitmap zoomHeaderMap = zoomImage(headerMap, width, height);
        return toRoundBitmap(zoomHeaderMap);
    }

    /**
     * Cuts a square from the bitmap and masks it to a circle whose diameter is the shorter side,
     * returning a new bitmap with transparent corners.
     */
    public Bitmap toRoundBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dstLeft, dstTop, dstRight, dstBottom;
        // For a tall or square image the square is taken from the top: a 100 by 150 image gives a
        // 100 by 100 output from rows 0 to 100.
        if (width <= height) {
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dstLeft = 0;
            dstTop = 0;
            dstRight = width;
            dstBottom = width;
        } else {
            // For a wide image the square is centred horizontally: a 300 by 200 image gives clip
            // 50, source columns 50 to 250, and a 200 by 200 output.
            roundPx = height / 2;

            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dstLeft = 0;
            dstTop = 0;
            dstRight = width;
            dstBottom = height;
        }

        // width and height now both hold the side of the square, so the output is square.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dstLeft, (int) dstTop, (int) dstRight, (int) dstBottom);
        final RectF rectF = new RectF(dst);
        paint.setAntiAlias(true);
        // The output starts fully transparent, so pixels outside the circle stay clear.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);

        // Rounded corners with a radius of half the side turn the square into a filled circle,
        // which serves as the mask; only its alpha matters for the next step.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // With SRC_IN the bitmap is kept only where the circle was painted, so everything outside
        // the circle stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    /**
     * Scales the bitmap to newWidth by newHeight, stretching it if needed, and returns null for a
     * null or recycled source.
     */
    public Bitmap zoomImage(Bitmap src, double newWidth, double newHeight) {
        if (src == null || src.isRecycled()) {
            return null;
        }
        // 记录src的宽高
        float width = src.getWidth();
        float height = src.getHeight();
        // 创建一个matrix容器
        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        // The factors are target over current size: shrinking 200 by 100 to 50 by 50 uses 0.25 and
        // 0.5. A new filtered bitmap is returned, and the original is not recycled.
        src = Bitmap.createBitmap(src, 0, 0, (int) width, (int) height, matrix, true);
        return src;
    }
}
