/*
 * Lays out one screen of landscape lesson resources as a horizontal strip, picking one of four
 * item layouts from each NodelistBean's itemUIType (512 to 515). setData copies the beans and
 * reconciles the child views with them, reusing children of the same type and inserting
 * replacements or new children at the bean's index. onMeasure adds up fixed widths for each type.
 * onLayout places the children left to right with per-type gaps and top offsets that scale with
 * screen height, and both methods pair child i with bean i. The click callback and skin path reach
 * an item only when it is created, so both must be set before setData.
 */
package com.garrora.qingke.sdkmod.com.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.NodelistBean;
import com.garrora.qingke.sdkmod.com.widget.land.ILessonItemView;
import com.garrora.qingke.sdkmod.com.widget.land.LessonFirstResItem;
import com.garrora.qingke.sdkmod.com.widget.land.LessonNullResItem;
import com.garrora.qingke.sdkmod.com.widget.land.LessonResBaseItem;
import com.garrora.qingke.sdkmod.com.widget.land.LessonSecondResItem;
import com.garrora.qingke.sdkmod.com.widget.land.LessonThirdResItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 横屏资源列表
 */
public class MapLessonListContent extends FrameLayout {

    LayoutInflater inflater;
    Paint paint = new Paint();
    private List<NodelistBean> nodelistBeanList = new ArrayList<>();
    /**
     * Used as the width of both 513 and 514 items in onMeasure.
     */
    private int widthFirstRes;//第一种资源 宽度
    private int widthThirdRes;//第三种资源 宽度
    private int marginLeft;//最左侧预留外边距
    private int marginRight;//最右侧预留外边距
    /**
     * Top offset for the 512 item on screen 0, which is placed at the left edge.
     */
    private int firstMarginTop;//按钮资源外边距
    private int firstResMarginTop;//第一种资源外边距
    private int firstResMarginLeft;//第一种资源外边距
    private int secondResMarginTop;//第二种资源外边距
    private int secondResMarginLeft;//第二种资源外边距
    private int thirdResMarginTop;//第三种资源外边距
    private int thirdResMarginLeft;//第三种资源外边距
    /**
     * Handed to 513, 514 and 515 items when they are created; 512 items and children rebound in
     * updateItem do not receive it.
     */
    LessonResBaseItem.LessonItemClick lessonItemClick;
    public String skinPath;
    public int position;//第几屏 第一屏position为0
    /**
     * Together with position, decides whether this is the last screen, which alone gets
     * marginRight in onMeasure.
     */
    public int totalCount;//总共多少屏
    int screenHeight;

    public MapLessonListContent(@NonNull Context context) {
        super(context);
        init();
    }

    public MapLessonListContent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflater = LayoutInflater.from(getContext());
        screenHeight = DeviceUtil.getScreenH(getContext());
        // Top offsets are divided by this 375dp base and multiplied by screen height, so density
        // cancels and each top is a fixed fraction of screen height.
        float baseWidth = DeviceUtil.dp2px(getContext().getResources(), 375);
        paint.setColor(Color.RED);
        widthFirstRes = (int) (DeviceUtil.dp2px(getContext().getResources(), 205));
        widthThirdRes = (int) (DeviceUtil.dp2px(getContext().getResources(), 133));
        marginLeft = (int) (DeviceUtil.dp2px(getContext().getResources(), 33));
        marginRight = (int) (DeviceUtil.dp2px(getContext().getResources(), 18));
        // For example, on a 750px-tall screen: firstMarginTop 204/375 × 750 = 408px,
        // firstResMarginTop 230px, secondResMarginTop 172px, thirdResMarginTop 214px.
        firstMarginTop = (int) (DeviceUtil.dp2px(getContext().getResources(), 204) / baseWidth * screenHeight);
        firstResMarginLeft = (int) (DeviceUtil.dp2px(getContext().getResources(), 45));
        firstResMarginTop = (int) (DeviceUtil.dp2px(getContext().getResources(), 115) / baseWidth * screenHeight);
        secondResMarginLeft = (int) (DeviceUtil.dp2px(getContext().getResources(), 5));
        secondResMarginTop = (int) (DeviceUtil.dp2px(getContext().getResources(), 86) / baseWidth * screenHeight);
        thirdResMarginLeft = (int) (DeviceUtil.dp2px(getContext().getResources(), 54));
        thirdResMarginTop = (int) (DeviceUtil.dp2px(getContext().getResources(), 107) / baseWidth * screenHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width comes from fixed sizes for each type rather than the children's measured widths.
        // For example, beans 512, 513, 514 on screen 0 of 1 give 33 + (205 + 45) + (205 + 5) + 18
        // = 511dp.
        int width = 0;
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            NodelistBean nodelistBean = nodelistBeanList.get(i);
            if (nodelistBean.itemUIType == 512) {
                width += marginLeft;
            } else if (nodelistBean.itemUIType == 513) {
                width += widthFirstRes + firstResMarginLeft;
            } else if (nodelistBean.itemUIType == 514) {
                width += widthFirstRes + secondResMarginLeft;
            } else if (nodelistBean.itemUIType == 515) {
                width += widthThirdRes + thirdResMarginLeft;
            }
        }
        // Only the last screen (position equal to totalCount minus one) that has at least one
        // child adds the right margin.
        if (childCount > 0 && totalCount - 1 == position) {
            width += marginRight;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int childCount = getChildCount();
        int addLeft = 0;
        // On screen 0, items start after marginLeft plus firstResMarginLeft, 33 + 45 = 78dp; other
        // screens start at 45dp.
        if (position == 0) {
            addLeft = marginLeft;
            addLeft = addLeft + firstResMarginLeft;
        } else {
            addLeft = firstResMarginLeft;
        }
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            NodelistBean nodelistBean = nodelistBeanList.get(i);
            int childMeasuredWidth = childAt.getMeasuredWidth();
            int childMeasuredHeight = childAt.getMeasuredHeight();
            int top;
            // On screen 0 a 512 item is placed at x = 0 and does not move addLeft; on other
            // screens a 512 item matches none of these branches.
            if (position == 0 && nodelistBean.itemUIType == 512) {
                childAt.layout(0, firstMarginTop, childMeasuredWidth, firstMarginTop + childMeasuredHeight);
            } else if (nodelistBean.itemUIType == 513) {
                top = firstResMarginTop;
                childAt.layout(addLeft, top, addLeft + childMeasuredWidth, top + childMeasuredHeight);
                addLeft = addLeft + childMeasuredWidth;
            } else if (nodelistBean.itemUIType == 514) {
                top = secondResMarginTop;
                childAt.layout(addLeft + secondResMarginLeft, top, addLeft + childMeasuredWidth + secondResMarginLeft, top + childMeasuredHeight);
                addLeft = addLeft + secondResMarginLeft + childMeasuredWidth;
            } else if (nodelistBean.itemUIType == 515) {
                top = thirdResMarginTop;
                // Holds the child's left edge; the right edge adds the measured width to it.
                int right = addLeft + thirdResMarginLeft;
                childAt.layout(addLeft + thirdResMarginLeft, top, right + childMeasuredWidth, top + childMeasuredHeight);
            }
        }
    }

    public void setSkinPath(String skinPath) {
        this.skinPath = skinPath;
    }

    /**
     * Both values are only stored; nothing here triggers a new measure or layout.
     */
    public void setPosition(int position, int totalCount) {
        this.position = position;
        this.totalCount = totalCount;
    }

    public void setData(List<NodelistBean> nodelistBeans) {
        nodelistBeanList.clear();
        // Copying into this list keeps the child-to-bean pairing independent of later changes to
        // the caller's list.
        nodelistBeanList.addAll(nodelistBeans);
        initView();
    }

    /**
     * Reconciles children with beans. With 4 children and 2 beans, the last two children are
     * removed and the first two updated; with 2 children and 4 beans, the first two are updated
     * and new ones are created at indexes 2 and 3.
     */
    private void initView() {
        if (getChildCount() == 0) {
            for (int i = 0; i < nodelistBeanList.size(); i++) {
                insertOrUpdateItem(null, nodelistBeanList.get(i), i);
            }
            return;
        }
        if (getChildCount() > nodelistBeanList.size()) {
            int childCount = getChildCount();
            //删除多余控件
            removeViews(nodelistBeanList.size(), childCount - nodelistBeanList.size());
            updateView();
        } else if (getChildCount() < nodelistBeanList.size()) {
            updateView();
            int childCount = getChildCount();
            for (int i = childCount; i < nodelistBeanList.size(); i++) {
                insertOrUpdateItem(null, nodelistBeanList.get(i), i);
            }
        } else {
            updateView();
        }
    }

    private void insertOrUpdateItem(View childView, NodelistBean nodelistBean, int i) {
        if (childView == null) {
            createItem(nodelistBean, i);
        } else {
            updateItem(childView, nodelistBean, i);
        }
    }

    private void updateView() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            insertOrUpdateItem(getChildAt(i), nodelistBeanList.get(i), i);
        }
    }

    private void createItem(NodelistBean nodelistBean, int i) {
        // Each itemUIType value maps to its own layout; any other value creates no view.
        switch (nodelistBean.itemUIType) {
            case 512:
                initOrUpdateNullRes(nodelistBean, i);
                break;
            case 513:
                initOrUpdateFirstRes(nodelistBean, i);
                break;
            case 514:
                initOrUpdateSecondRes(nodelistBean, i);
                break;
            case 515:
                initOrUpdateThirdRes(nodelistBean, i);
                break;
        }
    }

    private void updateItem(View childView, NodelistBean nodelistBean, int i) {
        // The child's tag must hold the NodelistBean it was last bound with, and the root view
        // must implement ILessonItemView for the in-place rebind.
        NodelistBean childNodelistBean = (NodelistBean) childView.getTag();
        if (childNodelistBean.itemUIType == nodelistBean.itemUIType) {
            childView.setTag(nodelistBean);
            ((ILessonItemView) childView).setData(nodelistBean);
        } else {
            // A type change removes the child and inserts a fresh view at the same index, so order
            // stays aligned with the beans.
            removeView(childView);
            createItem(nodelistBean, i);
        }
    }

    private void initOrUpdateNullRes(NodelistBean nodelistBean, int i) {
        // Inflated with this as parent but not attached, so the view gets FrameLayout layout
        // params before addView inserts it at index i.
        View inflate = inflater.inflate(R.layout.qkcom_lesson_land_res_0, this, false);
        addView(inflate, i);
        // The view with id rootView must be a LessonNullResItem; this type gets skin and data but
        // no click callback.
        LessonNullResItem nullResItem = inflate.findViewById(R.id.rootView);
        nullResItem.setSkinPath(skinPath);
        nullResItem.setData(nodelistBean);
    }

    private void initOrUpdateFirstRes(NodelistBean nodelistBean, int i) {
        View inflate = inflater.inflate(R.layout.qkcom_lesson_land_res_1, this, false);
        addView(inflate, i);
        LessonFirstResItem firstResItem = inflate.findViewById(R.id.rootView);
        firstResItem.setSkinPath(skinPath);
        firstResItem.setData(nodelistBean);
        // Takes whatever lessonItemClick holds at creation; a later setOnItemClick does not reach
        // this item.
        firstResItem.setItemClick(lessonItemClick);
    }

    private void initOrUpdateSecondRes(NodelistBean nodelistBean, int i) {
        View inflate = inflater.inflate(R.layout.qkcom_lesson_land_res_2, this, false);
        addView(inflate, i);
        LessonSecondResItem secondResItem = inflate.findViewById(R.id.rootView);
        secondResItem.setSkinPath(skinPath);
        secondResItem.setData(nodelistBean);
        secondResItem.setItemClick(lessonItemClick);
    }

    private void initOrUpdateThirdRes(NodelistBean nodelistBean, int i) {
        View inflate = inflater.inflate(R.layout.qkcom_lesson_land_res_3, this, false);
        addView(inflate, i);
        LessonThirdResItem thirdResItem = inflate.findViewById(R.id.rootView);
        thirdResItem.setSkinPath(skinPath);
        thirdResItem.setData(nodelistBean);
        thirdResItem.setItemClick(lessonItemClick);
    }

    /**
     * Call before setData; only items created afterwards receive the callback.
     */
    public void setOnItemClick(LessonResBaseItem.LessonItemClick lessonItemClick) {
        this.lessonItemClick = lessonItemClick;
    }
}
