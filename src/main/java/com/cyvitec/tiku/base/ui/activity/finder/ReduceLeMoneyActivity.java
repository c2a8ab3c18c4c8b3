/*
 * Shows a course's book version, unit and lesson and the learning-coin cost of unlocking it, then
 * lets the user unlock and open it. actionLaunch packs tid, bookPageId, nodeId, type and cid into
 * the Intent; bundleData reads them back, and init asks the presenter for the course. courseInfo
 * stores the result and sets the button's text by unlock state. The button either goes straight to
 * unlockSuccess or asks the presenter to unlock. unlockSuccess posts an RxBus event and routes by
 * type and cid, while unlockFail opens the "/coin/studyshort" route.
 */
package com.cyvitec.tiku.base.ui.activity.finder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.injector.DaggerComActComponent;
import com.cyvitec.tiku.base.ui.contract.finder.ReduceLeMoneyContract;
import com.cyvitec.tiku.base.ui.presenter.finder.ReduceLeMoneyPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.lib.newentity.finder.FinderCourse;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.garrora.qingke.sdkmod.com.rxbus.EvTakePicResult;

//发现-减号
public class ReduceLeMoneyActivity extends BaseQkActivity<ReduceLeMoneyPresenter> implements ReduceLeMoneyContract.View {


    /**
     * These identifiers are passed unchanged to the presenter on every course or unlock request;
     * in unlockSuccess, type 1 takes the video path and any other value takes the photo path.
     */
    public String tid;
    public String cid;
    public String bookPageId;
    public String nodeId;
    public int type;
    @BindView(R2.id.tv_book_version)
    TextView tvBookVersion;
    @BindView(R2.id.tv_unit_name)
    TextView tvUnitName;
    @BindView(R2.id.tv_lesson_name)
    TextView tvLessonName;
    @BindView(R2.id.tv_reduce_money)
    TextView tvReduceMoney;
    @BindView(R2.id.iv_learn_money)
    ImageView ivLearnMoney;
    @BindView(R2.id.tv_next_btn)
    TextView tvNextBtn;
    /**
     * Latest course from courseInfo; it stays null until the presenter answers, and until then the
     * next button does nothing.
     */
    private FinderCourse finderCourse;

    public static void actionLaunch(Context context, String tid, String bookPageId, String nodeId, int type, String cid) {
        Intent intent = new Intent(context, ReduceLeMoneyActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("bookPageId", bookPageId);
        intent.putExtra("nodeId", nodeId);
        intent.putExtra("type", type);
        intent.putExtra("cid", cid);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.find_activity_reduce_le_money;
    }

    @Override
    public void initInjector() {
        DaggerComActComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public String getFuncName() {
        return null;
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        // The Intent takes priority: the saved bundle is read only when getIntent() returns null,
        // and a missing type defaults to 0.
        Intent intent = getIntent();
        if (null != intent) {
            tid = intent.getStringExtra("tid");
            bookPageId = intent.getStringExtra("bookPageId");
            nodeId = intent.getStringExtra("nodeId");
            cid = intent.getStringExtra("cid");
            type = intent.getIntExtra("type", 0);

        } else if (null != savedInstanceState) {
            tid = savedInstanceState.getString("tid");
            bookPageId = savedInstanceState.getString("bookPageId");
            nodeId = savedInstanceState.getString("nodeId");
            cid = savedInstanceState.getString("cid");
            type = savedInstanceState.getInt("type", 0);

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("tid", tid);
        outState.putString("bookPageId", bookPageId);
        outState.putString("nodeId", nodeId);
        outState.putString("cid", cid);
        outState.putInt("type", type);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {
        setOnBack();
        // The view is attached before getCourseInfo so that the reply can reach courseInfo,
        // getDataFail or the unlock callbacks.
        presenter.attachView(this,this);
        presenter.getCourseInfo(tid, bookPageId, nodeId,type,cid);
    }

    @OnClick(R2.id.tv_next_btn)
    public void onViewClicked() {
        // Ignores taps until a course with both an info part and an unlock part has arrived.
        if (null == finderCourse || null == finderCourse.info || null == finderCourse.unlock) {
            return;
        }

        // unlock == 1 means the course is already unlocked, so no unlock request is sent.
        if (finderCourse.unlock.unlock == 1) {
            unlockSuccess();
        } else {
            presenter.courseUnlock(tid, bookPageId, nodeId, type, cid);
        }
    }

    @Override
    public void getDataFail() {
        // Closes the screen when loading fails, because it has no course data to show.
        finish();
    }

    @Override
    public void courseInfo(FinderCourse data) {
        this.finderCourse = data;

        if (null != data.info) {
            tvBookVersion.setText(data.info.bname);
            tvLessonName.setText(data.info.name);
            if (TextUtils.isEmpty(data.info.utname)) {
                // With no unit name, the unit row is removed rather than left blank.
                tvUnitName.setVisibility(View.GONE);
            } else {
                tvUnitName.setText(data.info.utname);
            }
        }

        if (null != data.unlock) {
            //已解锁
            if (data.unlock.unlock == 1) {
                ivLearnMoney.setVisibility(View.GONE);
                tvReduceMoney.setVisibility(View.GONE);

                tvNextBtn.setText("继续学习");
            } else {
                ivLearnMoney.setVisibility(View.VISIBLE);
                tvReduceMoney.setVisibility(View.VISIBLE);

                // Shows the cost as a negative amount; for example, nscore 5 becomes "-5".
                tvReduceMoney.setText("-" + data.unlock.nscore);
                tvNextBtn.setText("立即学习");
            }

        }
    }

    @Override
    public void unlockSuccess() {
        // The event is posted on every call, before any route is chosen, including paths that open
        // nothing.
        RxBus.getDefault().post(new EvTakePicResult());

        if (type == 1) {//视频
            // cid + "" turns a null cid into "null", which matches neither "3" nor "2"; in that
            // case no route opens, but the screen still finishes.
            if (TextUtils.equals(cid + "", "3")) {
                ARouter.getInstance().build("/eng/abcvideo")
                        .withString("grade", finderCourse.info.grade)
                        .withString("tid", nodeId)
                        .withBoolean("review", false)
                        .withInt("playType", 2)
                        .withString("lessonid", "")
                        .navigation();
            } else if (TextUtils.equals(cid + "", "2")) {
                // With no video URL, a toast is shown and the method returns before finish, so
                // this screen stays open.
                if (TextUtils.isEmpty(finderCourse.info.vurl)) {
                    showToastMsg("没有视频地址哦");
                    return;
                }
                ARouter.getInstance().build("/math/homemathvideo")
                        .withString("tid", nodeId)
                        .withString("url", finderCourse.info.vurl)
                        .withInt("playType", 2)
                        .navigation();
            }

        } else {//拍照
            if (TextUtils.equals(cid + "", "3")) {//英语
                ARouter.getInstance().build("/eng/takeque")
                        .navigation();
            } else if (TextUtils.equals(cid + "", "2")) {//数学
                ARouter.getInstance().build("/math/takemathque")
                        .withString("tid", nodeId)
                        .navigation();
            }
        }
        finish();
    }

    @Override
    public void unlockFail() {
        if (null == finderCourse || null == finderCourse.info) {
            return;
        }

        // Opens the coin route with tid and the course's gid in portrait; nothing opens if no
        // course info has loaded.
        ARouter.getInstance().build("/coin/studyshort")
                .withString("tid", tid)
                .withString("gid", finderCourse.info.gid)
                .withBoolean("isLandscape", false)
                .navigation();
    }

    @Override
    public void refreshData() {
        // Repeats the unlock request with the same five identifiers as the original request.
        presenter.courseUnlock(tid, bookPageId, nodeId,type,cid);
    }
}
