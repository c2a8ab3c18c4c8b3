/*
 * Binds SynYwListItem rows for the island map, using the left or right layout by item type, with
 * connector lines, lock, study-plan and completion marks, and a slowly drifting cloud. Each cloud
 * ImageView keeps its ObjectAnimator in its tag, so a recycled view restarts its existing animator
 * while a fresh view gets a new one with a random delay and duration.
 */
package com.garrora.qingke.sdkmod.com.ui.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.SpannableString;
import android.widget.ImageView;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.SynYwListItem;

import java.util.ArrayList;
import java.util.Random;

public class MapIsLandListAdapter extends BaseMultiItemQuickAdapter<SynYwListItem, BaseViewHolder> {
   //云层停留500 2000
   private static final int CLOUD_ANIM_MIN_DELAY=500;
   private static final int CLOUD_ANIM_MAX_DELAY=2000;
   //云移动时间4500 6000
   private static final int CLOUD_ANIM_MIN_TIME=4500;
   private static final int CLOUD_ANIM_MAX_TIME=6000;

   private int drawableWidthOrHeight;
   private int isBuy;

   private Random random=new Random();


   public MapIsLandListAdapter() {
      super(new ArrayList<>());
      // Item type 0 uses the left layout and type 1 the right layout.
      addItemType(0, R.layout.qkcom_map_island_list_item_left);
      addItemType(1, R.layout.qkcom_map_island_list_item_right);
   }

   @Override
   protected void convert(BaseViewHolder helper, SynYwListItem item, int position) {
      helper.getItemViewType();
            // The first row's top connector and the last row's bottom connector get the opposite
            // flag from all other rows, so the chain has no line past either end; a one-item list
            // gets that on both.
            helper.setGone(R.id.llCircleTop,position==0?false:true);
            helper.setGone(R.id.llCircleBottom,position==getItemCount()-1?false:true);
            SpannableString spannable=new SpannableString("  "+item.title);
      helper.setText(R.id.tvDesc, item.title);
            helper.setVisible(R.id.ivStudyPlan, item.isLearnPlan);

         // The lock flag depends only on isPower and isFree; either one being true is enough.
         if(item.isPower|| item.isFree){
            helper.setGone(R.id.ivMapLock,false);
         }else {
            helper.setGone(R.id.ivMapLock,true);
         }

         helper.setVisible(R.id.ivStudyComplete,item.isFinish);

            GlideUtils.loadImageView(mContext,item.icon,(ImageView) helper.getView(R.id.ivIcon),R.drawable.qkcom_map_island_top_image);
            ImageView imageView = helper.getView(R.id.cloud);
            // A tag already present means this view was animated before, so that animator is
            // started again rather than a second one being stacked on the same view.
            if(imageView.getTag()!=null){
                ObjectAnimator animator= (ObjectAnimator) imageView.getTag();
                animator.setCurrentPlayTime(animator.getCurrentPlayTime());
                animator .start();
            }else {
                // nextInt(2000) % 1501 + 500 lands in 500..2000, for example 1600 gives 99 + 500 =
                // 599; the duration is drawn the same way, so 5000 % 1501 + 4500 gives 4997.
                startCloudAnimation(imageView,100,random.nextInt(CLOUD_ANIM_MAX_DELAY)%(CLOUD_ANIM_MAX_DELAY-CLOUD_ANIM_MIN_DELAY+1)+CLOUD_ANIM_MIN_DELAY,random.nextInt(CLOUD_ANIM_MAX_TIME)%(CLOUD_ANIM_MAX_TIME-CLOUD_ANIM_MIN_TIME+1)+CLOUD_ANIM_MIN_TIME);

            }

   }


   /**
    * 启动云朵漂浮动画
    */
   private void startCloudAnimation(ImageView cloud,int translationX,int delay,int duration) {
      // The cloud slides from 0 to translationX pixels and back without end, because REVERSE with
      // INFINITE plays every other repeat backwards.
      ObjectAnimator cloudAnimator = ObjectAnimator.ofFloat(cloud, "translationX",   0f, translationX).setDuration(duration);
      cloudAnimator.setRepeatMode(ValueAnimator.REVERSE);
      cloudAnimator.setRepeatCount(ValueAnimator.INFINITE);
      //随机动画开始
      cloudAnimator.setStartDelay(delay);
      cloud.setTag(cloudAnimator);
      cloudAnimator.start();
   }
}
