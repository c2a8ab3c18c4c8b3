/*
 * Binds the classroom student list, labelling the signed-in user's row 我. It can slide every
 * visible row out or back in by animating translationX. robotIsExpand records the direction of the
 * last toggle: expandOrCloseList reads it to choose the next animation, and each animation method
 * sets it before starting. Each animator set is built once from the rows laid out on first use and
 * is only retargeted afterwards. onDestroy cancels both sets.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.RobotUser;

import java.util.ArrayList;
import java.util.List;

public class RnAiRoomStudentAdapter extends BaseMultiItemQuickAdapter<RobotUser, BaseViewHolder> {

    /**
     * Starts true, so the first expandOrCloseList call slides the rows out.
     */
    private boolean robotIsExpand = true;
    private AnimatorSet slideInAnimSet;
    /**
     * Holds the positions that received an animator, in child-animation order. Entry i pairs with
     * child animation i when the set is retargeted.
     */
    private final List<Integer> slideInPositions = new ArrayList<>();
    private AnimatorSet slideOutAnimSet;
    /**
     * Same pairing as slideInPositions, for slideOutAnimSet.
     */
    private final List<Integer> slideOutPositions = new ArrayList<>();

    public RnAiRoomStudentAdapter() {
        super(new ArrayList<>());
        addItemType(0, R.layout.qkrn_classroom_student_list_item_user);
        addItemType(1, R.layout.qkrn_classroom_student_list_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, RobotUser item, int position) {
        ImageView rivStudentPortrait = holder.getView(R.id.rivStudentPortrait);
        GlideUtils.loadImageView(mContext, item.onpic, rivStudentPortrait, R.drawable.qkbse_avatar_default );

        // TextUtils.equals is null-tolerant, and two nulls count as equal.
        if(TextUtils.equals(item.uid, UserInfoCache.getInstance().getCurrUid())){
            holder.setText(R.id.tvStudentName,"我");
        }else{
            holder.setText(R.id.tvStudentName, item.uname);
        }
        holder.setText(R.id.tvFlowerNum, item.credit + "");

        setImgRankIcon(holder, item);
    }

    private void setImgRankIcon(BaseViewHolder holder, RobotUser item) {
        ImageView imgRank = holder.getView(R.id.ivStudentRank);
        switch (item.rank) {
            case 0:
                imgRank.setVisibility(View.GONE);
                break;
            case 1:
                imgRank.setVisibility(View.VISIBLE);
                GlideUtils.loadImageView(mContext, R.drawable.qkbse_ic_rank_01, imgRank);
                break;
            case 2:
                imgRank.setVisibility(View.VISIBLE);
                GlideUtils.loadImageView(mContext, R.drawable.qkbse_ic_rank_02, imgRank);
                break;
            case 3:
                imgRank.setVisibility(View.VISIBLE);
                GlideUtils.loadImageView(mContext, R.drawable.qkbse_ic_rank_03, imgRank);
                break;
            case 4:
                imgRank.setVisibility(View.VISIBLE);
                GlideUtils.loadImageView(mContext, R.drawable.qkbse_ic_rank_04, imgRank);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // With a payload, only credit and rank are rebound from the first payload, which must be a
        // RobotUser. The avatar and the 我 or name label stay as last bound.
        if (payloads.isEmpty()) {
            this.onBindViewHolder(holder, position);
        } else {
            RobotUser item = (RobotUser) payloads.get(0);
            if (item != null) {
                holder.setText(R.id.tvFlowerNum, item.credit + "");
                setImgRankIcon(holder, item);
            }
        }
    }

    public boolean getRoboListIsExpand() {
        return robotIsExpand;
    }

    public void expandOrCloseList() {
        if (robotIsExpand) {
            rankSlideOutAnim();
        } else {
            rankSlideInAnim();
        }
    }

    private void rankSlideInAnim() {
        // When there is no RecyclerView or no layout manager, nothing runs and robotIsExpand stays
        // unchanged.
        if (getRecyclerView()!= null && getRecyclerView().getLayoutManager() != null) {
            if (slideInAnimSet == null) {
                slideInAnimSet = new AnimatorSet();
                List<Animator> animatorList = new ArrayList<>();
                // Only positions with a laid-out view get an animator, and the delay grows by 40
                // ms per position. For example, position 3 starts at 120 ms and settles at 620 ms.
                // The 141 dp offset is converted to pixels, which gives 282 px at density 2, and
                // the row eases back to 0 with a slight overshoot.
                for (int i = 0; i < getItemCount(); i++) {
                    View targetView = getRecyclerView().getLayoutManager().findViewByPosition(i);
                    if (targetView != null) {
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(targetView, "translationX", ScreenUtil.dip2px(targetView.getContext(), 141), 0f );
                        objectAnimator.setInterpolator(new OvershootInterpolator(1.0f));
                        objectAnimator.setDuration(500);
                        objectAnimator.setStartDelay(i * 40L);
                        animatorList.add(objectAnimator);
                        slideInPositions.add(i);
                    }

                }
                slideInAnimSet.playTogether(animatorList);
            } else {
                // 复用已有动画，只更新目标View
                for (int i = 0; i < slideInAnimSet.getChildAnimations().size(); i++) {
                    View targetView = getRecyclerView().getLayoutManager().findViewByPosition(slideInPositions.get(i));
                    slideInAnimSet.getChildAnimations().get(i).setTarget(targetView);
                }
            }
            robotIsExpand = true;
            slideInAnimSet.start();
        }
    }

    private void rankSlideOutAnim() {
        if (getRecyclerView()!= null && getRecyclerView().getLayoutManager() != null) {
            if (slideOutAnimSet == null) {
                slideOutAnimSet = new AnimatorSet();
                List<Animator> animatorList = new ArrayList<>();
                // Mirrors the slide-in build, going from 0 to the 141 dp offset with the same
                // stagger and duration.
                for (int i = 0; i < getItemCount(); i++) {
                    View targetView = getRecyclerView().getLayoutManager().findViewByPosition(i);
                    if (targetView != null) {
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(targetView, "translationX", 0f, ScreenUtil.dip2px(targetView.getContext(), 141));
                        objectAnimator.setInterpolator(new OvershootInterpolator(1.0f));
                        objectAnimator.setDuration(500);
                        objectAnimator.setStartDelay(i * 40L);
                        animatorList.add(objectAnimator);
                        slideOutPositions.add(i);
                    }

                }
                slideOutAnimSet.playTogether(animatorList);
            } else {
                // 复用已有动画，只更新目标View
                for (int i = 0; i < slideOutAnimSet.getChildAnimations().size(); i++) {
                    View targetView = getRecyclerView().getLayoutManager().findViewByPosition(slideOutPositions.get(i));
                    slideOutAnimSet.getChildAnimations().get(i).setTarget(targetView);
                }
            }
            // The flag flips before the animation starts, so a toggle during the animation chooses
            // slide-in.
            robotIsExpand = false;
            if (slideOutAnimSet != null) {
                slideOutAnimSet.start();
            }
        }
    }


    // 只替换数据源，不触发刷新
    public void updateDataDiffWay(List<RobotUser> newList){
        // Replaces mData without any notify call. The animator sets keep the positions recorded
        // when they were built.
        mData = newList;
    }

    /**
     * Removes listeners and cancels both sets when the host is torn down. Sets that were never
     * built are skipped.
     */
    public void onDestroy() {
        if (slideInAnimSet !=null) {
            slideInAnimSet.removeAllListeners();
            slideInAnimSet.cancel();
        }
        if (slideOutAnimSet !=null) {
            slideOutAnimSet.removeAllListeners();
            slideOutAnimSet.cancel();
        }
    }
}
