/*
 * Lays out a fixed number of circular avatars in one overlapping row inside a horizontal scroller
 * with no scroll bar, sized and overlapped from XML attributes. init fills headList with index 0
 * furthest right and the last index at the left edge, drawn on top. updateAvatarList hides every
 * avatar, then fills URLs from the left end rightwards. The setters only change fields, so the row
 * is rebuilt only when initLayout is called.
 */
package com.cyvitec.tiku.base.customview.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class AvatarListLayout extends HorizontalScrollView {
    private static final String TAG = "AvatarListLayout";
    private static final int DEFAULT_PIC_SIZE = 50;
    private static final float DEFAULT_PIC_OFFSET = 0.3f;
    private static final int DEFAULT_PIC_COUNT = 6;
    private int picCount = DEFAULT_PIC_COUNT;
    private int picSize;
    private float picOffset = DEFAULT_PIC_OFFSET;
    private Context context;
    private List<ImageView> headList;

    public AvatarListLayout(Context context) {
        this(context, null);
    }

    public AvatarListLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarListLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        picSize = DeviceUtil.dip2px(context, DEFAULT_PIC_SIZE);
        TypedArray a = getResources().obtainAttributes(attrs, R.styleable.AvatarListLayout);
        picCount = a.getInt(R.styleable.AvatarListLayout_all_count, DEFAULT_PIC_COUNT);
        picSize = (int) a.getDimension(R.styleable.AvatarListLayout_all_size, picSize);
        picOffset = a.getFloat(R.styleable.AvatarListLayout_all_offset, DEFAULT_PIC_OFFSET);
        // Overlap is capped at the full size; a value of 1 makes the step zero and stacks every
        // avatar at the left edge.
        picOffset = picOffset > 1 ? 1 : picOffset;
        a.recycle();
        init();
    }

    @TargetApi(21)
    public AvatarListLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        TypedArray a = getResources().obtainAttributes(attrs, R.styleable.AvatarListLayout);
        picCount = a.getInt(R.styleable.AvatarListLayout_all_count, DEFAULT_PIC_COUNT);
        picSize = (int) a.getDimension(R.styleable.AvatarListLayout_all_size, picSize);
        picOffset = a.getFloat(R.styleable.AvatarListLayout_all_offset, DEFAULT_PIC_OFFSET);
        picOffset = picOffset > 1 ? 1 : picOffset;
        a.recycle();
        init();
    }

    private void init() {
        setHorizontalScrollBarEnabled(false);

        RelativeLayout mRelativeLayout = new RelativeLayout(context);
        // horizontal step between avatars; they overlap by picOffset of their size
        int marginWidth = picSize - (int) (picSize * picOffset);

        CircleImageView mCircleImgView;
        RelativeLayout.LayoutParams mCircleRl;
        headList = new ArrayList<>(picCount);
        for (int i = 0; i < picCount; i++) {
            mCircleImgView = new CircleImageView(context);
            mCircleImgView.setId(Integer.valueOf(mCircleImgView.hashCode() + i));
            mCircleImgView.setBorderColor(Color.WHITE);
            mCircleImgView.setBorderWidth(DeviceUtil.dipTopx(context, 1));
            mCircleImgView.setImageResource(R.drawable.avatar_default);

            mCircleRl = new RelativeLayout.LayoutParams(picSize, picSize);
            mCircleRl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // The left margin shrinks as i grows. With 6 avatars, a 150 px size and offset 0.3,
            // the step is 150 - 45 = 105, so i = 0 sits at 525 px and i = 5 at 0.
            mCircleRl.setMargins((picCount - i - 1) * marginWidth, 0, 0, 0);

            // Later children draw above earlier ones, so each new avatar covers the left part of
            // the one to its right.
            mRelativeLayout.addView(mCircleImgView, mCircleRl);
            headList.add(mCircleImgView);
        }
        mRelativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mRelativeLayout);
    }


    /**
     * Takes pixels and only applies after initLayout. setPicOffset divides by this size, so set
     * the size first.
     */
    public void setPicSize(int size) {
        this.picSize = size;
    }

    public void setPicCount(int count) {
        this.picCount = count;
    }

    /**
     * Example: 15 dp at density 2 is 30 px, which with a 100 px size gives an offset of 0.3.
     */
    public void setPicOffset(int offsetDip) {
        // the overlap in dp, as a share of the avatar's size
        this.picOffset = (float) DeviceUtil.dip2px(context, offsetDip) / picSize;
        picOffset = picOffset > 1 ? 1 : picOffset;
    }

    /**
     * Discards the current row and rebuilds it from the present size, count and offset, so any
     * loaded avatars go back to the default image.
     */
    public void initLayout() {
        removeAllViews();
        init();
    }

    public void updateAvatarList(List<String> avatarList) {
        if (avatarList == null)
            return;
        // An empty list therefore leaves every avatar hidden.
        hideAllHeads();
        int startIndex = picCount - 1;
        // URLs go into headList from the last index down, so the first URL lands at the left end.
        // With count 6 and 8 URLs, the last 2 are ignored; with 3 URLs, the three right-most slots
        // stay hidden.
        for (String url : avatarList) {
            GlideUtils.loadImageView(context, url, headList.get(startIndex), R.drawable.avatar_default);
            headList.get(startIndex).setVisibility(View.VISIBLE);
            if (startIndex == 0)
                break;
            startIndex--;
        }
    }

    private void hideAllHeads() {
        for (ImageView imageView : headList) {
            imageView.setVisibility(View.GONE);
        }
    }
}
