/*
 * Pages through wrong questions one per screen, starting at the question tapped in the list; each
 * page's fragment reads its question through getQuestion. When the user lands three pages from the
 * end and hasMore is set, the presenter is asked for the next 20. onMoreQuestions then appends
 * them and advances skip. onNoMoreQuestions, a missing grade or cid, or a false hasmore extra stop
 * further loads. Error reports from the fragments go to the presenter along with the screen size.
 */
package com.cyvitec.tiku.ui.activity.wrong;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.lib.entity.question.QuestionW;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.ui.activity.BaseTitleLoadActivity;
import com.cyvitec.tiku.ui.view.WrongScanView;
import com.cyvitec.tiku.ui.fragment.ScanQuestionFragment;
import com.cyvitec.tiku.ui.presenter.WrongScanPresenter;
import com.cyvitec.tiku.util.DisplayUtil;
import com.cyvitec.tiku.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WrongScanActivity extends BaseTitleLoadActivity implements WrongScanView, ScanQuestionFragment.ScanHost {

    /**
     * Tracks the selected page, starts the prefetch, and warns when the user tries to swipe past
     * the last question.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Because the check is an equality, the request fires only on landing exactly three
            // from the end; with 20 questions, selecting index 17 triggers it.
            currentIndex = position;
            // Load the next batch when three pages are left
            if(questions.size() - currentIndex == 3) {
                if(hasMore) {
                    // skip holds the last loaded page number, so the next offset is (skip + 1) * 20.
                    // For example, skip 2 requests from offset 60.
                    presenter.loadQuestions(20, (skip + 1) * 20, grade, cid);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    // If a drag reaches IDLE without a SETTLING phase, the pager could not move.
                    // On the last page with no more data, that means a swipe past the end, so the
                    // toast shows. A fling passes through SETTLING, which sets idle to true, so it
                    // shows no toast.
                    if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !idle) {//翻页到最后一个
                        if(!hasMore) {
                            ToastUtil.show("没有更多错题了～～");
                        }
                    }
                    idle = true;
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    idle = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    idle = true;
                    break;
            }
        }
    }

    /**
     * False only between the start of a drag and the next settle or idle.
     */
    private boolean idle = false;


    /**
     * The list travels as JSON, and the list screen's page number travels as skip.
     */
    public static void start(Context context, int page, int index, boolean hasMore, List<QuestionW> questions, String grade, String cid) {
        Intent intent = new Intent(context, WrongScanActivity.class);
        intent.putExtra("questions", JsonUtil.toJson(questions));
        intent.putExtra("skip", page);
        intent.putExtra("index", index);
        intent.putExtra("hasmore", hasMore);
        intent.putExtra("grade", grade);
        intent.putExtra("cid", cid);
        context.startActivity(intent);
    }

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @Inject
    WrongScanPresenter presenter;

    private List<QuestionW> questions = new ArrayList<>();
    private QuestionPagerAdapter adapter;
    private int currentIndex = 0;
    /**
     * Last loaded page number. It starts from the list screen's page and goes up once per appended
     * batch.
     */
    private int skip = 0;
    private String grade;
    private String cid;

    private boolean hasMore = true;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    /**
     * Questions come from the intent, or from saved state when the intent holds none. An empty
     * list finishes the activity. Without grade or cid no further page can be requested, so
     * hasMore is cleared.
     */
    private void loadIntentData(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            currentIndex = intent.getIntExtra("index", 0);
            skip = intent.getIntExtra("skip", 0);
            hasMore = intent.getBooleanExtra("hasmore", false);
            questions = JsonUtil.parseQuestions(intent.getStringExtra("questions"));
            grade = intent.getStringExtra("grade");
            cid = intent.getStringExtra("cid");
        }
        if (questions.size() <= 0 && bundle != null) {
            questions = JsonUtil.parseQuestions(bundle.getString("questions"));
        }

        if (questions.size() <= 0) {
            finish();
        } else if(TextUtils.isEmpty(grade) || TextUtils.isEmpty(cid)) {
            hasMore = false;
        }
    }

    private void setupViewPager() {
        adapter = new QuestionPagerAdapter(getSupportFragmentManager(), questions);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex);
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    @Override
    public int initContentView() {
        return R.layout.activity_scan_wrong;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        presenter.attachView(this);
        loadIntentData(savedInstanceState);
        setupViewPager();
    }

    @OnClick(R.id.imgBack)
    public void onClick() {
        finish();
    }

    @Override
    public QuestionW getQuestion(int index) {
        return questions.get(index);
    }


    @Override
    public void onFeedbackAccepted() {
        ToastUtil.show("您的报错已接受，谢谢反馈");
    }

    @Override
    public void onReportSubmit(String questionId, int type, String comment) {
        // Screen size is sent as "width*height"
        int height = DisplayUtil.getScreenHeight(mContext);
        // For example, a 1080 by 1920 screen gives "1080*1920".
        String div = DisplayUtil.getScreenWidth(mContext) + "*" + height;
        presenter.submitReport(questionId, type, comment, div);
    }

    /**
     * With skip 0 the prefetch asked from offset 20. Once this batch is appended, skip becomes 1,
     * so the next prefetch starts at 40.
     */
    @Override
    public void onMoreQuestions(List<QuestionW> questions) {
        this.questions.addAll(questions);
        skip++;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFeedbackFailed() {
        ToastUtil.show("反馈失败，请稍后重试！");
    }

    @Override
    public void onNoMoreQuestions() {
        ToastUtil.show("没有更多数据了～～");
        // Stops onPageSelected from requesting again.
        hasMore = false;
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the whole list as JSON so loadIntentData can restore it when the intent yields no
        // questions.
        if (questions != null) {
            outState.putString("questions", JsonUtil.toJson(questions));
        }
        outState.putBoolean("hasmore", hasMore);
        outState.putInt("skip", skip);
        outState.putInt("index", currentIndex);
        outState.setClassLoader(getClass().getClassLoader());
        super.onSaveInstanceState(outState);
    }
}
