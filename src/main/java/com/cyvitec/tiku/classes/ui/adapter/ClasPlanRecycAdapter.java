/*
 * Renders one row per plan day from a list of ClassesPlanDetailDayTask: a pointer under the day's
 * column, a reward image and reward text, and a nested list of that day's tasks. The host must
 * call setItemWidth, setToday, setStime and setInfo before rows bind, since convert and the
 * claim-button handler read those fields. Each row is classed as today-or-upcoming or past, using
 * today's epoch milliseconds, and then by its awardstate code, which picks the labels and colours.
 * Taps on a task, or on the claim button when tasks are unfinished, open a task's url. Tapping a
 * claimable reward marks it claimed locally and hands it to OnClickGetAwardListener.
 */
package com.cyvitec.tiku.classes.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanDetailDayTask;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanDetailInfo;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanDetailTask;
import com.cyvitec.tiku.lib.util.ClickUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

public class ClasPlanRecycAdapter extends BaseQuickAdapter<ClassesPlanDetailDayTask, BaseViewHolder> {

    /**
     * Stored through setPadLeft; convert does not read it.
     */
    private int padLeft;
    /**
     * Pixel width of one of the seven column slots. It must be set before binding, or every
     * pointer margin comes out as zero.
     */
    private int itemWidth;
    private Context context;
    private String classId;
    private String cid;
    /**
     * Parses item.date with the default time zone, so each date becomes that day's local midnight
     * in epoch milliseconds.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Epoch milliseconds used as "now" when classing rows. Zero means unset: the first bind with
     * tasks replaces it with the current time, and later binds reuse that value.
     */
    private Long today = 0L;
    /**
     * Epoch milliseconds from setStime. Past rows dated before it are flagged out-of-plan. Zero
     * turns that check off.
     */
    private Long stime = 0L;
    /**
     * These fields are shared by the whole adapter and are overwritten on every bind. The
     * claim-button click uses the isOutPlan value captured when its own row was bound.
     */
    private boolean isAgain = false;
    private boolean isOutPlan = false;
    /**
     * One decoration instance is shared by every nested task list, so convert removes it before
     * adding it again.
     */
    private DividerItemDecoration divider;
    private OnClickGetAwardListener onClickGetAwardListener;
    /**
     * Supplies the grade for the out-of-plan analytics event in the claim handler. It must be set
     * before such a button is tapped.
     */
    private ClassesPlanDetailInfo info;

    public void setToday(Long today) {
        this.today = today;
    }

    public void setStime(Long stime) {
        this.stime = stime;
    }

    public ClasPlanRecycAdapter(Context context, @Nullable List<ClassesPlanDetailDayTask> data, String classId, String cid) {
        super(R.layout.clas_fragment_vp_adapter_plan, data);
        this.context = context;
        this.classId = classId;
        this.cid = cid;
        // The divider is built once here, not on every bind, so all nested lists share the same
        // drawable.
        divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.clas_fragment_studyplan_divider);
        divider.setDrawable(drawable);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassesPlanDetailDayTask item, int position) {
        if (item == null) {
            return;
        }

        ImageView ivTriangle = (ImageView) helper.getView(R.id.iv_triangle);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivTriangle.getLayoutParams();
        // Centres the pointer under the (position mod 7)th of seven equal slots. Example:
        // itemWidth 100 and position 9 give 100/2 + 100*(9%7) = 50 + 200 = 250 px.
        layoutParams.leftMargin = itemWidth / 2 + itemWidth * (position % 7);

        if (item.tasklist != null && item.tasklist.size() > 0) {
            // Holders are reused, so every widget is first set to the with-tasks layout, which the
            // mirror image of the empty branch below. The state branches then override only what
            // differs.
            helper.setGone(R.id.tv_empty, false);
            helper.setGone(R.id.iv_award, true);
            helper.setGone(R.id.tv_task_state, true);
            helper.setGone(R.id.tv_award_state, true);
            helper.setGone(R.id.btn_get_award, true);
            helper.setBackgroundRes(R.id.btn_get_award, R.drawable.bg_yuwen_work_complete);
            if (item.awards != null && item.awards.pic != null) {
                // The reward image is fully opaque only for state 1. Any other state dims it to
                // half, and nothing is changed when there is no picture.
                if (item.awardstate == 1) {//已领取
                    helper.getView(R.id.iv_award).setAlpha(1f);
                } else {
                    helper.getView(R.id.iv_award).setAlpha(0.5f);
                }
            }
            GlideUtils.loadImageView(mContext, item.awards == null ? null : item.awards.pic, (ImageView) helper.getView(R.id.iv_award));
            try {
                Date date = sdf.parse(item.date);
                if (today == 0) {
                    today = System.currentTimeMillis();
                }
                // A row counts as current when the server flags it as today or its midnight is not
                // earlier than "now". A past day with istoday 0 falls to the past-day branch.
                if (item.istoday == 1 || today <= date.getTime()) {
                    isAgain = false;
                    if (item.awardstate == 3) {
                        helper.setGone(R.id.btn_get_award, false);
                        // Builds the deadline text from the "yyyy-MM-dd" parts: index 1 is the
                        // month and index 2 is the day.
                        String[] split = item.date.split("-");
                        helper.setText(R.id.tv_task_state, "在" + split[1] + "月" + split[2] + "日 24:00之前完成计划");
                        helper.setTextColor(R.id.tv_task_state, Color.parseColor("#FF4A46"));
                        // Only reward types 4 and 5 show a count (nums) after the title. The other
                        // types show the title alone.
                        if (item.awards.type == 4 || item.awards.type == 5) {
                            helper.setText(R.id.tv_award_state, "可获得“" + item.awards.awardtitle + "”" + item.awards.nums + "枚");
                        } else {
                            helper.setText(R.id.tv_award_state, "可获得“" + item.awards.awardtitle + "”奖励");
                        }
                    } else if (item.awardstate == 1) {
                        helper.setGone(R.id.btn_get_award, false);
                        helper.setGone(R.id.tv_task_state, false);
                        if (item.awards.type == 4 || item.awards.type == 5) {
                            helper.setText(R.id.tv_award_state, "已获得“" + item.awards.awardtitle + "”" + item.awards.nums + "枚");
                        } else {
                            helper.setText(R.id.tv_award_state, "已获得“" + item.awards.awardtitle + "”奖励");
                        }
                    } else if (item.awardstate == 2) {
                        helper.setText(R.id.tv_task_state, "计划已完成");
                        helper.setGone(R.id.btn_get_award, true);
                        helper.setText(R.id.btn_get_award, "立即领取");
                        helper.setTextColor(R.id.tv_task_state, Color.parseColor("#ACB6BC"));
                        if (item.awards.type == 4 || item.awards.type == 5) {
                            helper.setText(R.id.tv_award_state, "恭喜获得“" + item.awards.awardtitle + "”" + item.awards.nums + "枚");
                        } else {
                            helper.setText(R.id.tv_award_state, "恭喜获得“" + item.awards.awardtitle + "”奖励");
                        }
                    } else if (item.awardstate == 4) {
                        helper.setText(R.id.tv_task_state, "计划已完成");
                        helper.setGone(R.id.btn_get_award, true);
                        helper.setText(R.id.btn_get_award, "立即领取");
                        helper.setBackgroundRes(R.id.btn_get_award, R.drawable.clas_activity_plan_btn_gray_bg);
                        helper.setTextColor(R.id.tv_task_state, Color.parseColor("#ACB6BC"));
                        if (item.awards.type == 4 || item.awards.type == 5) {
                            helper.setText(R.id.tv_award_state, "恭喜获得“" + item.awards.awardtitle + "”" + item.awards.nums + "枚");
                        } else {
                            helper.setText(R.id.tv_award_state, "恭喜获得“" + item.awards.awardtitle + "”奖励");
                        }
                    }
                } else {
                    // Counts +1 for each task in state 1 and −1 for any other state, so the total
                    // equals the list size only when every task is in state 1. Example: states
                    // 1,1,0 give 1 so the check fails, while 1,1,1 give 3 so it passes.
                    int uncompleteNum = 0;
                    for (ClassesPlanDetailTask task : item.tasklist) {
                        if (task.state == 1) {
                            uncompleteNum++;
                        } else {
                            uncompleteNum--;
                        }
                    }
                    if (stime != 0 && date.getTime() < stime) {//未加入班级前的超期计划
                        isOutPlan = true;
                    } else {//补学
                        isOutPlan = false;
                    }
                    // Past days where every task is done show the finished label for states 1 and
                    // 2. States 3 and 4 leave the reset defaults.
                    if (uncompleteNum == item.tasklist.size()) {
                        if (item.awardstate == 1) {//已领取
                            helper.setGone(R.id.btn_get_award, false);
                            helper.setText(R.id.tv_task_state, "补学完成");
                            helper.setTextColor(R.id.tv_task_state, Color.parseColor("#ACB6BC"));
                            if (item.awards.type == 4 || item.awards.type == 5) {
                                helper.setText(R.id.tv_award_state, "已获得“" + item.awards.awardtitle + "”" + item.awards.nums + "枚");
                            } else {
                                helper.setText(R.id.tv_award_state, "已获得“" + item.awards.awardtitle + "”奖励");
                            }
                        } else if (item.awardstate == 2) {//未领取到奖励
                            helper.setGone(R.id.btn_get_award, true);
                            helper.setText(R.id.btn_get_award, "立即领取");
                            helper.setText(R.id.tv_task_state, "补学完成");
                            helper.setTextColor(R.id.tv_task_state, Color.parseColor("#ACB6BC"));
                            if (item.awards.type == 4 || item.awards.type == 5) {
                                helper.setText(R.id.tv_award_state, "恭喜获得“" + item.awards.awardtitle + "”" + item.awards.nums + "枚");
                            } else {
                                helper.setText(R.id.tv_award_state, "恭喜获得“" + item.awards.awardtitle + "”奖励");
                            }
                        }
                    } else if (item.awardstate == 3) {
                        helper.setGone(R.id.btn_get_award, true);
                        helper.setText(R.id.btn_get_award, "去补学");
                        helper.setText(R.id.tv_task_state, "完成补学");
                        helper.setTextColor(R.id.tv_task_state, Color.parseColor("#FF4A46"));
                        if (item.awards.type == 4 || item.awards.type == 5) {
                            helper.setText(R.id.tv_award_state, "可获得“" + item.awards.awardtitle + "”" + item.awards.nums + "枚");
                        } else {
                            helper.setText(R.id.tv_award_state, "可获得“" + item.awards.awardtitle + "”奖励");
                        }
                    }
                    isAgain = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            helper.setGone(R.id.rcvPlan, true);
            helper.setGone(R.id.tv_plan_study_content, true);
            // States 1 and 2 get the "completed" heading. Every other state gets the "will study
            // today" heading.
            if (item.awardstate == 1 || item.awardstate == 2) {//已完成
                helper.setText(R.id.tv_plan_study_content, "已完成以下学习内容");
            } else {
                helper.setText(R.id.tv_plan_study_content, "今日将学习以下内容");
            }
            RecyclerView rcvPlan = helper.getView(R.id.rcvPlan);
            // A new task adapter and layout manager are created on every bind, so the nested list
            // always shows this item's tasks.
            ClassesStudyPlanAdapter adapter = new ClassesStudyPlanAdapter();
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
                @Override
                public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
                    // The height is taken from the first task view alone, and the width is the
                    // full spec width, so the nested list is exactly one task row tall. With no
                    // tasks, measuring falls back to the default.
                    if (state.getItemCount() > 0) {
                        View view = recycler.getViewForPosition(0);
                        if (view != null) {
                            measureChild(view, widthSpec, heightSpec);
                            int measuredWidth = View.MeasureSpec.getSize(widthSpec);
                            int measuredHeight = view.getMeasuredHeight();
                            setMeasuredDimension(measuredWidth, measuredHeight);
                        }
                    } else {
                        super.onMeasure(recycler, state, widthSpec, heightSpec);
                    }
                }
            };
            // Auto-measure is turned off so the onMeasure override above is the one that sizes the
            // list.
            layoutManager.setAutoMeasureEnabled(false);
            rcvPlan.setLayoutManager(layoutManager);
            rcvPlan.setHasFixedSize(false);
            // Asks the parent views not to intercept this list's touch events.
            rcvPlan.requestDisallowInterceptTouchEvent(true);
            adapter.setNewData(item.tasklist);
            rcvPlan.setAdapter(adapter);
            setItemClick(adapter, item.tasklist);
            // Copies the field's value at bind time. The lambda then uses this row's flag, not
            // whatever a later bind writes into the shared field.
            final boolean outPlan = isOutPlan;
            helper.getView(R.id.btn_get_award).setOnClickListener(v -> {
                if (item.awardstate == 4) {
                    MessageToast.showToast("需要到计划当天才可领取奖励哦！");
                    return;
                }
                // A claimable reward is marked claimed locally first, and every row is redrawn.
                // The listener then receives the item and this holder to carry out the claim.
                if (item.awardstate == 2) {
                    item.awardstate = 1;
                    notifyDataSetChanged();
                    if (onClickGetAwardListener != null) {
                        onClickGetAwardListener.getAward(item, helper);
                    }
                    return;
                }
                // Records one of two analytics events. The out-of-plan event carries the grade
                // from info and the cid.
                if (outPlan) {
                    TreeMap<String, String> map = new TreeMap<>();
                    map.put("grade_id", info.grade);
                    map.put("cid", cid);
                    SensorsAPI.track("class_Receive_j", map);
                } else {
                    //未完成补学计划
                    SensorsAPI.track("Supplementary_study_w");
                }
                // Opens the first task still in state 0. If every task has another state, the tap
                // does nothing more.
                for (ClassesPlanDetailTask classesPlanDetailTaskItem : item.tasklist) {
                    if (classesPlanDetailTaskItem.state == 0) {
                        //去补学
                        performClick(classesPlanDetailTaskItem);
                        return;
                    }
                }
            });

            // Removing the divider first stops a reused view from stacking a second copy of it.
            rcvPlan.removeItemDecoration(divider);
            rcvPlan.addItemDecoration(divider);
        } else {
            // With no tasks, only the empty-state text is shown, and the list, reward and button
            // views are hidden.
            helper.setGone(R.id.tv_empty, true);
            helper.setGone(R.id.rcvPlan, false);
            helper.setGone(R.id.tv_plan_study_content, false);
            helper.setGone(R.id.iv_award, false);
            helper.setGone(R.id.tv_task_state, false);
            helper.setGone(R.id.tv_award_state, false);
            helper.setGone(R.id.btn_get_award, false);
        }
    }

    /**
     * item 点击事件
     */
    private void setItemClick(ClassesStudyPlanAdapter recycleViewAdapter, List<ClassesPlanDetailTask> tasklist) {
        // Each listener keeps the tasklist of the row it was bound for. Taps are ignored when they
        // are too quick, when the list is empty, or when the position is out of range.
        recycleViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (AppUtil.isEmptyColls(tasklist)) {
                    return;
                }
                if (AppUtil.isIllegalIndex(tasklist, position)) {
                    return;
                }
                ClassesPlanDetailTask plandTask = tasklist.get(position);
                performClick(plandTask);
            }
        });
    }

    private void performClick(ClassesPlanDetailTask item) {
        if (item == null) {
            return;
        }
        // Casts the adapter's context to Activity, so the adapter must be created with an Activity
        // context or this cast fails.
        CyviTecProtocol.protocolGoActivity((Activity) mContext, item.url, 3, "1");
    }

    public void setPadLeft(int padLeft) {
        this.padLeft = padLeft;
    }

    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public interface OnClickGetAwardListener {
        void getAward(ClassesPlanDetailDayTask item, BaseViewHolder holder);
    }

    public void setOnClickGetAwardListener(OnClickGetAwardListener onClickGetAwardListener) {
        this.onClickGetAwardListener = onClickGetAwardListener;
    }

    public void setInfo(ClassesPlanDetailInfo info) {
        this.info = info;
    }

    /**
     * Maps reward types 1 to 5 to display labels and returns an empty string for any other type.
     * Types 4 and 5 are the same ones convert shows with a count.
     */
    public String getRewardTitle(int type) {
        String title = "";
        switch (type) {
            case 1:
                title = "家园";
                break;
            case 2:
                title = "领地";
                break;
            case 3:
                title = "精灵";
                break;
            case 4:
                title = "学币";
                break;
            case 5:
                title = "小红花";
                break;
            default:
                break;
        }
        return title;
    }
}
