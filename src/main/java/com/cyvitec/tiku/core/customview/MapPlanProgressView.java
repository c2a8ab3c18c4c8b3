/*
 * Shows a plan's progress bar with up to three reward milestones and a final treasure box. setData
 * stores the ClassesPlanProgress, then refreshes the bar, the milestone texts, images and pulse
 * animations, and the box rotation. A milestone tap is checked against the stored progress and
 * claim flag before it reaches MapPlanProgressListener. A box tap is forwarded unchecked. setData
 * must run before any tap, because onClick reads info and its award list.
 */
package com.cyvitec.tiku.core.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.customview.classes.CustomRotateAnim;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.classes.ClassesPlanProgress;
import com.cyvitec.tiku.lib.entity.classes.ProgressAwardItem;

import java.util.List;

public class MapPlanProgressView extends LinearLayout implements View.OnClickListener {

    private ProgressBar mProgressBar;
    private TextView tv_one_desc,tv_second_desc,tv_third_desc;
    private ImageView iv_img_one,iv_img_two,iv_img_three;
    private ImageView iv_box;
    private TextView tv_pro_one,tv_pro_two,tv_pro_three;

    /**
     * Set once in init to the screen width minus twice what QUtils.dip2px returns for 38.
     */
    int  mWidth = 0;
    private ClassesPlanProgress info;

    private MapPlanProgressListener mapPlanProgressListener;
    /**
     * One animation instance, loaded in init and shared by all three milestone images.
     */
    private ScaleAnimation scaleAnimation;

    private int viewType;

    public MapPlanProgressView(Context context) {
        this(context,null);
    }

    public MapPlanProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MapPlanProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Passing this as the root attaches the inflated children directly to this LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_map_plan_progress_training,this);
        mProgressBar = view.findViewById(R.id.progress);
        tv_one_desc = view.findViewById(R.id.tv_one_desc);
        tv_second_desc = view.findViewById(R.id.tv_second_desc);
        tv_third_desc = view.findViewById(R.id.tv_third_desc);
        tv_pro_one = view.findViewById(R.id.tv_pro_one);
        tv_pro_two = view.findViewById(R.id.tv_pro_two);
        tv_pro_three = view.findViewById(R.id.tv_pro_three);
        iv_img_one = view.findViewById(R.id.iv_img_one);
        iv_img_two = view.findViewById(R.id.iv_img_two);
        iv_img_three = view.findViewById(R.id.iv_img_three);
        iv_box = view.findViewById(R.id.iv_box);

        iv_img_one.setOnClickListener(this);
        iv_img_two.setOnClickListener(this);
        iv_img_three.setOnClickListener(this);
        iv_box.setOnClickListener(this);

        //测量布局
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // UNSPECIFIED specs with size 0 let the inflated tree measure at its natural size before
        // any layout pass.
        view.measure(w, h);

        mWidth = QUtils.getScreenW(getContext())- QUtils.dip2px(getContext(),38)*2;

        scaleAnimation =(ScaleAnimation)AnimationUtils.loadAnimation(getContext(), R.anim.anim_class_plan_small_big);
    }

    public void setData(final ClassesPlanProgress info){
        // Null data is ignored, so the earlier info and all views stay unchanged.
        if(info==null){
            return;
        }
        this.info = info;
        setProgress();
        setStaticData();
    }



    private void setProgress(){
        // The plan progress goes straight to the bar; the box logic below compares the same value
        // against 100.
        mProgressBar.setProgress(info.progress);
    }
    private void setStaticData(){
        //三个固定状态数据
        if(AppUtil.isEmptyColls(info.awardslist)){
            return;
        }
        // Slots are filled in order and the first missing index returns early; with two items,
        // slot three and the box keep whatever they showed before.
        ProgressAwardItem first = getAwardItemByIndex(info.awardslist,0);
        if(first==null){
            return;
        }

        tv_one_desc.setText(first.title);
        GlideUtils.loadImageView(getContext(),first.pic,iv_img_one);
        tv_pro_one.setText(first.progress+"%");
        // Each pulse uses the item's own progress value, as a tap does. A pulse shows only
        // while the reward is still unclaimed (islottery 0).
        if(info.progress>=first.progress&&first.islottery==0){
            iv_img_one.startAnimation(scaleAnimation);
        }else{
            iv_img_one.clearAnimation();
        }

        ProgressAwardItem two = getAwardItemByIndex(info.awardslist,1);
        if(two==null){
            return;
        }
        tv_second_desc.setText(two.title);
        GlideUtils.loadImageView(getContext(),two.pic,iv_img_two);
        tv_pro_two.setText(two.progress+"%");
        if(info.progress>=two.progress&&two.islottery==0){
            iv_img_two.startAnimation(scaleAnimation);
        }else{
            iv_img_two.clearAnimation();
        }

        ProgressAwardItem three = getAwardItemByIndex(info.awardslist,2);
        if(three==null){
            return;
        }
        tv_third_desc.setText(three.title);
        GlideUtils.loadImageView(getContext(),three.pic,iv_img_three);
        tv_pro_three.setText(three.progress+"%");
        if(info.progress>=three.progress&&three.islottery==0){
            iv_img_three.startAnimation(scaleAnimation);
        }else{
            iv_img_three.clearAnimation();
        }

        // The box depends on the plan's own progress and islottery, not on the milestones: at 100
        // with islottery 0 it rotates; at 100 with a nonzero flag it stops and shows the open
        // image; below 100 it is stopped.
        if (info.progress >= 100){
            if (info.islottery != 0){
                //该宝箱已开
                stopAnim(iv_box);
                iv_box.setImageResource(R.drawable.map_plan_open);
            }else {
                //该宝箱未开
                startAnim(iv_box);
            }
        }else {
            stopAnim(iv_box);
        }


    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Reports the click to the analytics helper before the click is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        // Each image looks up the same index setStaticData used for it, so slot n always acts on
        // list entry n.
        if (id == R.id.iv_img_one) {
            //检验领取条件
            ProgressAwardItem one = getAwardItemByIndex(info.awardslist,0);
            if(one==null){
                return;
            }
            checkRewardProgress(one);
        } else if (id == R.id.iv_img_two) {
            //检验领取条件
            ProgressAwardItem two = getAwardItemByIndex(info.awardslist,1);
            if(two==null){
                return;
            }
            checkRewardProgress(two);
        } else if (id == R.id.iv_img_three) {
            //检验领取条件
            ProgressAwardItem three = getAwardItemByIndex(info.awardslist,2);
            if(three==null){
                return;
            }
            checkRewardProgress(three);
        } else if (id == R.id.iv_box) {
            if(mapPlanProgressListener!=null){
                // Box taps skip the progress and claim checks; without a listener they do nothing.
                mapPlanProgressListener.clickBox();
            }
        }
    }

    private ProgressAwardItem getAwardItemByIndex(List<ProgressAwardItem> awardItems,int index){
        // Null means the list or index was rejected by AppUtil.isIllegalIndex, and callers treat
        // it as an absent slot.
        if(AppUtil.isIllegalIndex(awardItems,index)){
            return null;
        }
        return awardItems.get(index);
    }

    //检查奖品领取条件
    private void checkRewardProgress(ProgressAwardItem one){
        // Example: with plan progress 40 and item progress 50, a toast asks for 50%; with plan
        // progress 60 and islottery 0, clickReward receives the item.
        if(info.progress>=one.progress){
            // When no listener is set, a reached milestone gives neither a reward call nor the
            // already-claimed toast.
            if(mapPlanProgressListener!=null){
                if(one.islottery == 0){
                    //领取奖品
                    mapPlanProgressListener.clickReward(one);
                }else{
                    MessageToast.showToast("已经领过奖品了～～");
                }
            }
        }else{
            MessageToast.showToast("进度达到"+one.progress+"%才可领取哦");
        }
    }

    /**
     * clickReward receives only items that passed the progress and unclaimed checks; clickBox
     * carries no data.
     */
    public interface MapPlanProgressListener{
        void clickReward(ProgressAwardItem one);
        void clickBox();
    }

    public void setMapPlanProgressListener(MapPlanProgressListener mapPlanProgressListener) {
        this.mapPlanProgressListener = mapPlanProgressListener;
    }

    public void startAnim(ImageView imageView){
        // One cycle lasts 1000 ms and repeats forever; the linear interpolator keeps the speed
        // constant across the cycle.
        CustomRotateAnim animation = CustomRotateAnim.getCustomRotateAnim();
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);  //设置无限循环
        animation.setInterpolator(new LinearInterpolator());
        imageView.startAnimation(animation);
    }

    public void stopAnim(ImageView imageView){
        // A null image is ignored, so callers need not check.
        if (imageView == null) return;
        imageView.clearAnimation();
    }

    /**
     * 停止宝箱动画
     */
    public void onDestory(){
        // Stops only the box rotation; the milestone pulses started in setStaticData are not
        // cleared here.
        if(iv_box!=null){
            stopAnim(iv_box);
        }
    }

    /**
     * Maps a reward type code to a label prefix; any code outside 1–5 returns an empty string.
     */
    public String getAwardInfo(int award){
        String awardInfo = "";
        switch (award){
            case 2:
                awardInfo = "精灵x";
                break;
            case 5:
                awardInfo = "小红花x";
                break;
            case 4:
                awardInfo = "学币x";
                break;
            case 1:
                awardInfo = "建筑x";
                break;
            case 3:
                awardInfo = "领地x";
                break;
        }
        return awardInfo;
    }

}
