/*
 * Shows the week of daily sign-in cells. Today's cell plays a looping Lottie animation while its
 * reward is unclaimed and a static status image otherwise. Other days show a past-unclaimed,
 * past-claimed or not-yet-due image, chosen by comparing their day number with the value passed to
 * setToday.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import android.graphics.Color;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.entity.daiytasks.DailySignInEntity;

import java.util.ArrayList;

public class HomeSignInAdapter extends BaseQuickAdapter<DailySignInEntity, BaseViewHolder> {


    /**
     * Day number compared with each item's days. While it is still 0 before setToday runs, every
     * non-today cell counts as not yet due.
     */
    private int today;

    public HomeSignInAdapter() {
        super(R.layout.main_item_daily_sign_in, new ArrayList<>());
    }


    @Override
    protected void convert(BaseViewHolder helper, DailySignInEntity item, int i) {
        ConstraintLayout clRoot = helper.getView(R.id.cl_root);

        if (item.getIstoday() == 1) {
            // Today with state 0 is the only case that shows the animation and the reward icon.
            // Every other case goes through setSignInImg.
            if (item.getState() == 0) {
                helper.setVisible(R.id.iv_sign_status, false);

                helper.setVisible(R.id.sign_lottie, true);
                helper.setVisible(R.id.iv_sign_reward, true);

                LottieAnimationView lottie_view = helper.getView(R.id.sign_lottie);
                //signimage为assets下的图片目录
                lottie_view.setImageAssetsFolder("lottie/frontbuff/signimage");
                lottie_view.setAnimation("lottie/frontbuff/signin.json");
                // A repeat count of -1 loops the animation without end.
                lottie_view.setRepeatCount(-1);
                lottie_view.playAnimation();
            } else {
                setSignInImg(helper, item);
            }
        } else {
            setSignInImg(helper, item);
        }

        helper.setText(R.id.tv_week, getDay(item));
        // For example, scores 5 gives +5. The label is red for today and grey otherwise.
        helper.setText(R.id.tv_reward, "+" + item.getScores());
        if (item.getIstoday() == 1) {
            helper.setTextColor(R.id.tv_reward, Color.parseColor("#FF4A46"));
        } else {
            helper.setTextColor(R.id.tv_reward, Color.parseColor("#ABB5BC"));
        }
    }

    /**
     * Hides the animation and reward views, so a recycled row that showed them earlier now shows
     * only the status image.
     */
    private void setSignInImg(BaseViewHolder helper, DailySignInEntity item) {
        helper.setVisible(R.id.iv_sign_status, true);
        helper.setVisible(R.id.sign_lottie, false);
        helper.setVisible(R.id.iv_sign_reward, false);
        helper.setImageResource(R.id.iv_sign_status, getSignInDrawable(item));
    }

    private String getDay(DailySignInEntity item) {
        String day = "";
        // Days 1 to 7 map to Monday through Sunday, and any other value leaves the label empty.
        // Today's cell always reads 今日 regardless of its day.
        switch (item.getDays()) {
            case 1:
                day = "周一";
                break;
            case 2:
                day = "周二";
                break;
            case 3:
                day = "周三";
                break;
            case 4:
                day = "周四";
                break;
            case 5:
                day = "周五";
                break;
            case 6:
                day = "周六";
                break;
            case 7:
                day = "周日";
                break;
            default:
                break;
        }

        if (item.getIstoday() == 1) {
            return "今日";
        } else {
            return day;
        }

    }

    private int getSignInDrawable(DailySignInEntity item) {
        if (item.getIstoday() == 1) {
            if (item.getState() == 1) {
                return R.drawable.home_today_already_receive;
            } else {
                // Reached only for today's cell when its state is neither 1 nor 0, because convert
                // sends state 0 to the animation instead. No drawable id is given here.
                return 0;
            }
        } else {
            // With today at 3, day 1 shows a past image chosen by its state and day 5 shows not
            // yet due. A day equal to today that is not flagged as today also counts as not yet
            // due.
            if (today > item.getDays()) {
                if (item.getState() == 0) {
                    return R.drawable.home_past_no_receive;
                } else {
                    return R.drawable.home_past_already_receive;
                }
            } else {
                return R.drawable.home_not_yet_due;
            }
        }
    }

    public void setToday(int today) {
        this.today = today;
    }
}
