/*
 * Renders a settings list from SettingTemplate rows through a BaseAdapter. getView inflates or
 * reuses a row and caches its child views in a ViewHolder stored as the view's tag. It then resets
 * the row to full height with every part hidden and dispatches on the template's type to a helper
 * that reveals only what that type needs. Row, spacer and divider heights are computed once in the
 * constructor. The listener passed in is attached to the switch of each toggle row.
 */
package com.cyvitec.tiku.base.ui.adapter.setting;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.customview.setting.SwitchButton;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.SettingTemplate;

import java.util.List;

public class SettingsAdapter extends BaseAdapter {

    protected Context context;

    protected List<SettingTemplate> items;

    /**
     * Pixel height of a normal row, read from a dimension resource; getView applies it to every
     * row before a type helper may override it.
     */
    protected int itemHeight;

    /**
     * Height of type-4 spacer rows: 12 dp converted to pixels by DeviceUtil.
     */
    private int seperatorHeight;

    /**
     * Intrinsic height of the horizontal_line drawable, used as the whole height of type-5 divider
     * rows.
     */
    private int lineHieght;

    private SwitchButton.OnCheckedChangeListener onchangeListener;

    /**
     * Any layout given here must contain title_label, detail_label, line, settingItemToggle and
     * setting_item_indicator, since getView uses them all without null checks.
     */
    private int layoutID;

    /**
     * Holds a row's child views so findViewById runs once per inflated row. detailColors keeps the
     * layout's own detail colours, so type-6 rows with other ids can restore them after a recycled
     * view held a custom colour.
     */
    private class ViewHolder {
        private View root;

        private ImageView indicator;

        private TextView titleView;

        private TextView detailView;

        private ColorStateList detailColors;

        private View line;

        private SwitchButton switchButton;
    }

    public SettingsAdapter(Context context,
                           SwitchButton.OnCheckedChangeListener onchangeListener,
                           List<SettingTemplate> items) {
        this(context, onchangeListener, items, R.layout.setting_item_base);
    }

    public SettingsAdapter(Context context,
                           SwitchButton.OnCheckedChangeListener onchangeListener,
                           List<SettingTemplate> items, int id) {
        super();
        this.context = context;
        this.onchangeListener = onchangeListener;
        this.items = items;
        layoutID = id;
        seperatorHeight = DeviceUtil.dipTopx(context, 12.0F);
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.isetting_item_height);
        lineHieght = ContextCompat.getDrawable(context, R.drawable.horizontal_line).getIntrinsicHeight();
    }

    public List<SettingTemplate> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A fresh view gets a null holder so the block below builds one; a recycled view without a
        // tag is rebuilt the same way.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutID, parent, false);
            holder = null;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (holder == null) {
            holder = new ViewHolder();
            holder.root = convertView;
            holder.titleView = (TextView) convertView.findViewById(R.id.title_label);
            holder.detailView = (TextView) convertView.findViewById(R.id.detail_label);
            holder.detailColors = holder.detailView.getTextColors();
            holder.line = convertView.findViewById(R.id.line);
            holder.switchButton = (SwitchButton) convertView.findViewById(R.id.settingItemToggle);
            holder.indicator = (ImageView) convertView.findViewById(R.id.setting_item_indicator);
            convertView.setTag(holder);
        }

        // Every row is reset first: normal height, gray selector background, all parts hidden.
        // This stops a recycled view from keeping a previous type's state, such as a spacer's
        // small height or transparent background.
        ViewGroup.LayoutParams lp = holder.root.getLayoutParams();
        if (lp != null) {
            lp.height = itemHeight;
            holder.root.setLayoutParams(lp);
        }
        holder.root.setBackgroundResource(R.drawable.set_btn_rect_gray_selector);
        holder.titleView.setVisibility(View.GONE);
        holder.detailView.setVisibility(View.GONE);
        holder.switchButton.setVisibility(View.GONE);
        holder.line.setVisibility(View.GONE);
        holder.indicator.setVisibility(View.GONE);

        SettingTemplate item = items.get(position);

        // Types: 2 toggle, 3 arrow, 4 spacer, 5 divider, 6 title with detail. Any other type
        // leaves a blank full-height row.
        if (item.type == 2) {
            updateToggleItem(holder, item, position);
        } else if (item.type == 4) {
            updateSeperatorItem(holder);
        } else if (item.type == 5) {
            addLineItem(holder);
        } else if (item.type == 3) {
            updateArrowItem(holder, item);
        } else if (item.type == 6) {
            updateDefaultItem(holder, item, position);
        }

        return convertView;
    }

    private void updateArrowItem(final ViewHolder holder, SettingTemplate model) {
        setTextView(holder.titleView, model.title);
        holder.indicator.setVisibility(View.VISIBLE);
    }

    /**
     * Type 6 only changes the detail colour for ids 8, 3 and 10, then shows both title and detail.
     */
    private void updateDefaultItem(final ViewHolder holder, SettingTemplate model, int position) {
        // Ids 8, 3 and 10 set their own detail colour; other ids use the layout's detail colour.
        if (model.id == 8) {
            holder.detailView.setTextColor(ContextCompat.getColor(context, R.color.black_555555));
        } else if (model.id == 3) {
            holder.detailView.setTextColor(ContextCompat.getColor(context, R.color.red_fd6a6a));
        } else if (model.id == 10) {
            holder.detailView.setTextColor(ContextCompat.getColor(context, R.color.blue));
            // The arrow shows only when the detail is empty, e.g. empty detail gives an arrow and
            // "x" gives none; the reset has already hidden it, so the else branch only restates
            // that.
            if (TextUtils.isEmpty(model.detail)) {
                holder.indicator.setVisibility(View.VISIBLE);
            } else {
                holder.indicator.setVisibility(View.GONE);
            }
        } else {
            holder.detailView.setTextColor(holder.detailColors);
        }
        setTextView(holder.titleView, model.title);
        setTextView(holder.detailView, model.detail);
    }

    /**
     * The background turns transparent only when LayoutParams exist; otherwise the row keeps the
     * gray selector from the reset.
     */
    private void updateSeperatorItem(final ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.root.getLayoutParams();
        if (lp != null) {
            lp.height = seperatorHeight;
            holder.root.setLayoutParams(lp);
            holder.root.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.titleView.setVisibility(View.GONE);
        holder.detailView.setVisibility(View.GONE);
        holder.switchButton.setVisibility(View.GONE);
    }

    /**
     * The divider row keeps the gray selector background from the reset; only its height and the
     * line view change.
     */
    private void addLineItem(final ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.root.getLayoutParams();
        if (lp != null) {
            lp.height = lineHieght;
            holder.root.setLayoutParams(lp);
        }
        holder.titleView.setVisibility(View.GONE);
        holder.detailView.setVisibility(View.GONE);
        holder.switchButton.setVisibility(View.GONE);
        holder.line.setVisibility(View.VISIBLE);
    }

    private void updateToggleItem(final ViewHolder holder, final SettingTemplate model, int position) {
        setTextView(holder.titleView, model.title);
        setToggleView(holder, model);
    }

    /**
     * Visibility is set before the text, undoing the reset in getView; null text leaves the view
     * shown but empty.
     */
    private void setTextView(TextView view, String text) {
        if (view == null) {
            return;
        }
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        view.setText(text);
    }

    private void setToggleView(final ViewHolder holder, final SettingTemplate model) {
        if (holder.switchButton != null) {
            holder.switchButton.setVisibility(View.VISIBLE);
            // The checked state comes from the template on each bind, so a recycled switch shows
            // this row's value.
            holder.switchButton.setChecked(model.checked);
            holder.switchButton.setOnCheckedChangeListener(onchangeListener);
        }
    }

}
