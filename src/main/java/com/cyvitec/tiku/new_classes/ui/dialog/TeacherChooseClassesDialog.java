/*
 * Lets a teacher pick classes for a bulk task assignment from a list of check-box rows. The
 * constructor sets the content and finds the views at once, so setData can inflate one row per
 * class before the dialog is shown. Rows start checked when their id is in the preselected id
 * string. Checking a class whose member count is at most minMemberNum is undone with a toast. On
 * OK the checked rows are matched to mList by position and checked against maxClassNum, then sent
 * to the listener as joined ids, the entities and joined names.
 */
package com.cyvitec.tiku.new_classes.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.TeacherClassListEntity;
import com.cyvitec.tiku.lib.util.StringUtils;
import com.cyvitec.tiku.new_classes.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Describe: 批量布置任务筛选班级
 */
public class TeacherChooseClassesDialog extends BaseDialog implements View.OnClickListener {

    private TextView btnDialogCancel;
    private TextView btnDialogOK;

    private OnOkClickListener mOkClickListener;
    private Context mContext;
    /**
     * A row starts checked when its id is one of the comma-separated ids in this string.
     */
    private String hasChooseClassIds;
    /**
     * Row i in llChooseClasses is built from element i of this list, and onClick relies on that
     * order to map checked boxes back to entities.
     */
    private List<TeacherClassListEntity> mList = new ArrayList<>();
    /**
     * Cleared and refilled on each OK click, so it and classNameList hold only the latest
     * selection.
     */
    private List<String> classIdList = new ArrayList<>();
    private List<String> classNameList = new ArrayList<>();
    /**
     * Largest allowed number of checked classes; selecting exactly this many passes.
     */
    private int maxClassNum;
    /**
     * A class needs more members than this to be checked: with 5, a class of 5 is refused and one
     * of 6 is allowed.
     */
    private int minMemberNum;
    private LinearLayout llChooseClasses;

    public TeacherChooseClassesDialog(@NonNull Context context, int maxClassNum, int minMemberNum, String choosedClass) {
        this(context, 0, maxClassNum, minMemberNum, choosedClass);
    }

    // the style argument is ignored; the half transparent style is always used
    public TeacherChooseClassesDialog(Context mContext, int style, int maxClassNum, int minMemberNum, String choosedClass) {
        super(mContext, R.style.dialog_half_transparent_style);
        this.mContext = mContext;
        this.maxClassNum = maxClassNum;
        this.minMemberNum = minMemberNum;
        this.hasChooseClassIds = choosedClass;
        // Set here rather than in onCreate so that initView can find the row container before
        // setData adds rows.
        setContentView(R.layout.clas_dialog_teacher_choose_classes);
        initView();
    }

    private void initView() {
        btnDialogCancel = findViewById(R.id.btnDialogCancel);
        btnDialogOK = findViewById(R.id.btnDialogOK);
        llChooseClasses = findViewById(R.id.llChooseClasses);
        btnDialogCancel.setOnClickListener(this);
        btnDialogOK.setOnClickListener(this);
    }

    public void setData(List<TeacherClassListEntity> list) {
        this.mList = list;
        // When AppUtil.isEmptyColls reports the list empty, no rows are added, but the list is
        // still stored for onClick.
        if (AppUtil.isEmptyColls(mList)) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            TeacherClassListEntity entity = mList.get(i);
            addView(entity);
        }
    }

    private void addView(final TeacherClassListEntity entity) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);

        View view = layoutInflater.inflate(R.layout.clas_dialog_teacher_choose_classes_item, null);
        TextView tvClassName = view.findViewById(R.id.tvClassname);
        CheckBox cbChoose = view.findViewById(R.id.cbChoose);
        // Compares exactly against each comma-separated id: with "12,34", a class with id 34
        // starts checked and one with id 3 does not.
        if (!TextUtils.isEmpty(hasChooseClassIds) && Arrays.asList(hasChooseClassIds.split(",")).contains(entity.id)) {
            cbChoose.setChecked(true);
        } else {
            cbChoose.setChecked(false);
        }
        // Attached after the initial setChecked, so preselected rows skip the member-count test.
        cbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
                // realnum is a string converted by AppUtil.string2Int. Unchecking here fires this
                // listener again with isChecked false, which does nothing, so the change does not
                // loop.
                if (isChecked && AppUtil.string2Int(entity.realnum) <= minMemberNum) {
                    cbChoose.setChecked(false);
                    MessageToast.showToast("班级人数太少");
                }
            }
        });
        tvClassName.setText(entity.name);
        llChooseClasses.addView(view);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int vid = v.getId();
        if (vid == R.id.btnDialogOK) {
            // With no listener, OK only closes the dialog and collects nothing.
            if (mOkClickListener != null) {
                classIdList.clear();
                classNameList.clear();
                List<TeacherClassListEntity> list = new ArrayList<>();
                if (llChooseClasses != null && llChooseClasses.getChildCount() > 0) {
                    for (int i = 0; i < llChooseClasses.getChildCount(); i++) {
                        CheckBox checkBox = llChooseClasses.getChildAt(i).findViewById(R.id.cbChoose);
                        // AppUtil.isIllegalIndex guards the lookup, so a row with no matching list
                        // element is skipped.
                        if (checkBox.isChecked() && !AppUtil.isIllegalIndex(mList, i)) {
                            TeacherClassListEntity entity = mList.get(i);
                            if (entity != null) {
                                classIdList.add(entity.id);
                                classNameList.add(entity.name);
                                list.add(entity);
                            }
                        }
                    }
                }
                //最多选择的班级数量
                if (list.size() > maxClassNum) {
                    // Returns before dismiss, so the dialog stays open to uncheck classes. With a
                    // maximum of 3 and 4 checked, this toast shows.
                    MessageToast.showToast("已经超过最大可选择班级数");
                    return;
                }
                // Ids and names are joined in the same row order, so position k in each string
                // refers to the same class.
                String selectClassId = StringUtils.listToString(classIdList);
                String selectClassName = StringUtils.listToString(classNameList);
                mOkClickListener.onOkClick(selectClassId, list, selectClassName);
            }
            dismiss();
        } else if (vid == R.id.btnDialogCancel) {
            dismiss();
        }
    }

    public void setOkClickListener(OnOkClickListener okClickListener) {
        this.mOkClickListener = okClickListener;
    }

    public interface OnOkClickListener {
        void onOkClick(String classId, List<TeacherClassListEntity> list, String classNames);
    }

}
