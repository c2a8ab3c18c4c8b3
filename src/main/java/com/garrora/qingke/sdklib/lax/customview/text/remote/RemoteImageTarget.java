/*
 * Receives the loaded bitmap for one remote image and scales it to the size the parser chose. It
 * puts the bitmap inside the placeholder drawable, then sets the text view's text again so the
 * image shows. On failure it also re-sets the text and, for a CustomTextView, flags an image
 * error.
 */
package com.garrora.qingke.sdklib.lax.customview.text.remote;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garrora.qingke.sdklib.lax.customview.text.CustomTextView;
import com.garrora.qingke.sdklib.som.util.Logger;

/**
 * 加载网络图片的target
 *
 */
public class RemoteImageTarget extends SimpleTarget<Bitmap> {
    RemoteDrawable remoteDrawable;
    TextView textView;
    /**
     * Size set by the parser before loading; if either value is not positive, the bitmap is left
     * unscaled.
     */
    int mWidth,mHeight;

    public RemoteImageTarget(RemoteDrawable mDrawable, TextView textView) {
        this.remoteDrawable = mDrawable;
        this.textView = textView;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        Logger.d("RemoteImageTarget","onResourceReady"+ "  msg==>" + remoteDrawable.getSource());
        if (bitmap == null || textView == null) {
            return;
        }
        if (mWidth>0 && mHeight>0) {
            bitmap = Bitmap.createScaledBitmap(bitmap, mWidth, mHeight, true);
        }
        BitmapDrawable drawable;
        drawable = new BitmapDrawable(textView.getResources(), bitmap);
        remoteDrawable.drawable = drawable;
        // The placeholder and its inner drawable both take the bitmap's bounds, so the placeholder
        // reports the loaded size.
        remoteDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        remoteDrawable.drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Setting the same text again makes the view measure the image span with its new bounds.
        if (textView instanceof CustomTextView){
            ((CustomTextView)textView).setMText(((CustomTextView) textView).getMText());
        }else {
            textView.setText(textView.getText());
        }
        // After the first delivery the target drops both references, so it keeps no view or
        // drawable alive.
        textView = null;
        remoteDrawable = null;
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        Logger.d("RemoteImageTarget","onLoadFailed"+ "  msg==>" + remoteDrawable.getSource());
        if (textView instanceof CustomTextView){
            ((CustomTextView)textView).setMText(((CustomTextView) textView).getMText());
            ((CustomTextView) textView).setImageError();
        }else {
            textView.setText(textView.getText());
        }
    }

    public void setmWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public void setmHeight(int mHeight) {
        this.mHeight = mHeight;
    }

}
