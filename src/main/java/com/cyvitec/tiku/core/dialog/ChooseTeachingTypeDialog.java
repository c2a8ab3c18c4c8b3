/*
 * Dialog for picking one textbook edition per subject (maths, English, Chinese) for a grade. The
 * constructor stores the data and builds a TagFlowLayout adapter for each non-empty subject list,
 * preselecting the first item whose chosen flag is 1. Taps on available editions update that
 * subject's position field. Taps on unavailable editions show a tip that a Timer hides after four
 * seconds. On confirm the chosen positions become cid/type pairs, which are serialized to JSON and
 * passed to OnTeachingSelectListener; the timer is cancelled when the dialog stops.
 */
package com.cyvitec.tiku.core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.R;
import com.cyvitec.tiku.core.customview.flowlayout.FlowLayout;
import com.cyvitec.tiku.core.customview.flowlayout.TagAdapter;
import com.cyvitec.tiku.core.customview.flowlayout.TagFlowLayout;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.sensors.util.SensorVerifyUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeTeachingBookRes;
import com.cyvitec.tiku.lib.entity.home.home.newhome.TeachingBookItem;
import com.cyvitec.tiku.lib.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 选择教材类型弹窗
 */

public class ChooseTeachingTypeDialog extends Dialog implements View.OnClickListener {

    /**
     * Per-subject lists of editions (MATHS, ENGLISH, CHINESE). It is null when the one-argument
     * constructor is used, and then no tags are built.
     */
    private HomeTeachingBookRes mRes;
    private OnTeachingSelectListener mListener;
    private TagAdapter<TeachingBookItem> engAdapter;
    private TagAdapter<TeachingBookItem> cheAdapter;
    private TagAdapter<TeachingBookItem> mathAdapter;
    private LayoutInflater mInflater;
    private TagFlowLayout flexEnglish;
    private TagFlowLayout flexMath;
    private TagFlowLayout flexChinese;
    /**
     * Index of the chosen edition in each subject list; -1 means no choice, and that subject is
     * then left out of the confirm result.
     */
    private int mathPos = -1;
    private int chePos = -1;
    private int engPos = -1;
    private TextView tvConfirm;
    private ImageView ivClose;
    private Activity mContext;
    private String gradeId;
    private View.OnClickListener CloseListener;
    private View.OnClickListener ConfirmListener;
    private TextView tvNoCourseTip;
    private LinearLayout llTip;

    /**
     * Passes no data, so addView returns at once and the confirm button produces no callback.
     */
    public ChooseTeachingTypeDialog(@NonNull Activity context) {
        this(context, null, "");
    }

    /**
     * Takes an Activity because the hide timer posts back through runOnUiThread.
     */
    public ChooseTeachingTypeDialog(@NonNull Activity context, HomeTeachingBookRes res, String grade) {
        super(context, R.style.dialog_half_transparent_style);
        setCancelable(true);
        setContentView(R.layout.dialog_choose_teaching_type);
        mContext = context;
        mRes = res;
        gradeId = grade;
        mInflater = LayoutInflater.from(mContext);
        initView();
    }

    public void setOnTeachingSelect(OnTeachingSelectListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Hides the no-course tip; it is replaced on each tap on an unavailable edition and cancelled
     * in onStop.
     */
    private Timer mTimer;

    private void initView() {
        tvConfirm = findViewById(R.id.tvConfirm);
        ivClose = findViewById(R.id.ivClose);
        flexEnglish = findViewById(R.id.flexEnglish);
        flexMath = findViewById(R.id.flexMath);
        flexChinese = findViewById(R.id.flexChinese);
        tvNoCourseTip = findViewById(R.id.tvNoCourseTip);
        llTip = findViewById(R.id.llTip);
        tvConfirm.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        addView();
    }

    private void addView() {
        if (mRes == null) {
            return;
        }
        // Each subject block runs only for a non-empty list; the English and Chinese blocks below
        // repeat the same adapter, click handler and preselection steps.
        if (mRes.MATHS != null && !AppUtil.isEmptyColls(mRes.MATHS.list)) {
            mathAdapter = new TagAdapter<TeachingBookItem>(mRes.MATHS.list) {
                @Override
                public View getView(FlowLayout parent, int position, TeachingBookItem option) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.item_teaching_type_option,
                            flexMath, false);
                    tv.setText(option.edition);
                    // Editions whose available field is "0" are drawn greyed out but stay
                    // tappable, and a tap on them shows the tip instead of selecting them.
                    if (TextUtils.equals(option.available, "0")) {
                        tv.setBackgroundResource(R.drawable.home_teach_un_useful);
                        tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_CDD3D7));
                    }
                    return tv;
                }
            };
            flexMath.setAdapter(mathAdapter);
            flexMath.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    TeachingBookItem item = mRes.MATHS.list.get(position);
                    // Tapping an unavailable edition shows the tip text and restarts the
                    // four-second hide timer, leaving mathPos unchanged.
                    if (TextUtils.equals(item.available, "0")) {
                        llTip.setVisibility(View.VISIBLE);
                        tvNoCourseTip.setText(getNoBookText(item));
                        startEyesTimer(llTip);
                    } else {
                        // A repeat tap on the recorded position passes it to setSelectedList
                        // again; any other available position is only stored.
                        if (mathPos == position) {
                            mathAdapter.setSelectedList(position);
                        }
                        mathPos = position;
                    }
                    return true;
                }
            });
            // Preselects the first item flagged chosen == 1. For example, chosen flags 0, 1, 1
            // give mathPos 1; if no item is flagged, mathPos stays -1.
            if (getSelectedPos(mRes.MATHS.list) >= 0) {
                mathPos = getSelectedPos(mRes.MATHS.list);
                mathAdapter.setSelectedList(mathPos);
            }
        }
        if (mRes.ENGLISH != null && !AppUtil.isEmptyColls(mRes.ENGLISH.list)) {
            engAdapter = new TagAdapter<TeachingBookItem>(mRes.ENGLISH.list) {
                @Override
                public View getView(FlowLayout parent, int position, TeachingBookItem option) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.item_teaching_type_option,
                            flexEnglish, false);
                    tv.setText(option.edition);
                    if (TextUtils.equals(option.available, "0")) {
                        tv.setBackgroundResource(R.drawable.home_teach_un_useful);
                        tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_CDD3D7));
                    }
                    return tv;
                }
            };
            flexEnglish.setAdapter(engAdapter);
            flexEnglish.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    TeachingBookItem item = mRes.ENGLISH.list.get(position);
                    if (TextUtils.equals(item.available, "0")) {
                        llTip.setVisibility(View.VISIBLE);
                        tvNoCourseTip.setText(getNoBookText(item));
                        startEyesTimer(llTip);
                    } else {
                        if (engPos == position) {
                            engAdapter.setSelectedList(position);
                        }
                        engPos = position;
                    }
                    return true;
                }
            });
            if (getSelectedPos(mRes.ENGLISH.list) >= 0) {
                engPos = getSelectedPos(mRes.ENGLISH.list);
                engAdapter.setSelectedList(engPos);
            }
        }
        if (mRes.CHINESE != null && !AppUtil.isEmptyColls(mRes.CHINESE.list)) {
            cheAdapter = new TagAdapter<TeachingBookItem>(mRes.CHINESE.list) {
                @Override
                public View getView(FlowLayout parent, int position, TeachingBookItem option) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.item_teaching_type_option,
                            flexChinese, false);
                    tv.setText(option.edition);
                    if (TextUtils.equals(option.available, "0")) {
                        tv.setBackgroundResource(R.drawable.home_teach_un_useful);
                        tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_CDD3D7));
                    }
                    return tv;
                }
            };
            flexChinese.setAdapter(cheAdapter);
            flexChinese.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    TeachingBookItem item = mRes.CHINESE.list.get(position);
                    if (TextUtils.equals(item.available, "0")) {
                        llTip.setVisibility(View.VISIBLE);
                        tvNoCourseTip.setText(getNoBookText(item));
                        startEyesTimer(llTip);
                    } else {
                        if (chePos == position) {
                            cheAdapter.setSelectedList(position);
                        }
                        chePos = position;
                    }
                    return true;
                }
            });
            if (getSelectedPos(mRes.CHINESE.list) >= 0) {
                chePos = getSelectedPos(mRes.CHINESE.list);
                cheAdapter.setSelectedList(chePos);
            }
        }
    }

    /**
     * Both the close icon and the confirm button dismiss the dialog first; only the confirm button
     * goes on to build a result.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        dismiss();
        if (view.getId() == R.id.tvConfirm) {
            if (mRes == null) {
                return;
            }
            // Result order is English, Maths, Chinese, with one entry per subject that has a
            // choice; a null list item adds a null entry instead of a pair.
            List<ChooseTeaching> mChooseList = new ArrayList<>();
            if (mRes.ENGLISH != null && !AppUtil.isEmptyColls(mRes.ENGLISH.list) && engPos > -1) {
                TeachingBookItem selectEng = mRes.ENGLISH.list.get(engPos);
                mChooseList.add(selectEng == null ? null : new ChooseTeaching(selectEng.cid, selectEng.type));
            }
            if (mRes.MATHS != null && !AppUtil.isEmptyColls(mRes.MATHS.list) && mathPos > -1) {
                TeachingBookItem selectMath = mRes.MATHS.list.get(mathPos);
                mChooseList.add(selectMath == null ? null : new ChooseTeaching(selectMath.cid, selectMath.type));
            }
            if (mRes.CHINESE != null && !AppUtil.isEmptyColls(mRes.CHINESE.list) && chePos > -1) {
                TeachingBookItem selectChe = mRes.CHINESE.list.get(chePos);
                mChooseList.add(selectChe == null ? null : new ChooseTeaching(selectChe.cid, selectChe.type));
            }
            // The listener gets the list as a JSON string from GsonUtil.GsonString, with one entry
            // per chosen subject; with no listener the choice is dropped and only the dismiss
            // happens.
            if (mListener != null) {
                Logger.i(GsonUtil.GsonString(mChooseList));
                mListener.onTeachingSelectAction(GsonUtil.GsonString(mChooseList));
            }
        }
    }

    /**
     * Builds the tip from a fixed prefix, the subject looked up from the item's cid, the grade
     * name for gradeId and a fixed suffix; a null item gives an empty tip.
     */
    private String getNoBookText(TeachingBookItem item) {
        if (item == null) {
            return "";
        } else {
            return "该教材" + SensorVerifyUtil.getSubject(item.cid)
                    + QUtils.getGradeName(gradeId) + "暂时还没有更新课程~";
        }
    }

    /**
     * Index of the first item with chosen == 1, or -1 if none.
     */
    private int getSelectedPos(List<TeachingBookItem> list) {
        if (AppUtil.isEmptyColls(list)) {
            return -1;
        }
        for (int j = 0; j < list.size(); j++) {
            if (list.get(j).chosen == 1) {
                return j;
            }
        }
        return -1;
    }

    /**
     * choice teaching holder class
     */
    private class ChooseTeaching implements Serializable {

        public String cid;
        public String type;

        ChooseTeaching(String cid, String type) {
            this.cid = cid;
            this.type = type;
        }

    }

    /**
     * Cancels any earlier timer first, so only the countdown from the latest tap hides the view.
     * The TimerTask runs on the timer's background thread, so the visibility change is posted to
     * the UI thread. The view becomes INVISIBLE and keeps its layout space.
     */
    public void startEyesTimer(View view) {
        closeEyesTimer();
        mTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.setVisibility(View.INVISIBLE);
                    }
                });
            }
        };
        // Delay of 4 * 1000 = 4000 ms, that is four seconds.
        mTimer.schedule(timerTask, 4 * 1000);
    }

    /**
     * Safe to call repeatedly; after cancel the field is cleared, so a later call does nothing.
     */
    public void closeEyesTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Cancelling here keeps a pending hide from running after the dialog has stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        closeEyesTimer();
    }

    /**
     * dialog event listener
     */
    public interface OnTeachingSelectListener {
        /**
         * Called only on confirm, with the JSON array of chosen cid/type pairs.
         */
        void onTeachingSelectAction(String data);
    }
}
