package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.cyvitec.tiku.model.book.BookGroup;
import com.cyvitec.tiku.model.book.BookItem;
import com.cyvitec.tiku.ui.adapter.study.BookExpandAdapter;

import java.util.List;

/**
 * The user's textbooks by edition, drawn with the study book list's rows; the chosen book is
 * marked, and books may be picked when the list is editable.
 */
public class BookAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<BookGroup> groups;
    private int selectedBookId;
    private int selectedGroup = -1;
    private boolean editable;

    public BookAdapter(Context context, List<BookGroup> groups, int selectedBookId, boolean editable) {
        this.context = context;
        this.groups = groups;
        this.selectedBookId = selectedBookId;
        this.editable = editable;
    }

    public void setSelection(int bookId, int groupIndex) {
        selectedBookId = bookId;
        selectedGroup = groupIndex;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<BookItem> books = groups.get(groupPosition).getBooks();
        return books == null ? 0 : books.size();
    }

    @Override
    public BookGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public BookItem getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getBooks().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return BookExpandAdapter.groupView(context, convertView, parent, getGroup(groupPosition).getName());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        BookItem book = getChild(groupPosition, childPosition);
        boolean checked = groupPosition == selectedGroup && book.getId() == selectedBookId;
        return BookExpandAdapter.bookView(context, convertView, parent, book.getName(), book.getCoverUrl(), checked);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return editable;
    }
}
