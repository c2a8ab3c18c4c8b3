/*
 * Binds one class-hour record into a course-map list header: cover image, title, lock overlay,
 * arrow icon and a strip of description rows. Child views are resolved in onFinishInflate, so
 * setData only works after inflation, and setLastlearnlesson must be called before setData for the
 * "study this" marker to reflect it. setData rebuilds llCoursDescContent through
 * setHeaderDesContent, which picks rows in a fixed priority: trial button and tips, offline date,
 * cooldown timer, live status, then completion count or progress bar. Each row is inflated from
 * its own layout and appended to that strip.
 */
package com.garrora.qingke.sdkmod.com.widget.mapmain;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.garrora.qingke.sdkbase.wdt.customview.roundedimageview.RoundedImageView;
import com.garrora.qingke.sdkbase.wdt.progress.PicProgressBar;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.TimeUtil;
import com.garrora.qingke.sdklib.som.util.com.SpannableStringUtils;
import com.garrora.qingke.sdklib.som.util.date.DateUtils;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.MapAiLiveInfo;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapClassHour;

public class MapExpandHeaderLayout extends ConstraintLayout {
    RoundedImageView roundCover;
    TextView tvCourseTitle;
    LinearLayout llCoursDescContent;
    ImageView ivExpandCollapse;
    View viewLockStatusBg;
    ImageView ivCourseLockStatus;
    TextView tvHeaderStudyThis,tvCourseType;
    Group groupLock;
    /**
     * Compared with classHour.id in initRightArrowIcon; TextUtils.equals treats two nulls as
     * equal, so a null id with no value set here still shows the marker.
     */
    String lastlearnlesson;
    int position;

    public MapExpandHeaderLayout(Context context) {
        super(context);
    }

    public MapExpandHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapExpandHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Views are only looked up here, so any setData call before inflation finishes would
     * dereference null fields.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        roundCover = findViewById(R.id.roundCover);
        tvCourseTitle = findViewById(R.id.tvCourseTitle);
        llCoursDescContent = findViewById(R.id.llCoursDescContent);
        ivExpandCollapse = findViewById(R.id.ivExpandCollapse);

        viewLockStatusBg = findViewById(R.id.viewLockStatusBg);
        ivCourseLockStatus = findViewById(R.id.ivCourseLockStatus);
        tvCourseType = findViewById(R.id.tvCourseType);


        tvHeaderStudyThis = findViewById(R.id.tvHeaderStudyThis);
        groupLock = findViewById(R.id.groupLock);
    }

    public void setLastlearnlesson(String lastlearnlesson) {
        this.lastlearnlesson = lastlearnlesson;
    }

    public void setData(int position, MapClassHour classHour) {
        this.position = position;
        GlideUtils.loadImageView(getContext(), classHour.icon, roundCover, R.drawable.qknco_book_cover_default);
        // Access needs ispower or isfree to be exactly "1"; any other value, including null, shows
        // the lock.
        boolean hasPriv = "1".equals(classHour.ispower) || ("1".equals(classHour.isfree));
        boolean showLock = !hasPriv;

        if (showLock) {
            viewLockStatusBg.setVisibility(VISIBLE);
            ivCourseLockStatus.setVisibility(VISIBLE);
            groupLock.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps these views' space in the constraint layout, so the
            // title and arrow keep their positions when the lock is hidden.
            viewLockStatusBg.setVisibility(View.INVISIBLE);
            ivCourseLockStatus.setVisibility(View.INVISIBLE);
            groupLock.setVisibility(GONE);
        }
        tvCourseTitle.setText(classHour.title);
        // For course type "50" with warriorisopen "0" this sets groupLock again, using the same
        // access rule as above, so the visible result does not change.
        initRightArrowIcon(classHour);
        LayoutParams layoutParams = (LayoutParams) ivCourseLockStatus.getLayoutParams();
        ivCourseLockStatus.setLayoutParams(layoutParams);

        setCourseTypeText(classHour);

        boolean hasContent = setHeaderDesContent(classHour);
        // setHeaderDesContent makes the strip visible on entry, so it is hidden here when no row
        // was added.
        llCoursDescContent.setVisibility(hasContent ? VISIBLE : GONE);
    }


    private void setCourseTypeText(MapClassHour classHour) {
    }

    /**
     * Returns true when at least one row was added. Example: audition 1, istips 1 and isonline "0"
     * adds the trial button, the tips text and the online date, then returns before the cooldown,
     * live and progress checks.
     */
    private boolean setHeaderDesContent(MapClassHour classHour) {
        llCoursDescContent.removeAllViews();
        llCoursDescContent.setVisibility(VISIBLE);
        boolean hasDesc = false;
        String tips = classHour.learntips;
        // Both flags must equal 1. The tips row added here stays even when a later branch returns
        // early.
        if ((classHour.audition == 1) && (classHour.istips == 1)) {
            addTryButton();
            hasDesc = true;
            addDescTextView(tips, R.color.color_797D80);
        }
        llCoursDescContent.setVisibility(VISIBLE);
        // An offline record shows only its online date after any trial rows. Its cooldown, live
        // state and progress are never checked.
        if (TextUtils.equals(classHour.isonline, "0")) {
            addDescTextView(classHour.onlinedate, R.color.color_aaafb3);
            return true;
        }
        // still inside the 30-minute cooldown
        if ("50".equals(classHour.courseType) && TextUtils.equals(classHour.warriorisopen, "0") &&
                Math.abs(System.currentTimeMillis() - classHour.warriorColdMills) < 30 * 60 * 1000L) {
            // Example: warriorColdMills ten minutes ago gives an elapsed 600000 ms, below 1800000,
            // so the timer row is shown. Math.abs makes a timestamp up to 30 minutes in the future
            // count as cooling down too.
            addWarriorView(classHour);
            return true;
        }
        // When processLive adds nothing (status 5, status 3 with progress, or an unlisted status),
        // a live lesson falls through to the completion and progress rows below.
        if ((TextUtils.equals(classHour.courseType, "60") || TextUtils.equals(classHour.courseType, "90"))
                && processLive(classHour)) {
            hasDesc = true;
        } else {
            if (TextUtils.equals("1", classHour.isfinish)) {
                addStudyCompView(classHour.nnums, classHour.learnlesnum);
                return true;
            } else {
                // Progress of zero or less adds no row, but hasDesc can still be true from the
                // trial branch.
                if (classHour.progress > 0) {
                    addProgressView(classHour.progress, classHour.nnums, classHour.learnlesnum);
                    hasDesc = true;
                }
            }
        }

        return hasDesc;

    }

    private void addWarriorView(MapClassHour classHour) {
        // Remaining time is 30 minutes minus the elapsed time. Example: 10 minutes elapsed gives
        // 1200000 ms, about 20 minutes left. The text is built once per setData, and nothing in
        // this class refreshes it.
        long delTime = 30 * 60 * 1000L - Math.abs(System.currentTimeMillis() - classHour.warriorColdMills);
        addDescTextView("冷却时间" + DateUtils.getMinute(delTime) + ":" + DateUtils.getSecond(delTime), R.color.color_797D80);

    }

    /**
     * Returns whether a live row was added. aiLiveState is dereferenced without a check, so types
     * "60" and "90" need it to be non-null.
     */
    private boolean processLive(MapClassHour classHour) {
        MapAiLiveInfo aiLiveState = classHour.aiLiveState;

        boolean hasDesc = false;
        if (aiLiveState.liveStatus == 6) {
            hasDesc = true;
            addDescTextView("直播已结束,回看生成中", R.color.color_797D80);
        } else if (aiLiveState.liveStatus == 5) {
            return false;
        } else if (aiLiveState.liveStatus == 3) {
            // A started lesson with recorded progress returns false, so the caller shows
            // completion or progress instead of the classroom entry text.
            if (classHour.progress != 0) {
                return false;

            } else {
                hasDesc = true;
                addDescTextView("进入教室", R.color.color_797D80);
            }
        } else if (aiLiveState.liveStatus == 1 || aiLiveState.liveStatus == 2) {
            hasDesc = true;
            // startime is multiplied by 1000, so it is read as seconds and passed on as
            // milliseconds.
            addDescTextView(TimeUtil.getBeijingNowTime(aiLiveState.startime * 1000L, "yyyy年MM月dd日 HH:mm") + "开始上课", R.color.color_aaafb3);
        } else if (aiLiveState.liveStatus == 4) {
            hasDesc = true;
            addLiveIngView();
        }
        return hasDesc;
    }


    private void addLiveIngView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // The view is inflated against this layout without being attached, then added to the
        // description strip instead.
        View liveIngView = layoutInflater.inflate(R.layout.qkcom_long_map_list_item_header_liveing, MapExpandHeaderLayout.this, false);
        ImageView ivLiving = liveIngView.findViewById(R.id.ivLiveing);
        // The cast requires the ivLiveing layout to use an AnimationDrawable. It is started here
        // so the live indicator animates as soon as the row is shown.
        AnimationDrawable animationDrawable = (AnimationDrawable) ivLiving.getDrawable();
        animationDrawable.start();
        llCoursDescContent.addView(liveIngView);
    }

    /**
     * Shared by every text row. It returns the inflated view so callers can fill tvDescTitle.
     */
    private View addTextView() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View textView = layoutInflater.inflate(R.layout.qkcom_long_map_list_item_header_text, MapExpandHeaderLayout.this, false);
        llCoursDescContent.addView(textView);
        return textView;
    }

    private void addStudyCompView(int count, int existCount) {
        View compView = LayoutInflater.from(getContext()).inflate(R.layout.qkcom_long_map_list_item_header_text_comp, MapExpandHeaderLayout.this, false);
        ((TextView) compView.findViewById(R.id.tvStudyNum)).setText(getStudyPress(count, existCount));
        llCoursDescContent.addView(compView);
    }

    private void addProgressView(int progress, int count, int existCount) {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View progressView = layoutInflater.inflate(R.layout.qkcom_long_map_list_item_header_progress, MapExpandHeaderLayout.this, false);
        PicProgressBar picProgressBar = progressView.findViewById(R.id.mapStudyProgressView);
        TextView tvStudyProcess = progressView.findViewById(R.id.tvStudyProcess);

        // The bar receives the raw progress value, while the label beside it shows learned and
        // total lesson counts.
        picProgressBar.setCurrentCount(progress);
        tvStudyProcess.setText(getStudyPress(count, existCount));
        llCoursDescContent.addView(progressView);

    }

    /**
     * Builds "existCount/count" with the learned count in one color and the "/total" part in
     * another. Example: existCount 3 and count 10 give "3/10".
     */
    private SpannableStringBuilder getStudyPress(int count, int existCount) {
        return SpannableStringUtils.getBuilder((String.valueOf(existCount))).setForegroundColor(Color.parseColor("#FFB919")).
                append("/" + count).setForegroundColor(Color.parseColor("#AAAFB3")).create();
    }

    private void addTryButton() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        View mapTryBtn = layoutInflater.inflate(R.layout.qkcom_long_map_list_item_header_try, MapExpandHeaderLayout.this, false);
        llCoursDescContent.addView(mapTryBtn);
    }

    private void addDescTextView(String desc, int colorId) {
        View desTextView = addTextView();
        TextView tvDescTitle = desTextView.findViewById(R.id.tvDescTitle);
        tvDescTitle.setText(desc);
        // colorId is a color resource id, resolved against this view's context.
        tvDescTitle.setTextColor(getContext().getResources().getColor(colorId));
    }

    private void initRightArrowIcon(MapClassHour classHour) {
        // The marker uses INVISIBLE so it still takes its space in the header when hidden.
        tvHeaderStudyThis.setVisibility(TextUtils.equals(classHour.id, lastlearnlesson) ? VISIBLE : INVISIBLE);
        // A cooling-down type "50" lesson always gets the right arrow. Its lock group is set again
        // from the access flags here.
        if (TextUtils.equals("50", classHour.courseType) && TextUtils.equals(classHour.warriorisopen, "0")) {
            ivExpandCollapse.setImageResource(R.drawable.qkcom_map_item_arrow_header_right);
            if ("1".equals(classHour.ispower) || "1".equals(classHour.isfree)) {
                groupLock.setVisibility(GONE);
            } else {
                groupLock.setVisibility(VISIBLE);
            }
        } else if (classHour.isopenlesson == 0) {
            ivExpandCollapse.setImageResource(R.drawable.qkcom_map_item_arrow_header_right);
        } else {
            // The up arrow needs both isNeedExpand and isSelected. Otherwise the down arrow shows.
            if (classHour.isNeedExpand && classHour.isSelected) {
                ivExpandCollapse.setImageResource(R.drawable.qkcom_map_item_arrow_up);
            } else {
                ivExpandCollapse.setImageResource(R.drawable.qkcom_map_item_arrow_down);

            }
        }
    }
}
