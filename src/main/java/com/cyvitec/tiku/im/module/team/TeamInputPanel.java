package com.cyvitec.tiku.im.module.team;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvitec.neteaseim.session.SessionCustomization;
import com.cyvitec.neteaseim.session.actions.BaseAction;
import com.cyvitec.neteaseim.session.module.Container;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.ui.activity.team.GroupSignChooseBookActivity;
import com.cyvitec.tiku.ui.view.TeamMessageView;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.util.List;

/**
 * A group chat's input row: a text message sent through the container's proxy, today's records
 * (its tap records knowledge points for the group) and the button that joins the group's quiz.
 */
public class TeamInputPanel {

    private Container container;
    private final TeamMessageView quizView;
    private final EditText etInput;
    private final TextView tvTodaySignNum;
    private SessionCustomization customization;

    public TeamInputPanel(Container container, View rootView, List<BaseAction> actions, TeamMessageView quizView) {
        this.container = container;
        this.quizView = quizView;
        etInput = (EditText) rootView.findViewById(R.id.etTeamInput);
        tvTodaySignNum = (TextView) rootView.findViewById(R.id.tvTodaySignNum);
        rootView.findViewById(R.id.btnTeamSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        rootView.findViewById(R.id.btnTeamQuiz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamInputPanel.this.quizView.onJoinQuiz();
            }
        });
        tvTodaySignNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupSignChooseBookActivity.start(TeamInputPanel.this.container.activity,
                        TeamInputPanel.this.container.account, 10002);
            }
        });
        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    TeamInputPanel.this.container.proxy.onInputPanelExpand();
                }
            }
        });
    }

    private void send() {
        String text = etInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (container.proxy.sendMessage(MessageBuilder.createTextMessage(container.account, container.sessionType, text))) {
            etInput.setText("");
        }
    }

    public void setTvTodaySignNum(String text) {
        tvTodaySignNum.setText(text);
    }

    public void setCustomization(SessionCustomization customization) {
        this.customization = customization;
    }

    public void reload(Container container, SessionCustomization customization) {
        this.container = container;
        this.customization = customization;
    }

    /**
     * Hides the keyboard; true when it was open.
     */
    public boolean collapse(boolean immediately) {
        InputMethodManager manager = (InputMethodManager) container.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean open = etInput.hasFocus();
        etInput.clearFocus();
        return manager != null && manager.hideSoftInputFromWindow(etInput.getWindowToken(), 0) && open;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (customization != null) {
            customization.onActivityResult(container.activity, requestCode, resultCode, data);
        }
    }

    public void onPause() {
        collapse(true);
    }

    public void onDetroy() {
        etInput.setOnFocusChangeListener(null);
    }
}
