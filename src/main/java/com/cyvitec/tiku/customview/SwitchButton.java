/*
 * An on/off switch drawn from bitmaps: a base image chosen by thumb position, with a thumb image
 * on top, painted at the origin. onTouchEvent tracks the finger in thumbX while touching, and on
 * release sets checked and notifies the listener. setCheck changes the state from code without
 * notifying. onDraw places the thumb under the finger while touching, otherwise at offRect or
 * onRect according to checked, and clamps it within the base width.
 */
package com.cyvitec.tiku.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 仿IOS自定义按钮
 */
public class SwitchButton extends View {

	private Bitmap backgroundBitmap;  
    private Bitmap thumbBitmap;//滑块图  
    private Bitmap offBitmap;  
    private boolean checked = false;  
    private boolean touching = false;  
    /**
     * While touching, this is the finger's x, which onDraw treats as the thumb's center; otherwise
     * it only selects offBitmap versus backgroundBitmap.
     */
    private float thumbX;  
    private OnChangedListener listener;  
    Matrix matrix = new Matrix();  
    private Rect offRect;//滑块位置成员变量  
    private Rect onRect;  
    private boolean pendingRedraw;//是否重新绘制背景，默认false  
    private float downX;//按下时的X坐标  
  
    public SwitchButton(Context context){  
        super(context);  
        initRects();  
    }  
      
    public SwitchButton(Context context, AttributeSet attrs) {  
        super(context, attrs);  
        initRects();  
    }  
    public SwitchButton(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);  
        initRects();  
    }  
      
    /** 
     * 初始化两个矩形，此时分别为关闭时矩形位置，另一个是打开时矩形位置 
     */  
    private void initRects(){  
        // Off puts the thumb flush left and on puts it flush right: with a 100 px base and a 40 px
        // thumb, onRect spans x 60 to 100.
        offRect = new Rect(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());  
        onRect = new Rect(backgroundBitmap.getWidth()-thumbBitmap.getWidth(), 0,  
                backgroundBitmap.getWidth(), thumbBitmap.getHeight()); 
    }  
      
    @Override  
    protected void onDraw(Canvas canvas) {  
        super.onDraw(canvas);  
        //当滑块的X坐标跟背景图的一半对比，如果大于一半，背景位图，相反为关闭位图  
        if(thumbX<backgroundBitmap.getWidth()/2){  
            // With a 100 px base, thumbX below 50 draws offBitmap, and 50 or more draws
            // backgroundBitmap.
            canvas.drawBitmap(offBitmap, matrix, null);  
        }else{  
            canvas.drawBitmap(backgroundBitmap, matrix, null); 
        }  
          
        /** 
         * 如果需要重新绘制（调用setCheck后为true），则绘制背景 
         */  
        if(pendingRedraw){  
            // For one draw after setCheck, backgroundBitmap is painted over whichever base was
            // chosen above, and then the flag clears.
            canvas.drawBitmap(backgroundBitmap, matrix, null);  
            pendingRedraw = !pendingRedraw;//重新绘制设置为false  
        }  
        /** 
         * 画Thumb图，X坐标起始点为左边界 
         */  
        float thumbLeftEdge = 0;  
          
        if(touching){  
            if(thumbX >= backgroundBitmap.getWidth()){  
                thumbLeftEdge = backgroundBitmap.getWidth()-thumbBitmap.getWidth()/2;  
            }else if(thumbX < 0){  
                thumbLeftEdge = 0;  
            }else{  
                // Centers the thumb on the finger: thumbX 30 with a 40 px thumb gives a left edge
                // of 10.
                thumbLeftEdge = thumbX - thumbBitmap.getWidth()/2;  
            }  
        }else{  
            if(checked){  
                thumbLeftEdge = onRect.left;  
            }else{  
                thumbLeftEdge = offRect.left;  
            }  
        }  
          
        // Keeps the thumb between 0 and base width minus thumb width (0 to 60 for the 100/40
        // sizes), so a finger dragged past either edge pins it there.
        if(thumbLeftEdge<0){  
            thumbLeftEdge = 0;  
        }else if(thumbLeftEdge>backgroundBitmap.getWidth()-thumbBitmap.getWidth()){  
            thumbLeftEdge = backgroundBitmap.getWidth()-thumbBitmap.getWidth();  
        }  
        //绘制Thumb图  
        canvas.drawBitmap(thumbBitmap, thumbLeftEdge, 0, null);  
    }  
      
    @Override  
    public boolean onTouchEvent(MotionEvent event) {  
        switch(event.getAction()){  
        case MotionEvent.ACTION_DOWN:  
            // Touches to the right of or below the base bitmap are declined; returning false means
            // the view gets no further events of that gesture.
            if(event.getX() > backgroundBitmap.getWidth() ||  
                    event.getY() > backgroundBitmap.getHeight()){  
                return false;  
            }  
            touching = true;  
            downX = event.getX();  
            thumbX = downX;  
            break;  
        case MotionEvent.ACTION_UP:   
            touching = false;  
              
            boolean lastChecked = checked;  
            /** 
             * 如果松开手时的X坐标大于背景图的一半，则相当于手动打开Button 
             */  
            if(event.getX() >= backgroundBitmap.getWidth()/2){  
                // This is 80 for the 100/40 sizes, past the midpoint, so onDraw picks
                // backgroundBitmap.
                thumbX = backgroundBitmap.getWidth()-thumbBitmap.getWidth()/2;  
                checked = true;  
            }else{  
                checked = false;  
                thumbX = thumbX-thumbBitmap.getWidth()/2;  
            }  
              
            // Traced through all four cases (off or on before, released left or right of the
            // midpoint), every release ends with checked inverted from its value before the
            // gesture.
            if(lastChecked == checked){  
                /** 
                 * 这里如果change之前与之后一样，说明是手动操作的点击事件 
                 * 所以相反操作一次 
                 */  
                if(event.getX() >= backgroundBitmap.getWidth()/2){  
                    thumbX = 0;  
                    checked = false;  
                }else{    
                    thumbX = backgroundBitmap.getWidth()-thumbBitmap.getWidth()/2;  
                    checked = true;  
                }  
            }  
              
            if(listener!=null){  
                listener.onChanged(this, checked);  
            }  
            break;  
        case MotionEvent.ACTION_MOVE:  
            thumbX = event.getX();  
            break;  
        default:  
            // Any other action, such as a cancel, ends the drag, and the thumb returns to the
            // position given by checked.
            touching = false;  
            break;  
        }  
          
        invalidate();  
        return true;  
    }  
      
    /** 
     * 通过该方法可以直接调用修改Button打开与关闭的状态 
     */  
    public void setCheck(boolean newCheck){  
        // Does not notify the listener. thumbX is moved to the side matching newCheck; the resting
        // thumb position follows checked anyway.
        pendingRedraw = true;  
        checked = newCheck;  
        if(!newCheck){  
            thumbX = 0;//关闭时，thumbX为0  
        }else{  
            thumbX = backgroundBitmap.getWidth()-thumbBitmap.getWidth()/2;  
        }  
        invalidate();  
    }  
      
    /** 
     * 接口，用来被回调 
     */  
    public interface OnChangedListener {  
        void onChanged(View view, boolean check);  
    }  
      
    /** 
     * 设置接口 
     */  
    public void setOnChangedListener(OnChangedListener listener){  
        this.listener = listener;  
    }  

}
