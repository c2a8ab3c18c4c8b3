/*
 * Shows groups of questions by knowledge point in an animated expandable list, filled from locally
 * built sample data; start() is the entry point other screens use to open it. initUiAndData first
 * runs an empty prepare step, then hides the title bar and sets its text, builds the adapter and
 * data, and finally attaches listeners. Tapping a group that has children toggles it with
 * animation. Taps on groups without children and all child taps are consumed with no action.
 */
package com.cyvitec.tiku.ui.activity.study;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.animexpand.AnimatedExpandableListView;
import com.cyvitec.tiku.entity.question.QuestionGroup;
import com.cyvitec.tiku.lib.util.AnswerSheetUtil;
import com.cyvitec.tiku.ui.adapter.study.KnowledgeAdapter;
import com.cyvitec.tiku.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class StudyKnowledgeActivity extends BaseActivity {
	private static final String TAG = StudyKnowledgeActivity.class.getSimpleName();

	@BindView(R.id.tvBack)
	TextView tvBack;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.linTitleLayout)
	LinearLayout linTitleLayout;
	@BindView(R.id.expandList)
	AnimatedExpandableListView expandList;

	/**
	 * Defaults passed to the adapter through setTitleAndType and shown as the title text.
	 */
	private String title = "练习";
	private String questionType =  "choice";
	private KnowledgeAdapter adapter = null;

	/**
	 * Shared with the adapter through setData and read by the group click listener, so list
	 * positions map directly to indexes here.
	 */
	private List<QuestionGroup> groups = new ArrayList<QuestionGroup>();
	@Override
	public int initContentView() {
		return R.layout.activity_knowledge;
	}

	@Override
	public void initInjector() {

	}

	@Override
	protected void initUiAndData(Bundle savedInstanceState) {
		prepare();
		setTitleBar();
		setupList();
		setListeners();
	}

	private void prepare() {

	}

	/**
	 * The context must be an Activity, or the cast throws ClassCastException. The course is stored
	 * under "title" and the question type under "type".
	 */
	public static void start(Context context, String course, String qtype) {
		Intent intent = new Intent(context, StudyKnowledgeActivity.class);
		intent.putExtra("title", course);
		intent.putExtra("type", qtype);
		((Activity) context).startActivity(intent);
	}

	private void setTitleBar() {
		linTitleLayout.setVisibility(View.GONE);
		tvTitle.setText(title);
	}

	private void setupList() {
		adapter = new KnowledgeAdapter(this);
		adapter.setTitleAndType(title, questionType);
		expandList.setAdapter(adapter);

		loadSampleData();
		AnswerSheetUtil.toJson(groups);
		// Called after loadSampleData, so the adapter receives all four groups at once.
		adapter.setData(groups);
	}

	private void setListeners() {
		expandList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// A group with null children ignores the tap. Returning true in every case stops
				// ExpandableListView's own toggle, which would otherwise expand the group without
				// the animation.
				if (groups.get(groupPosition).getChildren() != null) {
					if (expandList.isGroupExpanded(groupPosition)) {
						expandList.collapseGroupWithAnimation(groupPosition);
					} else {
						expandList.expandGroupWithAnimation(groupPosition);
					}
				}
				return true;
			}
		});

		expandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// Consuming the event keeps child taps from triggering any default handling.
				return true;
			}
		});
	}

	@OnClick({R.id.tvBack})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tvBack:
				finish();
				break;
		}
	}

	private void loadSampleData() {
		// Builds three groups with three children each, followed by one group whose children stay
		// null, for four top-level groups in total.
		for (int i = 0; i < 3; i++) {
			QuestionGroup qg = new QuestionGroup();
			qg.setId(100012);
			qg.setName("材料阅读");
			qg.setQuestionCount(7);
			qg.setDoneCount(0);
			qg.setRightCount(0);
			List<QuestionGroup> subList = new ArrayList<QuestionGroup>();
			for (int j = 0; j < 3; j++) {
				QuestionGroup qgChild = new QuestionGroup();
				qgChild.setId(100012);
				qgChild.setName("材料阅读");
				qgChild.setQuestionCount(7);
				qgChild.setDoneCount(0);
				qgChild.setRightCount(0);
				subList.add(qgChild);
			}
			qg.setChildren(subList);
			groups.add(qg);
		}
		QuestionGroup qg = new QuestionGroup();
		qg.setId(100012);
		qg.setName("材料阅读");
		qg.setQuestionCount(7);
		qg.setDoneCount(0);
		qg.setRightCount(0);
		groups.add(qg);
	}
}
