/*
 * Lets the user add a school by typing its name and picking a province, city and district, then
 * sends both through ModifyInfoPresenter. The caller passes a prefilled name, the
 * profile-completion data and a type. initUiAndData reads these values, onActivityResult stores
 * the picked address, and saveSchool sends the request. Type 1 sends the profile data along and
 * opens MainActivity on success, type 2 sends an empty map and shows a toast, and any other type
 * sends nothing. On success the page returns RESULT_OK to its caller.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.AddSchAddress;
import com.cyvitec.tiku.lib.entity.CompleteUserInfo;
import com.cyvitec.tiku.ui.activity.MainActivity;
import com.cyvitec.tiku.ui.presenter.ModifyInfoPresenter;

import java.util.TreeMap;

import javax.inject.Inject;

public class AddSchoolActivity extends CompleteInfoActivity {
    @Inject
    ModifyInfoPresenter schoolPresenter;
    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.tvAddressName)
    TextView tvAddressName;
    @BindView(R.id.etNewSchoolName)
    EditText etNewSchoolName;

    /**
     * Null until the address picker returns a result; saveSchool refuses to save while it is still
     * null.
     */
    AddSchAddress address;


    /**
     * The context must be an Activity because of the cast, which is needed to start for a result;
     * the extra keys used here are the same ones initUiAndData and
     * CompleteInfoActivity.onSaveInstanceState read and write.
     */
    public static void startAddSchool(Context mContext, int requestCode, int type, CompleteUserInfo map,String schoolName) {
        Intent intent = new Intent(mContext, AddSchoolActivity.class);
        intent.putExtra("schoolName", schoolName);
        intent.putExtra("completeUserInfoMap", map);
        intent.putExtra("type", type);
        ((Activity) mContext).startActivityForResult(intent, requestCode);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_add_school;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        // Attached here and detached in onDestroy, so presenter callbacks such as onSaveSuccess
        // reach this page only while it is alive.
        schoolPresenter.attachView(this);
        tvTitleTitle.setText("增加院校");
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));

        tvAddressName.setText("请选择");

        // Intent extras take priority. The saved bundle is used only when the intent gave a null
        // userInfo or a type of 0, and none of this runs when there is no intent.
        Intent intent = getIntent();
        if (intent != null) {
            String schoolName = getIntent().getStringExtra("schoolName");
            etNewSchoolName.setText(schoolName);
            if (!TextUtils.isEmpty(schoolName)) {
                // Puts the cursor after the prefilled name, for example at position 5 for a
                // five-character name; skipped when the name is null or empty.
                etNewSchoolName.setSelection(schoolName.length());
            }

            userInfo = intent.getParcelableExtra("completeUserInfoMap");
            schoolType = intent.getIntExtra("type", 0);

            if (userInfo == null && savedInstanceState != null) {
                userInfo = savedInstanceState.getParcelable("completeUserInfoMap");
            }
            if (schoolType == 0 && savedInstanceState != null) {
                schoolType = savedInstanceState.getInt("type", 0);
            }
        }

        setListener();
    }

    private void setListener() {
        // The filter sees each insertion before it lands: returning "" drops the insertion and
        // returning null keeps it as typed.
        etNewSchoolName.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // dest is the text already in the field, so input is refused only once the
                        // field holds more than 20 characters. Typing one character at a time
                        // therefore stops at 21, while a single paste onto 20 characters can add
                        // more.
                        if (dest != null && dest.toString().length() > 20) {
                            return "";
                        }
                        // One disallowed character rejects the whole insertion, so pasting "ab c"
                        // drops all four characters, not just the space.
                        for (int i = start; i < end; i++) {
                            if (!Character.isLetterOrDigit(source.charAt(i)) && //只允许字母、数字（含汉字）、下划线和中横线
                                    !Character.toString(source.charAt(i)).equals("_") &&
                                    !Character.toString(source.charAt(i)).equals("-")
                                    ) {
                                return "";
                            }
                        }
                        return null;
                    }
                }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 400 matches the request code passed to SelectSheShiQuActivity.start in onClick; the
        // label shows the three names joined with no separator.
        if (requestCode == 400 && resultCode == RESULT_OK) {   //地址选择
            if (data != null) {
                address = data.getParcelableExtra("address");
                tvAddressName.setText(address.shengName + address.shiName + address.quName);
            }
        }
    }

    @OnClick({R.id.tvTitleBack, R.id.btnSave, R.id.tvAddressName})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAddressName:
                SelectSheShiQuActivity.start(mContext, 400, 0, 0, 0);
                break;
            case R.id.tvTitleBack:
                finish();
                break;
            case R.id.btnSave:
                saveSchool();
                break;
        }
    }

    private void saveSchool() {
        String schoolName = etNewSchoolName.getText().toString().trim();
        // The name itself is not checked here; only a missing address stops the save, with a
        // toast.
        if (address == null) {
            showToastMsg("请选择所在地");
            return;
        }
        // Type 1 needs userInfo and sends the map the presenter builds from it; when userInfo is
        // null, type 1 sends nothing and shows nothing.
        if (schoolType == 1 && userInfo != null) {
            schoolPresenter.addSchool(schoolName, address.shengName + address.shiName+address.quName, "",
                    address.shengId, address.shiId, address.quId, schoolPresenter.buildRequestMap(userInfo));
        } else if (schoolType == 2) {
            // Type 2 sends an empty map in place of the profile data.
            TreeMap mRequestMap = new TreeMap<>();
            schoolPresenter.addSchool(schoolName, address.shengName + address.shiName+ address.quName, "",
                            address.shengId, address.shiId, address.quId, mRequestMap);
        }
    }

    @Override
    public void onSaveSuccess() {
        // Type 1 opens MainActivity with request code 100 before this page finishes, while type 2
        // only shows a toast; every type then sets RESULT_OK.
        if (schoolType==1) {
            MainActivity.startWithRequestCode(mContext, 100);
        } else if (schoolType==2) {
            showToastMsg("提交成功");
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter drops its view here, matching the attachView call in initUiAndData.
        super.onDestroy();
        schoolPresenter.detachView();
    }
}
