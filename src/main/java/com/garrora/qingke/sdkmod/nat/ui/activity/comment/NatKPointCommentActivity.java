/*
 * Collects a star rating, optional option picks and free text for a lesson node, submits them
 * through the presenter, and closes with a result code. A star tap sets starStep, counted from 0,
 * and switches the form. Steps 0 to 2 show a multi-select option grid taken from the presenter's
 * commentMap. Higher steps show a single notice text and the text box. Submitting validates the
 * form, builds an option string and sends starStep + 1 as the score. commentState then shows
 * feedback and finishes with RESULT_OK. Route values survive recreation through the saved-state
 * Bundle.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdklib.som.util.sys.InputUtil;
import com.garrora.qingke.sdkmod.com.util.StudyToastGroup;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.R2;
import com.garrora.qingke.sdkmod.nat.contract.comment.CourseKPointCommentContract;
import com.garrora.qingke.sdkmod.nat.entity.comment.CourseKPointComment;
import com.garrora.qingke.sdkmod.nat.entity.comment.CourseKPointCommentItem;
import com.garrora.qingke.sdkmod.nat.inject.DaggerQuestionActivityComponent;
import com.garrora.qingke.sdkmod.nat.presenter.comment.NatKPointCommentPresenter;
import com.garrora.qingke.sdkmod.nat.ui.adapter.NatCommentOptionAdapter;
import com.garrora.qingke.sdkmod.nat.ui.widget.MultiStarCommentGroup;

import java.util.Iterator;
import java.util.List;

@Route(path = "/qknat/videocomment")
public class NatKPointCommentActivity extends BaseQkActivity<NatKPointCommentPresenter> implements BaseQuickAdapter.OnItemChildClickListener, CourseKPointCommentContract.View, MultiStarCommentGroup.OnMultiStarClickListener {

    @Autowired(name = "grade", required = true)
    String grade;
    @Autowired(name = "lessonId", required = true)
    String lessonId;
    @Autowired(name = "nodeId", required = true)
    String nodeId;
    @Autowired(name = "rawId", required = true)
    String rawId;

    @BindView(R2.id.ll_start_layout)
    MultiStarCommentGroup llStartLayout;
    @BindView(R2.id.tv_comment_trip)
    TextView tvCommentTrip;
    @BindView(R2.id.et_comment)
    EditText etComment;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.tv_comment_notice)
    TextView tvCommentNotice;

    /**
     * Set from commentState; resultFinish turns it into RESULT_OK or RESULT_CANCELED.
     */
    private boolean isComment;
    private NatCommentOptionAdapter mCourseCommentOptionAdapter;
    private static final int NUM_STAR = 5;
    /**
     * -1 means no star tapped yet, which isCanPostComment rejects; otherwise it holds the 0-based
     * star index.
     */
    private int starStep = -1;

    @Override
    protected int initContentView() {
        return R.layout.qknat_activity_kpoint_comment;
    }

    @Override
    public void initInjector() {
        DaggerQuestionActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        // Saved values overwrite the injected intent values, using the same four keys that
        // onSaveInstanceState writes.
        if (savedInstanceState != null) {
            grade = savedInstanceState.getString("grade");
            nodeId = savedInstanceState.getString("nodeId");
            lessonId = savedInstanceState.getString("lessonId");
            rawId = savedInstanceState.getString("rawId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("grade", grade);
        outState.putString("lessonId", lessonId);
        outState.putString("nodeId", nodeId);
        outState.putString("rawId", rawId);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);

        // Requests the option lists for this grade. onGetCommentList is empty here, so the grid is
        // filled only when a star tap reads commentMap.
        presenter.getCommentListData(true, grade);
        // Options are laid out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mCourseCommentOptionAdapter = new NatCommentOptionAdapter();
        mCourseCommentOptionAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mCourseCommentOptionAdapter);
        llStartLayout.setOnMultiStarClickListener(this);
        // Sets up five stars with selected and normal icons, with sizes given in dp and converted
        // to pixels.
        llStartLayout.setViewData(NUM_STAR, R.drawable.qknat_ic_kpint_comment_selected, R.drawable.qknat_ic_kpint_comment_normal, DeviceUtil.dpToPx(26), DeviceUtil.dpToPx(26), DeviceUtil.dpToPx(15));
    }

    @OnClick({R2.id.llEmptyLayout, R2.id.tv_cancel, R2.id.tv_commit})
    public void onClick(View v) {
        // A tap that ClickUtil judges too fast, using a 500 ms window, is dropped.
        if (ClickUtil.isFastDoubleClick(500)) {
            return;
        }
        if (v.getId() == R.id.tv_commit) {
            comment();
        } else if (v.getId() == R.id.tv_cancel) {
            resultFinish();
        } else if (v.getId() == R.id.llEmptyLayout) {
            resultFinish();
        }
    }

    private void comment() {
        if (etComment == null) return;
        if (isCanPostComment()) {
            String comment = etComment.getText().toString().trim();
            // The score is the 1-based star. For example, the third star (starStep 2) sends 3 with
            // comma-joined option ids, and the fifth star (starStep 4) sends 5 with the first id
            // of its commentMap entry.
            presenter.commentKPoint(true, lessonId, nodeId, starStep + 1, rawId, getSelectedOption(starStep), comment);
        }
    }

    //选项
    private String getSelectedOption(int position) {
        // For steps 0 to 2 this joins the ids of selected grid items in list order: ids 4 and 7
        // selected give "4" + "," + "7" with the trailing comma cut. No selection, or any higher
        // step with an empty map entry, returns the empty string.
        String selectedOption = "";
        if (position <= 2) {
            StringBuffer optionBuilder = new StringBuffer();
            List<CourseKPointCommentItem> data = mCourseCommentOptionAdapter.getData();
            if (!AppUtil.isEmptyColls(data)) {
                for (CourseKPointCommentItem item : data) {
                    if (item != null && item.isSelected) {
                        optionBuilder.append(item.id);
                        optionBuilder.append(",");
                    }
                }
                if (optionBuilder.length() > 0) {
                    selectedOption = optionBuilder.substring(0, optionBuilder.length() - 1);
                }
            }
        } else if (position > 2) {
            // commentMap is keyed by the star position.
            List<CourseKPointCommentItem> itemList = ((NatKPointCommentPresenter) presenter).commentMap.get(position);
            if (!AppUtil.isEmptyColls(itemList)) {
                selectedOption = String.valueOf(itemList.get(0).id);
            }
        }
        return selectedOption;
    }


    //是否能评论
    private boolean isCanPostComment() {
        // Only steps 0 to 2 are checked past this point; any higher step passes even with empty
        // text.
        if (starStep < 0) {
            MessageToast.showToast("您还没有评价");
            return false;
        }

        if (starStep <= 2) {//多选题
            List<CourseKPointCommentItem> data = mCourseCommentOptionAdapter.getData();
            if (AppUtil.isEmptyColls(data)) {
                MessageToast.showToast("评价选项列表为空,至少选择一项评价才可提交");
                return false;
            }
            // The last option acts as the "other" choice. When it is selected, non-empty text is
            // required, and the other options are not checked.
            if (data.get(data.size() - 1).isSelected) {//选择其他
                String commentStr = etComment.getText().toString().trim().trim();
                if (TextUtils.isEmpty(commentStr)) {
                    MessageToast.showToast("在下方评论输入您对我们课程的看法吧");
                    return false;
                }
            } else {
                // Without the last option, at least one item must be selected.
                boolean hasSelected = false;
                for (CourseKPointCommentItem item : data) {
                    if (item.isSelected) {
                        hasSelected = true;
                    }
                }
                if (!hasSelected) {
                    MessageToast.showToast("至少选择一项评价才可提交");
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public void onGetCommentList(List<CourseKPointCommentItem> dataList) {
    }

    @Override
    public void commentState(boolean isComment, CourseKPointComment result) {
        // A false value does nothing else, so the screen stays open for another try.
        this.isComment = isComment;
        if (isComment) {
            // A positive credit shows the custom toast; for example, credit 5 shows the message
            // with "+5". Otherwise only the plain message is shown.
            if (result != null && result.credit > 0) {//有积分时显示积分toast
                showCommentToast(result);
            } else if (result != null) {
                showToastMsg(result.msg);
            }
            // Finishing follows the toast immediately, so it does not wait for the toast to close.
            resultFinish();
        }
    }

    //评价结果toast
    private void showCommentToast(CourseKPointComment result) {
        // runOnUiThread makes the inflate and show run on the main thread whichever thread
        // commentState arrives on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View toastView = LayoutInflater.from(NatKPointCommentActivity.this).inflate(R.layout.qknat_view_kpoint_comment_result, null);
                ((TextView) toastView.findViewById(R.id.tvMsg)).setText(result.msg);
                ((TextView) toastView.findViewById(R.id.tvMsg1)).setText("+" + result.credit);
                StudyToastGroup.getToastInstance().showToastView(toastView);
            }
        });
    }

    private void resultFinish() {
        // The keyboard is hidden before finish, and RESULT_OK is set only after a successful
        // comment.
        InputUtil.hideSoftInput(this);
        setResult(isComment ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(int position) {
        starStep = position;
        // Any typed text is cleared on every star change.
        etComment.setText("");
        if (position > 2) {
            // Higher steps empty the grid and show the first option's content as the notice, or an
            // empty string when the map entry is empty.
            mCourseCommentOptionAdapter.setNewData(null);
            tvCommentTrip.setVisibility(View.GONE);
            tvCommentNotice.setVisibility(View.VISIBLE);
            List<CourseKPointCommentItem> options = ((NatKPointCommentPresenter) presenter).commentMap.get(position);
            if (!AppUtil.isEmptyColls(options)) {
                tvCommentNotice.setText(options.get(0).content);
            } else {
                tvCommentNotice.setText("");
            }
            etComment.setVisibility(View.VISIBLE);
        } else {//多选项
            // The text box stays hidden for steps 0 to 2 until the last option is selected in
            // onItemChildClick.
            etComment.setVisibility(View.GONE);
            tvCommentNotice.setVisibility(View.GONE);
            tvCommentTrip.setVisibility(View.VISIBLE);
            // With no cached options the list is fetched again and the grid is emptied; the grid
            // is not refilled until the next tap on this star.
            if (AppUtil.isEmptyColls(((NatKPointCommentPresenter) presenter).commentMap.get(position))) {
                presenter.getCommentListData(true, grade);
                mCourseCommentOptionAdapter.setNewData(null);
            } else {
                // The cached list object itself is reset, so picks made during an earlier visit to
                // this star are lost.
                clearSelectedOption(((NatKPointCommentPresenter) presenter).commentMap.get(position));
                mCourseCommentOptionAdapter.setNewData(((NatKPointCommentPresenter) presenter).commentMap.get(position));
            }
        }
    }

    private void clearSelectedOption(List<CourseKPointCommentItem> dataList) {
        if (!AppUtil.isEmptyColls(dataList)) {
            Iterator<CourseKPointCommentItem> iterator = dataList.iterator();
            while (iterator.hasNext()) {
                iterator.next().isSelected = false;
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Indexes that are out of range, or an empty list, are ignored.
        if (!AppUtil.isEmptyColls(adapter.getData()) && !AppUtil.isIllegalIndex(adapter.getData(), position)) {
            CourseKPointCommentItem item = (CourseKPointCommentItem) adapter.getData().get(position);
            item.isSelected = !item.isSelected;
            adapter.notifyItemChanged(position);
            // Toggling the last option shows or hides the text box, matching the rule in
            // isCanPostComment.
            if (position == adapter.getData().size() - 1) {
                etComment.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The shared toast group is torn down before the activity is destroyed.
        StudyToastGroup.getToastInstance().destroy();
        super.onDestroy();
    }

    @Override
    public String getFuncName() {
        return "道场同步课评论";
    }

}
