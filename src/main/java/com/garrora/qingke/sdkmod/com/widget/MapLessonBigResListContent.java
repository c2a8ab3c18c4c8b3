/*
 * Lays out landscape big-resource lesson items in a horizontal strip for one screen, picking one
 * of two item layouts from each NodelistBean's itemType. setData copies the beans and reconciles
 * the child views with them: a child of the matching type is reused, and other children are
 * replaced or added at the same index. onMeasure and onLayout read the beans by child index, so
 * child i must always correspond to bean i. Screen position 0 gets an extra left margin, and every
 * item shares one top offset scaled to the screen height.
 */
package com.garrora.qingke.sdkmod.com.widget;

import android.content.Context;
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
import com.garrora.qingke.sdkmod.com.widget.land.big.LessonFirstBigResItem;
import com.garrora.qingke.sdkmod.com.widget.land.big.LessonSecondBigResItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 横屏大资源列表
 */
public class MapLessonBigResListContent extends FrameLayout {

    LayoutInflater inflater;
    private List<NodelistBean> nodelistBeanList = new ArrayList<>();
    /**
     * Fixed 481dp slot used for every child in onMeasure, whatever the child's own measured width.
     */
    private int widthBigRes;//大资源宽度
    private int leftMarginScreen;//第一个资源左外边距
    private int bigResMarginTop;//大资源外边距
    private int leftMarginBigRes;//双资源左外边距
    /**
     * Read in onMeasure and onLayout; setPosition only stores it and does not request a new
     * layout.
     */
    public int position;//第几屏 第一屏position为0
    /**
     * Handed only to items created after it is set; setSkinPath does not reach existing children.
     */
    public String skinPath;
    int screentHeight;

    public MapLessonBigResListContent(@NonNull Context context) {
        super(context);
        init();
    }

    public MapLessonBigResListContent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflater = LayoutInflater.from(getContext());
        screentHeight = DeviceUtil.getScreenH(getContext());
        leftMarginScreen = DeviceUtil.dip2px(getContext(), 163);
        leftMarginBigRes = DeviceUtil.dip2px(getContext(), 135);
        widthBigRes = DeviceUtil.dip2px(getContext(), 481);
        // Both dp values scale by the same density, so this is 234/375 of the screen height; a
        // 750px-tall screen gives 468px.
        bigResMarginTop = (int) (DeviceUtil.dp2px(getContext().getResources(), 234) / DeviceUtil.dp2px(getContext().getResources(), 375) * screentHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is a sum of fixed slots. For example, screen 0 with two children is 163 + 2 × (481
        // + 135) = 1395dp; other screens leave out the 163dp.
        int width = 0;
        if (position == 0) {
            width += leftMarginScreen;
        }
        // Height comes straight from the spec size, whatever the children measure.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            width += widthBigRes + leftMarginBigRes;
        }
        setMeasuredDimension(width, height);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int childCount = getChildCount();
        int addLeft = 0;
        // On screen 0 the first item starts after both the screen margin and the item gap, 163 +
        // 135 = 298dp; other screens start at 135dp.
        if (position == 0) {
            addLeft = leftMarginScreen;
            addLeft = addLeft + leftMarginBigRes;
        } else {
            addLeft = leftMarginBigRes;
        }
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            NodelistBean nodelistBean = nodelistBeanList.get(i);
            int childMeasuredWidth = childAt.getMeasuredWidth();
            int childMeasuredHeight = childAt.getMeasuredHeight();
            int top;
            // Type 1 is placed right at addLeft, and type 2 is pushed one more leftMarginBigRes
            // gap to the right. Both advance addLeft past the space they use, and other types are
            // not placed.
            if (nodelistBean.itemType == 1) {
                top = bigResMarginTop;
                childAt.layout(addLeft, top, addLeft + childMeasuredWidth, top + childMeasuredHeight);
                addLeft = addLeft + childMeasuredWidth;
            } else if (nodelistBean.itemType == 2) {
                top = bigResMarginTop;
                childAt.layout(addLeft + leftMarginBigRes, top, addLeft + leftMarginBigRes + childMeasuredWidth, top + childMeasuredHeight);
                addLeft = addLeft + leftMarginBigRes + childMeasuredWidth;
            }
        }
    }

    public void setSkinPath(String skinPath) {
        this.skinPath = skinPath;
    }

    public void setData(List<NodelistBean> nodelistBeans) {
        // Copying into this list keeps the child-to-bean pairing independent of later changes to
        // the caller's list.
        nodelistBeanList.clear();
        nodelistBeanList.addAll(nodelistBeans);
        initView();
    }

    private void initView() {
        // Reconciles children with beans. For example, 3 children and 5 beans update children 0 to
        // 2 in place and create 3 and 4; 5 children and 3 beans first remove the last two, then
        // update the rest.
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

    private void updateView() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            insertOrUpdateItem(getChildAt(i), nodelistBeanList.get(i), i);
        }
    }

    private void insertOrUpdateItem(View childView, NodelistBean nodelistBean, int i) {
        if (childView == null) {
            createItem(nodelistBean, i);
        } else {
            updateItem(childView, nodelistBean, i);
        }
    }

    private void createItem(NodelistBean nodelistBean, int i) {
        switch (nodelistBean.itemType) {
            case 1:
                initOrUpdateFirstBigRes(nodelistBean, i);
                break;
            case 2:
                initOrUpdateSecondBigRes(nodelistBean, i);
                break;
        }
    }

    private void updateItem(View childView, NodelistBean nodelistBean, int i) {
        // The child's tag must hold the NodelistBean it was bound with. A child of the same type
        // is rebound in place; otherwise it is removed and a fresh view is inserted at the same
        // index, keeping order aligned with the beans.
        NodelistBean childNodelistBean = (NodelistBean) childView.getTag();
        if (childNodelistBean.itemType == nodelistBean.itemType) {
            childView.setTag(nodelistBean);
            ((ILessonItemView) childView).setData(nodelistBean);
        } else {
            removeView(childView);
            createItem(nodelistBean, i);
        }
    }

    private void initOrUpdateFirstBigRes(NodelistBean nodelistBean, int i) {
        // Inflated with this as parent but not attached, so the view gets FrameLayout layout
        // params; addView at index i keeps child order equal to bean order.
        View inflate = inflater.inflate(R.layout.qkcom_lesson_land_big_res_1, this, false);
        addView(inflate, i);
        // The view with id rootView must be a LessonFirstBigResItem; the skin path is handed over
        // before the data.
        LessonFirstBigResItem firstResItem = inflate.findViewById(R.id.rootView);
        firstResItem.setSkinPath(skinPath);
        firstResItem.setData(nodelistBean);
    }

    private void initOrUpdateSecondBigRes(NodelistBean nodelistBean, int i) {
        View inflate = inflater.inflate(R.layout.qkcom_lesson_land_big_res_2, this, false);
        addView(inflate, i);
        // The view with id rootView in qkcom_lesson_land_big_res_2 must be a
        // LessonSecondBigResItem.
        LessonSecondBigResItem secondResItem = inflate.findViewById(R.id.rootView);
        secondResItem.setSkinPath(skinPath);
        secondResItem.setData(nodelistBean);
    }

}
