/*
 * Draws 35 coloured spots (5 colours, 7 each) that fall down the view like rain. start() sends one
 * message to a Handler. Each handled message moves every spot down, sends spots that pass the
 * bottom back above the top at a random position, redraws, and schedules the next message 20 ms
 * later. Even-indexed spots become small rounded rectangles after the first update; the rest are
 * drawn as circles. Detaching removes the pending message, which ends the loop.
 */
package com.garrora.qingke.sdkbase.wdt.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 发光的光点，在屏幕中滚动，效果很像下雨
 */
public class LightSpotView extends View {
    private Paint paint;
    private MyHandler mHandler;
    /**
     * Set from the screen size in initView, because spots are placed before the view is measured;
     * onSizeChanged later replaces them with the view's own size.
     */
    private int screenWidth;
    private int screenHeight;

    private static final int UPDATE_SPOT = 1;
    /**
     * Pixels moved per tick; with a 20 ms delay that is 44 × 50 = 2200 pixels per second.
     */
    private static final int SPEED = 44;
    /**
     * Used as the circle radius, as the corner radius of the rectangles, and as the margin below
     * the bottom edge before a spot is reset.
     */
    private static final int RADIUS = 10;

    private List<LightSpot> lightSpotList;
    /**
     * Seven spots for each of the five colours filled in initView gives 35 spots.
     */
    private int PER_COLORL_COUNT=7;

    public LightSpotView(Context context) {
        this(context,null);
    }

    public LightSpotView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LightSpotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化view,需要考虑屏幕的宽度，高度，光点的初始位置
     */
    private void initView() {
        mHandler = new MyHandler(this);
        paint = new Paint();
        screenWidth = DeviceUtil.getScreenW(getContext());
        screenHeight = DeviceUtil.getScreenH(getContext());

        lightSpotList = new ArrayList<>();

        // 紫色
        fillSpotList(Color.parseColor("#9055FF"));

        // 橙色
        fillSpotList(Color.parseColor("#FFD844"));

        // 浅绿色
        fillSpotList(Color.parseColor("#6AD767"));

        // 浅粉色
        fillSpotList(Color.parseColor("#F043A6"));

        // 浅蓝色
        fillSpotList(Color.parseColor("#53C1F9"));

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        screenWidth = w;
        screenHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for(LightSpot spot : lightSpotList) {
            paint.setColor(spot.color);
            // rect stays null until the first update, so before start every spot is drawn as a
            // circle.
            if(spot.rect!=null){
                //圆角矩形
                canvas.drawRoundRect(spot.rect,RADIUS,RADIUS,paint);
            }else {
                canvas.drawCircle(spot.positionX,spot.positionY,RADIUS,paint);
            }
        }
    }



    private void fillSpotList(int color) {
        for(int i =0; i < PER_COLORL_COUNT; i++) {
            LightSpot spot = new LightSpot();
            spot.color = color;
            // Spots start at a random height between minus screenHeight and 0, so they enter at
            // different times; with a height of 2000 that is anywhere from -2000 to 0.
            spot.positionY = -(float)(screenHeight * Math.random());
            spot.positionX = (float)(screenWidth * Math.random());
            lightSpotList.add(spot);
        }
    }


    /**
     * 更新光点的位置
     */
    private void updateLightSpot() {
        for (int i = 0; i < lightSpotList.size(); i++) {
            LightSpot spot = lightSpotList.get(i);
            spot.positionY += SPEED;
            // With a height of 2000, a spot at 1990 moves to 2034, which is past 2010, so it is
            // placed above the top again.
            if(spot.positionY > (screenHeight + RADIUS)) {
                spot.positionY = -(float) (screenHeight * Math.random());
                spot.positionX = (float)(Math.random() * screenWidth);
            }
            // The rectangle is rebuilt each tick with its top-left corner at the spot's position,
            // while circles are centred on it; odd indices keep rect null.
            if(i%2==0){//偶数下标的光点画成圆角矩形
                spot.rect = new RectF(spot.positionX,spot.positionY,
                        spot.positionX+20,spot.positionY+30);
            }
        }
    }

    public void start() {
        // Each handled message schedules the next one, so one call keeps the loop running until
        // the messages are removed.
        mHandler.sendEmptyMessage(UPDATE_SPOT);
    }


    private static class MyHandler extends Handler {

        /**
         * A weak reference keeps the queued messages from holding the view in memory after it is
         * released.
         */
        private final WeakReference<LightSpotView> layout;

        private MyHandler(LightSpotView rct) {
            layout = new WeakReference<>(rct);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(layout.get() == null) return;
            LightSpotView view = layout.get();
            if(view == null) return;
            if(msg.what == UPDATE_SPOT) {
                view.updateLightSpot();
                // 重新计算，绘制view的位置
                view.invalidate();
                // The next tick is queued 20 ms later; this self-rescheduling is what keeps the
                // animation moving.
                view.mHandler.sendEmptyMessageDelayed(UPDATE_SPOT, 20);
            }
        }
    }

    /**
     * LightSPot代表一个发光的光点
     */
    private class LightSpot {
        private float positionX;
        private float positionY;
        private int color;
        private RectF rect;
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mHandler == null){
            return;
        }
        // Removing the queued message ends the loop, so start has to be called again after the
        // view is reattached.
        if(mHandler.hasMessages(UPDATE_SPOT)){
            mHandler.removeMessages(UPDATE_SPOT);
        }
    }
}
