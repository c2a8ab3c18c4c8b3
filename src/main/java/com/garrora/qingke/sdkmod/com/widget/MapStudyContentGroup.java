/*
 * Places decorative cloud and grade images down the side of a map task list and makes the clouds
 * drift. onFinishInflate looks up the nine images and the MapTaskListContent child by id, so the
 * inflated layout must contain all of them. initMarginTop takes the per-item height, sets each
 * image's top margin to a multiple of it along with its drawable, and shows deeper images only
 * once the list has enough children; it then starts the cloud animators. Animators are created
 * once and kept in fields until onDestory cancels and clears them, which also runs on detach.
 * hideTopView shows or hides all nine images, and while hidden it turns initMarginTop into a
 * no-op.
 */
package com.garrora.qingke.sdkmod.com.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.garrora.qingke.sdkbase.wdt.animation.ExampleAnimUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.com.R;

public class MapStudyContentGroup extends FrameLayout {

    ImageView ivCloudLeftOne;
    ImageView ivLeftOne;
    ImageView ivCloudRightOne;
    ImageView ivRightOne;
    ImageView ivLeftTwo;
    ImageView ivCloudRightTwo;
    ImageView ivRightTwo;
    ImageView ivCloudLeftThree;
    ImageView ivLeftThree;

    ObjectAnimator leftOneCloudAnim;
    ObjectAnimator rightOneCloudAnim;
    ObjectAnimator rightTwoCloudAnim;
    ObjectAnimator leftTwoCloudAnim;
    MapTaskListContent mapTaskListContent;
    /**
     * Set by hideTopView; while true, initMarginTop neither repositions the images nor starts
     * animators.
     */
    private boolean hideTop=false;
    public MapStudyContentGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MapStudyContentGroup(Context context) {
        this(context,null);
    }

    public MapStudyContentGroup(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mapTaskListContent =findViewById(R.id.taskListContent);
        ivCloudLeftOne = findViewById(R.id.ivCloudLeftOne);
        ivLeftOne = findViewById(R.id.ivLeftOne);
        ivCloudRightOne =     findViewById(R.id.ivCloudRightOne);
        ivRightOne =  findViewById(R.id.ivRightOne);
        ivLeftTwo = findViewById(R.id.ivLeftTwo);
        ivCloudRightTwo =  findViewById(R.id.ivCloudRightTwo);
        ivRightTwo = findViewById(R.id.ivRightTwo);
        ivCloudLeftThree =  findViewById(R.id.ivCloudLeftThree);
        ivLeftThree =  findViewById(R.id.ivLeftThree);
    }

    public void hideTopView(boolean hide){
        hideTop=hide;
        ivCloudLeftOne.setVisibility(hide?GONE:VISIBLE);
        ivLeftOne.setVisibility(hide?GONE:VISIBLE);
        ivCloudRightOne.setVisibility(hide?GONE:VISIBLE);
        ivRightOne.setVisibility(hide?GONE:VISIBLE);
        ivLeftTwo.setVisibility(hide?GONE:VISIBLE);
        ivCloudRightTwo.setVisibility(hide?GONE:VISIBLE);
        ivRightTwo.setVisibility(hide?GONE:VISIBLE);
        ivCloudLeftThree.setVisibility(hide?GONE:VISIBLE);
        ivLeftThree.setVisibility(hide?GONE:VISIBLE);
    }

    /**
     * 按条目高度校准顶部装饰图的上边距
     */
    public void initMarginTop(int height){
        // A zero height would stack every image at the top, so the call is skipped until a real
        // item height is known.
        if (getContext()==null|| height==0)return;
        if (hideTop){
            return;
        }
        // The child count of the task list decides how many of the lower images get positioned and
        // animated.
        int count = mapTaskListContent.getChildCount();
        setIvTopMargin(ivCloudLeftOne,height,R.drawable.qkcom_cloud_left_one);
        // Margins are multiples of the item height; with height 200 this gives ivCloudLeftOne 200,
        // ivLeftOne 300, ivRightOne 600 and ivCloudRightOne 700.
        setIvTopMargin(ivLeftOne,height+height/2,R.drawable.qkcom_one_grade_left_one);
        setIvTopMargin(ivRightOne,height*3,R.drawable.qkcom_one_grade_right_one);
        setIvTopMargin(ivCloudRightOne,height*3+height/2,R.drawable.qkcom_cloud_left_one);
        // Each further image is positioned only when the list is long enough to reach its row, so
        // a short list leaves it at its layout default.
        if (count>=5){
            setIvTopMargin(ivLeftTwo,height*5+height/2,R.drawable.qkcom_one_grade_left_two);
        }
        if (count>=6){
            setIvTopMargin(ivCloudRightTwo,height*6+height/2,R.drawable.qkcom_cloud_left_one);
        }
        if (count>=7){
            setIvTopMargin(ivRightTwo,height*7,R.drawable.qkcom_one_grade_right_two);
        }
        // Needs at least 10 children, as does the ivCloudLeftThree animation.
        if (count>9){
            setIvTopMargin(ivCloudLeftThree,height*9+height/2,R.drawable.qkcom_cloud_left_one);
            setIvTopMargin(ivLeftThree,height*10,R.drawable.qkcom_one_grade_left_three);
        }
        startCloudAnim(count);
    }
    /**
     * The cast requires each image to sit directly in a FrameLayout; setLayoutParams is what makes
     * the new margin take effect on the next layout.
     */
    private void setIvTopMargin(ImageView iv,int marginTop,int resId){
        FrameLayout.LayoutParams lp= (FrameLayout.LayoutParams) iv.getLayoutParams();
        lp.topMargin=marginTop;
        iv.setLayoutParams(lp);
        iv.setImageResource(resId);
    }

    /**
     * The null checks keep repeated initMarginTop calls from starting duplicate animators. The
     * size thresholds match the ones in initMarginTop, so a cloud animates only once it has been
     * positioned. Offsets are given in dp and converted with DeviceUtil.dip2px before being passed
     * to ExampleAnimUtil.cloudAnim.
     */
    private void startCloudAnim(int size){
        if (leftOneCloudAnim ==null) {
            leftOneCloudAnim =ExampleAnimUtil.cloudAnim(ivCloudLeftOne,-DeviceUtil.dip2px(getContext(),20), DeviceUtil.dip2px(getContext(),80),15000);
            leftOneCloudAnim.start();
        }
        if (rightOneCloudAnim ==null) {
            rightOneCloudAnim = ExampleAnimUtil.cloudAnim(ivCloudRightOne, DeviceUtil.dip2px(getContext(),20), -DeviceUtil.dip2px(getContext(),80),14500);
            rightOneCloudAnim.start();
        }
        if (size>=6) {
            if (rightTwoCloudAnim==null) {
                rightTwoCloudAnim = ExampleAnimUtil.cloudAnim(ivCloudRightTwo, 0, -DeviceUtil.dip2px(getContext(),40), 14000);
                rightTwoCloudAnim.start();
            }
        }
        if (size>9) {
            if (leftTwoCloudAnim==null) {
                // The field named leftTwoCloudAnim drives ivCloudLeftThree.
                leftTwoCloudAnim = ExampleAnimUtil.cloudAnim(ivCloudLeftThree, -DeviceUtil.dip2px(getContext(),20), DeviceUtil.dip2px(getContext(),60), 13500);
                leftTwoCloudAnim.start();
            }
        }
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDestory();
    }

    /**
     * Each animator is cancelled and then nulled, so a second call does nothing and a later
     * startCloudAnim builds fresh animators.
     */
    public void onDestory(){
        if (leftOneCloudAnim!=null){
            leftOneCloudAnim.cancel();
            leftOneCloudAnim = null;
        }
        if (rightOneCloudAnim!=null){
            rightOneCloudAnim.cancel();
            rightOneCloudAnim = null;
        }
        if (rightTwoCloudAnim!=null){
            rightTwoCloudAnim.cancel();
            rightTwoCloudAnim = null;
        }
        if (leftTwoCloudAnim!=null){
            leftTwoCloudAnim.cancel();
            leftTwoCloudAnim = null;
        }
    }
}
