/*
 * Lists a lesson's reading rank and ties each row to a shared player and to likes. init wires up
 * the player and the list, then asks the presenter for the rank. The presenter answers through
 * rankList, which stores the result and selects the first row. A row tap selects that row and
 * sends its record to the player. A tap on a row's like layout asks the presenter to toggle the
 * like, and likeOrCanSuc flips the row locally once that succeeds. mRankRes is shared state: it
 * supplies the cover for the player and the node id for likes.
 */
package com.garrora.qingke.sdkmod.moe.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkmod.moe.R;
import com.garrora.qingke.sdkmod.moe.customview.course.PlayVideoOrAudioContent;
import com.garrora.qingke.sdkmod.moe.entity.RankRes;
import com.garrora.qingke.sdkmod.moe.entity.StudyProgRank;
import com.garrora.qingke.sdkmod.moe.injector.DaggerMoeActivityComponent;
import com.garrora.qingke.sdkmod.moe.ui.adapter.CheStudyListAdapter;
import com.garrora.qingke.sdkmod.moe.ui.contract.MoeStudyRankContract;
import com.garrora.qingke.sdkmod.moe.ui.presenter.MoeStudyRankPresenter;

import java.util.List;

/**
 * 语文录音排行榜：一节课的录音排名，可播放所选同学的录音并点赞
 */
@Route(path = "/qkmoe/studyrank")
public class MoeStudyRankActivity extends BaseQkActivity<MoeStudyRankPresenter> implements MoeStudyRankContract.View {

    /**
     * Course type of the player for a reading record.
     */
    private static final int COURSE_TYPE_READING = 2;

    /**
     * Sent with the rank request at the end of init.
     */
    @Autowired(name = "lessonId", required = true)
    String lessonId;

    private PlayVideoOrAudioContent playVideoOrAudioContent;
    private CheStudyListAdapter mAdapter;
    /**
     * Null until rankList runs, so like taps before then are ignored; selectRank reads its cover.
     */
    private RankRes mRankRes;

    @Override
    protected int initContentView() {
        return R.layout.qkmoe_che_activity_study_rank;
    }

    @Override
    public void initInjector() {
        DaggerMoeActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    protected void init() {
        // Attached first so the presenter can answer with rankList or loadDataFail for the request
        // made at the end of init.
        presenter.attachView(this, this);
        setOnBack();
        setCenterText("朗读排行榜");

        playVideoOrAudioContent = findViewById(R.id.playVideoOrAudioContent);
        playVideoOrAudioContent.videoWidthOrHeight(0.25f, 0.6f);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CheStudyListAdapter();
        mAdapter.setOnItemClickListener(this::onRankItemClick);
        mAdapter.setOnItemChildClickListener(this::onRankItemChildClick);
        recyclerView.setAdapter(mAdapter);

        presenter.getRankList(lessonId);
    }

    @Override
    public void rankList(RankRes res) {
        // Stored before selectRank(0), which reads mRankRes.cover.
        mRankRes = res;
        List<StudyProgRank> list = res.list;
        mAdapter.setNewData(list);
        // The first of the rank starts out selected in the player.
        if (list != null && !list.isEmpty()) {
            selectRank(0);
        }
    }

    private void onRankItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectRank(position);
    }

    /**
     * Marks the row as the one playing and hands its record to the player.
     */
    private void selectRank(int position) {
        List<StudyProgRank> list = mAdapter.getData();
        // Setting every row's flag leaves exactly one row selected, so an earlier selection does
        // not stay lit.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isSelected = i == position;
        }
        mAdapter.notifyDataSetChanged();
        StudyProgRank rank = list.get(position);
        // A row without a record is still marked, but the player keeps what it had.
        if (rank.record != null) {
            playVideoOrAudioContent.setCourseData(COURSE_TYPE_READING, mRankRes.cover, rank.record);
        }
    }

    private void onRankItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.llGoodLayout && mRankRes != null) {
            StudyProgRank rank = mAdapter.getData().get(position);
            // The last argument asks for the opposite of the current like state.
            presenter.likeOrCanLike(true, position, mRankRes.nodeid, rank.uid, rank.islikes == 1 ? 0 : 1);
        }
    }

    /**
     * The server took the like, so the row's state and count flip locally.
     */
    @Override
    public void likeOrCanSuc(int position) {
        List<StudyProgRank> list = mAdapter.getData();
        // Ignores a position that no longer falls inside the current data.
        if (position < 0 || position >= list.size()) {
            return;
        }
        StudyProgRank rank = list.get(position);
        // Example: islikes 1 with num 5 becomes islikes 0 and num 4; islikes 0 with num 5 becomes
        // 1 and 6. The max keeps num from going below 0.
        int change = rank.islikes == 1 ? -1 : 1;
        rank.islikes = rank.islikes == 1 ? 0 : 1;
        if (rank.record != null) {
            rank.record.num = Math.max(0, rank.record.num + change);
        }
        // position indexes the data, so the header count is added to reach the adapter row.
        mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
    }

    @Override
    public void loadDataFail() {
        // A failed load closes the screen.
        finish();
    }

    @Override
    protected void onPause() {
        playVideoOrAudioContent.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        playVideoOrAudioContent.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        playVideoOrAudioContent.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the player returns true the back press is treated as handled and the activity stays
        // open.
        if (playVideoOrAudioContent.onBackPressed()) return;
        super.onBackPressed();
    }

    @Override
    public String getFuncName() {
        return "朗读排行榜";
    }
}
