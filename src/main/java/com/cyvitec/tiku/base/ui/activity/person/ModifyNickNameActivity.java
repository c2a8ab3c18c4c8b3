/*
 * Lets the user edit the signed-in user's nickname. The field is prefilled from `UserInfoCache`,
 * and a `TextWatcher` caps the input length as the user types. On save, the trimmed name is
 * validated and sent as an edit request through the presenter. The presenter's success callback,
 * handled first by `CompleteInfo_2Activity`, closes the screen.
 */
package com.cyvitec.tiku.base.ui.activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrora.user.fusion.entity.TalAccReq;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.injector.DaggerComActComponent;
import com.cyvitec.tiku.base.ui.adapter.person.GradeAdapter;
import com.cyvitec.tiku.base.ui.presenter.person.CompleteInfoPresenter;
import com.cyvitec.tiku.base.util.keyboard.InputUtil;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.com.ValidateUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.User;

public class ModifyNickNameActivity extends CompleteInfo_2Activity<CompleteInfoPresenter, GradeAdapter> implements TextWatcher {
    @BindView(R2.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R2.id.etNickname)
    EditText etNickname;

    /**
     * Snapshot from the cache at `init`. If it is null the field starts empty, and any non-empty
     * valid name is sent on save.
     */
    User user;
    public int type;

    public static void actionLaunch(Context context) {
        context.startActivity(new Intent(context, ModifyNickNameActivity.class));
    }

    /**
     * Cursor range captured at the start of each `afterTextChanged` call and walked back as
     * characters are removed.
     */
    private int selectionStart;
    private int selectionEnd;

    @Override
    public int initContentView() {
        return R.layout.user_activity_modify_nick_name;
    }

    @Override
    protected void init() {
        setOnBack();
        // The presenter is attached here, before any save click can reach `updateTalUser`.
        presenter.attachView(this, this);
        setCenterText("修改昵称");
        user = UserInfoCache.getInstance().getUser();
        if (user != null) {
            etNickname.setText(user.uname);
            // The cursor is moved to the end only for a name longer than one character.
            if (!TextUtils.isEmpty(user.uname) && user.uname.length() > 1) {
                etNickname.setSelection(user.uname.length());
            }
        }
        // The watcher is added after the prefill `setText`, so the cached name is not trimmed on
        // load.
        etNickname.addTextChangedListener(this);
    }


    @Override
    public void initInjector() {
        DaggerComActComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {

    }


    @OnClick(R2.id.btnSaveNick)
    public void onClick() {

        String nickName = etNickname.getText().toString().trim();
        // An unchanged name closes the screen without sending a request.
        if (user != null && nickName.equals(user.uname)) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(nickName)) {
            showToastMsg("来个帅气的昵称吧");
            return;
        } else {
            // A non-empty message from `validateNickName` is shown and stops the save.
            String msg = ValidateUtil.validateNickName(nickName);
            if (!TextUtils.isEmpty(msg)) {
                showToastMsg(msg);
                return;
            }
        }

        TalAccReq.EditUserInfoReq editUserInfoReq = new TalAccReq.EditUserInfoReq();
        editUserInfoReq.nickname = nickName;
        // Completion is reported through `modifyUserInfoSucc`, which finishes the activity.
        presenter.updateTalUser(editUserInfoReq);
    }


    @Override
    public void onPause() {
        super.onPause();
        InputUtil.hideSoftInput(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // `etNickname` may already have been nulled by unbinding, hence the check.
        if (etNickname != null) {
            etNickname.removeTextChangedListener(this);
        }
    }


    @Override
    public void modifyUserInfoSucc(User user) {
        // Lets the parent handle the updated user before closing.
        super.modifyUserInfoSucc(user);
        finish();
    }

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

        // Detached while `s` is being edited, so the deletions below do not re-enter this method.
        // It is re-attached after the loop.
        etNickname.removeTextChangedListener(this);
        try {
            // Length is measured by `getNickNameLength` against a cap of 16. The loop also stops
            // when the cursor reaches 0, so text with nothing before the cursor is left as is.
            while (ValidateUtil.getNickNameLength(s.toString()) > 16 && selectionStart > 0) {
                // Removes from one before the cursor up to the selection end, repeating until the
                // length is within the cap. For example, typing a 17th unit at position 17 deletes
                // the range 16..17, bringing the length back to 16.
                s.delete(selectionStart - 1, selectionEnd);
                selectionStart--;
                // Collapses the selection after the first pass, so later passes each remove one
                // unit just before the cursor.
                selectionEnd = selectionStart;
                etNickname.setSelection(s.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        etNickname.addTextChangedListener(this);
    }

    @Override
    public String getFuncName() {
        return "ModifyNickNameActivity";
    }

}
