/*
 * Shows a rating dialog with five star icons, a hint line and a comment box. setData supplies the
 * hint strings. Each star tap goes through onClick to selectStar, which stores a zero-based
 * rating, highlights that star and every star before it, and shows the matching hint. Commit packs
 * the trimmed comment and the rating into an EvAiEvaluate and posts it on the RxBus, but does not
 * close the dialog. Cancel dismisses and notifies an optional listener, and onDismiss releases the
 * ButterKnife bindings.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.dog.base.BaseDialog;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.R2;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.EvAiEvaluate;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价弹窗
 */
public class AiEvaluateDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    @BindView(R2.id.ll_start_layout)
    LinearLayout llStartLayout;
    @BindView(R2.id.tv_comment_notice)
    TextView tvCommentNotice;
    @BindView(R2.id.et_comment)
    EditText etComment;
    /**
     * -1 means no star chosen yet; otherwise it holds 0 to 4, set by selectStar from the five star
     * ids.
     */
    private int starStep = -1;
    /**
     * Hint per rating, indexed by starStep; setData guarantees at least five entries.
     */
    private List<String> list;
    protected Unbinder unBinder;

    public AiEvaluateDialog(Context context) {
        super(context, R.style.dialog_half_transparent);
        setContentView(R.layout.qkrn_dialog_evaluate);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Binding fills the annotated fields and wires the click handlers; the returned Unbinder
        // is kept so onDismiss can release them.
        unBinder = ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.windowAnimations = R.style.DialogAnimation;
        window.setAttributes(lp);
    }

    /**
     * Pads the given list in place up to five entries. For example, two hints leave indexes 2 to 4
     * holding "", so selectStar(4) shows an empty hint instead of reading past the end. Null
     * becomes five empty strings.
     */
    public void setData(List<String> s) {
        if (s == null) {
            s = new ArrayList<>();
        }
        while (s.size() < 5) {
            s.add("");
        }
        list = s;
    }

    @OnClick({R2.id.iv_star_01, R2.id.iv_star_02, R2.id.iv_star_03, R2.id.iv_star_04, R2.id.iv_star_05, R2.id.tv_cancel, R2.id.tv_commit})
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.iv_star_01) {
            selectStar(0);
        } else if (id == R.id.iv_star_02) {
            selectStar(1);
        } else if (id == R.id.iv_star_03) {
            selectStar(2);
        } else if (id == R.id.iv_star_04) {
            selectStar(3);
        } else if (id == R.id.iv_star_05) {
            selectStar(4);
        } else if (id == R.id.tv_commit) {
            String content = etComment.getText().toString().trim();

            // Rejects only when both are missing, so a star alone or a comment alone is enough to
            // submit.
            if (TextUtils.isEmpty(content) && starStep == -1) {
                MessageToast.showToast("您还没有评价");
            } else {
                //评价
                EvAiEvaluate evaluate = new EvAiEvaluate();
                evaluate.evaluateContent = content;
                evaluate.evaluateStar = starStep;
                // The dialog stays open after posting; subscribers to EvAiEvaluate decide what
                // happens next.
                RxBus.getDefault().post(evaluate);
            }

        } else if (id == R.id.tv_cancel) {
            dismiss();
            if (onClickCancelListener != null) {
                onClickCancelListener.onClickCancel();
            }
        }
    }

    /**
     * Assumes the star views are the children of llStartLayout in order. For example,
     * selectStar(2) selects children 0 to 2, clears 3 and 4, and shows list.get(2).
     */
    private void selectStar(int step) {
        starStep = step;
        if (llStartLayout != null && llStartLayout.getChildCount() > 0) {
            for (int i = 0; i < llStartLayout.getChildCount(); i++) {
                if (i <= step) {
                    llStartLayout.getChildAt(i).setSelected(true);
                } else {
                    llStartLayout.getChildAt(i).setSelected(false);
                }
            }
            // These fields are null once the bindings have been released.
            if (tvCommentNotice == null) {
                return;
            }
            tvCommentNotice.setText(list.get(step));
        }
    }


    /**
     * Only releases the bindings. Afterwards the bound fields are null, which is why selectStar
     * checks them.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (unBinder != null) {
            unBinder.unbind();
        }
    }

    /**
     * Optional; only the cancel button calls it, after dismiss.
     */
    private OnClickCancelListener onClickCancelListener;

    public void setOnClickCancelListener(OnClickCancelListener l) {
        this.onClickCancelListener = l;
    }

    public interface OnClickCancelListener {
        void onClickCancel();
    }
}
