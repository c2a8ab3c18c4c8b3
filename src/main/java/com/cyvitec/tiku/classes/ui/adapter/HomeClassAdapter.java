/*
 * Binds the mixed home feed of HomeTrainingItem rows, choosing one layout and one bind method per
 * view type. The constructor maps each type constant to a layout, onCreateDefViewHolder sets up
 * the class card's nested horizontal user list once per holder, and convert sends each bind to the
 * private setter for that holder's view type. The three feed setters share a pattern: a bold user
 * name followed by the plain message, avatar and picture loaded through GlideUtils, a like icon
 * whose selected state follows islike, and child click ids registered for the avatar and the like
 * area.
 */
package com.cyvitec.tiku.classes.ui.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.customview.classes.TrainingEnterTimerView;
import com.cyvitec.tiku.core.customview.divider.DividerItemCampStudyDecoration;
import com.cyvitec.tiku.core.customview.divider.DividerItemStudyTargetDecoration;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.com.SpannableStringUtils;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.homeclass.HomeTrainingItem;

import java.util.ArrayList;

public class HomeClassAdapter extends BaseMultiItemQuickAdapter<HomeTrainingItem, BaseViewHolder> {

    private DividerItemCampStudyDecoration dividerItem;
    /**
     * View type ids; the type a row reports must equal one of these so that the layout registered
     * in the constructor and the setter chosen in convert agree.
     */
    public static final int ITEM_TYPE_TITLE = 1;
    public static final int ITEM_TYPE_TRAINING = 2;
    public static final int ITEM_TYPE_CLASSES = 3;
    public static final int ITEM_TYPE_CHINESE = 4;//中华A+
    public static final int ITEM_TYPE_REPORT = 5;
    public static final int ITEM_TYPE_NO_CLASS_GRADE = 7;//当前年级无班级
    public static final int ITEM_TYPE_WARRIOR_ROAD = 8;//勇猛精进


    /**
     * Starts with an empty list, so nothing is shown until rows are supplied through the base
     * adapter.
     */
    public HomeClassAdapter() {
        super(new ArrayList<HomeTrainingItem>());
        addItemType(ITEM_TYPE_TITLE, R.layout.adapter_home_class_title);
        addItemType(ITEM_TYPE_CLASSES, R.layout.adapter_home_class_classes);
        addItemType(ITEM_TYPE_CHINESE, R.layout.adapter_home_class_dyna_chinese);
        addItemType(ITEM_TYPE_REPORT, R.layout.adapter_home_class_dyna_report);
        addItemType(ITEM_TYPE_NO_CLASS_GRADE, R.layout.clas_view_no_news);
        addItemType(ITEM_TYPE_WARRIOR_ROAD, R.layout.adapter_home_class_warrior_road);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // The base inflates the holder from the registered layout first. The nested list is
        // configured here, once per holder, rather than in setClassData, so rebinding a recycled
        // holder does not add another layout manager or stack another divider decoration.
        BaseViewHolder baseViewHolder = super.onCreateDefViewHolder(parent, viewType);
        switch (viewType) {
            case ITEM_TYPE_CLASSES:
                RecyclerView recyclerView = baseViewHolder.getView(R.id.ry_user_list);
                // Horizontal and not reversed: users scroll left to right in a single row.
                LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(mLinearLayoutManager);
                recyclerView.addItemDecoration(new DividerItemStudyTargetDecoration(0,
                        ContextCompat.getDrawable(mContext, R.drawable.chat_online_user_line)));
                break;
        }
        return baseViewHolder;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTrainingItem item, int position) {
        // Dispatch goes by the holder's view type, so a row always gets the setter that matches
        // the layout it was inflated with; a type with no case here is left unbound.
        switch (helper.getItemViewType()) {
            case ITEM_TYPE_TITLE:
                setTitle(helper, item, position);
                break;
            case ITEM_TYPE_CLASSES:
                setClassData(helper, item);
                break;
            case ITEM_TYPE_CHINESE:
                setChineseData(helper, item);
                break;
            case ITEM_TYPE_REPORT:
                setReportData(helper, item);
                break;
            case ITEM_TYPE_NO_CLASS_GRADE:
                setNoClassGrade(helper);
                break;
            case ITEM_TYPE_WARRIOR_ROAD:
                setWarriorRoad(helper, item);
                break;
        }
    }

    private void setTitle(BaseViewHolder helper, HomeTrainingItem item, int position) {
        // Title holders are recycled, so both branches must set the divider. Position 0 is the top
        // of the list and its divider goes through setGone; every later title row makes the
        // divider visible again.
        if (position == 0) {
            helper.setGone(R.id.class_title_div, false);
        } else {
            helper.setVisible(R.id.class_title_div, true);
        }
        helper.setText(R.id.tv_title, item.title);
        // The "more" entry is hidden on every title row.
        helper.setVisible(R.id.tv_more, false);
    }


    private void setWarriorRoad(BaseViewHolder helper, HomeTrainingItem item) {
        // The name and three spaces are bold and the message is appended without bold; for uname
        // "A" and msg "done", the text is "A   done" with only "A   " bold.
        SpannableStringBuilder spannableStringBuilder = SpannableStringUtils.getBuilder(item.uname + "   ")
                .setBold().append(item.msg).create();
        helper.setText(R.id.tv_info, spannableStringBuilder);
        helper.setText(R.id.tv_like_num, item.likes);
        helper.setText(R.id.tv_subject, item.gtitle);
        helper.setText(R.id.tv_content, item.content);

        CircleImageView civ = helper.getView(R.id.riv_user_avatar);
        // The avatar and the like area are registered with the holder so taps on them come back
        // through the adapter's child-click callback with this row's position.
        helper.addOnClickListener(R.id.riv_user_avatar);
        GlideUtils.loadAvatar(mContext, item.onpic,
                R.drawable.avatar_default, civ);


        ImageView iImg = helper.getView(R.id.iv_news_pic);
        GlideUtils.loadAvatar(mContext, item.pic,
                R.drawable.book_cover_default, iImg);
        helper.addOnClickListener(R.id.ll_like);
        ImageView imageView = helper.getView(R.id.iv_like_img);
        // TextUtils.equals accepts null, so a missing islike counts as not liked. Both branches
        // are needed because a recycled icon keeps its previous selected state.
        if (TextUtils.equals("1", item.islike)) {
            imageView.setSelected(true);
        } else {
            imageView.setSelected(false);
        }

    }


    /**
     * Follows the same pattern as setWarriorRoad, and also shows the times, rightrate and credits
     * strings exactly as the item holds them.
     */
    private void setReportData(BaseViewHolder helper, HomeTrainingItem item) {
        SpannableStringBuilder spannableStringBuilder = SpannableStringUtils.getBuilder(item.uname + "   ")
                .setBold().append(item.msg).create();
        helper.setText(R.id.tv_info, spannableStringBuilder);
        helper.setText(R.id.tv_time_info, item.times);
        helper.setText(R.id.tv_right_info, item.rightrate);
        helper.setText(R.id.tv_flower_info, item.credits);
        helper.setText(R.id.tv_like_num, item.likes);
        helper.setText(R.id.tv_subject, item.gtitle);

        CircleImageView civ = helper.getView(R.id.riv_user_avatar);
        helper.addOnClickListener(R.id.riv_user_avatar);
        GlideUtils.loadAvatar(mContext, item.onpic,
                R.drawable.avatar_default, civ);

        ImageView iImg = helper.getView(R.id.iv_news_pic);
        GlideUtils.loadAvatar(mContext, item.pic,
                R.drawable.book_cover_default, iImg);
        helper.addOnClickListener(R.id.ll_like);
        ImageView imageView = helper.getView(R.id.iv_like_img);
        if (TextUtils.equals("1", item.islike)) {
            imageView.setSelected(true);
        } else {
            imageView.setSelected(false);
        }

    }


    private void setChineseData(BaseViewHolder helper, HomeTrainingItem item) {
        // The duration gets a trailing marker; times "12" becomes "12 ''".
        helper.setText(R.id.tv_voice_time, item.times + " ''");
        helper.setText(R.id.tv_like_num, item.likes);
        helper.setText(R.id.tv_subject, item.gtitle);
        SpannableStringBuilder spannableStringBuilder = SpannableStringUtils.getBuilder(item.uname + "   ")
                .setBold().append(item.msg).create();
        helper.setText(R.id.tv_intro, spannableStringBuilder);
        CircleImageView civ = helper.getView(R.id.riv_user_avatar);
        // This avatar gets no separate placeholder logic; avatar_default is passed as the
        // fallback, as in the other feed rows.
        GlideUtils.loadAvatar(mContext, item.onpic,
                R.drawable.avatar_default, civ);
        helper.addOnClickListener(R.id.ll_like);
        helper.addOnClickListener(R.id.riv_user_avatar);
        ImageView imageView = helper.getView(R.id.iv_like_img);
        if (TextUtils.equals("1", item.islike)) {
            imageView.setSelected(true);
        } else {
            imageView.setSelected(false);
        }
    }


    private void setClassData(BaseViewHolder helper, HomeTrainingItem item) {
        helper.setText(R.id.tv_home_class_name, item.name);
        // The grade name is wrapped in full-width parentheses.
        helper.setText(R.id.tv_home_class_grade, "（" + item.tname + "）");
        // Both rank lines are a fixed label, four spaces, then the rank value as held by the item.
        helper.setText(R.id.tv_home_class_achieve_rank, "成就排名    " + item.prank);
        helper.setText(R.id.tv_home_class_flower_rank, "小红花排名    " + item.crank);

        TextView quesTion = helper.getView(R.id.tv_week_plan);
        LinearLayout linearLayout = helper.getView(R.id.llWeekPlan);
        // With cid "1", the week-plan block is INVISIBLE, so it keeps its space and the card
        // height stays the same. Any other cid shows it with the progress as a percentage, for
        // example 40 becomes "40%".
        if (TextUtils.equals(item.cid, "1")) {
            linearLayout.setVisibility(View.INVISIBLE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            quesTion.setText(item.progress + "%");
        }
        // The font is applied in both branches, so a recycled view always keeps it.
        UiUtil.setFonntsBebasNeue(mContext, quesTion);

        // item.users is dereferenced here without a check, so every class item must carry a users
        // object, even when its list is empty.
        helper.setText(R.id.tv_study_num, item.users.total + "人");
        LinearLayout ll = helper.getView(R.id.ll_user_list);
        View line = helper.getView(R.id.line);
        RecyclerView recyclerView = helper.getView(R.id.ry_user_list);
        // When the user list is reported empty, the list container collapses (GONE) but the
        // separator line stays INVISIBLE, so the space it takes is kept.
        if (AppUtil.isEmptyColls(item.users.list)) {
            ll.setVisibility(View.GONE);
            line.setVisibility(View.INVISIBLE);
        } else {
            ll.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            // A fresh adapter is attached on every bind. It feeds the horizontal RecyclerView
            // whose layout manager and divider were set up in onCreateDefViewHolder.
            ClassesPlanUserAdater adater = new ClassesPlanUserAdater();
            recyclerView.setAdapter(adater);
            adater.setNewData(item.users.list);
        }
    }


    private void setNoClassGrade(BaseViewHolder helper) {
        helper.setText(R.id.tvNoData, "当前年级无班级状态");
    }


    private void setupCountDown(BaseViewHolder helper, HomeTrainingItem item, TrainingEnterTimerView view) {
        // An empty times string counts as 0. Otherwise times must be a plain decimal long, or
        // Long.parseLong throws NumberFormatException.
        long date = TextUtils.isEmpty(item.times) ? 0 : Long.parseLong(item.times);
        // Zero or a negative value hides the timer; a positive value shows it and hands the value
        // to setDate.
        if (date <= 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setDate(date);
        }
    }

}
