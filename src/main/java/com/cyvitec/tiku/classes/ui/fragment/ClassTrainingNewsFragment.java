/*
 * Shows a training class's reminder list and news feed in two RecyclerViews and handles taps and
 * likes on them. init attaches this view to TrainingClassesNewsPresenter, builds both adapters,
 * wires their click handlers and then requests the news for classid. The presenter answers through
 * onClassesNews, doLikeSuccess and cancelLikeSuccess. A like request carries the item's adapter
 * position, and the success callbacks edit the row at that same position. If the list were
 * replaced while a request was pending, that position could name a different item.
 */
package com.cyvitec.tiku.classes.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.R2;
import com.cyvitec.tiku.classes.injector.DaggerClasFragmentComponent;
import com.cyvitec.tiku.classes.ui.activity.MyTrainingClassActivity;
import com.cyvitec.tiku.classes.ui.adapter.TrainingClassNewsAdapter;
import com.cyvitec.tiku.classes.ui.adapter.TrainingClassRemindAdapter;
import com.cyvitec.tiku.classes.ui.contract.TrainingClasseNewsContract;
import com.cyvitec.tiku.classes.ui.presenter.TrainingClassesNewsPresenter;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.fragment.BaseQkFragment;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.util.anim.ExampleAnimUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.classes.ClassesDynaEntity;
import com.cyvitec.tiku.lib.entity.classes.ClassesDynaNotiEntity;
import com.cyvitec.tiku.lib.entity.classes.ClassesDynaRes;

public class ClassTrainingNewsFragment extends BaseQkFragment<TrainingClassesNewsPresenter> implements TrainingClasseNewsContract.View {

    @BindView(R2.id.rv_tip)
    RecyclerView rcyRemind;

    @BindView(R2.id.rv_news)
    RecyclerView rcyNews;

    @BindView(R2.id.rl_train_bg)
    RelativeLayout rlTopBg;

    /**
     * Adapter for the reminder list; holds ClassesDynaNotiEntity items.
     */
    private TrainingClassRemindAdapter remindAdapter;

    /**
     * Adapter for the news feed; holds ClassesDynaEntity items and is the one the like callbacks
     * update by position.
     */
    private TrainingClassNewsAdapter newsAdapter;

    /**
     * Class id read from the arguments in bundleData. It is sent unchanged to
     * presenter.getClassesNews, even when it is null.
     */
    private String classid;

    /**
     * Last like animation started by showAnim. Each like replaces it with a new set.
     */
    private AnimatorSet studyThisAnim;

    /**
     * Stores the id under the key "classid" in the arguments Bundle, which is the key bundleData
     * reads back. Keeping it in the arguments means a re-created fragment still has it.
     */
    public static ClassTrainingNewsFragment newInstance(String stid) {
        Bundle bundle = new Bundle();
        bundle.putString("classid", stid);
        ClassTrainingNewsFragment fragment = new ClassTrainingNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the Dagger component from this fragment's module and the application component, then
     * injects presenter. The cast assumes the host application is a QkBaseApplication.
     */
    @Override
    public void initInjector() {
        DaggerClasFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(((QkBaseApplication)getActivity().getApplication()).getmApplicationComponent()).build().inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.clas_fragment_classe_training_news;
    }

    /**
     * Reads from getArguments() rather than the bundle parameter. With no arguments, classid stays
     * null.
     */
    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        if(getArguments()!=null) {
            classid = getArguments().getString("classid");
        }
    }

    @Override
    protected void init() {
        // Attaches first because the request at the end of init answers through this view.
        presenter.attachView(this,this);

        rcyRemind.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off on both lists, so scrolling is left to whatever scroll
        // parent the layout provides.
        rcyRemind.setNestedScrollingEnabled(false);
        remindAdapter = new TrainingClassRemindAdapter(mContext);
        rcyRemind.setAdapter(remindAdapter);

        rcyNews.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rcyNews.setNestedScrollingEnabled(false);
        newsAdapter = new TrainingClassNewsAdapter(mContext);
        rcyNews.setAdapter(newsAdapter);
        // Ties newsAdapter to rcyNews. doLikeSuccess later looks up the like row through
        // newsAdapter.getViewByPosition.
        newsAdapter.bindToRecyclerView(rcyNews);

        setOnItemClickListener();

        setTopBg();

        // The data request comes last, after both adapters exist, because onClassesNews writes
        // into them.
        presenter.getClassesNews(classid);
    }

    private void setTopBg(){
        rlTopBg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_0184FF));
    }

    private void setOnItemClickListener(){

        // Reacts only to taps on tv_info, and only when the host is MyTrainingClassActivity and
        // the reminder type is 3. In that case it switches the activity to tab 1 and makes the
        // tapped text's highlight color transparent. Every other reminder tap does nothing.
        remindAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ClassesDynaNotiEntity entity = (ClassesDynaNotiEntity) adapter.getItem(position);
                if(view.getId()==R.id.tv_info) {
                    if (getActivity() instanceof MyTrainingClassActivity) {
                        if (entity.type == 3) {
                            ((MyTrainingClassActivity)getActivity()).setTabChange(1);
                            ((TextView)view).setHighlightColor(getResources().getColor(android.R.color.transparent));
                        }
                    }
                }
            }
        });

        newsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ClassesDynaEntity entity = (ClassesDynaEntity) adapter.getItem(position);
                int viewId = view.getId();
                if (viewId == R.id.ll_like) {//点赞
                    // Toggles the like state: an item with islike 1 sends 0 and any other value
                    // sends 1. The position is passed along so the presenter's callback can find
                    // the row.
                    presenter.doLike(entity.ltype,entity.id+"",entity.islike==1?0:1,entity.uid,position);
                } else if (viewId == R.id.riv_user_avatar) {//头像 个人信息
                    // Opens the user page for the avatar's owner. The source is an empty string
                    // and isPortrait is true.
                    ARouter.getInstance().build("/game/index")
                            .withString("uid", entity.uid)
                            .withString("uname", entity.uname)
                            .withString("source", "")
                            .withBoolean("isPortrait", true)
                            .navigation();
                } else if (viewId == R.id.iv_dyna_pic) {//大图
                    // Opens the image viewer with entity.pic at index 0.
                    ARouter.getInstance().build("/comn/showimage")
                            .withString("image",entity.pic)
                            .withInt("index",0)
                            .navigation();
                }
            }
        });

        newsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClassesDynaEntity entity = (ClassesDynaEntity) adapter.getItem(position);
                // A tap on a row with no item is ignored. Only view type 3 navigates, by handing
                // entity.url to CyviTecProtocol; taps on other view types do nothing.
                if(entity==null)return;
                int itemType = adapter.getItemViewType(position);
                switch(itemType){
                    case 3:
                        CyviTecProtocol.protocolGoActivity(getActivity(), entity.url, 3, "");
                        break;
                }
            }
        });

    }

    @Override
    public void onClassesNews(ClassesDynaRes res) {

        // The reminder list is replaced only when a non-empty list arrives, so an empty or missing
        // remind keeps the reminders already shown.
        if(res.remind!=null&&!AppUtil.isEmptyColls(res.remind.list)) {
            remindAdapter.setNewData(res.remind.list);
        }
        // The news adapter always gets presenter.packageData's result, even when the list is
        // empty. res.news itself is used without a null check.
        newsAdapter.setNewData(presenter.packageData(res.news.list));

        // Adds the empty-feed footer only when there are no news items and no footer yet, so
        // repeated empty results do not stack footers.
        if(AppUtil.isEmptyColls(res.news.list)&&newsAdapter.getFooterLayoutCount()==0){
            View footView1 = LayoutInflater.from(mContext).inflate(R.layout.clas_view_no_news,null);
            TextView tv = footView1.findViewById(R.id.tvNoData);
            tv.setText("还没有动态哟～");
            newsAdapter.addFooterView(footView1);
        }

    }

    /**
     * Updates the cached entity at position: likes goes up by 1, for example from 4 to 5, and
     * islike becomes 1. setData then redraws that row, and the icon inside its ll_like view is
     * animated.
     */
    @Override
    public void doLikeSuccess(int position) {
        showToastMsg("点赞成功");
        ClassesDynaEntity entity = newsAdapter.getItem(position);
        entity.likes++;
        entity.islike=1;
        newsAdapter.setData(position,entity);

        LinearLayout ll = (LinearLayout) newsAdapter.getViewByPosition(position,R.id.ll_like);
        ImageView iv = ll.findViewById(R.id.iv_like_img);

        showAnim(iv);
    }

    //点赞浮动动画
    private void showAnim(View v) {
        // findViewById also matches the view it is called on, so passing the like ImageView itself
        // resolves to that same view.
        ImageView iv = v.findViewById(R.id.iv_like_img);

        studyThisAnim = ExampleAnimUtil.studyThisAnim2(iv, 300);
        // Once the animation ends, scale is reset to 1 so the icon does not stay at the
        // animation's last scale.
        studyThisAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (iv != null) {
                    iv.setScaleX(1);
                    iv.setScaleY(1);
                }
            }
        });
        studyThisAnim.start();
    }


    /**
     * Mirror of doLikeSuccess without the animation: likes goes down by 1, for example from 5 to
     * 4, and islike is set to 0.
     */
    @Override
    public void cancelLikeSuccess(int position) {
        showToastMsg("取消点赞成功");
        ClassesDynaEntity entity = newsAdapter.getItem(position);
        entity.likes--;
        entity.islike=0;
        newsAdapter.setData(position,entity);
    }
}
