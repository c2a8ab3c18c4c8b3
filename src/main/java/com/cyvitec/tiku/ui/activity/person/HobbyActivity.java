/*
 * Edits the current user's intro text and saves it through EditInfoPresenter. initUiAndData fills
 * the field from UserManager's user and attaches a TextWatcher that trims the input whenever
 * InputChecker.countLength reaches 30. The title's right button calls save, which skips the
 * request when nothing changed and otherwise sends a one-entry map keyed intro. The page finishes
 * when the presenter reports onUpdateSuccess.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.presenter.EditInfoPresenter;
import com.cyvitec.tiku.ui.view.EditInfoView;
import com.cyvitec.tiku.util.InputChecker;

import java.util.TreeMap;

import javax.inject.Inject;

/**
 * this the edit hobby page
 */
public class HobbyActivity extends BaseTitleLoadActivity implements TextWatcher, EditInfoView {

    /**
     * Read from UserManager at start. When it is null the field starts empty and save skips its
     * unchanged check.
     */
    User user;

    /**
     * Cursor bounds captured at the start of afterTextChanged and moved back as characters are
     * removed.
     */
    private int selectionStart;
    private int selectionEnd;

    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;   //标题栏
    @BindView(R.id.tvTitleBack)
    TextView tvTitleBack;   //回退按钮
    @BindView(R.id.tvTitleTitle)
    TextView tvTitleTitle;   //标题
    @BindView(R.id.tvTitleRight)
    TextView tvTitleRight;   //保存按钮
    @Inject
    EditInfoPresenter presenter;

    @BindView(R.id.etHobby)
    EditText etHobby;   //内容

    /**
     * Starts the page with no extras, since it reads all its data from UserManager.
     */
    public static void start(Context mContext) {
        Intent intent = new Intent(mContext, HobbyActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_hobby;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        presenter.attachView(this);
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("个人资料");
        tvTitleRight.setText("保存");
        tvTitleRight.setTextColor(getResources().getColor(R.color.white));   //设置保存按钮颜色
        user = UserManager.getInstance().getUser();
        if (user != null) {
            etHobby.setText(user.intro);
            // The cursor moves to the end only for intros longer than one character; a
            // one-character intro keeps the default cursor.
            if (!TextUtils.isEmpty(user.intro) && user.intro.length() > 1) {
                etHobby.setSelection(user.intro.length());
            }
        }
        etHobby.addTextChangedListener(this);
    }

    @OnClick({R.id.tvTitleBack, R.id.tvTitleRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitleBack:
                finish();
                break;
            case R.id.tvTitleRight:
                save();
                break;
        }
    }

    private void save() {
        String content = etHobby.getText().toString().trim();
        // The comparison is made after trimming, so "abc " against a saved "abc" counts as
        // unchanged and the page closes without a request. This check runs before the empty check,
        // so clearing an intro that was already empty also just closes the page.
        if (user != null && content.equals(user.intro)) {   //无修改
            finish();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToastMsg("还什么都没写呢");
            return;
        }
        // Only the intro key is sent; onUpdateSuccess then closes the page.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("intro", content);
        presenter.updateUserInfo(map);
    }

    @Override
    public void onUpdateSuccess() {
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
        selectionStart = etHobby.getSelectionStart();
        selectionEnd = etHobby.getSelectionEnd();
        // Removing the watcher during the deletes keeps each s.delete from calling
        // afterTextChanged again. The watcher is added back after the loop, including when an
        // exception was caught.
        etHobby.removeTextChangedListener(this);
        try {
            // At 30 or more, as counted by InputChecker.countLength, characters before the cursor
            // are removed one at a time until the count drops below 30. For example, typing with the cursor at 30
            // removes the character at 29. A cursor at 0 gives index -1; the exception is caught
            // and the text is left as it is.
            while (InputChecker.countLength(s.toString()) >= 30) {
                s.delete(selectionStart - 1, selectionEnd);
                selectionStart--;
                selectionEnd = selectionStart;
                etHobby.setSelection(s.length());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        etHobby.addTextChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        etHobby.removeTextChangedListener(this);
        super.onDestroy();
    }
}
