/*
 * Feeds an ExpandableListView with editions as groups and their books as children, reusing
 * inflated rows through convertView. A book shows its check mark when its id equals
 * selectedBookId. Once setSelection has given a group index, the book must also lie in that group.
 * Neither setSelection nor setEditable notifies the list, so the caller must refresh it
 * afterwards. Children can be picked only while editable is true.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.model.book.BookGroup;
import com.cyvitec.tiku.model.book.BookItem;
import com.cyvitec.tiku.util.ImageLoader;

import java.util.List;

/**
 * Textbooks by edition; the chosen book (by id, in the chosen group) is marked, and books may be
 * picked when the list is editable.
 */
public class BookAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<? extends BookGroup> groups;
    private int selectedBookId;
    /**
     * -1 means no group has been chosen. While it is -1, the mark goes to every book with the
     * selected id, in any group.
     */
    private int selectedGroup = -1;
    private boolean editable;

    public BookAdapter(Context context, List<? extends BookGroup> groups, int selectedBookId, boolean editable) {
        this.context = context;
        this.groups = groups;
        this.selectedBookId = selectedBookId;
        this.editable = editable;
    }

    /**
     * Nothing is redrawn here, so the caller has to refresh the list for the mark to move.
     */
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
        // A group whose book list is null counts as having no children, so getChild is never asked
        // for one.
        List<? extends BookItem> books = groups.get(groupPosition).getBooks();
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
        // Child ids repeat across groups; for example, the first book of every group gets id 0.
        // Because hasStableIds returns false, the list does not rely on them.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_book_group, parent, false);
        ((TextView) view.findViewById(R.id.tvGroupName)).setText(getGroup(groupPosition).getName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        BookItem book = getChild(groupPosition, childPosition);
        // Example: with selectedBookId 7 and selectedGroup -1, book 7 is marked in every group.
        // After setSelection(7, 2), only group 2's book 7 is marked.
        boolean checked = (selectedGroup < 0 || groupPosition == selectedGroup) && book.getId() == selectedBookId;
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_book, parent, false);
        ImageLoader.load(context, book.getCoverUrl(), R.drawable.avatar_default, (ImageView) view.findViewById(R.id.imgCover));
        ((TextView) view.findViewById(R.id.tvBookName)).setText(book.getName());
        // Visibility is set both ways on every bind because views are recycled. Otherwise a reused
        // row would keep the previous book's mark.
        view.findViewById(R.id.tvChecked).setVisibility(checked ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // While not editable, every child reports itself as not selectable, so the list ignores
        // taps on books.
        return editable;
    }
}
