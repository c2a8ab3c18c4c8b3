package com.cyvitec.tiku.ui.adapter.study;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.entity.book.Book;
import com.cyvitec.tiku.entity.book.BookGroup;
import com.cyvitec.tiku.util.ImageLoader;

import java.util.List;

/**
 * A course's textbooks by edition; the chosen book (by id, in the chosen group) is marked, and
 * books may be picked when the list is checkable.
 */
public class BookExpandAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<BookGroup> groups;
    private int selectedBookId;
    private int selectedGroup = -1;
    private boolean checkable;

    public BookExpandAdapter(Context context, List<BookGroup> groups, int selectedBookId, boolean checkable) {
        this.context = context;
        this.groups = groups;
        this.selectedBookId = selectedBookId;
        this.checkable = checkable;
    }

    public void setSelection(int bookId, int groupIndex) {
        selectedBookId = bookId;
        selectedGroup = groupIndex;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /**
     * The edition row, shared with the user's book list.
     */
    public static View groupView(Context context, View convertView, ViewGroup parent, String name) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_book_group, parent, false);
        ((TextView) view.findViewById(R.id.tvGroupName)).setText(name);
        return view;
    }

    /**
     * A book row, shared with the user's book list.
     */
    public static View bookView(Context context, View convertView, ViewGroup parent, String name, String cover, boolean checked) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_book, parent, false);
        ImageLoader.load(context, cover, R.drawable.avatar_default, (ImageView) view.findViewById(R.id.imgCover));
        ((TextView) view.findViewById(R.id.tvBookName)).setText(name);
        view.findViewById(R.id.tvChecked).setVisibility(checked ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<Book> books = groups.get(groupPosition).getBooks();
        return books == null ? 0 : books.size();
    }

    @Override
    public BookGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Book getChild(int groupPosition, int childPosition) {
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
        return groupView(context, convertView, parent, getGroup(groupPosition).getName());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Book book = getChild(groupPosition, childPosition);
        boolean checked = groupPosition == selectedGroup && book.getId() == selectedBookId;
        return bookView(context, convertView, parent, book.getName(), book.getCoverUrl(), checked);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return checkable;
    }
}
