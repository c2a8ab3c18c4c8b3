/*
 * Shows one user's achievements for a subject as a swipeable card pager, with three prop slots, a
 * progress bar and a share-or-upgrade button for the selected card. Launch extras fill the subject
 * type, ids and viewed user; init wires the pager and asks the presenter for the list, and
 * onAchieveSuccess refills the shared list and draws the first card. setData redraws the details
 * on each page change, and promotion acts on the card at mCurIndex, either opening a share screen
 * or routing to a study screen and finishing. Own versus someone else's page is decided by
 * comparing achieUid with the cached current uid.
 */
package com.cyvitec.tiku.game.ui.acitivity.achieve;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.customview.StatusLayout;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.game.R2;
import com.cyvitec.tiku.game.customview.ZoomOutPageTransformer;
import com.cyvitec.tiku.game.injector.DaggerGameActivityComponent;
import com.cyvitec.tiku.game.ui.adapter.achieve.AchieveCardAdapter;
import com.cyvitec.tiku.game.ui.contract.achieve.AchieveContract;
import com.cyvitec.tiku.game.ui.presenter.achieve.AchievePresenter;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.AchievementEntity;
import com.cyvitec.tiku.lib.entity.AchievementRes;
import com.cyvitec.tiku.lib.entity.AchivPropsEntity;
import com.cyvitec.tiku.lib.entity.SocialShareScene;
import com.cyvitec.tiku.libshare.ShareActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@Route(path = "/game/achievement")
public class AchievementActivity extends BaseQkComActivity<AchievePresenter> implements AchieveContract.View, ViewPager.OnPageChangeListener, StatusLayout.OnRetryLisenter {

    /**
     * Compared as a string throughout: "2" and "2001" take the math paths, "1" and "1001" the
     * Chinese paths, "3" English, and other values fall through to the defaults.
     */
    @Autowired(desc = "1:语文 {2：数学自编  2001 :数学同步} 3：英语", name = "type", required = true)
    String type;
    @Autowired(desc = "商品id", name = "gid", required = true)
    String mGid = "";
    @Autowired(desc = "年级", name = "grade", required = true)
    String mGrade = "";
    /**
     * Null, empty, or equal to the current uid means the viewer is looking at their own
     * achievements.
     */
    @Autowired(desc = "成就的用户id", name = "achieUid", required = true)
    String achieUid;
    @Autowired(desc = "他人的uname", name = "uname", required = true)
    String uname;
    /**
     * When true, leaving through onBackPressed plays the activity_snack_out exit animation.
     */
    @Autowired(desc = "是否是底部弹窗 暂时无用", name = "isBottomIn", required = true)
    boolean mBottomIn;
    @BindView(R2.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R2.id.sv_has_data)
    ScrollView sv_has_data;
    @BindView(R2.id.cardViewPager)
    ViewPager cardViewPager;
    @BindView(R2.id.ll_props_layout)
    LinearLayout ll_props_layout;
    @BindView(R2.id.iv_props_pic_01)
    ImageView iv_props_pic_01;
    @BindView(R2.id.iv_props_lock_01)
    ImageView iv_props_lock_01;
    @BindView(R2.id.tv_props_name_01)
    TextView tv_props_name_01;
    @BindView(R2.id.tv_props_state_01)
    TextView tv_props_state_01;
    @BindView(R2.id.iv_props_pic_02)
    ImageView iv_props_pic_02;
    @BindView(R2.id.iv_props_lock_02)
    ImageView iv_props_lock_02;
    @BindView(R2.id.tv_props_name_02)
    TextView tv_props_name_02;
    @BindView(R2.id.tv_props_state_02)
    TextView tv_props_state_02;
    @BindView(R2.id.iv_props_pic_03)
    ImageView iv_props_pic_03;
    @BindView(R2.id.iv_props_lock_03)
    ImageView iv_props_lock_03;
    @BindView(R2.id.tv_props_name_03)
    TextView tv_props_name_03;
    @BindView(R2.id.tv_props_state_03)
    TextView tv_props_state_03;
    @BindView(R2.id.tv_title)
    TextView tv_title;
    @BindView(R2.id.tv_promotion)
    TextView tv_promotion;
    @BindView(R2.id.tv_empty_notice)
    TextView tv_empty_notice;
    @BindView(R2.id.progress)
    ProgressBar progress;
    @BindView(R2.id.tvProgressText)
    TextView tvProgressText;
    @BindView(R2.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R2.id.rlWarriorExclusive)
    RelativeLayout rlWarriorExclusive;

    @Inject
    SettingPrefHelper settingPrefHelper;
    @BindView(R2.id.ll_status_content)
    LinearLayout llStatusContent;
    @BindView(R2.id.rl_content_layout)
    RelativeLayout rlContentLayout;
    @BindView(R2.id.tv_tostudy)
    TextView tv_tostudy;
    @BindView(R2.id.tv_name)
    TextView tv_name;

    /**
     * Index of the card shown; onPageSelected and onAchieveSuccess keep it in step with the pager
     * so promotion acts on the displayed card.
     */
    private int mCurIndex;
    private AchieveCardAdapter mAdapter;
    /**
     * Created once in init and handed to the adapter; later loads clear and refill this same
     * instance instead of replacing it.
     */
    private List<AchievementEntity> mAchieveList;
    /**
     * Entity last drawn by setData; setPropsData and the share branches of promotion read its
     * fields.
     */
    private AchievementEntity mEntity;
    /**
     * Last response; promotion returns early while it is null and reads isbuy from it.
     */
    private AchievementRes mResult;


    @Override
    protected int initContentView() {
        return R.layout.game_activity_achievement;
    }

    @Override
    public void initInjector() {
        DaggerGameActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication())
                        .getmApplicationComponent())
                .build()
                .inject(this);
    }

    /**
     * Reads the same extra keys as the ARouter injector, except that a missing isBottomIn falls
     * back to false here instead of the field's current value; nothing is read when there is no
     * intent.
     */
    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        if (getIntent() != null) {
            type = getIntent().getStringExtra("type");
            achieUid = getIntent().getStringExtra("achieUid");
            uname = getIntent().getStringExtra("uname");
            mGid = getIntent().getStringExtra("gid");
            mGrade = getIntent().getStringExtra("grade");
            mBottomIn = getIntent().getBooleanExtra("isBottomIn", false);
        }
    }

    /**
     * Ignores the passed page name and always reports the fixed "我的成就" label.
     */
    @Override
    public void pageBrowseStatic(String pageName) {
        super.pageBrowseStatic("我的成就");
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);

        statusLayout = new StatusLayout(mContext, llStatusContent);
        statusLayout.bindView(rlContentLayout);
        statusLayout.setOnRetryLisenter(this);
        mAchieveList = new ArrayList<>();
        // The adapter receives the empty list before any data arrives; onAchieveSuccess fills that
        // list in place and then notifies the adapter.
        mAdapter = new AchieveCardAdapter(this, mAchieveList);
        cardViewPager.setAdapter(mAdapter);
        // Keeps up to three pages on each side of the current one alive, which the zoom-out
        // transformer needs to draw neighbouring cards.
        cardViewPager.setOffscreenPageLimit(3);
        cardViewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        cardViewPager.addOnPageChangeListener(this);

        // The first load passes 0 as the second argument; refreshPager and onRetry repeat exactly
        // this request.
        presenter.getAchiveList(achieUid, 0, mGid, mGrade);

        presenter.registerListener();
        // "<uname>的成就" is shown only for another user with a known name; otherwise the own-page
        // title is set and the view's visibility is left as the layout defines it.
        if (!TextUtils.isEmpty(uname) && !TextUtils.equals(achieUid, UserInfoCache.getInstance().getCurrUid())) {
            tv_user_name.setVisibility(View.VISIBLE);
            tv_user_name.setText(uname + "的成就");
        } else {
            tv_user_name.setText("我的成就");
        }

        // Own page: the study button is visible and the empty text says no achievement has been
        // earned yet. Another user's page hides the button but keeps its space (INVISIBLE) and
        // uses a neutral empty text; both use the same icon.
        if (TextUtils.isEmpty(achieUid) || TextUtils.equals(achieUid, UserInfoCache.getInstance().getCurrUid())) {
            tv_tostudy.setVisibility(View.VISIBLE);
            setDrawableTop(tv_empty_notice, R.drawable.game_ic_empty_achievement);
            tv_empty_notice.setText("您还没有获得成就");
        } else {
            tv_tostudy.setVisibility(View.INVISIBLE);
            setDrawableTop(tv_empty_notice, R.drawable.game_ic_empty_achievement);
            tv_empty_notice.setText("暂时没有成就");
        }
    }

    @Override
    public void onAchieveSuccess(int code, AchievementRes result) {
        mResult = result;
        // A null result, null list or empty list shows the empty view and leaves earlier cards and
        // progress untouched.
        if (result == null || result.list == null || result.list.isEmpty()) {
            ll_empty.setVisibility(View.VISIBLE);
            sv_has_data.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
            sv_has_data.setVisibility(View.VISIBLE);
            mAchieveList.clear();
            mAchieveList.addAll(result.list);
            mAdapter.notifyDataSetChanged();
            UiUtil.setFonntsBebasNeue(this, tvProgressText);
            // The text shows the real counts, e.g. 2/5.
            tvProgressText.setText(result.done_total + "/" + result.prop_total);
            progress.setMax(result.prop_total);
            // The bar runs one step ahead until everything is done: done_total 2 of prop_total 5
            // draws 3 of 5, while 5 of 5 draws 5.
            progress.setProgress(result.done_total >= result.prop_total ? result.done_total : result.done_total + 1);
            // Each load resets to the first card without animation and draws it through setData(0)
            // directly rather than waiting for a page-change callback.
            mCurIndex = 0;
            cardViewPager.setCurrentItem(0, false);
            setData(0);
        }
    }

    @Override
    public void refreshPager() {
        // Repeats the initial request; skipped while no presenter is set.
        if (presenter != null) {
            presenter.getAchiveList(achieUid, 0, mGid, mGrade);
        }
    }

    @Override
    public void onPageSelected(int pos) {
        // Updating mCurIndex first keeps promotion on the same entity that setData draws here.
        mCurIndex = pos;
        setData(pos);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Places resId above the text at its intrinsic size; the drawable is loaded before the null
     * check, and a null view is then skipped.
     */
    private void setDrawableTop(TextView v, int resId){
        Drawable top = mContext.getResources().getDrawable(resId);
        top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
        if (v != null) {
            v.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
        }
    }

    /**
     * Out-of-range positions, an empty list or a null entity return without changes, so the
     * previous card's details stay on screen.
     */
    private void setData(int position) {
        if (mAchieveList == null || mAchieveList.isEmpty() || position < 0 || position >= mAchieveList.size()) {
            return;
        }
        mEntity = mAchieveList.get(position);
        if (mEntity == null) {
            return;
        }
        tv_title.setText(mEntity.pname);
        tv_name.setText(mEntity.title);
        // ftype 3 shows rlWarriorExclusive; any other value makes it INVISIBLE, keeping its space
        // in the layout.
        if (mEntity.ftype == 3) {
            rlWarriorExclusive.setVisibility(View.VISIBLE);
        } else {
            rlWarriorExclusive.setVisibility(View.INVISIBLE);
        }
        // mEntity must already be assigned, because setPropsData reads the progress values from it
        // rather than from its arguments.
        setPropsData(mEntity.props, mEntity.isdone);

        if (!TextUtils.isEmpty(achieUid) && !TextUtils.equals(achieUid, UserInfoCache.getInstance().getCurrUid())) {//他人的成就页、隐藏升级按钮
            tv_promotion.setVisibility(View.GONE);
        } else {
            // Math cards count as complete only when speeds, studys and charms are all at least
            // 100, e.g. 100/100/90 still shows 升级; every other type uses isdone == 1. promotion
            // applies the same test, so the label matches what a tap does.
            if (TextUtils.equals(type, "2") || TextUtils.equals(type, "2001")) {
                if (mEntity.speeds >= 100 && mEntity.studys >= 100 && mEntity.charms >= 100) {
                    tv_promotion.setVisibility(View.VISIBLE);
                    tv_promotion.setText("分享");
                } else {
                    tv_promotion.setVisibility(View.VISIBLE);
                    tv_promotion.setText("升级");
                }
            } else if (TextUtils.equals(type, "1") || TextUtils.equals(type, "1001")) {
                if (mEntity.isdone == 1) {
                    tv_promotion.setVisibility(View.VISIBLE);
                    tv_promotion.setText("分享");
                } else {
                    tv_promotion.setVisibility(View.VISIBLE);
                    tv_promotion.setText("升级");
                }
            } else {
                if (mEntity.isdone == 1) {
                    tv_promotion.setVisibility(View.VISIBLE);
                    tv_promotion.setText("分享");
                } else {
                    tv_promotion.setVisibility(View.VISIBLE);
                    tv_promotion.setText("升级");
                }
            }
        }
    }

    //{2：数学自编  2001 :数学同步} 3：英语
    private void setPropsData(List<AchivPropsEntity> props, int isDone) {
        // Fewer than three props hides the whole row. Otherwise the first three fill the slots in
        // order, paired with mEntity's studys, charms and speeds; props beyond the third are
        // ignored.
        if (props == null || props.isEmpty() || props.size() < 3) {
            ll_props_layout.setVisibility(View.GONE);
        } else {
            ll_props_layout.setVisibility(View.VISIBLE);
            setProps(iv_props_pic_01, iv_props_lock_01, tv_props_name_01, tv_props_state_01, mEntity.studys, "未获得", props.get(0), isDone);
            setProps(iv_props_pic_02, iv_props_lock_02, tv_props_name_02, tv_props_state_02, mEntity.charms, "未获得", props.get(1), isDone);
            setProps(iv_props_pic_03, iv_props_lock_03, tv_props_name_03, tv_props_state_03, mEntity.speeds, "未获得", props.get(2), isDone);
        }
    }

    /**
     * Loads the icon through Glide at the 100 size variant with the book cover as placeholder,
     * sets the name, then sets lock and state by subject type. A null entity leaves the slot as it
     * was.
     */
    private void setProps(ImageView iv_props_pic, ImageView iv_props_lock, TextView tv_props_name, TextView tv_props_state, int percent, String overPercentText, AchivPropsEntity entity, int isDone) {
        if (entity == null) {
            return;
        }
        GlideUtils.loadImageView(this, QUtils.getImgResizeForReward(entity.icon, 100), iv_props_pic, R.drawable.book_cover_default);
        tv_props_name.setText(entity.name);
        // Math types unlock per slot by its own percent: 100 shows 已获取 with no lock, 99 shows
        // overPercentText with the lock.
        if (TextUtils.equals(type, "2") || TextUtils.equals(type, "2001")) {
            if (percent >= 100) {
                iv_props_lock.setVisibility(View.GONE);
                tv_props_state.setText("已获取");
            } else {
                tv_props_state.setText(overPercentText);
                iv_props_lock.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.equals(type, "1") || TextUtils.equals(type, "1001")) {
            // Chinese types hide the state text and lock or unlock all three slots together from
            // the card's isdone.
            tv_props_state.setVisibility(View.INVISIBLE);
            if (isDone == 1) {
                iv_props_lock.setVisibility(View.INVISIBLE);
            } else {
                iv_props_lock.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.equals(type, "3")) {
            // English follows the same rule, lock hidden only when isdone is 1.
            tv_props_state.setVisibility(View.INVISIBLE);
            if (isDone == 1) {
                iv_props_lock.setVisibility(View.INVISIBLE);
            } else {
                iv_props_lock.setVisibility(View.VISIBLE);
            }
        } else {
            // Unknown types always show the lock and hide the state.
            iv_props_lock.setVisibility(View.VISIBLE);
            tv_props_state.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R2.id.tv_promotion, R2.id.iv_close, R2.id.tv_tostudy})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Every bound click is reported to the Sensors Data tracker before it is handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        if (id == R.id.tv_promotion) {
            promotion();
        } else if (id == R.id.iv_close) {
            onBackPressed();
        } else {
            // Reached by tv_tostudy, which just closes this screen.
            finish();
        }
    }

    //status{ 1=分享 0=升级}
    private void promotion() {
        // Does nothing until a result has loaded, or when mCurIndex is outside the list.
        if (mResult == null || mAchieveList == null || mAchieveList.isEmpty() || mCurIndex < 0 || mCurIndex >= mAchieveList.size()) {
            return;
        }
        AchievementEntity ae = mAchieveList.get(mCurIndex);
        if (ae == null) {
            return;
        }
        // Math cards with all three values at 100 or more are shared, sending cid "2" for both 2
        // and 2001; anything less routes to study.
        if (TextUtils.equals(type, "2") || TextUtils.equals(type, "2001")) {
            if (ae.studys >= 100 && ae.charms >= 100 && ae.speeds >= 100) {
                if (mEntity == null) {
                    return;
                }
                // Share scene 2 carries the card's tid as src, taken from mEntity, which setData
                // set for the same index.
                SocialShareScene ss_all = new SocialShareScene(2);
                Map<String, String> map_ss_all = new HashMap<>();
                map_ss_all.put("src", mEntity.tid);
                if (TextUtils.equals(type, "1") || TextUtils.equals(type, "3")) {
                    map_ss_all.put("cid", type);
                } else if (TextUtils.equals(type, "2") || TextUtils.equals(type, "2001")) {
                    map_ss_all.put("cid", "2");
                }
                ss_all.extenstion = map_ss_all;
                ShareActivity.actionLaunch(mContext, ss_all);
            } else {
                if (settingPrefHelper != null) {
                    settingPrefHelper.getGoodsInfoUrl();
                }
                // Type 2 opens the study task with mGid passed as gradeId; 2001 opens the sync
                // detail with mGrade, unless the set is not bought (isbuy) and the card is not a
                // trial (istry), which sends the user to the coin page.
                if (TextUtils.equals(type, "2")) {
                    ARouter.getInstance().build("/math/studytask")
                            .withString("taskId", ae.tid)
                            .withString("gradeId", mGid)
                            .navigation(this);
                } else if (TextUtils.equals(type, "2001")) {
                    if (!TextUtils.equals(mResult.isbuy, "1") && !TextUtils.equals(ae.istry, "1")) {
                        ARouter.getInstance().build("/coin/studycoinofmine").navigation();
                    } else {
                        ARouter.getInstance().build("/math/mathsyncdetail")
                                .withString("taskId", ae.tid)
                                .withString("gradeId", mGrade)
                                .navigation(this);
                    }
                }

                // Each upgrade route in the math branch finishes this activity after navigating.
                finish();
            }
        } else if (TextUtils.equals(type, "1") || TextUtils.equals(type, "1001")) {
            // isdone 1 shares with cid "1", isdone 0 opens the study list by plan id and finishes;
            // any other isdone value does nothing.
            if (ae.isdone == 1) {
                if (mEntity == null) {
                    return;
                }
                SocialShareScene ss_all = new SocialShareScene(2);
                Map<String, String> map_ss_all = new HashMap<>();
                map_ss_all.put("src", mEntity.tid);
                map_ss_all.put("cid", "1");
                ss_all.extenstion = map_ss_all;
                ShareActivity.actionLaunch(mContext, ss_all);
            } else if (ae.isdone == 0) {
                ARouter.getInstance().build("/che/studylist")
                        .withString("planid", ae.tid)
                        .navigation();
                finish();
            }
        } else {
            // All remaining types, including 3, follow the English flow: cid "3" when sharing and
            // the node screen by tid for isdone 0.
            if (ae.isdone == 1) {
                if (mEntity == null) {
                    return;
                }
                SocialShareScene ss_all = new SocialShareScene(2);
                Map<String, String> map_ss_all = new HashMap<>();
                map_ss_all.put("src", mEntity.tid);
                map_ss_all.put("cid", "3");
                ss_all.extenstion = map_ss_all;
                ShareActivity.actionLaunch(mContext, ss_all);
            } else if (ae.isdone == 0) {
                ARouter.getInstance().build("/eng/node")
                        .withString("tid", ae.tid)
                        .navigation();
                finish();
            }
        }
    }

    @Override
    public void onRetry() {
        // Called from the StatusLayout retry action; reissues the same request as init.
        presenter.getAchiveList(achieUid, 0, mGid, mGrade);
    }

    @Override
    public void onBackPressed() {
        // While the home guide is showing, back is consumed and the activity stays open.
        if (UiUtil.isShowHomeGuide(this)) {
            return;
        }
        super.onBackPressed();
        // A bottom-in screen exits with the slide-out animation and no enter animation for the
        // screen below.
        if (mBottomIn) {
            overridePendingTransition(0, R.anim.activity_snack_out);
        }
    }

    @Override
    protected void onDestroy() {
        // The adapter is released before the base class runs its own teardown.
        if (mAdapter != null) {
            mAdapter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public String getFuncName() {
        // Fixed function name, the same label reported for page statistics.
        return "我的成就";
    }
}
