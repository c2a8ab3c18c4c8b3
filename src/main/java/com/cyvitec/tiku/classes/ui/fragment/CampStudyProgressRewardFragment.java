/*
 * Shows the study-progress reward panel for one plan: either a completion badge or the
 * remaining-time text, plus a StepProgressView of reward steps. A step click either opens the
 * turntable route or asks the presenter for a gift. getInstance packs the plan progress, id and
 * classId into arguments under keys that bundleData reads back, and bundleData then attaches the
 * presenter. init dereferences the progress directly, so the planProgress argument must be
 * supplied. A successful gift broadcasts a plan-list refresh on RxBus and opens the gift result
 * route.
 */
package com.cyvitec.tiku.classes.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.R2;
import com.cyvitec.tiku.classes.customview.StepProgressView;
import com.cyvitec.tiku.classes.injector.DaggerClasFragmentComponent;
import com.cyvitec.tiku.classes.ui.contract.CampStudyProgressRewardContract;
import com.cyvitec.tiku.classes.ui.presenter.CampStudyProgressRewardPresenter;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.fragment.BaseQkFragment;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.util.PowerUtil;
import com.cyvitec.tiku.lib.entity.classes.ClassesPlanProgress;
import com.cyvitec.tiku.lib.entity.classes.GetGiftRes;
import com.cyvitec.tiku.lib.entity.classes.ProgressAwardItem;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshPlanList;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

public class CampStudyProgressRewardFragment
        extends BaseQkFragment<CampStudyProgressRewardPresenter>
        implements CampStudyProgressRewardContract.View {

    @BindView(R2.id.iv_plan_complete)
    ImageView ivPlanComplete;
    @BindView(R2.id.tv_last_time)
    TextView tvLastTime;

    private ClassesPlanProgress mPlanProgress;

    @BindView(R2.id.step_view)
    StepProgressView stepProgressView;

    private String id;
    private String classId;

    public static BaseQkFragment getInstance(ClassesPlanProgress planProgress, String id,String classId) {
        CampStudyProgressRewardFragment fragment = new CampStudyProgressRewardFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("classId", classId);
        bundle.putParcelable("planProgress", planProgress);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void initInjector() {
        DaggerClasFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(
                        ((QkBaseApplication) getActivity().getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    public int layoutId() {
        return R.layout.clas_fragment_training_study_reward;
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPlanProgress = bundle.getParcelable("planProgress");
            classId = bundle.getString("classId");
            id = bundle.getString("id");
        }
        presenter.attachView(this, this);
    }

    @Override
    protected void init() {
        // A lottery flag of 1 passes false as isCanLottery to the step view; any other value,
        // including 0, passes true.
        boolean isCanLottery = mPlanProgress.islottery != 1;
        // Exactly one of the badge and the time text is visible. Progress 100 shows the badge and
        // hides the text, and any other value, such as 99, does the reverse. INVISIBLE keeps the
        // layout space of both views.
        ivPlanComplete.setVisibility(100 == mPlanProgress.progress ? View.VISIBLE : View.INVISIBLE);
        tvLastTime.setVisibility(100 == mPlanProgress.progress ? View.INVISIBLE : View.VISIBLE);
        tvLastTime.setText(mPlanProgress.times);

        stepProgressView.setData(mPlanProgress, isCanLottery);
        stepProgressView.setChildClickListener(this::OnChildClick);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (stepProgressView != null) {
            // Lets the step view release its own resources when the fragment's views go away; the
            // null check guards against an unbound field.
            stepProgressView.onDestory();
        }
    }

    @Override
    public void onGetGiftSuccess(GetGiftRes res) {
        RxBus.getDefault().post(new EvRefreshPlanList());
        // Only a result of type 4 pushes its scores into PowerUtil, converted to a string. Other
        // types skip the score update but still refresh the list and navigate.
        if (res.type == 4) {
            PowerUtil.updateScores(String.valueOf(res.scores));
        }
        ARouter.getInstance().build("/clas/plangiftresult").withSerializable("res", res).navigation();
    }

    public void OnChildClick(int clickType, ProgressAwardItem item) {
        switch (clickType) {
            // Click type 30 opens the turntable route with the plan id, the class id, a fixed type
            // of 2 and the current progress percent. It is ignored when no progress is loaded.
            case 30: {
                if (mPlanProgress == null) {
                    return;
                }
                ARouter.getInstance().build("/clas/turnTable")
                        .withString("planId", String.valueOf(mPlanProgress.planwid))
                        .withString("classid", classId)
                        .withInt("type", 2)
                        .withInt("percent", mPlanProgress.progress)
                        .navigation();
            }
            break;
            case 40: {
                // Click type 40 requests a gift using this fragment's id, the clicked item's id
                // and a fixed third argument. Any other click type falls through and does nothing.
                presenter.getGift(String.valueOf(id), "" + item.id, "3");
            }
            break;
        }
    }


}
