/*
 * Binds one training task to a list row: it loads the cover image, sets the bold title, and sets
 * the report, check-in and action buttons from the task's locked, study-complete and clocked-in
 * flags. A business type of "1" picks a subject header from cid; any other type gets a shared
 * header and hides the report button. For each property it touches, the branches of a condition
 * all set it, so a recycled row keeps no look from the item it showed before.
 */
package com.cyvitec.tiku.classes.ui.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.date.DateUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingTaskItem;

import java.util.List;

public class TrainingDayAdapter extends BaseQuickAdapter<TrainingTaskItem, BaseViewHolder> {

    /**
     * The base constructor takes only the layout and data, so the context is stored in the
     * inherited mContext for the Glide call and the drawable lookups below.
     */
    public TrainingDayAdapter(Context context, @Nullable List<TrainingTaskItem> data) {
        super(R.layout.clas_fragment_training_day_item, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TrainingTaskItem item, int position) {

        TextView tvReport = helper.getView(R.id.tvReport);
        TextView tvCard = helper.getView(R.id.tvCard);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvGoAction = helper.getView(R.id.tvGoAction);
        TextView tvSubject = helper.getView(R.id.tv_subject);
        View bg = helper.getView(R.id.bg);
        ImageView rivTrainingCoverImage = helper.getView(R.id.rivTrainingCoverImage);

        // Passes book_cover_default along with the task icon, as the image used when the icon
        // can't be shown.
        GlideUtils.loadImageView(mContext, item.icon, rivTrainingCoverImage, R.drawable.book_cover_default);

        // Fake bold is a paint flag on the view, so setting it on every bind is harmless and keeps
        // recycled rows consistent.
        TextPaint titlePaint = tvGoAction.getPaint();
        titlePaint.setFakeBoldText(true);
        TextPaint titlePaint2 = tvTitle.getPaint();
        titlePaint2.setFakeBoldText(true);

        tvTitle.setText(item.name);
        // Only the alpha changes; the button stays clickable, so the click handler must check
        // study completion itself if a dimmed report should do nothing.
        if (item.isStudyComplete()) {
            tvReport.setAlpha(1f);
        } else {
            tvReport.setAlpha(0.3f);
        }

        // A task already clocked in is always dimmed; an unclocked one looks active only once
        // study is complete, e.g. not studied and not clocked gives "去打卡" at 0.3 alpha.
        if (item.isClocked()) {
            tvCard.setText("已打卡");
            tvCard.setAlpha(0.3f);
        } else {
            tvCard.setText("去打卡");
            if (item.isStudyComplete()) {
                tvCard.setAlpha(1f);
            } else {
                tvCard.setAlpha(0.3f);
            }
        }


        // Registered on every bind so that taps on these four views are reported through the base
        // adapter rather than as a whole-row click.
        helper.addOnClickListener(R.id.tvReport);
        helper.addOnClickListener(R.id.tvCard);
        helper.addOnClickListener(R.id.tvGoAction);
        helper.addOnClickListener(R.id.bg);

        // A locked task shows its start date instead of check-in and report, formatted by the
        // pattern, e.g. month 3 day 15 gives "03月15日开课".
        if (item.isLock()) {
            String date = DateUtils.getTimeBySecond(item.stime, "MM月dd日开课");
            tvTime.setText(date);
            tvCard.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            tvReport.setVisibility(View.GONE);

            tvGoAction.setText("立即学习");
            // Locked rows keep the "立即学习" label but use a different background drawable from
            // unlocked rows.
            tvGoAction.setBackgroundResource(R.drawable.round_48269aff_r13);
        } else {
            tvCard.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.GONE);
            tvReport.setVisibility(View.VISIBLE);
            tvGoAction.setBackgroundResource(R.drawable.round_269aff_r13);
            // Unlocked rows offer review ("复习一遍") after completion and study ("立即学习") before it.
            if (item.isStudyComplete()) {
                tvGoAction.setText("复习一遍");
            } else {
                tvGoAction.setText("立即学习");
            }
        }

        // TextUtils.equals accepts null, so a task with no business type takes the else branch and
        // gets the shared header.
        if (TextUtils.equals(item.businesstype, "1")) {
            if (!TextUtils.isEmpty(item.cid)) {
                switch (item.cid) {
                    case "1": //语文
                        bg.setBackground(mContext.getResources().getDrawable(R.drawable.item_training_top_chinese));
                        tvSubject.setText("语文");
                        tvSubject.setVisibility(View.VISIBLE);
                        break;
                    case "2": //数学
                        bg.setBackground(mContext.getResources().getDrawable(R.drawable.item_training_top_math));
                        tvSubject.setText("数学");
                        tvSubject.setVisibility(View.VISIBLE);
                        break;
                    case "3": //英语
                        bg.setBackground(mContext.getResources().getDrawable(R.drawable.item_training_top_eng));
                        tvSubject.setText("英语");
                        tvSubject.setVisibility(View.VISIBLE);
                        break;
                    // A cid other than 1, 2 or 3 gets the same math header with no subject label
                    // as an empty cid.
                    default:
                        bg.setBackground(mContext.getResources().getDrawable(R.drawable.item_training_top_math));
                        tvSubject.setVisibility(View.GONE);
                        break;
                }
            } else {
                bg.setBackground(mContext.getResources().getDrawable(R.drawable.item_training_top_math));
                tvSubject.setVisibility(View.GONE);
            }
        } else {
            // This runs after the lock block and overrides its tvReport visibility, so moving it
            // earlier would let an unlocked non-"1" task show the report button.
            tvReport.setVisibility(View.GONE);
            bg.setBackground(mContext.getResources().getDrawable(R.drawable.item_training_top_culture));
            tvSubject.setText("素养");
            tvSubject.setVisibility(View.VISIBLE);
        }

    }
}
