/*
 * Shows a nickname field prefilled from an AuthAccount passed in the launching intent, caps its
 * length while the user types, and submits the edited account through the injected LoginPresenter.
 * The activity attaches itself as the presenter's LoginView in initUiAndData and detaches in
 * onDestroy, so LoginView callbacks such as onUserResult only reach it between those two calls.
 * onUserResult sends the user to grade selection or the main screen based on the isdone flag, then
 * finishes. The account is written in onSaveInstanceState and read back when the intent carries
 * none.
 */
package com.cyvitec.tiku.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.AuthAccount;
import com.cyvitec.tiku.lib.entity.CompleteUserInfo;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.activity.login.SelectGradeActivity;
import com.cyvitec.tiku.ui.view.LoginView;
import com.cyvitec.tiku.ui.presenter.LoginPresenter;
import com.cyvitec.tiku.util.InputChecker;
import com.cyvitec.tiku.util.KeyboardUtils;
import com.cyvitec.tiku.util.StatusBarUtil;

import javax.inject.Inject;

public class InputStudentIdActivity extends BaseTitleLoadActivity implements TextWatcher, LoginView {
    /**
     * Filled from the "account" extra or saved state in initUiAndData, and must be non-null by the
     * setText call there.
     */
    AuthAccount authAccount;
    /**
     * Created empty and not filled here; the login button passes it to LoginActivity as it is.
     */
    CompleteUserInfo completeUserInfo = new CompleteUserInfo();
    @Inject
    LoginPresenter presenter;
    @BindView(R.id.etNickname)
    EditText etNickname;
    /**
     * When set, its pending callbacks are cleared in onDestroy.
     */
    Handler handler;
    /**
     * Cursor positions captured at the start of afterTextChanged and walked back one step per
     * removed character.
     */
    private int selectionStart;
    private int selectionEnd;

    /**
     * NEW_TASK lets a non-activity context start this screen; CLEAR_TOP with SINGLE_TOP reuses an
     * existing instance instead of stacking another.
     */
    public static void start(Context context, AuthAccount authAccount) {
        Intent intent = new Intent(context, InputStudentIdActivity.class);
        intent.putExtra("account", authAccount);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * No action here; this screen already receives its account through the intent.
     */
    @Override
    public void onAuthAccountReady(AuthAccount authAccount) {

    }

    @Override
    public void onUserResult(User user) {
        // isdone 0 opens SelectGradeActivity with 1; any other value opens MainActivity with 100.
        if (user.isdone == 0) {
            SelectGradeActivity.actionLaunch(mContext, 1);
        } else {
            MainActivity.actionLaunch(mContext, 100);
        }
        finish();
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The selection is read before any edit, because each delete shifts it.
        selectionStart = etNickname.getSelectionStart();
        selectionEnd = etNickname.getSelectionEnd();
        // Removed so the deletes below do not re-enter afterTextChanged; the finally block re-adds
        // it even when trimming throws.
        etNickname.removeTextChangedListener(this);

        try {

            // While InputChecker's measure exceeds 16, the character before the cursor is removed.
            // With the cursor at 17 and no selection, delete(16, 17) drops the character just
            // typed, and the cursor then moves to the end.
            if (InputChecker.calculateLength(s.toString()) > 16) {
                // The selectionStart > 0 check ends the loop at the start of the text, so delete
                // never receives a negative index.
                while (InputChecker.calculateLength(s.toString()) > 16 && selectionStart > 0) {
                    s.delete(selectionStart - 1, selectionEnd);
                    selectionStart--;
                    selectionEnd = selectionStart;
                }
                etNickname.setSelection(s.length());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            etNickname.addTextChangedListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public int initContentView() {
        return R.layout.activity_input_student_id;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.account_status_ddf2ff));
        tvTitleBack.setCompoundDrawables(null, null, null, null);
        // Attached before any presenter call so that results can be delivered to this view.
        presenter.attachView(this);
        presenter.setActive(true);

        if (getIntent() != null) {
            authAccount = getIntent().getParcelableExtra("account");
        }
        // The intent may lack the account after recreation, so the saved "account" parcel is the
        // fallback.
        if (authAccount == null && savedInstanceState != null) {
            authAccount = savedInstanceState.getParcelable("account");
        }

        // Added before setText, so the prefilled name also passes through afterTextChanged.
        etNickname.addTextChangedListener(this);

        etNickname.setText(authAccount.openuname);
    }

    @OnClick({R.id.btnStuIdNext, R.id.btnLogin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnStuIdNext:
                // The trimmed field text overwrites openuname on the same account object before it
                // is submitted; nothing happens if no account was loaded.
                if (authAccount != null) {
                    authAccount.openuname = etNickname.getText().toString().trim();
                    presenter.submitAccount(authAccount);
                }
                break;
            case R.id.btnLogin:
                // Hands over the empty CompleteUserInfo and closes this screen.
                LoginActivity.startWithUserInfo(mContext, completeUserInfo);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops pending callbacks so none run after destruction.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // Mirrors the setup in initUiAndData: the listener is removed and the presenter
        // deactivated and detached.
        etNickname.removeTextChangedListener(this);
        presenter.setActive(false);
        presenter.detachView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (authAccount != null) {
            outState.putParcelable("account", authAccount);
            // Sets the bundle's class loader to this class's loader, which is then available when
            // the AuthAccount parcel is read back.
            outState.setClassLoader(getClass().getClassLoader());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the keyboard each time the screen stops.
        KeyboardUtils.hideSoftInput(etNickname);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
