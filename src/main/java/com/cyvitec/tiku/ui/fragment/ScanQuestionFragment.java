/*
 * Shows one question for reading only: its number, stem, answer, analysis and options, with the
 * correct option highlighted, plus a report-error link. newInstance stores the question index in
 * the arguments. In onCreate the host activity, which must implement ScanHost, supplies the
 * QuestionW for that index. onCreateView binds the views and fills them from that question.
 * Reports from the lazily created, reused dialog are passed back to the host.
 */
package com.cyvitec.tiku.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.common.Constants;
import com.garrora.qingke.sdklib.lax.customview.text.CustomTextView;
import com.cyvitec.tiku.lib.entity.question.QuestionW;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.ui.activity.common.dialog.ReportErrorDialog;
import com.cyvitec.tiku.util.DisplayUtil;

public class ScanQuestionFragment extends Fragment implements ReportErrorDialog.OnReportListener {
    private View rootView;

    @BindView(R.id.tvIndex)
    TextView tvIndex;
    @BindView(R.id.ctvTiGan)
    CustomTextView ctvTiGan;
    @BindView(R.id.linOptions)
    LinearLayout linOptions;
    @BindView(R.id.tvAnswer)
    TextView tvAnswer;
    @BindView(R.id.tvAnalysis)
    CustomTextView tvAnalysis;
    @BindView(R.id.linAnalysis)
    LinearLayout linAnalysis;
    @BindView(R.id.tvReportError)
    TextView tvReportError;

    /**
     * 宿主
     */
    private ScanHost host;

    /**
     * Zero-based; displayed as one-based.
     */
    private int index;
    private QuestionW question;

    /**
     * 纠错弹窗
     */
    private ReportErrorDialog reportDialog;

    public interface ScanHost {
        void onReportSubmit(String qid, int type, String desc);
        QuestionW getQuestion(int index);
    }

    public static ScanQuestionFragment newInstance(int index) {
        ScanQuestionFragment f = new ScanQuestionFragment();
        // Supply index input as an argument.
        Bundle args = new Bundle();
        // The class's simple name is the key, and onCreate reads the same key. getInt returns 0 if
        // the key is absent.
        args.putInt(ScanQuestionFragment.class.getSimpleName(), index);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement ScanHost.
        host = (ScanHost) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        index = getArguments().getInt(ScanQuestionFragment.class.getSimpleName());
        // Fragment lifecycle runs onAttach before onCreate, so host is already set here.
        question = host.getQuestion(index);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_scan_pk, container, false);
        ButterKnife.bind(this, rootView);

        populateView();

        return rootView;
    }

    @Override
    public void onDetach() {
        host = null;
        super.onDetach();
    }

    private void populateView() {
        // For example, index 0 shows as "第1题".
        tvIndex.setText("第" + (index + 1) + "题");
        ctvTiGan.setMText(DisplayUtil.formatText(question.title));
        tvAnswer.setText(question.answer);

        // A null or empty explanation hides the whole analysis section, not just the text.
        if (question.explaindata != null && question.explaindata.size() > 0) {
            tvAnalysis.setMText(DisplayUtil.formatText(question.explaindata));
        } else {
            linAnalysis.setVisibility(View.GONE);
        }

        populateOptions();

        tvReportError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // question.id is read at click time and passed on to the dialog.
                showReportDialog(question.id);
            }
        });
    }

    /**
     * Holds one option row's views only while populateOptions builds that row; it is not kept
     * afterward.
     */
    class OptionHolder {
        LinearLayout optionRoot; // 选项根节点
        Button optionButton; // 小按钮
        CustomTextView optionText; // 选项内容
        View topDivider; // 顶部分割线
        View bottomDivider; // 底部分割线
    }

    /**
     * 渲染选项
     */
    private void populateOptions() {
        // Clearing first means a repeated call replaces the rows instead of adding duplicates.
        linOptions.removeAllViews();

        if (question.option != null && question.option.size() > 0) {
            for (int i = 0; i < question.option.size(); i++) { // 选项
                OptionHolder optionHolder = new OptionHolder();

                LinearLayout optionView = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.view_pk_option, null);
                optionHolder.optionRoot = (LinearLayout) optionView.findViewById(R.id.linOptionRoot);
                optionHolder.optionButton = (Button) optionView.findViewById(R.id.btnOption);
                optionHolder.optionText = (CustomTextView) optionView.findViewById(R.id.tvOption);
                optionHolder.topDivider = optionView.findViewById(R.id.viewTopDivider);
                optionHolder.bottomDivider = optionView.findViewById(R.id.viewBottomDivider);

                // Only the first row shows its top divider, and every row shows its bottom one.
                // Three options therefore draw four lines: one above the first row and one under
                // each row.
                if (i == 0) {
                    optionHolder.topDivider.setVisibility(View.VISIBLE);
                    optionHolder.bottomDivider.setVisibility(View.VISIBLE);
                } else {
                    optionHolder.topDivider.setVisibility(View.INVISIBLE);
                    optionHolder.bottomDivider.setVisibility(View.VISIBLE);
                }

                // The label is chosen by position, so the number of options must not exceed
                // OPTION_LABELS.length.
                optionHolder.optionButton.setText(Constants.OPTION_LABELS[i]);
                LogUtil.debug("LLLLL", "create Options " + JsonUtil.toJson(DisplayUtil.formatText(question.option.get(i).content)));
                optionHolder.optionText.setMText(DisplayUtil.formatText(question.option.get(i).content));

                // A row is marked correct when its label exactly equals the answer string. If the
                // answer equals the label at index 1, only the second button turns highlighted
                // with white text.
                if (TextUtils.equals(Constants.OPTION_LABELS[i], question.answer)) { // 正确选项
                    optionHolder.optionButton.setBackgroundResource(R.drawable.option_right);
                    optionHolder.optionButton.setTextColor(getActivity().getResources().getColor(R.color.white));
                }

                linOptions.addView(optionView);
            }
        }
    }

    public void showReportDialog(String qid) {
        if (reportDialog == null) {
            // This fragment is registered as the listener, so submissions come back through
            // onReportSubmitted.
            reportDialog = new ReportErrorDialog(getActivity(), qid, this);
        } else {
            reportDialog.setQuestionId(qid);
        }
        reportDialog.show();
    }

    @Override
    public void onReportSubmitted(String qid, int type, String desc) {
        if (host != null) {
            host.onReportSubmit(qid, type, desc);
        }
    }
}
