/*
 * Lets the user choose textbook versions for a grade. init sets up the list and asks the presenter
 * for the grade's books, and onTeachingBookInfo strips unavailable items before showing them with
 * an entry animation. Confirm gathers the chosen items into cid/type/childtype records, turns them
 * into JSON and posts them with the grade. On success, onPostTeachingBookSucc broadcasts
 * EvStudyCoinUnlock and closes the screen. Back and the close icon both play an exit animation and
 * finish only when it ends.
 */
package com.cyvitec.tiku.base.ui.activity.main;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonRyActivity;
import com.cyvitec.tiku.base.ui.adapter.main.HomeTeachingChangeAdapter;
import com.cyvitec.tiku.base.ui.contract.main.HomeTeachingChangeContract;
import com.cyvitec.tiku.base.ui.presenter.main.HomeTeachingChangePresenter;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeTeachingBook;
import com.cyvitec.tiku.lib.entity.home.home.newhome.TeachingBookChildItem;
import com.cyvitec.tiku.lib.entity.home.home.newhome.TeachingBookItem;
import com.cyvitec.tiku.lib.util.GsonUtil;
import com.cyvitec.tiku.lib.util.rxbus.EvStudyCoinUnlock;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Route(path = "/home/teachingchange")
public class HomeTeachingChangeActivity extends BaseCommonRyActivity<HomeTeachingChangePresenter, HomeTeachingChangeAdapter>
        implements HomeTeachingChangeContract.View {

    @BindView(R2.id.clTeachChangeContent)
    ConstraintLayout clTeachChangeContent;
    @BindView(R2.id.clRootContent)
    ConstraintLayout clRootContent;

    /**
     * Filled by the ARouter autowired injector before init sends it to the presenter; it stays
     * null if the intent lacks the extra.
     */
    @Autowired(name = "grade", required = true)
    public String grade;

    @Override
    protected int initContentView() {
        return R.layout.activity_home_teaching_change;
    }

    @Override
    public void initInjector() {
        actComponent.inject(this);
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        initRecyclerView(R.id.rvTeaching);
        // Starts empty; onTeachingBookInfo later swaps the content in with setNewData.
        mAdapter = new HomeTeachingChangeAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        //网络请求
        presenter.getTeachingBookList(grade);
    }

    @Override
    public void onTeachingBookInfo(List<HomeTeachingBook> data) {
        // Filtering runs before setNewData so removed items never reach the adapter.
        deleteUnAvailable(data);
        mAdapter.setNewData(data);
        startShowView(clTeachChangeContent);
    }

    /**
     * 删除不可用的item
     *
     * @param data 列表数据
     */
    private void deleteUnAvailable(List<HomeTeachingBook> data) {
        // Removal goes through the iterators, which lets the lists shrink while they are walked.
        // Example: a group whose items have available "1" and "0" keeps one item, a group with
        // only "0" items is dropped, and a group with a null or empty list is kept as is.
        Iterator<HomeTeachingBook> body = data.iterator();
        while (body.hasNext()) {

            //1.取出最外层head item
            HomeTeachingBook next = body.next();
            List<TeachingBookItem> siblingItem = next.list;
            if (siblingItem == null || siblingItem.size() == 0) {
                continue;
            }
            Iterator<TeachingBookItem> it2 = siblingItem.iterator();

            while (it2.hasNext()) {
                TeachingBookItem teachingBookItem = it2.next();
                // TextUtils.equals tolerates null, so an item with no available value is kept.
                if (TextUtils.equals(teachingBookItem.available, "0")) {
                    it2.remove();
                }
            }
            if (siblingItem.size() == 0) {
                body.remove();
            }
        }

    }

    @OnClick({R2.id.ivClose, R2.id.tvConfirm})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ivClose) {
            onBackPressed();
        } else if (id == R.id.tvConfirm) {

            List<ChooseTeaching> teachings = new ArrayList<>();
            List<HomeTeachingBook> data = mAdapter.getData();
            // With no data loaded, confirm does nothing, not even the toast.
            if (data.size() == 0) return;
            for (HomeTeachingBook bookItem : data) {

                // Groups without an item list add nothing.
                if (bookItem.list == null) continue;

                //1.取出最外层head item
                for (TeachingBookItem teachingBookItem : bookItem.list) {

                    //非选中状态
                    if (teachingBookItem.chosen == 0) continue;

                    //遍历是否有子item
                    if (teachingBookItem.getSublist().size() > 0) {
                        // A chosen item with children adds one record per chosen child. Example:
                        // children A chosen and B not give one record of (cid, type, A's
                        // childtype). A chosen item with no children adds one record with
                        // childtype "0".
                        List<TeachingBookChildItem> sublist = teachingBookItem.getSublist();

                        for (TeachingBookChildItem teachingBookChildItem : sublist) {
                            if (teachingBookChildItem.chosen == 0) continue;

                            teachings.add(new ChooseTeaching(bookItem.cid, teachingBookItem.type, teachingBookChildItem.childtype));
                        }
                    } else {
                        teachings.add(new ChooseTeaching(bookItem.cid, teachingBookItem.type, "0"));
                    }

                }
            }
            // When nothing is chosen, a toast asks the user to choose a version and nothing is
            // posted.
            if (teachings.size() > 0) {
                String teachingJson = GsonUtil.GsonString(teachings);
                presenter.postSaveTeachingBook(grade, teachingJson);
            } else {
                showToastMsg("请选择教材版本");
            }
        }

    }

    @Override
    public void onPostTeachingBookSucc() {
        // The event is posted before finish, so subscribers learn of the new choice as this screen
        // closes.
        RxBus.getDefault().post(new EvStudyCoinUnlock());
        finish();
    }

    @Override
    public void onTeachingBookInfoError() {

    }

    /**
     * 显示view
     *
     * @param view 需要显示的view
     */
    public void startShowView(View view) {
        // The entry animation starts and the view becomes visible in the same step; a null view is
        // skipped.
        if (view != null) {
            Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.page_in);
            view.startAnimation(anim);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏view
     *
     * @param view 需要隐藏的view
     */
    public void hindView(View view) {
        if (view != null) {
            Animation anim = AnimationUtils.loadAnimation(view.getContext(), R.anim.page_out);
            // finish waits for the exit animation to end, after the root content has been hidden.
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (clRootContent != null) {
                        clRootContent.setVisibility(View.GONE);
                    }
                    finish();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            view.startAnimation(anim);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; closing happens through hindView once its animation ends.
        hindView(clTeachChangeContent);
    }

    @Override
    public String getFuncName() {
        return "选择教材版本";
    }

    /**
     * One chosen entry; Gson writes its public fields as the keys cid, type and childtype.
     */
    private static class ChooseTeaching implements Serializable {
        public String cid;
        public String type;
        public String childtype;

        public ChooseTeaching(String cid, String type, String childtype) {
            this.cid = cid;
            this.type = type;
            this.childtype = childtype;
        }
    }
}
