/*
 * Binds the rows of a mixed list: the user's courses, training camps, an update notice and a VIP
 * recommendation block. It picks one of four layouts for each row from its view type. For course
 * rows, convert runs setContent, setTeacher and setState, then an ICourseState strategy chosen
 * once in the constructor from the state string, which decides the buy button and the VIP-free
 * tag. The recommendation row fills up to three fixed slots through setVipCourse, setCourseVisible
 * and setCourseData.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.GuidePopWindow;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.customview.text.SpanUtils;
import com.cyvitec.tiku.core.util.com.SpannableStringUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.homeclass.TrainingItem;
import com.cyvitec.tiku.lib.entity.mine.MineCourseEntity;
import com.cyvitec.tiku.lib.entity.mine.MineTaskEntity;
import com.cyvitec.tiku.lib.entity.mine.MineVipCourse;

import java.util.ArrayList;
import java.util.List;

public class MineCourseAdapter extends BaseMultiItemQuickAdapter<MineCourseEntity, BaseViewHolder> {
    /**
     * View-type ids, each mapped to a layout in the constructor; convert switches on the holder's
     * view type, so one value selects both the layout and the binder for a row.
     */
    public static final int TYPE_MINE_TRAIN = 1;
    public final static int TYPE_MINE_COURSE = 2;
    public final static int TYPE_UPDATE = 3;

    public final static int TYPE_VIP_RECOMMEND = 4;

    private int showGuidePosition = -1;

    /**
     * Strategy for the buy button and the VIP-free tag. It is null when the state string is
     * neither "1" nor "2", and then convert leaves those views untouched.
     */
    private ICourseState mState;

    /**
     * isTablet only swaps the course-row layout; the other three types use one layout everywhere.
     * state is handed to CourseStateFactory, which picks the strategy for every course row.
     */
    public MineCourseAdapter(boolean isTablet, String state) {
        super(new ArrayList<>());
        mState = new CourseStateFactory().create(state);
        addItemType(TYPE_MINE_COURSE, isTablet ? R.layout.item_mine_course_plan_tablet : R.layout.item_mine_course_plan);
        addItemType(TYPE_MINE_TRAIN, R.layout.item_mine_train);
        addItemType(TYPE_UPDATE, R.layout.item_main_home_update);
        addItemType(TYPE_VIP_RECOMMEND, R.layout.item_mine_vip_recommend);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineCourseEntity item, int position) {
        // A null item is skipped, so a recycled row keeps whatever it showed last.
        if (item == null) {
            return;
        }
        switch (helper.getItemViewType()) {
            case TYPE_MINE_TRAIN:
                setTrainContent(helper, item);
                break;
            case TYPE_MINE_COURSE:
                setContent(helper, item);
                setTeacher(helper, item);
                setState(helper, item);
                if (mState != null) {
                    mState.setVipState(helper, item);
                    mState.setBuyState(helper, item);
                }
                // The button, avatar and teacher name are registered as child-click targets on
                // every bind, whichever strategy is active, even where the strategy has hidden the
                // button.
                helper.addOnClickListener(R.id.tvState);
                helper.addOnClickListener(R.id.ivAvatar);
                helper.addOnClickListener(R.id.tvTeacherName);
                if (showGuidePosition >= 0 && showGuidePosition == mData.indexOf(item)) {
                    final View view = helper.getView(R.id.ivAvatar);
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            GuidePopWindow.showItemGuide((Activity) mContext, view, 5)
                                    .popAnimator((Activity) mContext, helper.getView(R.id.ivAvatar));
                            showGuidePosition = -1;
                        }
                    }, 500);
                }
                break;
            case TYPE_UPDATE:
                TextView tvNotice = (TextView) helper.getView(R.id.tvNotice);
                // The footer string resource formats umsg into its text. The view is hidden when
                // umsg is null or empty, so the formatted text is then never seen.
                tvNotice.setText(helper.itemView.getContext().getString(R.string.list_footer_text, item.umsg));
                tvNotice.setVisibility(TextUtils.isEmpty(item.umsg) ? View.GONE : View.VISIBLE);
                break;
            case TYPE_VIP_RECOMMEND:
                setVipCourse(helper, item.vipCourses, item.title);
                break;
        }
    }

    /**
     * Picks one of three phases by comparing the start and end times, parsed from strings, with
     * systime. The camp is not started when stime >= systime and finished when etime <= systime;
     * otherwise it is in progress. For example, stime 100, etime 200 and systime 150 is in
     * progress. Each phase sets the description, the tip and the state button's text and
     * background.
     */
    private void setTrainContent(BaseViewHolder helper, MineCourseEntity mineCourseEntity) {

        TrainingItem item = mineCourseEntity.trainEntity;
        if (item == null) {
            return;
        }
        GlideUtils.loadImageView(mContext, mineCourseEntity.trainEntity.idxpopic, (ImageView) helper.getView(R.id.ivBookCover), R.drawable.book_cover_default);
        helper.setText(R.id.tvTitle, item.title);
        TextView desc = helper.getView(R.id.tvDesc);
        TextView tip = helper.getView(R.id.tvTip);
        TextView tvState = helper.getView(R.id.tvState);
        if (Long.parseLong(item.stime) >= mineCourseEntity.trainEntity.systime) {
            // Before the start, the tag is shown as plain text and the tip only says whether the
            // user has joined the camp.
            if (!TextUtils.isEmpty(item.tag))
                desc.setText(item.tag);
            if (item.isJoinCamp()) {
                tip.setText("已报名");
            } else {
                tip.setText("未报名");
            }
            tvState.setText("等待开班");
            tvState.setTextColor(mContext.getResources().getColor(R.color.white));
            tvState.setBackgroundResource(R.drawable.round_269aff_r18);
        } else if (Long.parseLong(item.etime) <= mineCourseEntity.trainEntity.systime) {
            //已结束
            if (!TextUtils.isEmpty(item.tag)) {
                // Colours the tag in two parts, split at the first 人: the part before it in blue,
                // the rest in grey. For "120人已参加", "120" is blue and "人已参加" is grey. If the tag
                // has no 人, indexOf returns -1 and subSequence throws; the catch then shows the
                // plain tag.
                String info = item.tag;
                try {
                    desc.setText(SpannableStringUtils.getBuilder(info.subSequence(0, info.indexOf("人"))).setForegroundColor(Color.parseColor("#269aff"))
                            .append(info.subSequence(info.indexOf("人"), info.length()))
                            .setForegroundColor(Color.parseColor("#AAAFB3")).create());
                } catch (Exception e) {
                    e.printStackTrace();
                    desc.setText(info);
                }
            }
            tip.setText("训练营已结束");
            tvState.setText("已结束");
            tvState.setTextColor(mContext.getResources().getColor(R.color.white));
            tvState.setBackgroundResource(R.drawable.round_d9dfe6_r18);
        } else {
            // Same two-colour split as the finished phase, with the same plain-text fallback.
            if (!TextUtils.isEmpty(item.tag)) {
                String info = item.tag;
                try {
                    desc.setText(SpannableStringUtils.getBuilder(info.subSequence(0, info.indexOf("人"))).setForegroundColor(Color.parseColor("#269aff"))
                            .append(info.subSequence(info.indexOf("人"), info.length()))
                            .setForegroundColor(Color.parseColor("#AAAFB3")).create());
                } catch (Exception e) {
                    e.printStackTrace();
                    desc.setText(info);
                }
            }
            // The tip is cleared explicitly so a recycled row cannot keep another camp's tip.
            if (!TextUtils.isEmpty(item.tip))
                tip.setText(item.tip);
            else
                tip.setText("");

            tvState.setText("去学习");
            tvState.setTextColor(mContext.getResources().getColor(R.color.white));
            tvState.setBackgroundResource(R.drawable.round_269aff_r18);
        }
    }

    /**
     * Shows progress as count/total with only the leading count highlighted. For prototal 12 and
     * total 30, the text is "12/30" and the span covers characters 0 to 2. When task is null, the
     * progress and last-studied views are not touched and keep their earlier values on a recycled
     * row.
     */
    private void setContent(@NonNull BaseViewHolder helper, MineCourseEntity item) {
        GlideUtils.loadImageView(mContext, item.onpic, (ImageView) helper.getView(R.id.ivBookCover), R.drawable.book_cover_default);
        helper.setText(R.id.tvTitle, item.title);
        MineTaskEntity taskEntity = item.task;
        if (taskEntity != null) {
            String updateTotal = taskEntity.prototal + "/" + taskEntity.total;
            String learnTotal = taskEntity.stutotal + "/" + taskEntity.total;
            helper.setText(R.id.tvUpdateProgress, SpanUtils.createForegroundSpan(updateTotal, 0, String.valueOf(taskEntity.prototal).length(), helper.itemView.getContext().getResources().getColor(R.color.color_1db4ff)));
            helper.setText(R.id.tvLearnProgress, SpanUtils.createForegroundSpan(learnTotal, 0, String.valueOf(taskEntity.stutotal).length(), helper.itemView.getContext().getResources().getColor(R.color.color_1db4ff)));
            TextView view = helper.getView(R.id.tvStudyProcess);
            // INVISIBLE rather than GONE keeps the row's space when there is no last-studied name.
            view.setVisibility(TextUtils.isEmpty(taskEntity.name) ? View.INVISIBLE : View.VISIBLE);
            view.setText("已学到:" + taskEntity.name);
        }
    }

    /**
     * The teacher name and avatar are visible only when tname is non-empty. The avatar image is
     * still requested from tpic, with a default placeholder, either way.
     */
    private void setTeacher(@NonNull BaseViewHolder helper, MineCourseEntity item) {
        TextView tvTeacher = (TextView) helper.getView(R.id.tvTeacherName);
        ImageView ivAvatar = (ImageView) helper.getView(R.id.ivAvatar);
        helper.setGone(R.id.class_divider, !TextUtils.isEmpty(item.tname));
        tvTeacher.setVisibility(TextUtils.isEmpty(item.tname) ? View.GONE : View.VISIBLE);
        ivAvatar.setVisibility(!TextUtils.isEmpty(item.tname) ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tvTeacherName, item.tname);
        GlideUtils.loadImageView(mContext, item.tpic, ivAvatar, R.drawable.avatar_t_default);
    }

    /**
     * The group-buy label appears only for unbought courses with ispin above 0. pstate values -1
     * to 2 map to unpaid, in progress, succeeded and failed. Any other pstate leaves the previous
     * text while the label stays visible.
     */
    private void setState(@NonNull BaseViewHolder helper, MineCourseEntity item) {
        TextView tvState = helper.getView(R.id.tvGroupState);
        if (item.isbuy == 1) {
            tvState.setVisibility(View.GONE);
        } else {
            if (item.ispin > 0) {
                tvState.setVisibility(View.VISIBLE);
                switch (item.pstate) {
                    case -1:
                        tvState.setText("未付款");
                        break;
                    case 0:
                        tvState.setText("拼团进行中");
                        break;
                    case 1:
                        tvState.setText("拼团成功");
                        break;
                    case 2:
                        tvState.setText("拼团失败");
                        break;
                    default:
                        break;
                }
            } else {
                tvState.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lets the state string decide how the buy button and the VIP-free tag look on course rows.
     */
    interface ICourseState {
        void setBuyState(@NonNull BaseViewHolder helper, MineCourseEntity item);

        void setVipState(@NonNull BaseViewHolder helper, MineCourseEntity item);
    }

    class CourseStateFactory {

        /**
         * Returns StudyCourseState for "2", BoughtCourseState for "1", and null for anything else,
         * including null. TextUtils.equals compares a null state without throwing.
         */
        public ICourseState create(String state) {
            ICourseState iCourseState = null;
            if (TextUtils.equals(state, "2")) {
                iCourseState = new StudyCourseState();
            } else if (TextUtils.equals(state, "1")) {
                iCourseState = new BoughtCourseState();
            }
            return iCourseState;
        }
    }

    class StudyCourseState implements ICourseState {

        /**
         * Hides the button when the course is VIP-free and the cached user is a VIP, or when the
         * course is already bought. Otherwise it shows an orange buy button only if ispin is 0,
         * and hides it for group-buy courses, whose state setState shows instead.
         */
        @Override
        public void setBuyState(@NonNull BaseViewHolder helper, MineCourseEntity item) {
            TextView tvState = helper.getView(R.id.tvState);
            boolean isFreeVip = item.isVipFree() && UserInfoCache.getInstance().isVip();
            if (isFreeVip) {
                tvState.setVisibility(View.GONE);
            } else {
                if (item.hasBought()) {
                    tvState.setVisibility(View.GONE);
                    tvState.setText("已购买");
                    tvState.setTextColor(mContext.getResources().getColor(R.color.color_abb5bc));
                    tvState.setBackground(mContext.getResources().getDrawable(R.drawable.round_f4f4f4_r15));
                } else if (item.ispin == 0) {
                    tvState.setVisibility(View.VISIBLE);
                    tvState.setText("去购买");
                    tvState.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.white));
                    tvState.setBackground(helper.itemView.getContext().getResources().getDrawable(R.drawable.round_ffb61a_r15));
                } else {
                    tvState.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Uses the same condition that hides the buy button, so the VIP-free tag and the buy
         * button are never visible together.
         */
        @Override
        public void setVipState(@NonNull BaseViewHolder helper, MineCourseEntity item) {
            boolean isFreeVip = item.isVipFree() && UserInfoCache.getInstance().isVip();
            helper.setVisible(R.id.mine_vip_free_tag, isFreeVip);
        }
    }

    /**
     * For bought courses, the buy button and the VIP-free tag are always hidden, whatever the item
     * holds.
     */
    class BoughtCourseState implements ICourseState {

        @Override
        public void setBuyState(@NonNull BaseViewHolder helper, MineCourseEntity item) {
            helper.setVisible(R.id.tvState, false);
        }

        @Override
        public void setVipState(@NonNull BaseViewHolder helper, MineCourseEntity item) {
            helper.setVisible(R.id.mine_vip_free_tag, false);
        }
    }

    /**
     * Fills three fixed slots from the list: one course shows slot 1, two courses show slots 1 and
     * 2, and three or more show all three. Entries after the third are ignored. name becomes the
     * block heading.
     */
    private void setVipCourse(@NonNull BaseViewHolder helper, List<MineVipCourse> vipCourse, String name) {
        helper.setText(R.id.mine_vip_recommend_text, name);
        if (vipCourse.size() < 2) {
            setCourseVisible(helper, true, false, false);
            setCourseData(helper, vipCourse.get(0), R.id.mine_vip_class_name1, R.id.mine_vip_class_pic1);
        } else if (vipCourse.size() < 3) {
            setCourseVisible(helper, true, true, false);
            setCourseData(helper, vipCourse.get(0), R.id.mine_vip_class_name1, R.id.mine_vip_class_pic1);
            setCourseData(helper, vipCourse.get(1), R.id.mine_vip_class_name2, R.id.mine_vip_class_pic2);
        } else {
            setCourseVisible(helper, true, true, true);
            setCourseData(helper, vipCourse.get(0), R.id.mine_vip_class_name1, R.id.mine_vip_class_pic1);
            setCourseData(helper, vipCourse.get(1), R.id.mine_vip_class_name2, R.id.mine_vip_class_pic2);
            setCourseData(helper, vipCourse.get(2), R.id.mine_vip_class_name3, R.id.mine_vip_class_pic3);
        }
    }

    /**
     * Toggles each slot's picture and name together, so a slot is either fully shown or fully
     * hidden.
     */
    private void setCourseVisible(@NonNull BaseViewHolder helper, boolean first, boolean second, boolean third) {
        helper.setVisible(R.id.mine_vip_class_pic1, first);
        helper.setVisible(R.id.mine_vip_class_name1, first);
        helper.setVisible(R.id.mine_vip_class_name2, second);
        helper.setVisible(R.id.mine_vip_class_pic2, second);
        helper.setVisible(R.id.mine_vip_class_name3, third);
        helper.setVisible(R.id.mine_vip_class_pic3, third);
    }

    /**
     * Binds one slot's title and cover, and makes both the name and the picture open vipCourse.url
     * through CyviTecProtocol with the same arguments. The listeners are replaced on every bind,
     * so a recycled row opens the course it currently shows.
     */
    private void setCourseData(@NonNull BaseViewHolder helper, MineVipCourse vipCourse, int nameId, int picId) {
        helper.setText(nameId, vipCourse.title);
        GlideUtils.loadImageView(helper.itemView.getContext(), vipCourse.pic, (ImageView) helper.getView(picId), R.drawable.book_cover_default);
        helper.getView(nameId).setOnClickListener(view -> {
            CyviTecProtocol.protocolGoActivity((Activity) helper.itemView.getContext(), vipCourse.url, 3, "");
        });
        helper.getView(picId).setOnClickListener(view -> {
            CyviTecProtocol.protocolGoActivity((Activity) helper.itemView.getContext(), vipCourse.url, 3, "");
        });
    }
}
