/*
 * Screen that loads the questions for the ids passed in the intent and pages through them one at a
 * time. init binds the status layout, sets up the pager and starts the fetch. A successful fetch
 * fills mSource, which the adapter and its fragments (through getQuestion) read. answerIndex is
 * the shared position: swipes set it in onPageSelected, and the previous and next buttons move it.
 * Each change refreshes the bottom bar, the counter, the type label and the pager height.
 */
package com.garrora.qingke.sdkmod.nat.teacher;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.qingke.sdkasr.nco.entity.QuestionArray;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.contract.empty.EmptyContract;
import com.garrora.qingke.sdkbas.bse.base.presenter.empty.EmptyPresenter;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbase.wdt.ConScrollViewPager;
import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout2;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdkmod.com.util.CommGetQuestionDecUtils;
import com.garrora.qingke.sdkmod.com.util.OnGetQuestionDecIm;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.R2;
import com.garrora.qingke.sdkmod.nat.inject.DaggerQuestionActivityComponent;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/qknat/teachertest")
public class NatTeacherTestActivity extends BaseQkActivity<EmptyPresenter> implements EmptyContract.View, NatTeacherFragment.AnalysisListener {

    @BindView(R2.id.statusLayout)
    StatusLayout2 statusLayout;
    @BindView(R2.id.rlContent)
    RelativeLayout rlContent;
    @BindView(R2.id.progressTextView)
    TextView progressTextView;
    @BindView(R2.id.tvQuestionType)
    TextView tvQuestionType;
    @BindView(R2.id.viewPager)
    ConScrollViewPager viewPager;
    @BindView(R2.id.relBottom)
    RelativeLayout relBottom;
    @BindView(R2.id.tvLast)
    TextView tvLast;
    @BindView(R2.id.tvNext)
    TextView tvNext;

    /**
     * Filled from the "questionIds" intent extra by the router's injector and passed unchanged to
     * the fetch.
     */
    @Autowired(name = "questionIds")
    String questionIds;
    /**
     * Cleared and refilled in place on each load, so the list object given to the adapter stays
     * the same one.
     */
    private List<Question> mSource = new ArrayList<>();
    private NatTeacherAdapter mAdapter;
    /**
     * Zero-based index of the shown question; it starts at 0 and is not reset on reload, so a
     * retry reopens the last page.
     */
    int answerIndex;

    @Override
    protected int initContentView() {
        return R.layout.qknat_activity_teacher_page;
    }

    @Override
    public void initInjector() {
        DaggerQuestionActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        statusLayout.bindView(rlContent);
        statusLayout.setShowBack(true);
        statusLayout.setOnBackLisenter(new StatusLayout2.onBackLisenter() {
            @Override
            public void onBack() {
                finish();
            }
        });

        statusLayout.setOnRetryLisenter(new StatusLayout2.OnRetryLisenter() {
            @Override
            public void onRetry() {
                getQuestionList();
            }
        });

        // The adapter has to exist before the fetch, because a successful result calls
        // notifyDataSetChanged on mAdapter.
        initViewPager();
        getQuestionList();
    }

    /**
     * Every outcome hides the loading dialog. An empty list shows the empty state. An error shows
     * its message as a toast, then the error state, whose retry calls this method again.
     */
    private void getQuestionList() {
        showLoadingDialog();
        CommGetQuestionDecUtils.getQuestionList(questionIds, presenter, new OnGetQuestionDecIm() {
            @Override
            public void onGetQuestionSuccess(QuestionArray result) {
                hideLoadingDialog();
                if (AppUtil.isEmptyColls(result.list)) {
                    statusLayout.showEmpty();
                } else {
                    statusLayout.showSuccess();
                    showQuestionData(result);
                }
            }

            @Override
            public void onGetQuestionSuccess(String response) {
                super.onGetQuestionSuccess(response);
            }

            @Override
            public void onGetQuestionError(int error, String msg) {
                showToastMsg(msg);
                hideLoadingDialog();
                statusLayout.showError();
            }
        });
    }


    // Resize the pager to the given page after a short delay so its content has been laid out
    private void setViewPagerHeight(final int position) {
        // The delay gives the page time to lay out. The null check covers bindings cleared (view
        // fields nulled) before the 300 ms have passed.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewPager != null)
                    viewPager.resetHeight(position);
            }
        }, 300);
    }

    /**
     * Replaces the questions, then syncs the pager, the bottom bar and the pager height to
     * answerIndex, which is page 0 on a first load.
     */
    private void showQuestionData(QuestionArray result) {
        mSource.clear();
        mSource.addAll(result.list);
        setQuestion();
        updateBottom();
        setViewPagerHeight(answerIndex);
    }

    private void setQuestion() {
        mAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(answerIndex, false);
        // When answerIndex already is the current item, the pager fires no onPageSelected, so the
        // counter and type label are refreshed directly.
        updateTopProgress();
    }

    private void initViewPager() {
        mAdapter = new NatTeacherAdapter(getSupportFragmentManager(), viewPager, mSource);
        viewPager.setAdapter(mAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes and for the buttons' setCurrentItem calls alike, so all state
                // derived from the position is refreshed here.
                answerIndex = position;
                setViewPagerHeight(position);
                updateBottom();
                updateTopProgress();
            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
    }

    /**
     * Maps qtype codes "1" to "10" to fixed labels, and any other code to an empty label.
     * answerIndex must index into mSource, so this is only reached after data has loaded.
     */
    private void updateQuestionType() {
        String typeName = "";
        String qTpye = mSource.get(answerIndex).qtype;
        switch (qTpye) {
            case "1":
                typeName = "判断题";
                break;
            case "2":
                typeName = "连线题";
                break;
            case "3":
                typeName = "单选题";
                break;
            case "4":
                typeName = "多选题";
                break;
            case "5":
                typeName = "不定项选择题";
                break;
            case "6":
                typeName = "填空题";
                break;
            case "7":
                typeName = "选项填空题";
                break;
            case "8":
                typeName = "解答题";
                break;
            case "9":
                typeName = "参与题";
                break;
            case "10":
                typeName = "展示题";
                break;
            default:
                break;
        }
        tvQuestionType.setText(typeName);
    }

    private void updateBottom() {
        // With exactly one question the whole bar is hidden. With 3 questions, index 0 shows only
        // next, index 2 shows only last, and index 1 shows both.
        relBottom.setVisibility(mSource.size() == 1 ? View.GONE : View.VISIBLE);
        if (mSource.size() == 1) {
            //只有一个题目
            tvLast.setVisibility(View.GONE);
            tvNext.setVisibility(View.GONE);
        } else {
            //有多个题目
            if (answerIndex == 0) {
                //第一个
                tvLast.setVisibility(View.GONE);
                tvNext.setVisibility(View.VISIBLE);
            } else if (answerIndex == mSource.size() - 1) {
                //最后一个
                tvLast.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.GONE);
            } else {
                //中间
                tvLast.setVisibility(View.VISIBLE);
                tvNext.setVisibility(View.VISIBLE);
            }
        }
    }


    @OnClick({R2.id.imgBack, R2.id.tvNext, R2.id.tvLast})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Clicks within 500 ms of the previous one are dropped, on top of the binding's own
        // debouncing.
        if (ClickUtil.isFastDoubleClick(500)) return;
        // Runtime ids come from R; R2 only supplies the constants the annotation needs.
        if (id == R.id.imgBack) {
            finish();
        } else if (id == R.id.tvNext) {
            // Clamped to the list: with 3 questions, next at index 2 gives 3, clamped back to 2,
            // and the pager stays put. A real page change reaches onPageSelected.
            answerIndex++;
            if (answerIndex >= mSource.size()) answerIndex = mSource.size() - 1;
            viewPager.setCurrentItem(answerIndex, false);
        } else if (id == R.id.tvLast) {
            answerIndex--;
            if (answerIndex < 0) answerIndex = 0;
            viewPager.setCurrentItem(answerIndex, false);
        }
    }

    private void updateTopProgress() {
        // One-based position over the total, e.g. answerIndex 0 of 5 gives "1/5".
        progressTextView.setText((answerIndex + 1) + "/" + mSource.size());
        updateQuestionType();
    }

    @Override
    public String getFuncName() {
        return "教研测试页面";
    }


    /**
     * Used by the pager's fragments. Returns null when position is outside mSource.
     */
    @Override
    public Question getQuestion(int position) {
        if (position < 0 || position >= mSource.size()) return null;
        return mSource.get(position);
    }


}
