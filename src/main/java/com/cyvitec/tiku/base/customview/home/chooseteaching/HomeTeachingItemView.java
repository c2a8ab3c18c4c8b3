/*
 * Shows one subject's textbook block: a title, a three-column grid of versions, a two-column grid
 * of types for the chosen version, a divider and a warning subtitle. setTeachingBook must run
 * first, because every click handler and helper reads mTeachingBook.list. Selection is kept in the
 * items' own chosen fields, which the handlers flip before notifying the adapters. Items with
 * is_power == 1 count as opened, and the subtitle warns when the chosen version or type does not
 * match an opened one.
 */
package com.cyvitec.tiku.base.customview.home.chooseteaching;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.adapter.main.TeachVersionAdapter;
import com.cyvitec.tiku.base.ui.adapter.main.TeachVersionTypeAdapter;
import com.cyvitec.tiku.core.customview.recyclerview.GridSpaceItemDecoration;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.util.sys.ScreenUtil;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeTeachingBook;
import com.cyvitec.tiku.lib.entity.home.home.newhome.TeachingBookChildItem;
import com.cyvitec.tiku.lib.entity.home.home.newhome.TeachingBookItem;

import java.util.ArrayList;
import java.util.List;

public class HomeTeachingItemView extends LinearLayout {
    private HomeTeachingBook mTeachingBook;
    private RecyclerView recyclerView;
    private RecyclerView recyclerViewType;
    private View viewLine;
    private TeachVersionAdapter teachVersionAdapter;
    private TeachVersionTypeAdapter teachVersionTypeAdapter;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private int selectedTypeIndex = -1;
    private int selectedChildIndex = 0;

    public HomeTeachingItemView(@NonNull Context context) {
        this(context, null);
    }

    public HomeTeachingItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTeachingItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_home_teaching, this);
        tvTitle = findViewById(R.id.tvTitle);
        recyclerViewType = findViewById(R.id.recyclerViewType);
        recyclerView = findViewById(R.id.recyclerView);
        viewLine = findViewById(R.id.viewLine);
        tvSubTitle = findViewById(R.id.tvSubTitle);

        teachVersionAdapter = new TeachVersionAdapter(new ArrayList<TeachingBookItem>());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(teachVersionAdapter);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(3, ScreenUtil.dip2px(getContext(), 12), ScreenUtil.dip2px(getContext(), 8), false));
        teachVersionAdapter.setOnItemClickListener((adapter, view, position) -> teachVersionItemClick(adapter, position));

        recyclerViewType.setLayoutManager(new GridLayoutManager(getContext(), 2));
        teachVersionTypeAdapter = new TeachVersionTypeAdapter();
        recyclerViewType.setAdapter(teachVersionTypeAdapter);
        recyclerViewType.addItemDecoration(new GridSpaceItemDecoration(2, 0, ScreenUtil.dip2px(getContext(), 16), false));
        teachVersionTypeAdapter.setOnItemClickListener((adapter, view, position) -> teachVersionTypeItemClick(adapter, position));
    }

    public void setTeachingBook(HomeTeachingBook teachingBook, int size, int index) {
        this.mTeachingBook = teachingBook;
        tvTitle.setText(teachingBook.title);
        // Hides the divider under the last of size blocks (index 2 of 3, for example).
        // initChildTab sets the divider again whenever a chosen version is found below.
        viewLine.setVisibility(size - 1 == index ? INVISIBLE : VISIBLE);

        // With no version list, only the title and divider change, and both grids keep their
        // previous data.
        if (teachingBook.list == null) {
            return;
        }

        initTab(teachingBook.list);

        // Only the first version with chosen == 1 feeds the type grid; if none is chosen, the type
        // grid keeps its old contents.
        for (TeachingBookItem item : teachingBook.list) {
            if (item.chosen == 1) {
                initChildTab(item.getSublist());
                break;
            }
        }

        initSubTitle();
    }

    private void initSubTitle() {
        boolean hasBuy = false;
        for (TeachingBookItem item : mTeachingBook.list) {
            if (item.is_power == 1) {
                hasBuy = true;
                break;
            }
        }

        // When nothing is opened, the subtitle keeps whatever state it already had.
        if (!hasBuy) {
            return;
        }

        // Within the first chosen version, each chosen type that is not opened shows the warning
        // for that version's cid.
        for (TeachingBookItem item : mTeachingBook.list) {
            if (item.chosen == 1) {
                for (TeachingBookChildItem childItem : item.getSublist()) {
                    if (childItem.chosen == 1) {
                        if (childItem.is_power == 0) {
                            setTvTitleSubTxt(item.cid);
                        }
                    }
                }
                break;
            }
        }
    }

    private void teachVersionItemClick(BaseQuickAdapter adapter, int position) {
        // Clearing just the first chosen version keeps the version grid single-select.
        for (int i = 0; i < adapter.getData().size(); i++) {
            TeachingBookItem item = (TeachingBookItem) adapter.getData().get(i);
            if (item.chosen == 1) {
                item.chosen = 0;
                adapter.notifyItemChanged(i);
                break;
            }
        }
        TeachingBookItem item = (TeachingBookItem) adapter.getItem(position);
        if (item == null) {
            return;
        }
        item.chosen = 1;
        adapter.notifyItemChanged(position);
        // The clicked version's types get a fresh selection before they are shown.
        resetChildSelected(item.getSublist());
        initChildTab(item.getSublist());

        // Warns only when some version is opened and the clicked one is not; otherwise the
        // subtitle turns INVISIBLE and keeps its space.
        if (isBuyTeachVersion() && item.is_power == 0) {
            setTvTitleSubTxt(item.cid);
        } else {
            tvSubTitle.setVisibility(INVISIBLE);
        }
    }

    private boolean isBuyTeachVersion() {
        for (TeachingBookItem item : mTeachingBook.list) {
            if (item.is_power == 1) {
                return true;
            }
        }
        return false;
    }

    private void teachVersionTypeItemClick(BaseQuickAdapter adapter, int position) {
        // This loop has no break, so every previously chosen type is cleared, not only the first.
        for (int i = 0; i < adapter.getData().size(); i++) {
            TeachingBookChildItem item = (TeachingBookChildItem) adapter.getData().get(i);
            if (item.chosen == 1) {
                item.chosen = 0;
                adapter.notifyItemChanged(i);
            }
        }
        TeachingBookChildItem item = (TeachingBookChildItem) adapter.getItem(position);
        if (item == null) {
            return;
        }
        item.chosen = 1;
        adapter.notifyItemChanged(position);
        teachVersionTypeSubTitle(item);
    }

    /**
     * Chooses types in three tiers. First, every opened type in the list, so several can end up
     * chosen. Failing that, the types whose childtype matches the first opened type found among
     * opened versions, in list order. Failing that, only the first type. Example: this version has
     * types A and B, neither opened, and another opened version has B opened, so B is chosen.
     */
    private void resetChildSelected(List<TeachingBookChildItem> list) {
        boolean hasChosen = false;
        for (TeachingBookChildItem item : list) {
            if (item.is_power == 1) {
                item.chosen = 1;
                hasChosen = true;
            } else {
                item.chosen = 0;
            }
        }

        if (hasChosen) {
            return;
        }

        // 取第一个已开通教材中已开通的类型
        String existChildType = "";
        outer:
        for (TeachingBookItem mainItem : mTeachingBook.list) {
            if (mainItem.is_power == 1) {
                for (TeachingBookChildItem item : mainItem.getSublist()) {
                    if (item.is_power == 1) {
                        existChildType = item.childtype;
                        break outer;
                    }
                }
            }
        }
        for (TeachingBookChildItem item : list) {
            if (TextUtils.equals(existChildType, item.childtype)) {
                item.chosen = 1;
                hasChosen = true;
            } else {
                item.chosen = 0;
            }
        }

        if (hasChosen) {
            return;
        }
        // As a last resort the first type is chosen; an empty list is left with nothing chosen.
        if (list.size() > 0) {
            list.get(0).chosen = 1;
        }
    }

    private void teachVersionTypeSubTitle(TeachingBookChildItem item) {
        // An opened type removes the subtitle (GONE). A type that is not opened warns with the cid
        // of the first opened version, which need not be the version on screen. With no opened
        // version at all, the subtitle is only made INVISIBLE.
        if (item.is_power == 1) {
            tvSubTitle.setVisibility(GONE);
        } else {
            TeachingBookItem selectItem = getBuyTeach();
            if (selectItem == null) {
                tvSubTitle.setVisibility(INVISIBLE);
                return;
            }
            setTvTitleSubTxt(selectItem.cid);
        }
    }

    private void setTvTitleSubTxt(String cid) {
        tvSubTitle.setVisibility(VISIBLE);
        // Only cids "1", "2" and "3" set text, for Chinese, maths and English. Any other cid still
        // makes the subtitle visible, showing its previous text.
        if (TextUtils.equals(cid, "1")) {
            tvSubTitle.setText("语文所选教材与开通版本不一致");
        } else if (TextUtils.equals(cid, "2")) {
            tvSubTitle.setText("数学所选教材与开通版本不一致");
        } else if (TextUtils.equals(cid, "3")) {
            tvSubTitle.setText("英语所选教材与开通版本不一致");
        }
    }

    private TeachingBookItem getBuyTeach() {
        for (TeachingBookItem mainItem : mTeachingBook.list) {
            if (mainItem.is_power == 1) {
                return mainItem;
            }
        }
        return null;
    }

    private void initTab(List<TeachingBookItem> teachingBookItems) {
        teachVersionAdapter.setNewData(teachingBookItems);
    }

    /**
     * The list must be non-null because size() is called on it. An empty list hides both the type
     * grid and the divider, and a non-empty one shows both.
     */
    private void initChildTab(List<TeachingBookChildItem> list) {
        teachVersionTypeAdapter.setNewData(list);
        if (list.size() == 0) {
            recyclerViewType.setVisibility(GONE);
            viewLine.setVisibility(GONE);
        } else {
            recyclerViewType.setVisibility(VISIBLE);
            viewLine.setVisibility(VISIBLE);
        }
    }

}
