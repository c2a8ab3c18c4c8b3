/*
 * Lays out a vertical map of study items from a list of SynYwListItem. setData copies the list,
 * and initView then inflates, updates, removes or appends children so that child i stays matched
 * to mData[i]. createItem chooses a layout and item class by itemType, passes the shared
 * MapContentListener to most item kinds, and tags each view with its item, so updateItem can reuse
 * a view whose type has not changed. onMeasure and onLayout stack the children at a fixed dp
 * spacing, centering each one horizontally at a fraction of the screen width taken from its item.
 * dispatchDraw paints two translucent ovals below each item's center, on the side facing the next
 * item, before the children draw. firstVisible reports whether the first child is still within a
 * fixed distance above the window top.
 */
package com.garrora.qingke.sdkmod.com.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.SynYwListItem;
import com.garrora.qingke.sdkmod.com.widget.mapitem.MapUnitBoxItem;
import com.garrora.qingke.sdkmod.com.widget.mapitem.MapUnitItem;
import com.garrora.qingke.sdkmod.com.widget.mapitem.MapUnitLiveItem;
import com.garrora.qingke.sdkmod.com.widget.mapitem.MapUnitNullItem;
import com.garrora.qingke.sdkmod.com.widget.mapitem.MapUnitTitleItem;
import com.garrora.qingke.sdkmod.com.widget.mapitem.MapUnitWarriorItem;
import com.garrora.qingke.sdkmod.com.widget.mapitem.listener.IMapItemView;
import com.garrora.qingke.sdkmod.com.widget.mapitem.listener.MapContentListener;

import java.util.ArrayList;
import java.util.List;

public class MapStudyListContent extends FrameLayout {
    LayoutInflater inflater;
    Paint paint=new Paint();
    /**
     * The smaller of the screen width and the larger of the two height readings, which gives the
     * short side of the screen; onLayout multiplies it by each item's leftMarginPrecen.
     */
    int screentWidth;
    int itemMarginTop;

    /**
     * These defaults are overwritten in init with dp-converted values; each pair is the offset
     * from an item's center to the top-left corner of one oval.
     */
    private int rightMinCircleX = 128;
    private int rightMinCircleY = 68;
    private int rightMaxCircleX = 190;
    private int rightMaxCircleY = 106;
    private int leftMinCircleX = 172;
    private int leftMinCircleY = 80;
    private int leftMaxCircleX = 267;
    private int leftMaxCircleY = 110;

    /**
     * Vertical step between items in dp, converted to pixels in itemMarginTop.
     */
    public static final int YUWEN_ITEM_MARGIN_TOP_PX=166;
    List<SynYwListItem> mData=new ArrayList<>();
    MapContentListener mapContentListener;

    public MapStudyListContent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * getContext is cast to Activity, so this view must be inflated with an Activity context or
     * construction throws ClassCastException.
     */
    private void init(Context context){
        inflater=LayoutInflater.from(getContext());
        //获取屏幕的宽度
        screentWidth = Math.min(DeviceUtil.getScreenW(getContext()), Math.max(DeviceUtil.getScreenH(getContext()), DeviceUtil.getScreenRealHeight((Activity) getContext())));
        itemMarginTop=DeviceUtil.dip2px(context,YUWEN_ITEM_MARGIN_TOP_PX);
        int bg_level_top=DeviceUtil.dip2px(getContext(), 15);
        int bg_level_width=DeviceUtil.dip2px(getContext(), 25);
        // ARGB with alpha 0x0c, roughly 5% opaque black, so the ovals read as faint shadows.
        paint.setColor(Color.parseColor("#0c000000"));
        paint.setStyle(Paint.Style.FILL);

        minCircleWidth = DeviceUtil.dip2px(context,23);
        maxCircleWidth = DeviceUtil.dip2px(context,31);
        minCircleHeight = DeviceUtil.dip2px(context,12);
        maxCircleHeight = DeviceUtil.dip2px(context,16);
        rightMinCircleX = DeviceUtil.dip2px(context,84);
        rightMinCircleY = DeviceUtil.dip2px(context,54);
        rightMaxCircleX = DeviceUtil.dip2px(context,115);
        rightMaxCircleY = DeviceUtil.dip2px(context,73);
        leftMinCircleX = DeviceUtil.dip2px(context,86);
        leftMinCircleY = DeviceUtil.dip2px(context,60);
        leftMaxCircleX = DeviceUtil.dip2px(context,133);
        leftMaxCircleY = DeviceUtil.dip2px(context,75);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is one itemMarginTop per child, whatever the children's own heights; for example,
        // 5 children at 166dp measure 830dp tall.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height=0;
        int count=getChildCount();
        for (int i = 0; i < count; i++) {
            View childView=getChildAt(i);
            measureChild(childView,widthMeasureSpec,heightMeasureSpec);
            height+=itemMarginTop;
        }
        setMeasuredDimension(width,height);
    }
    private int maxCircleWidth;
    private int maxCircleHeight;
    private int minCircleWidth;
    private int minCircleHeight;
    @Override
    protected void dispatchDraw(Canvas canvas) {
        int count=getChildCount();
        // Pairs run (1,2), (2,3) and so on up to the second-to-last child, so the first child gets
        // no ovals and the last one serves only as a target. Every child from index 1 onward is
        // cast to ViewGroup.
        for (int i = 1; i < count-1; i++) {
            ViewGroup viewGroup= (ViewGroup) getChildAt(i);
            View bgView=viewGroup.findViewById(R.id.flCenter);
            if (bgView!=null){
                // The center of flCenter in this container's coordinates is the item's left plus
                // flCenter's left plus half its width. This holds when flCenter sits directly in
                // the item root, because getLeft is relative to the immediate parent.
                int left=viewGroup.getLeft()+bgView.getLeft()+bgView.getMeasuredWidth()/2;
                int top=viewGroup.getTop()+bgView.getTop()+bgView.getMeasuredHeight()/2;

                ViewGroup nextViewGroup= (ViewGroup) getChildAt(i+1);
                View nextBgView=nextViewGroup.findViewById(R.id.flCenter);
                int nextLeft=nextViewGroup.getLeft()+nextBgView.getLeft()+nextBgView.getMeasuredWidth()/2;
                int nextTop=nextViewGroup.getTop()+nextBgView.getTop()+nextBgView.getMeasuredHeight()/2;
                byCompleteDraw(canvas,left,top,nextLeft,nextTop);

            }
        }

        // The ovals are drawn before the children, so items paint over them.
        super.dispatchDraw(canvas);
    }
    /**
     * Direction comes from comparing x centers. With density 1 and a center at (300,500) whose
     * next item lies further right, the small oval spans (384,554)-(407,566) and the large one
     * spans (415,573)-(446,589). Equal x centers take the right-to-left branch.
     */
    private void byCompleteDraw(Canvas canvas, int left, int top, int nextLeft, int nextTop){
        if (left<nextLeft){//从左到右

            int re_left=left+ rightMinCircleX;
            int re_top=top+ rightMinCircleY;
            int wh_left=left+ rightMaxCircleX;
            int wh_top=top+ rightMaxCircleY;
            RectF rect = new RectF(re_left,re_top, re_left+ minCircleWidth, re_top+ minCircleHeight);
            RectF rectWH = new RectF(wh_left,wh_top,wh_left+ maxCircleWidth,wh_top+ maxCircleHeight);
            canvas.drawOval(rect, paint);
            canvas.drawOval(rectWH, paint);
        }else {//从右到左
            // The X offsets are subtracted here, so both ovals start to the left of the center,
            // while Y still grows downward.
            int re_left=left- leftMinCircleX;
            int re_top=top+ leftMinCircleY;
            int wh_left=left- leftMaxCircleX;
            int wh_top=top+ leftMaxCircleY;
            RectF rect = new RectF(re_left,re_top, re_left+ minCircleWidth, re_top+ minCircleHeight);
            RectF rectWH = new RectF(wh_left,wh_top,wh_left+ maxCircleWidth,wh_top+ maxCircleHeight);
            canvas.drawOval(rect, paint);
            canvas.drawOval(rectWH, paint);
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // mData.get(i) needs at least as many items as children, which initView keeps true. The
        // left edge is screentWidth times leftMarginPrecen minus half the child width: 1080 × 0.3
        // − 200/2 = 224.
        super.onLayout(changed, l, t, r, b);
        int count=getChildCount();
        int top=0;
        for (int i = 0; i < count; i++) {
            SynYwListItem item=mData.get(i);
            View chileView=getChildAt(i);
            int width=chileView.getMeasuredWidth();
            int height=chileView.getMeasuredHeight();
            int left=(int)(screentWidth*item.leftMarginPrecen)-width/2;
            chileView.layout(left, top, left+width,top+height);
            // The first child advances the cursor by its own measured height and every later one
            // by itemMarginTop, so item 2 starts at height0 + itemMarginTop.
            if (i == 0){
                top+=height;//第一个不是固定间隔
            }else {
                top+=itemMarginTop;
            }
        }
    }

    public void setMapContentListener(MapContentListener mapContentListener  ) {
        this.mapContentListener=mapContentListener;

    }
    /**
     * Entries are copied into mData, so later changes to the caller's list have no effect until
     * setData is called again.
     */
    public void setData(List<SynYwListItem> data) {
        this.mData.clear();
        mData.addAll(data);
        initView();
    }
    public void initView(){
        //刷新数据
        if (getChildCount()==0){
            for (int i = 0; i < mData.size(); i++) {
                SynYwListItem item=mData.get(i);
                insertOrUpdateItem(null,item,i);
            }

        }else {
            // Surplus children are trimmed from the tail first; for example, 10 children and 7
            // items gives removeViews(7, 3), and the 7 that remain are then updated in place.
            if (getChildCount()>mData.size()){//移除多余的item
                int oldSize=getChildCount();
                removeViews(mData.size(),oldSize-mData.size());

                updateView();
            }else  if (getChildCount()<mData.size()){//动态插入
                // Updating before appending makes updateView touch only existing children, and the
                // loop then creates the missing ones from index currentSize onward.
                updateView();
                int currentSize=getChildCount();
                for (int i = currentSize; i < mData.size(); i++) {
                    SynYwListItem item=mData.get(i);
                    insertOrUpdateItem(null,item,i);
                }
            }else {
                updateView();
            }
        }
    }

    /**
     * Walks the current children only; a child whose type changed is replaced at the same index by
     * updateItem, so the count is unchanged.
     */
    private void updateView() {
        int size=getChildCount();
        for (int i = 0; i < size; i++) {
            SynYwListItem item=mData.get(i);
            insertOrUpdateItem(getChildAt(i),item,i);
        }
    }

    public void insertOrUpdateItem(View childAt, SynYwListItem item, int i) {
        if (childAt==null){
            createItem(item,i);
        }else {
            updateItem(childAt,item,i);
        }
    }
    private void createItem(SynYwListItem item, int index) {
        View view=null;
        // Types 3, 5, 7 and any unknown type share the regular unit layout; type 8 gets a
        // placeholder item without a listener.
        switch (item.itemType){
            case 1:
                view=getUnitTitle(item);
                break;
            case 2:
                view=getUnitBoxItem(item);
                break;
            case 3:
            case 5:
                view=getItemView(item);
                break;
            case 4:
                view=getUnitLiveItem(item);
                break;
            case 6:
                view=getSecretItem(item);
                break;
            case 7:
                view=getItemView(item);
                break;
            case 8:
                view=getNullItemView(item);
                break;
            default:
                view=getItemView(item);
                break;
        }
        if (view!=null){
            // The tag holds the item so updateItem can compare the old and new itemType.
            view.setTag(item);
            // Inserting at the index keeps children in data order, including a replacement created
            // right after updateItem removes the old view.
            addView(view,index);
        }
    }

    private View getNullItemView(SynYwListItem item) {
        View itemView= inflater.inflate(R.layout.qkcom_map_list_unit_null_item, this,false);
        MapUnitNullItem mapItemView = itemView.findViewById(R.id.rootView);
        mapItemView.setData(item);
        return itemView;
    }

    private View getItemView(SynYwListItem item) {
        View itemView= inflater.inflate(R.layout.qkcom_map_list_unit_item, this,false);
        MapUnitItem mapItemView = itemView.findViewById(R.id.rootView);
        mapItemView.setMapContentListener(mapContentListener);
        mapItemView.setData(item);
        return itemView;
    }


    private void updateItem(View childAt, SynYwListItem item, int i) {
        SynYwListItem tagItem= (SynYwListItem) childAt.getTag();
        if (tagItem.itemType == item.itemType ) {
            childAt.setTag(item);
            ((IMapItemView)childAt).setData(item);
        } else {//类型不同时移除旧条目并重新创建
            // A view of another type cannot be reused, so it is removed and a new one of the right
            // type is created at the same index.
            removeView(childAt);
            createItem(item, i);
        }
    }
    /**
     * Holds the title of the most recently created type-1 item; reusing an existing title view
     * through updateItem does not change it.
     */
    public String unitName;
    private View getUnitTitle(SynYwListItem item) {
        View unitTitleView= inflater.inflate(R.layout.qkcom_map_list_item_unit_title, this,false);
        MapUnitTitleItem titleItem = unitTitleView.findViewById(R.id.rootView);
        titleItem.setData(item);
        this.unitName=item.title;

        return unitTitleView;
    }
    /**
     * 设置活动
     */
    private View getUnitLiveItem(SynYwListItem item) {
        View unitTitleView= inflater.inflate(R.layout.qkcom_map_list_unit_item_live, this,false);
        MapUnitLiveItem titleItem = unitTitleView.findViewById(R.id.rootView);
        titleItem.setMapContentListener(mapContentListener);
        titleItem.setData(item);
        return unitTitleView;
    }
    /**
     * 设置宝箱
     */
    private View getUnitBoxItem(SynYwListItem item) {
        View unitTitleView= inflater.inflate(R.layout.qkcom_map_list_unit_item_box, this,false);
        MapUnitBoxItem titleItem = unitTitleView.findViewById(R.id.rootView);
        titleItem.setMapContentListener(mapContentListener);
        titleItem.setData(item);
        return unitTitleView;
    }


    /**
     * 小勇士
     */
    private View getSecretItem(SynYwListItem item) {
        View unitTitleView= inflater.inflate(R.layout.qkcom_map_list_secret_unit, this,false);
        MapUnitWarriorItem titleItem = unitTitleView.findViewById(R.id.rootView);
        titleItem.setMapContentListener(mapContentListener);
        titleItem.setData(item);
        return unitTitleView;
    }
    /**
     * Reads the first child's y position in the window. Anything above −410 counts as visible, so
     * −400 returns true and −420 returns false; with no children the method returns true.
     */
    public boolean firstVisible() { //true 可见，false不可见
        boolean yuwenItemVisible=false;
        View childAt = getChildAt(0);
        if (childAt != null) {
            int[] location = new int[2];
            childAt.getLocationInWindow(location);
            Logger.i("----------- " + location[1] + "    " + childAt);
            if (location[1] > -140 + (-270)) {
                yuwenItemVisible=true;
            } else {
                yuwenItemVisible=false;
            }
        } else {
            yuwenItemVisible=true;
        }
        return yuwenItemVisible;
    }
}
