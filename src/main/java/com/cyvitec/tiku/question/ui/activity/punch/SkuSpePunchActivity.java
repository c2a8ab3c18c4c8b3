/*
 * Course punch entry page for one clockid: init builds both content fragments, shows a loading
 * state and asks the presenter for the punch permission. The presenter answers through the View
 * callbacks, which put either the pre-activation fragment or the main fragment into
 * flPunchContainer and show success, or show an error state whose retry repeats the same request.
 * When the page was opened with isLandscape, finish first asks for landscape orientation and, on
 * API 27 or later, opens another route before closing.
 */
package com.cyvitec.tiku.question.ui.activity.punch;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.core.customview.StatusLayout;
import com.cyvitec.tiku.question.R;
import com.cyvitec.tiku.question.ui.activity.base.BaseQuestionActivity;
import com.cyvitec.tiku.question.ui.contract.SkuSpePunchContract;
import com.cyvitec.tiku.question.ui.fragment.SkuSpePunchMainFragment;
import com.cyvitec.tiku.question.ui.fragment.SkuSpePunchPreFragment;
import com.cyvitec.tiku.question.ui.presenter.SkuSpePunchPresenter;

@Route(path = "/question/spepunch")
public class SkuSpePunchActivity extends BaseQuestionActivity<SkuSpePunchPresenter> implements SkuSpePunchContract.View {

    @Autowired(name = "clockid", required = true)
    String clockid;
    @Autowired(name = "planid")
    String planid;

    @Autowired(name = "isLandscape")
    boolean isLandscape=false;

    @BindView(R.id.flPunchStateContainer)
    FrameLayout flPunchStateContainer;
    @BindView(R.id.flPunchContainer)
    FrameLayout flPunchContainer;

    /**
     * Created in initStateLayout before the permission request, since every presenter callback
     * uses it.
     */
    private StatusLayout mStatusLayout;

    /**
     * Both fragments are built in init for the same clockid; the replace calls below show one of
     * them at a time.
     */
    private SkuSpePunchMainFragment mSkuSpePunchMainFragment;
    private SkuSpePunchPreFragment mSkuSpePunchPreFragment;

    @Override
    protected int initContentView() {
        return R.layout.activity_question_sku_punch;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void init() {
        // With no clockid the page closes before the presenter is attached, and finish still
        // applies the landscape handling.
        if (TextUtils.isEmpty(clockid)) {
            finish();
            return;
        }
        presenter.attachView(this, this);

        initStateLayout();

        mSkuSpePunchMainFragment = SkuSpePunchMainFragment.getInstance(clockid);
        mSkuSpePunchPreFragment = SkuSpePunchPreFragment.getInstance(clockid);

        presenter.getCoursePunchPermission(true, clockid);
    }

    private void initStateLayout() {
        mStatusLayout = new StatusLayout(this, flPunchStateContainer);
        mStatusLayout.bindView(flPunchContainer);
        // Retry repeats the first request with the same arguments.
        mStatusLayout.setOnRetryLisenter(() -> presenter.getCoursePunchPermission(true, clockid));
        mStatusLayout.showLoading();
    }

    @Override
    public void onPunchPermissionNoActivated() {
        showPrePunchPage();
        mStatusLayout.showSuccess();
    }

    @Override
    public void onPunchPermissionActivated() {
        showMainPunchPage();
        mStatusLayout.showSuccess();
    }

    @Override
    public void onRespondError() {
        mStatusLayout.showError();
    }

    private void showMainPunchPage() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        // A fragment already registered under this tag, for example after the activity is
        // recreated, is reused instead of the new instance from init.
        Fragment mFragment = mFragmentManager.findFragmentByTag(SkuSpePunchMainFragment.class.getSimpleName());
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mFragment != null) {
            // commitAllowingStateLoss lets the swap go through even after state was saved, at the
            // cost of this change possibly being lost on restore.
            transaction.replace(R.id.flPunchContainer, mFragment, SkuSpePunchMainFragment.class.getSimpleName()).commitAllowingStateLoss();
        } else {
            transaction.replace(R.id.flPunchContainer, mSkuSpePunchMainFragment, SkuSpePunchMainFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
    }

    private void showPrePunchPage() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        Fragment mFragment = mFragmentManager.findFragmentByTag(SkuSpePunchPreFragment.class.getSimpleName());
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mFragment != null) {
            transaction.replace(R.id.flPunchContainer, mFragment, SkuSpePunchPreFragment.class.getSimpleName()).commitAllowingStateLoss();
        } else {
            transaction.replace(R.id.flPunchContainer, mSkuSpePunchPreFragment, SkuSpePunchPreFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
    }

    @Override
    public void finish() {
        // The orientation is requested before super.finish, while the activity is still running.
        if (isLandscape){
            //横屏进入的打卡页，关闭前切回横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1){
                ARouter.getInstance().build("/game/portraitconvertland").navigation();
            }
        }
        super.finish();
    }

    @Override
    public String getFuncName() {
        return "课程打卡首页";
    }

}
