/*
 * Cross-fades a full-size background between images. setBackgroundImageList replaces the stored
 * image list and fallback resource, installs 2-second linear fade-in and fade-out animations,
 * registers this view as its own factory when it has no children yet, and then shows entry 0.
 * setBackgroundImage loads the chosen entry into the hidden view through GlideUtils, or the
 * fallback resource when AppUtil.isIllegalIndex rejects the index, and calls showNext so the fade
 * plays. makeView supplies the center-cropped, match-parent ImageViews that the switcher
 * alternates between.
 */
package com.garrora.qingke.sdkmod.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class MapSkinImageSwitcher extends ImageSwitcher implements ViewSwitcher.ViewFactory {

    private List<String> list=new ArrayList<>();

    public MapSkinImageSwitcher(Context context) {
        super(context);
    }

    public MapSkinImageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    /**
     * Fallback drawable for an index that AppUtil.isIllegalIndex rejects; 0 means no fallback, so
     * the current image stays on screen.
     */
    private int defaultResId;


    /**
     * 设置背景图
     */
    public void setBackgroundImageList(List<String>list,int defaultResId) {
        this.defaultResId=defaultResId;
        // Entries replace those from earlier calls, so index 0 points at the first entry of the
        // list passed here.
        this.list.clear();
        this.list.addAll(list);
        //加载动画
        Animation fadeInAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        fadeInAnimation.setDuration(2000);
        fadeInAnimation.setInterpolator(new LinearInterpolator());

        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
        fadeOutAnimation.setDuration(2000);
        fadeOutAnimation.setInterpolator(new LinearInterpolator());

        setInAnimation(fadeInAnimation);
        setOutAnimation(fadeOutAnimation);
        // A ViewSwitcher holds at most two children, and the factory builds both through makeView,
        // so it is set only on the first call; setting it again on a later list update would add a
        // third view and throw.
        if (getChildCount()==0) {
            setFactory(this);
        }
        setBackgroundImage(0);

    }


    public void setBackgroundImage(int index){

        if (AppUtil.isIllegalIndex(list,index)){
            if (defaultResId!=0){
                // getNextView is the hidden child, so the new image loads off screen and then
                // fades in over the visible one.
                ImageView nextView = ((ImageView) getNextView());
                GlideUtils.loadImageView(getContext(),defaultResId,nextView);
                showNext();
            }
        }else {
            ImageView nextView = ((ImageView) getNextView());
            GlideUtils.loadImageView(getContext(),list.get(index),nextView);
            showNext();
        }
    }


    @Override
    public View makeView() {
        ImageView imageView = new ImageView(getContext());
        FrameLayout .LayoutParams layoutParams=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }
}
