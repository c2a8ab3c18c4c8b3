/*
 * Pages show ImageViews loaded from the URL list and fitted inside the page. A single
 * GestureDetector, built in the constructor, serves every page. Each page's touch listener passes
 * its events to the detector, which turns them into single-tap, long-press and downward-fling
 * calls on the ImageGestureListener. Pages are added in instantiateItem and removed in
 * destroyItem, with the view as the page key.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.cyvitec.neteaseim.common.ui.imageview.ImageGestureListener;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.util.ImageLoader;

import java.util.List;

/**
 * Full-screen pictures, one a page; a tap, a long press and a downward fling on a picture go to
 * the listener.
 */
public class ImagePagerAdapter2 extends PagerAdapter {
    private final Context context;
    private final List<String> imageUrls;
    private final GestureDetector detector;

    /**
     * The listener is not null-checked; each gesture callback calls it directly.
     */
    public ImagePagerAdapter2(Context context, List<String> imageUrls, final ImageGestureListener listener) {
        this.context = context;
        this.imageUrls = imageUrls;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap is reported only after a possible double tap has been
                // ruled out, so it arrives with a short delay.
                listener.onImageGestureSingleTapConfirmed();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                listener.onImageGestureLongPress();
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only a mainly downward fling counts. For example, a fling from (100,100) to
                // (130,400) drops 300 against 30 sideways, so it fires, while a mostly sideways
                // swipe returns false. The null check guards e1, whose absence the method allows
                // for.
                if (e1 != null && e2.getY() - e1.getY() > Math.abs(e2.getX() - e1.getX())) {
                    listener.onImageGestureFlingDown();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageLoader.load(context, imageUrls.get(position), R.drawable.avatar_default, image);
        image.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector's result becomes the touch listener's result, which decides whether
                // this view keeps receiving the gesture's events.
                return detector.onTouchEvent(event);
            }
        });
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return image;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
