/*
 * Lets the user add a new school: a caller starts it for a result, optionally passing a prefilled
 * name, the user picks a province, city and district on a separate screen and types a name
 * restricted by an input filter, and Save sends both to the presenter. The chosen location comes
 * back through onActivityResult and is stored in address, which Save requires. When the presenter
 * reports success through modifyUserInfoSucc, the screen returns RESULT_OK to its caller and
 * closes.
 */
package com.cyvitec.tiku.base.ui.activity.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.injector.DaggerComActComponent;
import com.cyvitec.tiku.base.ui.adapter.person.GradeAdapter;
import com.cyvitec.tiku.base.ui.presenter.person.CompleteInfoPresenter;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.lib.entity.AddSchAddress;
import com.cyvitec.tiku.lib.entity.User;

/**
 * 添加院校页面
 */
@Route(path = "/common/selectschool")
public class AddSchoolActivity extends CompleteInfo_2Activity<CompleteInfoPresenter, GradeAdapter> {

    public static final int ADD_SCHOOL_REQUEST_CODE = 600;

    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.tvAddressName)
    TextView tvAddressName;
    @BindView(R.id.etNewSchoolName)
    EditText etNewSchoolName;

    /**
     * Null until a location comes back from the selection screen; saving is refused while it is
     * null.
     */
    AddSchAddress address;
    String schoolName;

    public int type;

    /**
     * mContext must be an Activity because the result is delivered through startActivityForResult;
     * any other Context fails the cast.
     */
    public static void actionLaunch(Context mContext, int requestCode, int type, String schoolName) {
        Intent intent = new Intent(mContext, AddSchoolActivity.class);
        intent.putExtra("schoolName", schoolName);
        intent.putExtra("type", type);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    @Override
    public String getFuncName() {
        return "AddSchoolActivity";
    }

    @Override
    public int initContentView() {
        return R.layout.user_activity_add_school;
    }

    @Override
    protected void init() {
        // Attaches this screen to the presenter before any presenter call, such as the one Save
        // makes.
        presenter.attachView(this, this);
        tvTitleTitle.setText("增加院校");
        tvAddressName.setText("请选择");
        // The prefilled name is set before the filter is installed, so it is not checked by it;
        // the cursor is then moved to the end of the name.
        etNewSchoolName.setText(schoolName);
        if (!TextUtils.isEmpty(schoolName)) {
            etNewSchoolName.setSelection(schoolName.length());
        }
        etNewSchoolName.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {

                // Once the existing text is longer than 20 characters every insertion is rejected;
                // at exactly 20 one more typed character still gets in, so typing stops at 21.
                if (dest != null && dest.toString().length() > 20) {
                    return "";
                }
                // Each inserted character must be a letter, digit, underscore or hyphen, and
                // letters include Chinese characters; a pasted name containing a space or dot is
                // dropped whole rather than trimmed.
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i)) &&
                            !Character.toString(source.charAt(i)).equals("_") &&
                            !Character.toString(source.charAt(i)).equals("-")) {
                        return "";
                    }
                }
                // Returning null keeps the inserted text unchanged.
                return null;
            }
        }});
    }


    @Override
    public void initInjector() {
        // Requires the application object to be a QkBaseApplication, which supplies the shared
        // component for injection.
        DaggerComActComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent()).build()
                .inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // Intent extras take priority; saved state is read only for values the intent left
            // empty, with a type of 0 treated as absent.
            schoolName = getIntent().getStringExtra("schoolName");
            type = intent.getIntExtra("type", 0);
        }
        if (TextUtils.isEmpty(schoolName) && savedInstanceState != null) {
            schoolName = savedInstanceState.getString("schoolName");
        }

        if (type == 0 && savedInstanceState != null) {
            type = savedInstanceState.getInt("type", 0);
        }
    }

    @OnClick({R.id.tvTitleBack, R.id.btnSave, R.id.tvAddressName})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        if (id == R.id.tvTitleBack) {//返回上一页
            finish();
        } else if (id == R.id.btnSave) {//保存
            saveSchoolName();
        } else if (id == R.id.tvAddressName) {
            // Request code 400 is the one onActivityResult checks for the chosen address.
            SelectSheShiQuActivity.actionLaunch(mContext, 400);
        }
    }


    private void saveSchoolName() {

        // Trimmed, so a name made only of spaces counts as empty.
        String newSchoolName = etNewSchoolName.getText().toString().trim();

        // The location is checked first, so with neither set the user is asked for the location.
        if (address == null) {
            showToastMsg("请选择所在地");
            return;
        }
        if (TextUtils.isEmpty(newSchoolName)) {
            showToastMsg("还没有输入学校");
            return;
        }
        // Sends the name, the joined location, an empty third argument and the three parts
        // separately; parts A, B and C give the joined value ABC.
        presenter.addSchool(newSchoolName, address.shengName + address.shiName + address.quName,
                "", address.shengName, address.shiName, address.quName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 400
                && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Replaces any earlier choice; a cancelled selection leaves the previous address
                // and label untouched.
                address = data.getParcelableExtra("address");
                tvAddressName.setText(address.shengName + address.shiName + address.quName);
            }
        }
    }

    @Override
    public void modifyUserInfoSucc(User user) {
        // On success the caller receives RESULT_OK with no data, and the screen closes.
        super.modifyUserInfoSucc(user);
        showToastMsg("增加成功");
        setResult(Activity.RESULT_OK);
        finish();
    }
}
