package com.garrora.user.fusion.accmerge;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.user.fusion.util.TalAccBury;

/**
 * Stand-in for the account sign-in SDK's merge SMS page: title, message, a code field, a get-code
 * button with a 60 s countdown, a confirm button and a skip button. Sending, checking and skipping
 * are left to the subclass.
 */
public abstract class TalAccAbstractMergeCheckSMS implements TalAccOnTochListener {

    protected CountDownTextView tvGetCode;
    protected TextView tvCancel;
    private final EditText etCode;
    private final LinearLayout view;

    public TalAccAbstractMergeCheckSMS(Context context, String title, String content, String pvEventId) {
        view = TalAccMergePage.card(context, title, content);
        etCode = new EditText(context);
        etCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        etCode.setHint("请输入验证码");
        view.addView(etCode);
        tvGetCode = new CountDownTextView(context);
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        view.addView(tvGetCode);
        view.addView(TalAccMergePage.button(context, "确定", 0, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkCode(etCode.getText().toString().trim());
            }
        }));
        tvCancel = new TextView(context);
        tvCancel.setText("跳过");
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skip();
            }
        });
        view.addView(tvCancel);
        TalAccBury.pv(view, new TalAccBury.PvInfo(pvEventId, title));
    }

    public View getView() {
        return view;
    }

    protected abstract void sendCode();

    protected abstract void checkCode(String code);

    protected abstract void skip();

    /**
     * The get-code button; while counting down it is disabled and shows the seconds left.
     */
    public static class CountDownTextView extends TextView {

        private CountDownTimer timer;

        public CountDownTextView(Context context) {
            super(context);
            setTextColor(Color.rgb(0x2E, 0x7D, 0xF6));
            setText("获取验证码");
        }

        public void startCountDow() {
            if (timer != null) {
                timer.cancel();
            }
            setEnabled(false);
            timer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    setText((millisUntilFinished / 1000) + "s");
                }

                @Override
                public void onFinish() {
                    setEnabled(true);
                    setText("重新获取");
                }
            }.start();
        }
    }
}
