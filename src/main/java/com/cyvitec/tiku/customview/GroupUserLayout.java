/*
 * Builds its children in code: three stacked, horizontally centred text lines over a horizontal
 * row that holds the avatars. The text setters fill their lines independently. setUsers replaces
 * the row's contents with one image per member, in the order of the list given, and loads each
 * picture through ImageLoader with a default avatar as placeholder.
 */
package com.cyvitec.tiku.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.team.TeamMember;
import com.cyvitec.tiku.util.ImageLoader;

import java.util.List;

/**
 * A group's card: its name, rank and number over a row of its members' pictures, the owner first.
 */
public class GroupUserLayout extends LinearLayout {

    private final TextView nameText;
    private final TextView orderText;
    private final TextView idText;
    private final LinearLayout usersRow;

    public GroupUserLayout(Context context) {
        this(context, null);
    }

    /**
     * The order of the addView calls fixes the stacking: name, order, id, then the avatar row.
     */
    public GroupUserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        nameText = new TextView(context);
        nameText.setTextSize(17);
        nameText.setTextColor(0xFF333333);
        addView(nameText);
        orderText = new TextView(context);
        orderText.setTextColor(0xFF31C27C);
        addView(orderText);
        idText = new TextView(context);
        idText.setTextColor(0xFF999999);
        addView(idText);
        usersRow = new LinearLayout(context);
        usersRow.setOrientation(HORIZONTAL);
        usersRow.setGravity(Gravity.CENTER);
        addView(usersRow);
    }

    public void setGroupName(String name) {
        nameText.setText(name);
    }

    public void setGroupOrder(String order) {
        orderText.setText(order);
    }

    public void setGroupId(String id) {
        // The caller passes the bare id; the "ID " prefix is added here.
        idText.setText("ID " + id);
    }

    public void setUsers(List<TeamMember> users) {
        // Cleared first so that a repeated call replaces the avatars instead of appending a second
        // set.
        usersRow.removeAllViews();
        // The avatar side is 36 dp in pixels; at density 2 that is 72 px, with 9 px side margins
        // and an 18 px top margin.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        for (TeamMember user : users) {
            ImageView avatar = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 8, size / 4, size / 8, 0);
            usersRow.addView(avatar, params);
            ImageLoader.load(getContext(), user.onpic, R.drawable.avatar_default, avatar);
        }
    }
}
