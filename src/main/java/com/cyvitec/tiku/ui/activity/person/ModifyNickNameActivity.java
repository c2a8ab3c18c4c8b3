/*
 * Lets the signed-in user edit their nickname. The current name from UserManager is loaded into
 * the field. A TextWatcher trims any input whose InputChecker length goes past 16, and the save
 * button validates the name before handing a one-entry parameter map to ModifyInfoPresenter. The
 * presenter is attached in initUiAndData before any save can be sent and is detached in onDestroy.
 * A successful save arrives through onSaveSuccess, which closes the screen.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.manager.UserManager;
import com.cyvitec.tiku.ui.presenter.ModifyInfoPresenter;
import com.cyvitec.tiku.util.InputChecker;
import com.cyvitec.tiku.util.KeyboardUtils;
import com.cyvitec.tiku.util.StatusBarUtil;

import java.util.TreeMap;

import javax.inject.Inject;

public class ModifyNickNameActivity extends CompleteInfoActivity implements TextWatcher {

    @BindView(R.id.etNickname)
    EditText etNickname;

    @Inject
    ModifyInfoPresenter presenter;

    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;

    User user;

    public static void start(Context context){
        context.startActivity(new Intent(context,ModifyNickNameActivity.class));
    }

    /**
     * Cursor bounds captured at the start of afterTextChanged, then walked left as characters
     * before the cursor are removed.
     */
    private int selectionStart;
    private int selectionEnd;


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    @Override
    public void afterTextChanged(Editable s) {
        selectionStart = etNickname.getSelectionStart();
        selectionEnd = etNickname.getSelectionEnd();
        // The watcher is removed while s is edited, because each delete would otherwise re-enter
        // afterTextChanged. It is added back after the try block, even when an exception was
        // caught.
        etNickname.removeTextChangedListener(this);
        try {
            int charCount = InputChecker.getStringLength(s.toString());
            // Removes one character before the cursor on each pass until the measured length is 16
            // or less. If each removed character counts one unit, a measured 19 takes three
            // passes. The selectionStart > 0 guard stops the loop at the start of the text.
            while (charCount > 16 && selectionStart > 0) {
                // On the first pass this also removes any selected range, since selectionEnd may
                // still be past selectionStart. After that, both bounds are equal.
                s.delete(selectionStart-1, selectionEnd);
                selectionStart--;
                selectionEnd = selectionStart;
                charCount = InputChecker.getStringLength(s.toString());
                etNickname.setSelection(s.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        etNickname.addTextChangedListener(this);
    }

    @Override
    public void onSaveSuccess() {
        finish();
    }
    @Override
    public int initContentView() {
        return R.layout.activity_modify_nick_name;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(mContext,R.color.blue_31c27c));
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("修改昵称");

        presenter.attachView(this);
        user = UserManager.getInstance().getUser();
        if (user != null) {
            etNickname.setText(user.uname);
            // The cursor goes to the end of the preloaded name only when the name has more than
            // one character.
            if (!TextUtils.isEmpty(user.uname) && user.uname.length() > 1) {
                etNickname.setSelection(user.uname.length());
            }
        }
        // The watcher is attached after setText, so the preloaded name is not trimmed here.
        etNickname.addTextChangedListener(this);
    }

    @OnClick(R.id.btnSaveNick)
    public void onClick() {
        String nickn = etNickname.getText().toString().trim();
        // An unchanged trimmed name closes the screen without a request. Only a non-empty name
        // with no validation error reaches the presenter.
        if (user != null && nickn.equals(user.uname)) {
            finish();
        } else if (TextUtils.isEmpty(nickn)) {
            showToastMsg("来个帅气的昵称吧");
        } else {
            String error = InputChecker.validateNickname(nickn);
            // A non-empty result from validateNickname is the message to show, and nothing is
            // sent.
            if(!TextUtils.isEmpty(error)){
                showToastMsg(error);
            } else {
                TreeMap<String, String> params = new TreeMap<>();
                params.put("uname", nickn);
                presenter.modifyInfo(params);
            }
        }
    }


    @OnClick({R.id.tvTitleBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitleBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The watcher is removed and the presenter detached as the activity is destroyed.
        etNickname.removeTextChangedListener(this);
        presenter.detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen leaves the foreground.
        KeyboardUtils.hideKeyboard(this);
    }
}
