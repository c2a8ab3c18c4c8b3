/*
 * Animates coloured spots that fall down the view and wrap back to the top. initView builds the
 * spot list once, and start posts the first update message. From then on the handler moves every
 * spot, invalidates the view and reposts itself every 20 ms until the view is detached. onDraw
 * only reads the list that the update step mutates. Spots leave past the bottom and reappear at a
 * random height above the top, so the stream never runs out.
 */
package com.cyvitec.tiku.core.customview;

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

import com.cyvitec.tiku.core.util.sys.DeviceUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 彩色光点动效
 */

public class LightSpotView extends View {

    /**
     * A single Paint is shared by all spots, and onDraw resets its colour before drawing each one.
     */
    private Paint paint;
    /**
     * Captured once in initView; spawn and respawn positions span this screen size rather than the
     * view's own measured size.
     */
    private int screenWidth, screenHeight;

    private static final int UPDATE_SPOT = 1;
    private static final int RADIUS = 10; //光点半径
    /**
     * Pixels added to every spot's Y on each tick; at one tick about every 20 ms this is roughly
     * 1700 px per second.
     */
    private static final int SPEED = 34; //移动的速度
    private MyHandler mHandler;
    private List<LightSpot> lightSpotList; //光点集合
    /**
     * Spots per colour; with the six fill calls in initView the list holds 6 × 7 = 42 spots.
     */
    private int PER_COLORL_COUNT = 7; //每种颜色的数量

    public LightSpotView(Context context) {
        this(context,null);
    }

    public LightSpotView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public LightSpotView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView(){
        // The handler holds the view only through a weak reference, so its queued messages do not
        // by themselves keep the view reachable.
        mHandler = new MyHandler(this);
        paint = new Paint();

        screenWidth = DeviceUtil.getScreenW(getContext());
        screenHeight = DeviceUtil.getScreenH(getContext());

        lightSpotList = new ArrayList<>();
        // The fill order fixes list indices, and the index decides the shape in updateLightSpot:
        // yellow gets indices 0–6 (four even, so four rectangles and three circles), while blue
        // gets 7–13 (three rectangles and four circles).
        fillSpotList(Color.YELLOW);
        fillSpotList(Color.BLUE);
        fillSpotList(Color.RED);
        fillSpotList(Color.GREEN);
        fillSpotList(Color.parseColor("#9055ff"));
        fillSpotList(Color.parseColor("#53C1F9"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (LightSpot spot : lightSpotList) {
            paint.setColor(spot.color);
            // rect stays null until the first update, so before start() runs every spot is drawn
            // as a circle.
            if (spot.rect != null){
                //画圆角矩形
                canvas.drawRoundRect(spot.rect,RADIUS,RADIUS,paint);
            }else {
                //画圆
                canvas.drawCircle(spot.positionX,spot.positionY,RADIUS,paint);
            }
        }
    }

    /**
     * 填充光点集合
     */
    private void fillSpotList(int color){
        for (int i=0;i<PER_COLORL_COUNT;i++) {
            LightSpot spot = new LightSpot();
            spot.color = color;
            //圆的中心点的位置Y以及X
            spot.positionY = - (float) (screenHeight * Math.random());
            spot.positionX = (float) (screenWidth * Math.random());
            lightSpotList.add(spot);
        }
    }



    /**
     * 更新每个光点的位置
     */
    private void updateLightSpot(){
        for (int i=0;i<lightSpotList.size();i++) {
            LightSpot spot = lightSpotList.get(i);
            spot.positionY = spot.positionY + SPEED;

            // Respawn only once the centre is RADIUS past the bottom, so a circle has fully left;
            // on a 1920 px screen that means Y above 1930.
            if (spot.positionY > screenHeight + RADIUS){
                spot.positionY = - (float) (screenHeight * Math.random());
                spot.positionX = (float) (screenWidth * Math.random());
            }

            if (i % 2 == 0){
                // Rebuilt every tick from the new position as a 20 × 30 box whose top-left corner
                // is the spot's centre point; odd indices never get a rect.
                spot.rect = new RectF(spot.positionX,spot.positionY,spot.positionX+20,spot.positionY+30);
            }

        }
    }

    public void start(){
        // Each UPDATE_SPOT message reposts itself, so every call starts another update chain; one
        // call is enough to run the animation.
        mHandler.sendEmptyMessage(UPDATE_SPOT);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mHandler == null){
            return;
        }
        // Removing the pending message breaks the self-reposting chain, so the animation stops
        // until start() is called again.
        if (mHandler.hasMessages(UPDATE_SPOT)){
            mHandler.removeMessages(UPDATE_SPOT);
        }
    }

    private static class MyHandler extends Handler{
        private final WeakReference<LightSpotView> layout;
        private MyHandler(LightSpotView view){
            layout = new WeakReference<>(view);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler can outlive the view; once the view has been collected, the message is
            // dropped and no new one is queued.
            if (layout.get() == null){
                return;
            }
            LightSpotView view = layout.get();
            if (view == null){
                return;
            }

            if (msg.what == UPDATE_SPOT){
                view.updateLightSpot();
                view.invalidate();
                // Re-queueing here keeps the loop alive; only onDetachedFromWindow removes the
                // pending message.
                view.mHandler.sendEmptyMessageDelayed(UPDATE_SPOT,20);
            }
        }
    }

    private class LightSpot {
        private int color; //圆的颜色
        private float positionX; //中心点X的位置
        private float positionY; //中心点Y的位置

        /**
         * Set only on even-index spots and never cleared, so once set those spots stay rounded
         * rectangles.
         */
        private RectF rect;
    }
}
