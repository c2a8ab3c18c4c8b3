/*
 * Overlays a title bubble for each VideoMark above a TickSeekBar child, lining each bubble up with
 * its tick. setVideoMarkList stores the marks and requests a layout. onLayout then adds the
 * bubbles once sizes are known, and a flag keeps them from being added twice. updateShowView,
 * given the playback position, hides the title of every mark already reached.
 */
package com.cyvitec.videoplayer.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyvitec.videoplayer.R;
import com.cyvitec.videoplayer.entity.VideoMark;

import java.util.List;

public class VideoIndicatorView extends FrameLayout {

    public List<VideoMark> markList;
    private TickSeekBar seek;
    /**
     * Set once the bubbles exist. After that, later layouts and later calls to setVideoMarkList
     * add no further bubbles.
     */
    private boolean isAddMarkView;

    public VideoIndicatorView(Context context) {
        super(context);

    }

    public VideoIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (markList != null && !isAddMarkView) {
            addMarkView();
        }
    }

    /**
     * 设置标记列表
     */
    public void setVideoMarkList(List<VideoMark> markList) {
        // The bubbles are added at the next layout.
        this.markList = markList;
        requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Requires a child with id seek in the inflated layout, since addMarkView reads its size
        // and padding.
        seek = findViewById(R.id.seek);
    }

    private void addMarkView() {
        int w = getWidth();
        int h = seek.getHeight();
        int i = seek.getWidth() - seek.getPaddingLeft() - seek.getPaddingRight();
        // Returns without setting the flag while unmeasured, so the next layout retries.
        if (w == 0 || h == 0) {
            return;
        }
        isAddMarkView = true;
        for (VideoMark videoMark : markList) {
            BubbleTextView view = (BubbleTextView) LayoutInflater.from(getContext()).inflate(R.layout.qk_video_mark_bubble, this, false);

            int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

            FrameLayout.LayoutParams fl = (LayoutParams) view.getLayoutParams();
          view.measure(widthSpec, heightSpec);
          TextView textView =   view.findViewById(R.id.rtvTitle);
            textView.setText(videoMark.title);
            // The tag lets updateShowView find the mark behind each bubble.
            view.setTag(videoMark);
            // Same x as the bar's tick plus this view's left padding; for example, a track of
            // 1000, rate 0.5 and paddings 10 and 20 give 530.
            float begin = i * videoMark.rate + getPaddingLeft() + seek.getPaddingLeft();
            //约束高度
            fl.bottomMargin = h;
            view.setLayoutParams(fl);
            //设置左右约束，和当前x轴坐标
            view.setLeftAndRightBorder(0,w);
            view.setLocationX(begin);
            addView(view);
        }

    }
    public void updateShowView(long currentPosition){

        for (int i = 0; i < getChildCount(); i++) {
            //改变文字的可见性
            View child = getChildAt(i);
            // Children without a VideoMark tag, such as the seek bar, are skipped.
            if (child.getTag() == null || !(child.getTag() instanceof VideoMark)) {
                continue;
            }
            // The mark time is scaled by 1000 before comparing, so time 30 hides the title from
            // position 30000 onward. Only the title text is hidden; the bubble itself stays.
            if (((VideoMark) child.getTag()).time * 1000 <= currentPosition) {
                child.findViewById(R.id.rtvTitle).setVisibility(View.INVISIBLE);
            } else {
                child.findViewById(R.id.rtvTitle).setVisibility(View.VISIBLE);
            }
        }
    }
}
