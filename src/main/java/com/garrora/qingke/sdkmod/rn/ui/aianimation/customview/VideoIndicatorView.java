/*
 * Overlays a bubble label for each video mark on a container that holds a TickSeekBar with id
 * seek. setVideoMarkList stores the marks and requests layout; onLayout then inflates and places
 * the bubbles once the container and seek bar have nonzero sizes. updateShowView later hides the
 * titles of marks that playback has reached and shows the rest.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvitec.videoplayer.customview.BubbleTextView;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.VideoMark;

import java.util.List;

public class VideoIndicatorView extends FrameLayout {

    /**
     * Set once the bubbles are added; after that onLayout adds none, even if a new list is set.
     */
    private boolean isAddMarkView;

    public List<VideoMark> markList;

    private TickSeekBar seek;

    public VideoIndicatorView(@NonNull Context context) {
        super(context);
    }

    public VideoIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Layout is the first point where widths are known, and the bubble positions depend on
        // them.
        if (markList != null && !isAddMarkView) {
            addMarkView();
        }
    }

    public void setVideoMarkList(List<VideoMark> markList) {
        this.markList = markList;
        requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated layout must hold a child with id seek, because addMarkView reads its size
        // and padding.
        seek = findViewById(R.id.seek);
    }

    private void addMarkView() {
        int layoutWidth = getWidth();
        int layoutHeight = seek.getHeight();
        int seekWidth = seek.getWidth() - seek.getPaddingLeft() - seek.getPaddingRight();
        // If either size is still zero the flag stays false, so the next layout pass tries again.
        if (layoutWidth != 0 && layoutHeight != 0) {
            isAddMarkView = true;
            for (VideoMark mark : markList) {
                BubbleTextView view = (BubbleTextView) LayoutInflater.from(getContext()).inflate(R.layout.qkrn_qk_video_mark_bubble, this, false);
                // Unspecified specs let the bubble measure to the size of its own content.
                int widthMeasureSpec = MeasureSpec.makeMeasureSpec(0,
                        MeasureSpec.UNSPECIFIED);
                int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0,
                        MeasureSpec.UNSPECIFIED);
                LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
                view.measure(widthMeasureSpec, heightMeasureSpec);
                TextView tvTitle = view.findViewById(R.id.rtvTitle);
                tvTitle.setText(mark.title);
                view.setTag(mark);
                // Matches TickSeekBar's tick x, shifted by this container's left padding. Example:
                // track 400, rate 0.5, paddings 10 and 16 gives 226.
                float locationX = seekWidth * mark.rate + getPaddingLeft() + seek.getPaddingLeft();
                layoutParams.bottomMargin = layoutHeight;
                view.setLayoutParams(layoutParams);
                view.setLeftAndRightBorder(0, layoutWidth);
                view.setLocationX(locationX);
                addView(view);
            }

        }
    }

    /**
     * mark.time is multiplied by 1000 before it is compared with videoPosition. Example: time 12
     * with position 12000 hides the title, while 11999 shows it. Only children tagged with a
     * VideoMark are touched, and INVISIBLE keeps each bubble's space.
     */
    public void updateShowView(long videoPosition) {
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt.getTag() != null && childAt.getTag() instanceof VideoMark) {
                VideoMark tag = (VideoMark) childAt.getTag();
                if (tag.time * 1000 <= videoPosition) {
                    childAt.findViewById(R.id.rtvTitle).setVisibility(View.INVISIBLE);
                } else {
                    childAt.findViewById(R.id.rtvTitle).setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
