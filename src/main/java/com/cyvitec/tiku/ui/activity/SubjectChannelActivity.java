/*
 * Shows one subject channel: a header with course details and a horizontal row of recommended
 * groups, a paged list of notes (comments) 20 at a time, and a title-bar popup for switching the
 * edition. Loading starts in initUiAndData, which calls loadComments; the presenter answers
 * through the view callbacks, mainly onEntityLoaded, onThumbsLoaded and onEditionsLoaded.
 * onEntityLoaded fills the header and the list, and on the first page asks for like states, which
 * applyThumbs merges into the loaded notes. Paging state (pageIndex, hasMore, noMoreToastShown) is
 * shared by refresh, load-more, retry and edition changes, and each of these resets it in the same
 * way. The current edition must be non-null before any load, because loadComments and bindCourse
 * read it directly.
 */
package com.cyvitec.tiku.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.EmptyStateView;
import com.cyvitec.tiku.customview.HorizontalListView;
import com.cyvitec.tiku.customview.recyclerview.adapter.ItemClickListeners;
import com.cyvitec.tiku.customview.recyclerview.listener.OnLoadMoreListener;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerHelper;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.Thumb;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.study.StudyRoom;
import com.cyvitec.tiku.lib.entity.team.Edition;
import com.cyvitec.tiku.lib.entity.team.GrpChanComment;
import com.cyvitec.tiku.lib.entity.team.GrpChanCourse;
import com.cyvitec.tiku.lib.entity.team.GrpChanEntity;
import com.cyvitec.tiku.lib.entity.team.GrpChanRecommend;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.ui.adapter.CommentAdapter;
import com.cyvitec.tiku.ui.adapter.EditionAdapter;
import com.cyvitec.tiku.ui.adapter.RecommendAdapter;
import com.cyvitec.tiku.ui.activity.room.RoomDetailActivity;
import com.cyvitec.tiku.ui.activity.team.CreateTeamPrepareActivity;
import com.cyvitec.tiku.ui.activity.team.GroupSignChooseBookActivity;
import com.cyvitec.tiku.ui.activity.team.LearnGroupActivity;
import com.cyvitec.tiku.ui.activity.team.LearningNoteActivity;
import com.cyvitec.tiku.ui.activity.team.MoreGroupActivity;
import com.cyvitec.tiku.ui.activity.team.TeamMessageActivity;
import com.cyvitec.tiku.ui.activity.team.TeamNoetDetailActivity;
import com.cyvitec.tiku.ui.view.LearningNoteView;
import com.cyvitec.tiku.ui.view.SubjectChannelContentView;
import com.cyvitec.tiku.ui.presenter.SubjectChannelPresenter;
import com.cyvitec.tiku.util.AnimationHelper;
import com.cyvitec.tiku.util.DisplayUtil;
import com.cyvitec.tiku.util.EventTracker;
import com.cyvitec.tiku.util.ImageLoader;
import com.cyvitec.tiku.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the presenter's view, the recycler's item-click and load listener, and the handler for
 * clicks inside note rows (thumb, comment, note) that CommentAdapter receives through the
 * reference passed in initUiAndData.
 */
public class SubjectChannelActivity extends BaseTitleLoadRecyclerActivity implements ItemClickListeners.OnItemClickListener,
        OnLoadMoreListener, LearningNoteView, SubjectChannelContentView {
    /**
     * Log tag used by the debug calls in createGroupOrNote and the "more" click handler.
     */
    public static final String TAG = SubjectChannelActivity.class.getSimpleName();

    /**
     * Injected by initInjector, attached in initUiAndData before any load, and detached in
     * onDestroy.
     */
    @Inject
    SubjectChannelPresenter presenter;

    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.tvTitleBack)
    TextView tvTitleBack;
    @BindView(R.id.tvTitleTitle)
    TextView tvTitleTitle;
    @BindView(R.id.tvTitleRight)
    TextView tvTitleRight;
    @BindView(R.id.viewDivider)
    View viewDivider;
    @BindView(R.id.imgArrow)
    ImageView imgArrow;
    @BindView(R.id.linNoData)
    LinearLayout linNoData;
    @BindView(R.id.linSubjectChannelContent)
    LinearLayout linSubjectChannelContent;

    /**
     * These header widgets live in the separately inflated head layout, not the activity layout,
     * so initHeadView looks them up by hand instead of using BindView.
     */
    RelativeLayout studyRoomLayout;
    TextView headTitleView;
    TextView moreView;
    ImageView subjectImage;
    TextView subjectNameView;
    TextView subjectNumView;
    HorizontalListView recommendListView;
    LinearLayout emptyHeadLayout;

    /**
     * Channel id from the "cid" extra or saved state; sent with every channel, editions and
     * edition-change request.
     */
    private String channelId;
    private GrpChanCourse course;
    private Edition edition;
    RecyclerHelper recyclerManager;
    private RecommendAdapter recommendAdapter;
    private EditionAdapter editionAdapter;
    /**
     * Zero-based page number; loadComments turns it into an offset of pageIndex * 20, so page 2
     * requests offset "40".
     */
    private int pageIndex = 0;
    /**
     * True while the last page held a full 20 items; onLoadMore only fetches the next page when
     * this is set.
     */
    private boolean hasMore = true;
    private List<Thumb> thumbs = new ArrayList<>();
    /**
     * Course name captured when the study-room row is tapped and read later in onRoomClick for the
     * tracking value.
     */
    private String subjectName = "";
    private List<Edition> editions = new ArrayList<>();
    private ListView editionListView;
    private View editionPopupView = null;
    private PopupWindow editionPopup = null;
    private RotateAnimation showArrowAnimation = null;
    private RotateAnimation hideArrowAnimation = null;
    /**
     * Empty until bindRecommends gets a group flagged as the user's own; decides between "create
     * group" and "write a note" in createGroupOrNote and in the empty-state text.
     */
    private String myGroupId = "";
    /**
     * Keeps the "no more data" toast to once per paging cycle; every reset of pageIndex also
     * clears it.
     */
    private boolean noMoreToastShown = false;

    View emptyView = null;
    TextView emptyDescribeView = null;
    View headView = null;
    private List<GrpChanRecommend> recommends = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 32 is the request code passed to TeamNoetDetailActivity by onItemClick and
        // onCommentClick, so only note-detail results update list rows.
        if (requestCode == 32) {
            if (null != data) {
                // Each missing extra defaults to -1, and updateCommentStats writes that value into
                // the row as it is.
                int thumb = data.getIntExtra("thumb", -1);
                int position = data.getIntExtra("position", -1);
                final int likeCount = data.getIntExtra("likeCount", -1);
                final int commentCount = data.getIntExtra("commentCount", -1);
                updateCommentStats(thumb, position, likeCount, commentCount);
            }
        }
    }

    /**
     * Writes the like flag and the like and comment counts from the detail screen back into the
     * row at the given adapter position, then redraws the list.
     */
    private void updateCommentStats(int thumb, int position, int likeCount, int commentCount) {
        GrpChanComment comment = null;
        // Positions at or past the item count are ignored, so a result for a row that is no longer
        // loaded changes nothing.
        if (position < adapter.getItemCount()) {
            comment = (GrpChanComment) adapter.getItem(position);
        }
        if (comment != null) {
            if (comment.isThumb != thumb) {
                comment.isThumb = thumb;
            }
            if (comment.likes != likeCount) {
                comment.likes = likeCount;
            }
            if (comment.comments != commentCount) {
                comment.comments = commentCount;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The "cid" and "edition" extras set here are the ones readArguments reads back.
     */
    public static void launch(Context context, String cid, Edition edition) {
        Intent intent = new Intent(context, SubjectChannelActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("edition", edition);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_subject_channel;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    /**
     * Saved state takes precedence. Intent extras provide the values that were not saved.
     */
    private void readArguments(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            channelId = intent.getStringExtra("cid");
            // After this method edition must be non-null, because loadComments reads edition.id
            // and bindCourse reads edition.name.
            edition = intent.getParcelableExtra("edition");
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("cid")) {
            channelId = savedInstanceState.getString("cid");
        }
        if (savedInstanceState != null && savedInstanceState.containsKey("edition")) {
            edition = savedInstanceState.getParcelable("edition");
        }
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        // Attached before readArguments and the first loadComments so presenter callbacks have a
        // view to reach.
        presenter.attachView(this);
        readArguments(savedInstanceState);
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("");
        tvTitleRight.setText("");
        tvTitleRight.setTextColor(getResources().getColor(R.color.white));
        //初始化无状态布局
        stateView = new EmptyStateView(mContext, linSubjectChannelContent, recyclerView);
        // Retry starts again from the first page, so a successful result replaces the list instead
        // of appending to it.
        stateView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 0;
                noMoreToastShown = false;
                loadComments();
            }
        });
        //初始化RecyclerView
        loadController = new RecyclerManagerBuilder();
        adapter = new CommentAdapter(mContext, this);
        // The manager wraps the comment adapter and is also used to add and remove the head and
        // empty views as header rows.
        recyclerManager = loadController.create(adapter, new LinearLayoutManager(mContext));
        // The casts pick the listener overloads for this activity, which implements several
        // listener types.
        recyclerManager.setOnItemClickListener((ItemClickListeners.OnItemClickListener) this);
        // BOTH mode feeds pulls into onRefresh and scroll-to-end into onLoadMore on this activity.
        recyclerManager.setMode(RecyclerMode.BOTH).setOnLoadListener((OnLoadMoreListener) this)
                .into(recyclerView, mContext);

        // The head view, empty view and popup are built before the first load because the result
        // callbacks write into their widgets.
        initHeadView();
        initEmptyView();
        initEditionPopup();
        loadComments();
    }

    /**
     * Inflated only once; the same view is later added and removed as a list header to show the
     * empty state.
     */
    private void initEmptyView() {
        if (emptyView == null) {
            emptyView = LayoutInflater.from(mContext).inflate(R.layout.view_empty_channel, recyclerView, false);

            emptyHeadLayout = (LinearLayout) emptyView.findViewById(R.id.linHeadEmpty);
            emptyDescribeView = (TextView) emptyView.findViewById(R.id.tvDescribe);

            // The empty-state text doubles as the action button, and its label is set in
            // bindComments to match what createGroupOrNote will do.
            emptyDescribeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    createGroupOrNote();
                }
            });
        }
    }

    /**
     * With no own group it opens group creation for the user's grade and current course; with one
     * it opens the book chooser for that group with code 10001.
     */
    private void createGroupOrNote() {
        LogUtil.debug(TAG, "create note or create group");
        if (TextUtils.isEmpty(myGroupId)) { // 没有学习小组,创建学习小组
            LogUtil.debug(TAG, "create group");
            // Before any course has been bound the course id falls back to an empty string.
            CreateTeamPrepareActivity.launch(mContext, UserManager.getInstance().getUser().grade,
                    course != null ? course.id : "", 0);
        } else {
            LogUtil.debug(TAG, "create note");
            GroupSignChooseBookActivity.start(mContext, myGroupId, 10001);
        }
    }

    /**
     * Called for each empty first page; the view is removed and then added again as a header.
     */
    private void showEmptyView() {
        recyclerManager.removeView(emptyView);
        recyclerManager.addHeaderView(emptyView);
    }

    private void hideEmptyView() {
        recyclerManager.removeHeaderView(emptyView);
    }

    /**
     * Inflated only once; addHeadView puts it into the list when the first entity arrives.
     */
    private void initHeadView() {
        if (headView == null) {
            headView = LayoutInflater.from(mContext).inflate(R.layout.view_subject_channel_head, recyclerView, false);

            studyRoomLayout = (RelativeLayout) headView.findViewById(R.id.rlStudyRoom);
            headTitleView = (TextView) headView.findViewById(R.id.tvTitle);
            moreView = (TextView) headView.findViewById(R.id.tvMore);
            subjectImage = (ImageView) headView.findViewById(R.id.imgSubject);
            subjectNameView = (TextView) headView.findViewById(R.id.tvSubjectName);
            subjectNumView = (TextView) headView.findViewById(R.id.tvSubjectNum);
            recommendListView = (HorizontalListView) headView.findViewById(R.id.hlvRecommendGroup);

            studyRoomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // course is set by bindCourse, so this handler and the ones below act on the
                    // most recently loaded course.
                    subjectName = course.name;
                    // The room itself is opened from onRoomClick, which reads the subjectName
                    // saved on the line above.
                    presenter.loadStudyRoom(String.valueOf(course.id));
                    EventTracker.trackStudyRoom(mContext,
                            DisplayUtil.getGradeName(UserManager.getInstance().getUser().grade) + course.name);
                }
            });

            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.debug(TAG, "click more group");
                    MoreGroupActivity.start(mContext, course.id);
                }
            });

            recommendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    GrpChanRecommend recommend = recommendAdapter.getItem(position);
                    // Types 1 and 2 are the entries bindRecommends builds locally (create-group
                    // slot and intro video); type 0 is a group from the server, with my telling
                    // the user's own group from a suggested one.
                    if (recommend.type == 1) {
                        CreateTeamPrepareActivity.launch(mContext, UserManager.getInstance().getUser().grade,
                                course != null ? course.id : "", 0);
                        EventTracker.trackCreateGroup(mContext, "学科页");
                    } else if (recommend.type == 0) {
                        if (recommend.my == 0) {
                            EventTracker.trackSubjectChannel(mContext, "推荐小组");
                            LearnGroupActivity.start(mContext, recommend.id);
                        } else {
                            EventTracker.trackSubjectChannel(mContext, "我的小组");
                            TeamMessageActivity.startForResult(mContext, recommend.id, 0, recommend.cid, String.valueOf(recommend.grade));
                        }
                    } else if (recommend.type == 2) { //打开视频
                        // A video entry with an empty url does nothing on tap.
                        if (!TextUtils.isEmpty(recommend.url)) {
                            EventTracker.trackSubjectChannel(mContext, "查看视频");
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse(recommend.url);
                            // ACTION_VIEW with an mp4 MIME type hands the url to any installed app
                            // that can play video.
                            intent.setDataAndType(uri, "video/mp4");
                            startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    /**
     * Adds the head only when no header exists yet; it works because onEntityLoaded calls
     * bindCourse before bindComments, so the head goes in before the empty view, which is also a
     * header.
     */
    private void addHeadView() {
        if (recyclerManager.getHeaderCount() <= 0) {
            recyclerManager.addHeaderView(headView);
        }
    }

    /**
     * Rebuilds the whole recommend row each time: the fixed intro-video entry first, then either a
     * type-1 create slot when there is no group, or the group itself. For example, a null group
     * gives [video, create] and a group with my == 1 gives [video, group] and hides "more".
     */
    private void bindRecommends(GrpChanRecommend group, String url) {
        if (group == null) {
            GrpChanRecommend videoRecommend = new GrpChanRecommend();
            videoRecommend.type = 2; //视频
            videoRecommend.url = url;
            videoRecommend.name = "小组视频介绍";
            // The video entry shows fixed display values and a local assistant user, not server
            // data.
            videoRecommend.scores = "999";
            videoRecommend.notes = 999;
            User user = new User();
            user.uname = "学习助手";
            user.onpic = "";
            videoRecommend.user = user;

            GrpChanRecommend recommend = new GrpChanRecommend();
            recommend.type = 1;
            recommends.clear();
            recommends.add(videoRecommend);
            recommends.add(recommend);
        } else {
            GrpChanRecommend videoRecommend = new GrpChanRecommend();
            videoRecommend.type = 2; //视频
            videoRecommend.url = url;
            videoRecommend.name = "小组视频介绍";
            videoRecommend.scores = "999";
            videoRecommend.notes = 999;
            User user = new User();
            user.uname = "学习助手";
            user.onpic = "";
            videoRecommend.user = user;

            recommends.clear();
            recommends.add(videoRecommend);
            recommends.add(group);
            // Only an own group sets myGroupId and the "my group" title; other groups just make
            // "more" visible.
            if (group.my == 1) {
                headTitleView.setText("我的小组");
                myGroupId = group.id;
                moreView.setVisibility(View.INVISIBLE);
            } else {
                moreView.setVisibility(View.VISIBLE);
            }
        }
        // A new adapter is created on every bind instead of updating the old one, so
        // recommendAdapter always matches the current list.
        recommendAdapter = new RecommendAdapter(mContext, recommends);
        recommendListView.setAdapter(recommendAdapter);
    }

    /**
     * Pull-to-refresh starts over at page 0, so bindComments replaces the list.
     */
    @Override
    public void onRefresh() {
        pageIndex = 0;
        noMoreToastShown = false;
        loadComments();
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, int position) {
        EventTracker.trackSubjectChannel(mContext, "精选笔记");
        GrpChanComment comment = (GrpChanComment) adapter.getItem(position);
        // The position sent with code 32 comes back in the result and lets updateCommentStats find
        // the same row.
        TeamNoetDetailActivity.launch(mContext, comment.id, 32, position);
    }

    /**
     * Needs a non-null edition for the title, which reads "courseName(editionName)".
     */
    private void bindCourse(GrpChanEntity entity) {
        addHeadView();
        this.course = entity.course;
        subjectNameView.setText(entity.course.name);
        tvTitleTitle.setText(entity.course.name + "(" + edition.name + ")");
        subjectNumView.setText("有" + entity.course.nums + "人在学习");
        ImageLoader.display(mContext, entity.course.icon, subjectImage, R.drawable.avatar_default);

        bindRecommends(entity.group, entity.url);
    }

    /**
     * A full page of 20 means more may follow: 20 items sets hasMore, 13 clears it. Page 0
     * replaces the list and later pages append to it.
     */
    private void bindComments(GrpChanEntity entity) {
        if (!entity.list.isEmpty()) {
            hideEmptyView();
            hasMore = entity.list.size() >= 20;
            if (pageIndex == 0) {
                adapter.setData(entity.list);
            } else {
                adapter.addData(entity.list);
            }
            adapter.notifyDataSetChanged();
        } else {
            // An empty later page only stops paging and leaves the loaded rows alone; the empty
            // view appears only when page 0 itself is empty.
            hasMore = false;
            if (pageIndex == 0) { // 没有数据的情况,显示空白提示
                if (TextUtils.isEmpty(myGroupId)) { // 没有学习小组
                    emptyDescribeView.setText("创建小组");
                } else {
                    emptyDescribeView.setText("记录");
                }
                showEmptyView();
            }
        }
    }

    /**
     * The tracking value is the grade name joined with the course name captured when the
     * study-room row was tapped.
     */
    @Override
    public void onRoomClick(StudyRoom studyRoom) {
        studyRoom.umengValue = DisplayUtil.getGradeName(UserManager.getInstance().getUser().grade) + subjectName;
        RoomDetailActivity.actionLaunch(mContext, studyRoom);
    }

    /**
     * Resets paging and empties the list right away; this method does not start a new load itself.
     */
    @Override
    public void onEditionChanged(Edition edition) {
        this.edition = edition;

        pageIndex = 0;
        noMoreToastShown = false;
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * bindCourse runs first so the head header is added before any empty-view header, and like
     * states are fetched only for a first page.
     */
    @Override
    public void onEntityLoaded(GrpChanEntity entity) {
        bindCourse(entity);
        bindComments(entity);
        if (pageIndex == 0) {
            presenter.loadThumbs();
        }
        focusContent();
    }

    @Override
    public void onNoteClick(String noteId) {
        LearningNoteActivity.start(mContext, noteId);
    }

    /**
     * The toast and the row update follow the thumb value the presenter returns: 0 counts as a new
     * like, anything else as a removed one.
     */
    @Override
    public void onThumbResult(String noteId, int thumb) {
        if (thumb == 0) {
            ToastUtil.show("点赞成功");
        } else {
            ToastUtil.show("取消点赞");
        }
        updateThumbState(noteId, thumb);
    }

    /**
     * Finds the first row with a matching note id, sets its flag and moves its like count by one
     * (0 adds, other values subtract), then redraws.
     */
    private void updateThumbState(String noteId, int thumb) {
        List comments = adapter.getData();
        if (comments != null && !comments.isEmpty()) {
            for (int i = 0; i < comments.size(); i++) {
                GrpChanComment comment = (GrpChanComment) comments.get(i);
                if (TextUtils.equals(comment.id, noteId)) {
                    comment.isThumb = thumb;
                    if (thumb == 0) {
                        comment.likes++;//点赞+1
                    } else {
                        comment.likes--;
                    }
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * A null or empty result keeps the previously stored thumbs and leaves the rows as they are.
     */
    @Override
    public void onThumbsLoaded(List<Thumb> thumbList) {
        if (thumbList != null && !thumbList.isEmpty()) {
            thumbs.clear();
            thumbs.addAll(thumbList);

            applyThumbs();
        }
    }

    /**
     * With no more pages it shows the toast only once, then calls the inherited onDataLoaded with
     * nothing fetched.
     */
    @Override
    public void onLoadMore() {
        if (hasMore) {
            pageIndex++;
            loadComments();
        } else {
            if (!noMoreToastShown) {
                ToastUtil.show("没有更多数据了～～");
                noMoreToastShown = true;
            }
            onDataLoaded();
        }
    }

    @Override
    public void onCommentClick(String noteId, int adapterPosition) {
        EventTracker.trackSubjectChannel(mContext, "评论");
        TeamNoetDetailActivity.launch(mContext, noteId, 32, adapterPosition);
    }

    /**
     * Storing the list means later title taps open the popup at once, without another request.
     */
    @Override
    public void onEditionsLoaded(List<Edition> editionList) {
        this.editions = editionList;
        showEditionPopup();
    }

    /**
     * Passes the row's current thumb value to the presenter, and onThumbResult applies the
     * outcome.
     */
    @Override
    public void onThumbClick(String noteId, int thumb) {
        if (thumb == 0) {
            EventTracker.trackSubjectChannel(mContext, "取消点赞");
        } else {
            EventTracker.trackSubjectChannel(mContext, "点赞");
        }
        presenter.changeThumb(noteId, thumb);
    }

    /**
     * The back button closes the screen, the title opens the edition chooser, and the right title
     * only records a tracking event.
     */
    @OnClick({R.id.tvTitleBack, R.id.tvTitleTitle, R.id.tvTitleRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitleBack:
                finish();
                break;
            case R.id.tvTitleTitle:
                toggleEditionPopup();
                break;
            case R.id.tvTitleRight:
                EventTracker.trackSubjectChannel(mContext, "排行榜");
                break;
        }
    }

    /**
     * Built once; showEditionPopup later gives the list a new adapter each time it opens.
     */
    private void initEditionPopup() {
        editionPopupView = LayoutInflater.from(mContext).inflate(R.layout.view_situation_selected, null, false);

        editionListView = (ListView) editionPopupView.findViewById(R.id.lvSelected);

        // 适配Android 7.对PopupWindow处理的问题
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            editionPopup = new PopupWindow(editionPopupView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, true);
        } else {
            editionPopup = new PopupWindow(editionPopupView, LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtil.getScreenHeight(mContext) - DisplayUtil.dp2px(mContext, 115.0F), true);
        }

        // With a background set and outside touches enabled, a tap outside the popup dismisses it.
        editionPopup.setOutsideTouchable(true);
        editionPopup.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));

        initArrowAnimations();

        // Each dismissal rotates the arrow back, whatever caused it.
        editionPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                imgArrow.clearAnimation();
                imgArrow.startAnimation(hideArrowAnimation);
            }
        });
        editionPopupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the popup's root view closes it, and returning true consumes the
                // touch.
                dismissEditionPopup();
                return true;
            }
        });
        editionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Edition clickedEdition = editionAdapter.getItem(position);
                // Tapping the edition that is already selected does nothing and leaves the popup
                // open.
                if (!TextUtils.equals(edition.id, clickedEdition.id)) {
                    editionAdapter.setSelectedId(clickedEdition.id);
                    dismissEditionPopup();
                    loadEdition(clickedEdition);
                }
            }
        });
    }

    /**
     * The show and hide rotations both use a -90 angle; the boolean passed to AnimationHelper
     * selects which direction each one runs.
     */
    private void initArrowAnimations() {
        showArrowAnimation = AnimationHelper.createRotateAnimation(false, -90);
        hideArrowAnimation = AnimationHelper.createRotateAnimation(true, -90);
    }

    private void dismissEditionPopup() {
        if (editionPopup != null && editionPopup.isShowing()) {
            editionPopup.dismiss();
        }
    }

    private void showEditionPopup() {
        // Every opening gets a new adapter that marks the current edition as selected.
        editionAdapter = new EditionAdapter(mContext, editions, edition.id);
        editionListView.setAdapter(editionAdapter);

        imgArrow.clearAnimation();
        imgArrow.startAnimation(showArrowAnimation);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            editionPopup.showAsDropDown(viewDivider, 0, 0);
        } else {
            // From Android 7 the popup is placed just below the divider by window coordinates: a
            // divider at y 200 and 2 px tall gives a y offset of 202.
            int[] location = new int[2];
            viewDivider.getLocationInWindow(location);
            editionPopup.showAtLocation(getWindow().getDecorView(), 0, 0, location[1] + viewDivider.getHeight());
            editionPopup.update();
        }
    }

    /**
     * With no editions cached it requests them, and onEditionsLoaded opens the popup when they
     * arrive.
     */
    private void toggleEditionPopup() {
        if (editions.size() > 0) {
            showEditionPopup();
        } else {
            loadEditions();
        }
    }

    /**
     * 加载我的版本和卷别
     */
    private void loadEditions() {
        presenter.loadEditions(channelId);
    }

    /**
     * 切换课程动作
     */
    private void loadEdition(Edition clickedEdition) {
        edition = clickedEdition;
        presenter.changeEdition(channelId, edition);
    }

    /**
     * Sends limit "20" and offset pageIndex * 20 as strings, for example page 3 requests offset
     * "60", along with the channel and current edition ids.
     */
    private void loadComments() {
        presenter.loadChannel(String.valueOf(20),
                String.valueOf(pageIndex * 20),
                channelId, edition.id);
    }

    /**
     * Moves focus to the content container after each load.
     */
    private void focusContent() {
        linSubjectChannelContent.setFocusable(true);
        linSubjectChannelContent.setFocusableInTouchMode(true);
        linSubjectChannelContent.requestFocus();
    }

    /**
     * Copies the like flag from the stored thumbs onto each loaded note with the same id; if
     * several thumbs match one note, the last one wins. Rows without a match keep their flag.
     */
    private void applyThumbs() {
        List comments = adapter.getData();
        if (comments != null && !comments.isEmpty() && thumbs != null && !thumbs.isEmpty()) {
            for (int i = 0; i < comments.size(); i++) {
                GrpChanComment comment = (GrpChanComment) comments.get(i);
                for (int j = 0; j < thumbs.size(); j++) {
                    Thumb thumb = thumbs.get(j);
                    if (TextUtils.equals(comment.id, thumb.noteid)) {
                        comment.isThumb = thumb.thumb;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached first so late results stop reaching this view, and the popup
        // is dismissed so its window does not outlive the activity.
        presenter.detachView();
        dismissEditionPopup();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Like states are requested on every resume; applyThumbs does nothing while the list is
        // still empty.
        presenter.loadThumbs();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only present values are saved, which matches the containsKey checks in readArguments.
        if (edition != null) {
            outState.putParcelable("edition", edition);
        }
        if (!TextUtils.isEmpty(channelId)) {
            outState.putString("cid", channelId);
        }
        // Setting the class loader lets the saved Edition parcelable be read back from the bundle.
        outState.setClassLoader(getClass().getClassLoader());
        super.onSaveInstanceState(outState);
    }
}
