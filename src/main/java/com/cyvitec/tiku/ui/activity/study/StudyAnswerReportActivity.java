/*
 * Shows the result of a finished answer sheet. It parses the JSON passed in the "answers" extra,
 * counts correct answers, and builds a list of maps: one summary row, then one row per question.
 * These rows go to ReportAdapter beneath an inflated header view. buildReportItems must run before
 * refreshReport, because refreshReport reads correctCount, questionCount and items;
 * createHeaderView must also run first, because it fills reportText and reportHeadImage. Tapping a
 * row or the analysis button opens StudyAnswerQuestionActivity in analysis mode at a start
 * position, while the more button opens it with no extras.
 */
package com.cyvitec.tiku.ui.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.entity.answer.AnswerData;
import com.cyvitec.tiku.entity.answer.AnswerItem;
import com.cyvitec.tiku.lib.util.AnswerSheetUtil;
import com.cyvitec.tiku.ui.adapter.study.ReportAdapter;
import com.cyvitec.tiku.ui.activity.BaseActivity;
import com.cyvitec.tiku.ui.listener.OnQuestionClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class StudyAnswerReportActivity extends BaseActivity implements OnQuestionClickListener {
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.linTitleLayout)
    LinearLayout linTitleLayout;
    @BindView(R.id.listReport)
    ListView listReport;
    @BindView(R.id.btnAnalysis)
    Button btnAnalysis;
    @BindView(R.id.btnMore)
    Button btnMore;

    private ImageView reportHeadImage;
    private TextView reportText;

    /**
     * Both counts are filled by buildReportItems; correctCount is only incremented and never
     * reset, so it is correct only after a single buildReportItems call.
     */
    private int questionCount = 0;
    private int correctCount = 0;
    /**
     * Raw JSON from the launching intent, parsed into AnswerData by AnswerSheetUtil.fromJson in
     * buildReportItems.
     */
    private String answers = null;
    private String type = null;
    private ReportAdapter adapter = null;
    private String totalTime;
    /**
     * Index 0 is the summary map with "title" and "time". Each later map has "num" (the 1-based
     * question number), "desc", and a "bg" code: "1" correct, "0" wrong, "2" unanswered, "3"
     * non-answerable.
     */
    private ArrayList<Map<String, Object>> items;

    @Override
    public int initContentView() {
        return R.layout.activity_report;
    }

    @Override
    public void initInjector() {

    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        linTitleLayout.setVisibility(View.INVISIBLE);
        readIntentExtras();
        setupReport();
    }

    private void readIntentExtras() {
        answers = getIntent().getStringExtra("answers");
        type = getIntent().getStringExtra("type");
    }

    private void setupReport() {
        buildReportItems();

        // head
        View view = createHeaderView();
        // The header is added here, before refreshReport sets the adapter, because ListView on
        // older platform versions rejects headers added after an adapter.
        listReport.addHeaderView(view);

        refreshReport();
    }

    private View createHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_study_report_head, null);
        reportHeadImage = (ImageView) view.findViewById(R.id.imgReportHead);
        reportText = (TextView) view.findViewById(R.id.tvReportTv);

        return view;
    }

    @OnClick({R.id.tvBack, R.id.btnAnalysis, R.id.btnMore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.btnAnalysis:
                startAnalysisFromFirst();
                break;
            case R.id.btnMore:
                openQuestionList();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    private void openQuestionList() {
        Intent intent = new Intent();
        intent.setClass(this, StudyAnswerQuestionActivity.class);
        startActivity(intent);
    }

    private void startAnalysisFromFirst() {
        startAnalysis(0);
    }

    private void startAnalysis(int startPosition) {
        Intent intent = new Intent();
        intent.setClass(this, StudyAnswerQuestionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // "start" is the zero-based question index; the analysis button always passes 0, and row
        // clicks pass their own index.
        intent.putExtra("start", startPosition);
        intent.putExtra("isAnalysis", true);
        startActivity(intent);
    }

    public void refreshReport() {
        // For example, 10 of 10 correct shows the praise line and 0 of 10 shows the teasing line,
        // while 3 of 10 matches neither branch and leaves the layout's text. An empty sheet (0 of
        // 0) takes the first branch.
        if (questionCount == correctCount) {
            reportText.setText("你是传说中的学霸么！");
        } else if (correctCount == 0) {
            String text = String.format("你的%s是体育老师教的么？", "**");
            reportText.setText( text);
        }

        // sample
        int LOGO = R.mipmap.ic_launcher;
        Picasso.with(this).load(LOGO).into(reportHeadImage);

        // The activity is passed as the OnQuestionClickListener, so row taps come back through
        // onItemClick.
        adapter = new ReportAdapter(this, items, this);
        listReport.setAdapter(adapter);
    }

    @Override
    public void onItemClick(Object itemData) {
        // The cast requires itemData to be an Integer; that value becomes the analysis start
        // position.
        startAnalysis((Integer) itemData);
    }

    public void buildReportItems() {
        AnswerData data = AnswerSheetUtil.fromJson(answers, AnswerData.class);
        questionCount = data.getAnswers().size();
        totalTime = data.getUseTime();
        // useTime is treated as whole seconds in string form; Long.valueOf throws
        // NumberFormatException for a null or non-numeric value, which aborts the whole setup.
        long time = Long.valueOf(totalTime);
        // The seconds are formatted as epoch milliseconds in UTC, so no local offset is added. For
        // example, 125 s becomes 125000 ms and shows as "02:05".
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));

        List<AnswerItem> list = data.getAnswers();
        AnswerItem item;
        items = new ArrayList<Map<String, Object>>();
        // summary report
        for (int i = 0; i < questionCount; i++) {
            item = list.get(i);
            // The comparison ignores case. A null answer counts as not correct, but getRightAnswer
            // must be non-null or toUpperCase throws.
            if (item.getMyAnswer() != null && (item.getMyAnswer().toUpperCase()).equals(item.getRightAnswer().toUpperCase())) {
                correctCount++;
            }
        }

        // head summary
        Map summaryItem = new HashMap();
        summaryItem.put("title", "" + correctCount + "/" + questionCount);
        // At 3600 s or more the mm field would wrap (3600 s would show "00:00"), so fixed text is
        // used instead.
        if (time >= 3600) {
            summaryItem.put("time", "超过1小时");
        } else {
            summaryItem.put("time", format.format(time * 1000));
        }
        items.add(summaryItem);

        // detail
        for (int i = 0; i < questionCount; i++) {
            item = list.get(i);
            // done
            if (!TextUtils.isEmpty(item.getMyAnswer())) {
                // correct
                if ((item.getMyAnswer().toUpperCase()).equals(item.getRightAnswer().toUpperCase())) {
                    Map itemData = new HashMap();
                    itemData.put("num", "" + (i + 1));
                    itemData.put("desc", "正确");
                    itemData.put("bg", "1");
                    items.add(itemData);
                }
                // non-answerable question
                else if ((item.getMyAnswer().toUpperCase()).equals("NOCHOICE")) {
                    Map itemData = new HashMap();
                    itemData.put("num", "" + (i + 1));
                    itemData.put("desc", "非作答题");
                    itemData.put("bg", "3");
                    items.add(itemData);
                }
                // wrong
                else {
                    Map itemData = new HashMap();
                    itemData.put("num", "" + (i + 1));
                    itemData.put("desc", "错误");
                    itemData.put("bg", "0");
                    items.add(itemData);
                }

            }
            // not answered
            else {
                // For unanswered questions, the type must equal "NOCHOICE" exactly, with case
                // mattering, to show as non-answerable; getQuestionType must be non-null.
                if (item.getQuestionType().equals("NOCHOICE")) {
                    Map itemData = new HashMap();
                    itemData.put("num", "" + (i + 1));
                    itemData.put("desc", "非作答题");
                    itemData.put("bg", "3");
                    items.add(itemData);
                } else {
                    // not done
                    Map itemData = new HashMap();
                    itemData.put("num", "" + (i + 1));
                    itemData.put("desc", "未答");
                    itemData.put("bg", "2");
                    items.add(itemData);
                }
            }
        }
    }
}
