/*
 * Shows textbook editions grouped in an expandable list, with one book marked as selected, and
 * closes on the title back button. initUiAndData attaches the BookPresenter, styles the title and
 * creates a BookAdapter over the groups list. It then renders locally built sample data through
 * showBookData. showBookData clears and refills that same list and finds the group holding the
 * selected book id. It then tells the adapter and expands either that group or all of them.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.model.book.BookData;
import com.cyvitec.tiku.model.book.BookGroup;
import com.cyvitec.tiku.model.book.BookItem;
import com.cyvitec.tiku.ui.adapter.BookAdapter;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.view.BookListView;
import com.cyvitec.tiku.ui.presenter.BookPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MyBookActivity extends BaseTitleLoadActivity implements BookListView {
    @BindView(R.id.tvTitleBack)
    TextView tvTitleBack;
    @BindView(R.id.tvTitleTitle)
    TextView tvTitleTitle;
    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.listExpandBooks)
    ExpandableListView listExpandBooks;

    @Inject
    BookPresenter presenter;

    // 数据相关的属性
    private List<BookGroup> groups = new ArrayList<>();
    /**
     * Set by showBookData to the selected book id and to the index of the group holding that book.
     */
    private int selectedBookId;
    private int selectedGroupIndex;

    private BookAdapter adapter;

    @Override
    public int initContentView() {
        return R.layout.activity_my_book;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        presenter.attachView(this);
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("选择教材版本");
        setupAdapter();

        // test
        BookData bookData = createSampleData();
        showBookData(bookData);
    }

    private void setupAdapter() {
        // The adapter is given the same groups list that showBookData clears and refills in place;
        // showBookData then overrides the selection and editable settings.
        adapter = new BookAdapter(this, groups, 0, false);
        listExpandBooks.setAdapter(adapter);
    }


    public static void start(Context context) {
        Intent stupYear = new Intent(context, MyBookActivity.class);
        context.startActivity(stupYear);
    }


    @OnClick(R.id.tvTitleBack)
    public void onClick() {
        finish();
    }


    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    private void showBookData(BookData bookData) {
        // This local shadows the field. It stays -1 when no group holds the selected book, and
        // that makes every group expand below.
        int selectedGroupIndex = -1;

        groups.clear();

        // With null groups the list stays empty, and the adapter's selection and editable flags
        // keep their earlier values.
        if (bookData.getGroups() != null) {
            groups.addAll(bookData.getGroups());
            selectedBookId = bookData.getBookId();

            // An id of 0 or less skips the search. The break ends only the inner loop, so when
            // several groups hold the id, the last one wins. For example, id 441 with the sample
            // groups matches both groups, and index 1 is kept.
            if (selectedBookId > 0) {
                for (int i = 0; i < groups.size(); i++) {
                    for (BookItem item : groups.get(i).getBooks()) {
                        if (item.getId() == bookData.getBookId()) {
                            this.selectedGroupIndex = i;
                            selectedGroupIndex = i;
                            break;
                        }
                    }
                }
            }

            // Called even when nothing matched, in which case the group index passed is -1.
            adapter.setSelection(bookData.getBookId(), selectedGroupIndex);
            adapter.setEditable(bookData.isEditable());
        }

        adapter.notifyDataSetChanged();

        // The group holding the selection is expanded only if the adapter has that many groups;
        // otherwise all are opened. For example, two groups and index -1 expand groups 0 and 1.
        if (selectedGroupIndex > -1 && adapter.getGroupCount() > selectedGroupIndex) {
            listExpandBooks.expandGroup(selectedGroupIndex);
        } else {
            for (int i = 0; i < groups.size(); i++) {
                listExpandBooks.expandGroup(i);
            }
        }
    }

    // test
    private BookData createSampleData() {
        // Builds two groups of five items each, every item with id 441 and a name suffixed 0 to 4.
        // The book id is set as a string, and editing is off.
        BookData bookData = new BookData();
        bookData.setBookId("11");
        bookData.setEditable(false);

        List<BookGroup> groupList = new ArrayList<>();
        BookGroup bookGroup;
        BookItem bookItem;
        List<BookItem> bookItemList;

        bookGroup = new BookGroup();
        bookGroup.setName("人教版");
        bookItemList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            bookItem = new BookItem();
            bookItem.setId(441);
            bookItem.setName("七年级" + i);
            bookItem.setCoverUrl("http://cdn.example/bookcover_czywrj1.jpg");
            bookItemList.add(bookItem);
        }
        bookGroup.setBooks(bookItemList);
        groupList.add(bookGroup);

        bookGroup = new BookGroup();
        bookGroup.setName("人教版");
        bookItemList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            bookItem = new BookItem();
            bookItem.setId(441);
            bookItem.setName("七年级" + i);
            bookItem.setCoverUrl("http://cdn.example/bookcover_czywrj2.jpg");
            bookItemList.add(bookItem);
        }
        bookGroup.setBooks(bookItemList);
        groupList.add(bookGroup);

        bookData.setGroups(groupList);


        return bookData;
    }
}
