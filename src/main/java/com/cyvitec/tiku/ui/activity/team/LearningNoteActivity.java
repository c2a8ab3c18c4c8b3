/*
 * Shows a paged list of notes for the oid passed in the intent, with a header of two
 * knowledge-point names and a thumb (like) state on each note. initUiAndData attaches the
 * presenter, reads oid, builds the recycler and requests page 0. The presenter answers through
 * showNoteList, which on page 0 fills the header, replaces the rows and asks for thumbs;
 * showThumbs then copies each thumb onto the note with the same id. pageIndex is shared state:
 * refresh and retry reset it, load-more raises it, and its value when showNoteList runs decides
 * whether rows are replaced or appended. Thumb clicks and the detail screen's result update rows
 * in place.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.customview.EmptyStateView;
import com.cyvitec.tiku.customview.recyclerview.adapter.ItemClickListeners;
import com.cyvitec.tiku.customview.recyclerview.listener.OnLoadMoreListener;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerHelper;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.lib.entity.Thumb;
import com.cyvitec.tiku.lib.entity.team.NoteListEntity;
import com.cyvitec.tiku.lib.entity.team.NoteListItem;
import com.cyvitec.tiku.ui.adapter.NoteListAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadRecyclerActivity;
import com.cyvitec.tiku.ui.view.LearningNoteView;
import com.cyvitec.tiku.ui.view.NoteThumbView;
import com.cyvitec.tiku.ui.presenter.LearningNotePresenter;
import com.cyvitec.tiku.util.ToastUtil;
import com.cyvitec.tiku.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class LearningNoteActivity extends BaseTitleLoadRecyclerActivity implements ItemClickListeners.OnItemClickListener, OnLoadMoreListener
		, LearningNoteView, NoteThumbView {

	@BindView(R.id.tvTitleRight)
	TextView tvTitleRight;
	@BindView(R.id.tvTitleBack)
	TextView tvTitleBack;
	@BindView(R.id.tvTitleTitle)
	TextView tvTitleTitle;
	@BindView(R.id.rlCommonTitle)
	RelativeLayout rlCommonTitle;
	@BindView(R.id.linNoData)
	LinearLayout linNoData;
	@BindView(R.id.linLearnNoteContent)
	LinearLayout linLearnNoteContent;

	RecyclerHelper recyclerManager;
	private String oid;

	@Inject
	LearningNotePresenter presenter;

	@Inject
	UserSession userSession;

	/**
	 * Zero-based page number; loadPage turns it into an offset of pageIndex * 20, so page 2 asks
	 * for items 40 to 59.
	 */
	private int pageIndex = 0;

	View headView = null;
	private TextView pInfoText;
	private TextView cInfoText;
	/**
	 * Holds the last non-empty thumb list from the presenter; a null or empty answer leaves the
	 * old entries.
	 */
	private List<Thumb> thumbs = new ArrayList<>();

	// 更新数据,显示最新的点赞状态
	private void updateNoteStatus(int thumb, int position, int likeCount, int commentCount) {
		NoteListItem item = null;
		// A position past the end of the adapter is ignored instead of being read.
		if (position < adapter.getItemCount()) {
			item = (NoteListItem) adapter.getItem(position);
		}
		if (item != null) {
			if (item.isthumb != thumb) {
				item.isthumb = thumb;
			}
			if (item.likes != likeCount) {
				item.likes = likeCount;
			}
			if (item.comments != commentCount) {
				item.comments = commentCount;
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public int initContentView() {
		return R.layout.activity_learn_note;
	}

	@Override
	public void initInjector() {
		mActivityComponent.inject(this);
	}

	@Override
	protected void initUiAndData(Bundle savedInstanceState) {
		presenter.attachView(this);
		readOid(savedInstanceState);
		rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
		tvTitleTitle.setText("知识点记录");

		// 添加空白状态支持
		stateView = new EmptyStateView(mContext, linLearnNoteContent, recyclerView);
		stateView.setOnRetryListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pageIndex = 0;
				loadPage();
			}
		});

		loadController = new RecyclerManagerBuilder();
		adapter = new NoteListAdapter(mContext, this);
		recyclerManager = loadController.build(adapter, new LinearLayoutManager(mContext));
		recyclerManager.addItemDecoration(new DividerItemDecoration(mContext
				, 1));
		recyclerManager.setOnItemClickListener(this);
		// BOTH mode with this activity as load-more listener is what drives onLoadMore; onRefresh
		// resets to page 0.
		recyclerManager.setMode(RecyclerMode.BOTH)
				.setOnLoadMoreListener(this)
				.attach(recyclerView, mContext);
		// The header is only inflated here; it is added to the recycler when the first page
		// arrives, so it must exist before loadPage's answer comes back.
		initHeadView();

		loadPage();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 31 is the request code passed to TeamNoetDetailActivity.launch, which also receives the
		// row position that comes back here.
		if (requestCode == 31 && data != null) {
			updateNoteStatus(data.getIntExtra("thumb", -1)
					, data.getIntExtra("position", -1)
					, data.getIntExtra("likeCount", -1)
					, data.getIntExtra("commentCount", -1));
		}
	}

	/**
	 * The intent extra wins; the saved state written by onSaveInstanceState is used only when the
	 * extra is empty.
	 */
	private void readOid(Bundle state) {
		Intent itId = getIntent();
		if (itId != null) {
			oid = itId.getStringExtra("oid");
		}
		if (TextUtils.isEmpty(oid) && state != null) {
			oid = state.getString("oid");
		}
	}

	@OnClick({R.id.tvTitleBack, R.id.tvTitleRight})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tvTitleBack:
				finish();
				break;
		}
	}

	@Override
	public void onItemClick(RecyclerView.ViewHolder vh, int position) {
		NoteListItem item = (NoteListItem) adapter.getItem(position);
		// The position travels to the detail screen so its result can update this same row.
		TeamNoetDetailActivity.launch(mContext, item.id, 31, position);
	}

	@Override
	public void onThumbClick(String noteId, int isthumb) {
		presenter.clickThumb(noteId, isthumb);
	}

	@Override
	public void onThumbResult(String noteId, int isThumb) {
		// 0 is handled as a new thumb (success toast, one more like); any other value is handled
		// as a cancel (one like fewer).
		if (isThumb == 0) {
			ToastUtil.show("点赞成功");
		} else {
			ToastUtil.show("取消点赞");
		}
		updateThumbState(noteId, isThumb);
	}

	private void updateThumbState(String noteId, int isThumb) {
		List list = adapter.getData();
		if (list == null || list.isEmpty()) {
			return;
		}
		// Stops at the first note with a matching id; the adapter is notified even when none
		// matches.
		for (int i = 0; i < list.size(); i++) {
			NoteListItem item = (NoteListItem) list.get(i);
			if (TextUtils.equals(item.id, noteId)) {
				item.isthumb = isThumb;
				if (isThumb == 0) {
					item.likes++;
				} else {
					item.likes--;
				}
				break;
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRefresh() {
		pageIndex = 0;
		loadPage();
	}

	@Override
	public void onLoadMore() {
		// Raised before loading, so after page 0 the next request uses offset 20.
		pageIndex++;
		loadPage();
	}

	private void initHeadView() {
		if (headView == null) {
			headView = LayoutInflater.from(mContext).inflate(R.layout.view_learn_note_head
					, recyclerView, false);
			pInfoText = (TextView) headView.findViewById(R.id.tvPInfo);
			cInfoText = (TextView) headView.findViewById(R.id.tvCInfo);
		}
	}

	private void showNoteInfo(NoteListEntity entity) {
		addHeadIfEmpty();
		// A null or empty name leaves the text already shown.
		if (entity.pinfo != null && !TextUtils.isEmpty(entity.pinfo.name)) {
			pInfoText.setText(entity.pinfo.name);
		}
		if (entity.info != null && !TextUtils.isEmpty(entity.info.name)) {
			cInfoText.setText(entity.info.name);
		}
	}

	// 学习笔记顶部的一级知识点和二级知识点
	private void addHeadIfEmpty() {
		int headerCount = recyclerManager.getHeaderCount();
		// The header is added only once, so repeated page-0 loads from refresh do not stack
		// headers.
		if (headerCount <= 0) {
			recyclerManager.addHeaderView(headView);
		}
	}

	@Override
	public void showNoteList(NoteListEntity entity) {
		if (pageIndex == 0) {
			showNoteInfo(entity);
		}
		// An empty page leaves the adapter unchanged, so a refresh that returns nothing keeps the
		// old rows.
		if (!entity.list.isEmpty()) {
			if (pageIndex == 0) {
				adapter.setData(entity.list);
			} else {
				adapter.addData(entity.list);
			}
			adapter.notifyDataSetChanged();
		}
		if (pageIndex == 0) {
			// 加载第一次数据,加载点赞消息
			presenter.loadThumbs(userSession.getToken());
		}

	}

	@Override
	public void openNoteDetail(String id, int position) {
		TeamNoetDetailActivity.launch(mContext, id, 31, position);
	}

	private void loadPage() {
		presenter.loadNotes(oid, 20, pageIndex * 20);
	}

	@Override
	public void onMessage(String msg) {

	}

	@Override
	public void showThumbs(List<Thumb> ts) {
		// A null or empty result keeps the old thumbs and leaves the rows untouched.
		if (ts == null || ts.isEmpty()) {
			return;
		}
		thumbs.clear();
		thumbs.addAll(ts);
		applyThumbs();
	}

	private void applyThumbs() {
		//把所有点赞的状态应用到学习笔记中
		List list = adapter.getData();
		if (list != null && !list.isEmpty() && thumbs != null && !thumbs.isEmpty()) {
			for (int j = 0; j < list.size(); j++) {
				NoteListItem item = (NoteListItem) list.get(j);
				// Every thumb is checked against every note; if two thumbs share a note id, the
				// later one wins.
				for (int i = 0; i < thumbs.size(); i++) {
					Thumb thumb = thumbs.get(i);
					if (TextUtils.equals(item.id, thumb.noteid)) {
						item.isthumb = thumb.thumb;
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		presenter.detachView();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On the first resume the list may still be empty, so applyThumbs does nothing;
		// showNoteList asks for thumbs again after page 0 arrives.
		presenter.loadThumbs(userSession.getToken());
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved only when set, pairing with the fallback in readOid.
		if (!TextUtils.isEmpty(oid)) {
			outState.putString("oid", oid);
		}
		outState.setClassLoader(getClass().getClassLoader());
		super.onSaveInstanceState(outState);
	}

	public static void start(Context context, String oid) {
		Intent it = new Intent(context, LearningNoteActivity.class);
		// This is the extra that readOid reads first.
		it.putExtra("oid", oid);
		context.startActivity(it);
	}
}
