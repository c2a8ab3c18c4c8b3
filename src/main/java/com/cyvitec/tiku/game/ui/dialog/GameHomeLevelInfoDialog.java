/*
 * Shows home level information in a centered dialog built from a GameHomeLevel passed as a
 * Parcelable argument. The window is made title-less, transparent and fullscreen when the view is
 * created, then sized to 90% of screen width and height in onStart. onViewCreated fills two
 * vertical RecyclerViews, one from the level list and one from the content list, and wires the
 * close icon; both the close icon and a missing argument bundle end the dialog with
 * dismissAllowingStateLoss.
 */
package com.cyvitec.tiku.game.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.core.util.sys.ScreenUtil;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.game.customview.RecyclerViewCornerRadius;
import com.cyvitec.tiku.game.ui.adapter.GameHomeLevelAdapter;
import com.cyvitec.tiku.game.ui.adapter.GameHomeLevelInfoAdapter;
import com.cyvitec.tiku.lib.entity.game.GameHomeLevel;

public class GameHomeLevelInfoDialog extends DialogFragment {
    public static final String EXTRA_DATA = "extra_data";

    public static final String TAG = "GameHomeLevelInfoDialog";

    private Activity mContext;
    private RecyclerView levelRecyclerView;
    private RecyclerView infoRecyclerView;
    /**
     * Set once in onViewCreated; its level and content lists feed the two adapters.
     */
    private GameHomeLevel levelInfo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        //背景透明
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return inflater.inflate(R.layout.game_dialog_home_level, container, false);
    }

    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = (int) (DeviceUtil.getScreenW(mContext) * 0.9);
        // Edited before super.onStart shows the window; a 1080 by 1920 screen gives 972 by 1728
        // pixels.
        wl.height = (int) (DeviceUtil.getScreenH(mContext) * 0.9);
        super.onStart();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            // With no arguments there is nothing to show; dismissAllowingStateLoss still works if
            // state was already saved.
            dismissAllowingStateLoss();
            return;
        }
        // Expects a GameHomeLevel under EXTRA_DATA; the next lines dereference it.
        levelInfo = bundle.getParcelable(EXTRA_DATA);
        levelRecyclerView = view.findViewById(R.id.recycler_level);
        levelRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Tells RecyclerView that adapter changes never change its own size, so it can skip
        // relayout of itself.
        levelRecyclerView.setHasFixedSize(true);
        GameHomeLevelAdapter levelInfoAdapter = new GameHomeLevelAdapter();
        levelInfoAdapter.setNewData(levelInfo.level);
        levelRecyclerView.setAdapter(levelInfoAdapter);
        // Rounds the list's corners through an item decoration; the last two of the four radii are
        // 10dp converted to pixels, the first two are zero.
        RecyclerViewCornerRadius recyclerViewCornerRadius = new RecyclerViewCornerRadius(levelRecyclerView);
        recyclerViewCornerRadius.setCornerRadius(0, 0, ScreenUtil.dip2px(mContext, 10), ScreenUtil.dip2px(mContext, 10));
        levelRecyclerView.addItemDecoration(recyclerViewCornerRadius);

        infoRecyclerView = view.findViewById(R.id.recycler_info);
        infoRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        infoRecyclerView.setHasFixedSize(true);
        // Local names are crossed: GameHomeLevelInfoAdapter here shows levelInfo.content, while
        // GameHomeLevelAdapter above shows levelInfo.level.
        GameHomeLevelInfoAdapter levelAdapter = new GameHomeLevelInfoAdapter();
        levelAdapter.setNewData(levelInfo.content);
        infoRecyclerView.setAdapter(levelAdapter);

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Allowing state loss lets the close icon work even after the host has saved its
                // state.
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * This override and the next two call super, then report the event to
     * SensorsDataAutoTrackHelper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
