/*
 * Lists books in expandable groups for the user to choose from, filled from sample data built in
 * createSampleData. The launching intent can supply "CID", "course" and a preselected "bookId".
 * Order matters in initUiAndData: setupAdapter creates the adapter over the shared bookGroups
 * list, then bindBooks refills that same list in place, passes the selection and checkability to
 * the adapter, and expands either the group holding the selected book or every group. Closing
 * through the icon or the back key finishes the screen with a slide-down exit animation.
 */
package com.cyvitec.tiku.ui.activity.study;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.entity.book.Book;
import com.cyvitec.tiku.entity.book.BookGroup;
import com.cyvitec.tiku.entity.book.BookListResponse;
import com.cyvitec.tiku.ui.adapter.study.BookExpandAdapter;
import com.cyvitec.tiku.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class StudyChooseBookActivity extends BaseActivity {
	private static final String TAG = StudyKnowledgeActivity.class.getSimpleName();
	@BindView(R.id.imgClose)
	ImageView imgClose;
	@BindView(R.id.listExpandBooks)
	ExpandableListView listExpandBooks;

	/**
	 * The same list instance is held by the adapter, so bindBooks clears and refills it rather
	 * than replacing it.
	 */
	private List<BookGroup> bookGroups = new ArrayList<BookGroup>();
	private BookExpandAdapter adapter = null;

	/**
	 * Only the adapter's initial value; bindBooks overrides it with the response's checkable flag.
	 */
	private  boolean checkable = false;
	private int selectedBookId;
	private int selectedGroupIndex;
	private String cid = "";
	private String course = "";

	/**
	 * -1 means no book was passed; bindBooks then falls back to the response's own book id.
	 */
	private int bookId = -1;
	@Override
	public int initContentView() {
		return R.layout.activity_book;
	}

	@Override
	public void initInjector() {

	}

	@Override
	protected void initUiAndData(Bundle savedInstanceState) {
		readIntent(getIntent());

		setupAdapter();
		BookListResponse resp = createSampleData();
		bindBooks(resp);
	}

	private void setupAdapter() {
		adapter = new BookExpandAdapter(this, bookGroups, 0, checkable);
		listExpandBooks.setAdapter(adapter);
	}

	private void readIntent(Intent intent) {
		cid = intent.getStringExtra("CID");
		course = intent.getStringExtra("course");
		bookId = intent.getIntExtra("bookId", -1);
	}

	private void bindBooks(BookListResponse resp) {
		// If the response has no groups, the list stays empty, no selection is set, and the expand
		// loop below runs zero times.
		bookGroups.clear();
		int expandGroup = -1;
		if (null != resp.getGroups())
		{
			bookGroups.addAll(resp.getGroups());

			// position the same group
			selectedBookId = bookId > 0 ? bookId : resp.getBookId();
			if (selectedBookId > 0) {
				// The break ends only the scan of the current group, so when the id occurs in
				// several groups the last one is kept. With the sample data and bookId 441, group
				// 1 is chosen.
				for (int gIndex = 0; gIndex < bookGroups.size(); gIndex++) {
					for (Book book : bookGroups.get(gIndex).getBooks()) {
						if (book.getId() == selectedBookId) {
							selectedGroupIndex = gIndex;
							expandGroup = gIndex;
							break;
						}
					}
				}
			}

			adapter.setSelection(selectedBookId, expandGroup);
			adapter.setCheckable(resp.isCheckable());
		}
		// Notified before expanding, so getGroupCount reflects the refilled list when the index is
		// checked.
		adapter.notifyDataSetChanged();
		// Expands only the selected book's group when its index is in range; otherwise every group
		// is opened.
		if (expandGroup > -1 && adapter.getGroupCount() > expandGroup) {
			listExpandBooks.expandGroup(expandGroup);
		} else {
			for (int index = 0; index < bookGroups.size(); index++) {
				listExpandBooks.expandGroup(index);
			}
		}
	}

	private BookListResponse createSampleData() {
		BookListResponse resp = new BookListResponse();
		resp.setCid("11");
		resp.setCheckable(true);

		List<BookGroup> list = new ArrayList<BookGroup>();
		BookGroup group = new BookGroup();
		group.setName("人教版");
		List<Book> books = new ArrayList<Book>();
		// All five books share id 441, so a selection of 441 matches each of them.
		for (int index = 0; index < 5; index++) {
			Book b = new Book();
			b.setId(441);
			b.setName("七年级" + index);
			b.setCoverUrl("http://covers.example/bookcover_czywrj1.jpg");
			books.add(b);
		}
		group.setBooks(books);
		list.add(group);

		group = new BookGroup();
		group.setName("人教版");
		books = new ArrayList<Book>();
		for (int index = 0; index < 5; index++) {
			Book b = new Book();
			b.setId(441);
			b.setName("七年级" + index);
			b.setCoverUrl("http://covers.example/bookcover_czywrj2.jpg");
			books.add(b);
		}
		group.setBooks(books);
		list.add(group);

		resp.setGroups(list);
		return resp;
	}

	@OnClick({R.id.imgClose})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imgClose:
			onBackPressed();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		finish();
		// Runs after finish: no enter animation for the screen underneath, and this screen slides
		// down as it leaves.
		overridePendingTransition(0, R.anim.exit_out_down);
	}
}
