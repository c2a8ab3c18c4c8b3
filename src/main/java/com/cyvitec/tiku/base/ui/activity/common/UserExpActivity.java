/*
 * Shows the user's level page. init() sets the title and back action, then fills ll_level_detail
 * with a header row followed by a fixed table of 50 rows, Lv.1 to Lv.50, each paired with its
 * figure. It then shows the cached user's level in both the main and the shadow text view and
 * applies the BebasNeue font to both. A line under them states how far the user is from the next
 * level, computed as nextlevels minus credits.
 */
package com.cyvitec.tiku.base.ui.activity.common;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.injector.DaggerComActComponent;
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.common.presenter.CommonePresenter;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.person.UserExp;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/comn/userexp")
public class UserExpActivity extends BaseQkComActivity<CommonePresenter> {

    @BindView(R.id.ll_level_detail)
    LinearLayout llLevelDetail;

    @BindView(R.id.imgUserAvatar)
    ImageView imgUserAvatar;

    @BindView(R.id.tv_user_level)
    TextView tvUserLevel;

    @BindView(R.id.tv_user_level_shadow)
    TextView tvUserLevelShadow;

    @BindView(R.id.tv_user_intro)
    TextView tvUserIntro;

    @Override
    protected int initContentView() {
        return R.layout.comn_activity_user_exp;
    }

    @Override
    public void initInjector() {
        DaggerComActComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication)getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        setCenterText("我的等级");
        setOnBack();
        setExpList();
        // setUserInfo reads level, nextlevels and credits from this cached user.
        setUserInfo(UserInfoCache.getInstance().getUser());
        UiUtil.setFonntsBebasNeue(this, tvUserLevel);
        UiUtil.setFonntsBebasNeue(this, tvUserLevelShadow);
    }

    @SuppressLint("SetTextI18n")
    private void setUserInfo(User user) {
        // The shadow view gets the same text so the two can be layered in the layout.
        tvUserLevel.setText("Lv." + user.level);
        tvUserLevelShadow.setText("Lv." + user.level);
        // The gap is inserted into the mine_diff_in format string. For example, nextlevels 129 and
        // credits 100 give 29.
        tvUserIntro.setText(String.format(getResources().getString(R.string.mine_diff_in),
                (user.nextlevels - user.credits)));
    }

    /**
     * Level thresholds are fixed here rather than loaded. The second UserExp argument is the text
     * placed in each row's tv_intro, rising from 30 at Lv.1 to 26460 at Lv.50.
     */
    private void setExpList() {
        List<UserExp> datas = new ArrayList<>();
        datas.add(new UserExp("Lv.1", "30"));
        datas.add(new UserExp("Lv.2", "62"));
        datas.add(new UserExp("Lv.3", "95"));
        datas.add(new UserExp("Lv.4", "129"));
        datas.add(new UserExp("Lv.5", "168"));
        datas.add(new UserExp("Lv.6", "210"));
        datas.add(new UserExp("Lv.7", "256"));
        datas.add(new UserExp("Lv.8", "304"));
        datas.add(new UserExp("Lv.9", "355"));
        datas.add(new UserExp("Lv.10", "409"));
        datas.add(new UserExp("Lv.11", "468"));
        datas.add(new UserExp("Lv.12", "532"));
        datas.add(new UserExp("Lv.13", "604"));
        datas.add(new UserExp("Lv.14", "682"));
        datas.add(new UserExp("Lv.15", "768"));
        datas.add(new UserExp("Lv.16", "863"));
        datas.add(new UserExp("Lv.17", "967"));
        datas.add(new UserExp("Lv.18", "1082"));
        datas.add(new UserExp("Lv.19", "1208"));
        datas.add(new UserExp("Lv.20", "1347"));
        datas.add(new UserExp("Lv.21", "1500"));
        datas.add(new UserExp("Lv.22", "1667"));
        datas.add(new UserExp("Lv.23", "1852"));
        datas.add(new UserExp("Lv.24", "2055"));
        datas.add(new UserExp("Lv.25", "2279"));
        datas.add(new UserExp("Lv.26", "2525"));
        datas.add(new UserExp("Lv.27", "2795"));
        datas.add(new UserExp("Lv.28", "3093"));
        datas.add(new UserExp("Lv.29", "3420"));
        datas.add(new UserExp("Lv.30", "3780"));
        datas.add(new UserExp("Lv.31", "4176"));
        datas.add(new UserExp("Lv.32", "4612"));
        datas.add(new UserExp("Lv.33", "5091"));
        datas.add(new UserExp("Lv.34", "5618"));
        datas.add(new UserExp("Lv.35", "6198"));
        datas.add(new UserExp("Lv.36", "6835"));
        datas.add(new UserExp("Lv.37", "7537"));
        datas.add(new UserExp("Lv.38", "8308"));
        datas.add(new UserExp("Lv.39", "9157"));
        datas.add(new UserExp("Lv.40", "10091"));
        datas.add(new UserExp("Lv.41", "11118"));
        datas.add(new UserExp("Lv.42", "12248"));
        datas.add(new UserExp("Lv.43", "13491"));
        datas.add(new UserExp("Lv.44", "14858"));
        datas.add(new UserExp("Lv.45", "16362"));
        datas.add(new UserExp("Lv.46", "18016"));
        datas.add(new UserExp("Lv.47", "19835"));
        datas.add(new UserExp("Lv.48", "21837"));
        datas.add(new UserExp("Lv.49", "24038"));
        datas.add(new UserExp("Lv.50", "26460"));

        // Clearing first keeps repeated calls from stacking duplicate rows. The header is inflated
        // with attachToRoot true, so it becomes the first child directly.
        llLevelDetail.removeAllViews();
        LayoutInflater.from(this).inflate(R.layout.comn_view_user_exp_header, llLevelDetail, true);

        for (int i = 0; i < datas.size(); i++) {
            UserExp exp = datas.get(i);
            // attachToRoot is false so the row takes its layout params from llLevelDetail but is
            // added only after its texts and colour are set.
            View item = LayoutInflater.from(this)
                    .inflate(R.layout.comn_view_user_exp_item, llLevelDetail, false);
            TextView lever = (TextView) item.findViewById(R.id.tv_lever);
            lever.setText(exp.level);
            TextView intro = (TextView) item.findViewById(R.id.tv_intro);
            intro.setText(exp.intro);
            View llItem = item.findViewById(R.id.ll_item);
            // Rows alternate colours. Even indices (Lv.1, Lv.3, …) get #8B460F and odd ones get
            // #945019, giving a striped list.
            if (i % 2 == 0) {
                llItem.setBackgroundColor(Color.parseColor("#8B460F"));
            } else {
                llItem.setBackgroundColor(Color.parseColor("#945019"));
            }
            llLevelDetail.addView(item);
        }
    }

    /**
     * This screen takes no extras.
     */
    @Override
    protected void bundleData(@Nullable Bundle mExtra) {

    }

    @Override
    public String getFuncName() {
        return null;
    }
}
