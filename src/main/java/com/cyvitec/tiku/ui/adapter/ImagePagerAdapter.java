/*
 * Creates one zoomable TouchImageView per URL in the array and loads the picture into it. Each
 * view is added to the pager container and removed again in destroyItem. The view itself serves as
 * the page key, so isViewFromObject is an identity check. A tap reports the page's position to the
 * DismissListener, when one was given.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.TouchImageView;
import com.cyvitec.tiku.ui.contract.DismissListener;
import com.cyvitec.tiku.util.ImageLoader;

/**
 * Full-screen pictures, one a page, each zoomable; a tap on a picture tells the listener, with the
 * page's position.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private final Context context;
    private final String[] images;
    private final DismissListener listener;

    public ImagePagerAdapter(Context context, String[] images, DismissListener listener) {
        this.context = context;
        // A null array becomes an empty one, so getCount returns 0 and no page is built.
        this.images = images == null ? new String[0] : images;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        TouchImageView imageView = new TouchImageView(context);
        ImageLoader.load(context, images[position], R.drawable.qk_placeholder_shape, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is captured when the page is created; the array never changes,
                    // so it stays valid.
                    listener.onDismiss(position);
                }
            }
        });
        // Each page is added to fill the container in both directions.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
