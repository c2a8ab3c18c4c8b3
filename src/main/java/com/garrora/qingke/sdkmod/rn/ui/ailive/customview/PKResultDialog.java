/*
 * Shows the ranking list in a dialog through PKResultAdapter, with a custom divider between rows.
 * The constructor sets the layout first because findViewById finds the list only after
 * setContentView. Rows appear only after setData.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.customview;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AiLiveSuperdutyRank;
import com.garrora.qingke.sdkmod.rn.ui.ailive.adapter.PKResultAdapter;

import java.util.List;

/**
 * 最强大脑dialog
 */
public class PKResultDialog extends Dialog {

    RecyclerView recyclerView;
    private List<AiLiveSuperdutyRank> liveSuperdutyRanks;
    private PKResultAdapter adapter;

    public PKResultDialog(@NonNull Context context) {
        super(context, R.style.qkrn_GameHomeDialog);
        setContentView(R.layout.qkrn_ailive_layout_live_pk_dialog);
        this.recyclerView = findViewById(R.id.rv_pk_result);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.qkrn_ailive_divider_pk_result));
        recyclerView.addItemDecoration(itemDecoration);
    }

    /**
     * Each call builds a new adapter over the given list and swaps it in, so rank numbers and
     * badges are worked out again from the new list's order.
     */
    public void setData(List<AiLiveSuperdutyRank> liveSuperdutyRanks) {
        this.liveSuperdutyRanks = liveSuperdutyRanks;
        adapter = new PKResultAdapter(liveSuperdutyRanks);
        recyclerView.setAdapter(adapter);
    }
}
