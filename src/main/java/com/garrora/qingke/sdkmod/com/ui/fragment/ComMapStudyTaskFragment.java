/*
 * Shows a lesson's study map, made of a list of task nodes, a row of option buttons and an
 * optional downloaded skin background, for a host activity that supplies the lesson data through
 * LessonActivityListener. onAttach reads the lesson info from the host, and init wires the
 * presenter and listeners, then either starts a skin zip download (rendering waits for
 * zipResDownSuccess) or renders at once. Node clicks and the next-class callback end in
 * analysisProtocol, which appends code-specific query parameters to the node URL before
 * StudyCenterProtocol opens it. The list field holds the last rendered nodes and is shared by
 * onComClassNode and setDevilDialog. Sound playback is stopped on pause and reset when the view is
 * destroyed.
 */
package com.garrora.qingke.sdkmod.com.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.garrora.qingke.sdkasr.rco.entity.CourseDown;
import com.garrora.qingke.sdkasr.rco.ui.RcoResDownloadActivity;
import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkbas.bse.injector.moudle.FragmentModule;
import com.garrora.qingke.sdkbas.bse.util.ConfigManager;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdkbase.wdt.customview.MyScrollView;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.pbs.entity.DataSource;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.sor.event.LessonPageEvent;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.entity.BossParams;
import com.garrora.qingke.sdkmod.com.injector.DaggerMapFragmentComponent;
import com.garrora.qingke.sdkmod.com.ui.contract.ComStudyTaskContract;
import com.garrora.qingke.sdkmod.com.ui.entity.MapLessonDetail;
import com.garrora.qingke.sdkmod.com.ui.entity.MapLessonInfoBean;
import com.garrora.qingke.sdkmod.com.ui.entity.NodelistBean;
import com.garrora.qingke.sdkmod.com.ui.entity.lesson.LessonButtonBean;
import com.garrora.qingke.sdkmod.com.ui.listener.LessonActivityListener;
import com.garrora.qingke.sdkmod.com.ui.listener.LessonFragmentListener;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComMapStudyTaskPresenter;
import com.garrora.qingke.sdkmod.com.widget.ButtonListView;
import com.garrora.qingke.sdkmod.com.widget.MapStudyContentGroup;
import com.garrora.qingke.sdkmod.com.widget.MapTaskListContent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ComMapStudyTaskFragment extends BaseQkFragment<ComMapStudyTaskPresenter> implements ComStudyTaskContract.View, MapTaskListContent.ShowTaskGuideListener, LessonFragmentListener {
    /**
     * Taken from the host in onAttach and replaced by updateLessonInfo; it stays null when the
     * host does not implement LessonActivityListener, and then init renders nothing.
     */
    private MapLessonInfoBean mapLessonInfoBean;
    private MapLessonDetail mapLessonDetail;
    /**
     * Set by showDevilFailDialog and read in onResume; it is cleared only once the popup is
     * actually shown, so a request stays pending across resumes until the animation view can be
     * found.
     */
    private boolean isShowDevilDialog = false;
    @BindView(R.id.studyContentGroup) MapStudyContentGroup mapStudyContentGroup;
    @BindView(R.id.taskListContent)     MapTaskListContent   mapTaskListContent;
    @BindView(R.id.llStudyContent) ConstraintLayout llStudyContent;
    @BindView(R.id.taskScrollView) MyScrollView taskScrollView;
    @BindView(R.id.ivBackground) ImageView ivBackground;
    /**
     * Skin name from the arguments; it names the downloaded zip, and an empty value skips the skin
     * download in init.
     */
    private String style;

    /**
     * Holds the nodes as last passed to taskList, already regrouped by the presenter, not the raw
     * node list; it starts empty so lookups before the first render find nothing.
     */
    private List<NodelistBean> list = new ArrayList<>();
    private LessonActivityListener lessonActivityListener;
    @BindView(R.id.optionView)
    ButtonListView optionView;

    /**
     * The keys "style" and "type" must match those read in init, where a missing type falls back
     * to 0.
     */
    public static ComMapStudyTaskFragment getInstance(String style, int subjectType) {
        ComMapStudyTaskFragment comMapStudyTaskFragment = new ComMapStudyTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putString("style", style);
        bundle.putInt("type", subjectType);
        comMapStudyTaskFragment.setArguments(bundle);
        return comMapStudyTaskFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the listener, both the listener and the lesson info stay
        // null, so back and finish actions do nothing.
        if (context instanceof LessonActivityListener) {
            lessonActivityListener = (LessonActivityListener) context;
            mapLessonInfoBean = lessonActivityListener.getMapLessonInfo();
        }
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initInjector() {
        DaggerMapFragmentComponent.builder().fragmentModule(new FragmentModule(this))
                .build().inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.qkcom_map_sdk_fragment_study_task;
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        optionView.setLand(false);
        presenter.registerLackPower();
        presenter.registerNextClassNode();
        presenter.registerRefreshListener();
        // The arguments are used without a null check, so the fragment must be created through
        // getInstance.
        Bundle bundle = getArguments();
        style = bundle.getString("style");
        int type = bundle.getInt("type", 0);
        mapTaskListContent.setType(type);
        mapTaskListContent.setShowTaskGuideListener(this);
        optionView.setOnItemClickListener(new ButtonListView.OnItemClickListener() {
            @Override
            public void onItemClick(LessonButtonBean item) {
                jumpButtonOperation(item);
            }
        });
        // The skin path needs lesson info, its sha256 and a non-empty style; otherwise the
        // fallback colour is set and the lesson renders immediately.
        if (mapLessonInfoBean != null && mapLessonInfoBean.lessoninfo != null && !TextUtils.isEmpty(mapLessonInfoBean.lessoninfo.sha256) && !TextUtils.isEmpty(style)) {
            copySkinZip(mapLessonInfoBean.lessoninfo);
        } else {
            llStudyContent.setBackgroundColor(getResources().getColor(R.color.grade_six_bg_00a9f1));
            showLessonInfo(mapLessonInfoBean);
        }
    }

    private void setRightClick() {

    }

    /**
     * The URL is the configured download path plus style plus ".zip", so a path ending "/skin/"
     * with style "blue" gives ".../skin/blue.zip"; the lesson's sha256 goes along with the
     * request, and pageFrom is this class's simple name.
     */
    private void copySkinZip(MapLessonDetail mapLessonDetail) {
        CourseDown info = new CourseDown();
        info.url = ConfigManager.getInstance().getDownloadPath() + style + ".zip";
        info.filesha256 = mapLessonDetail.sha256;
        info.storageType = StorageType.TYPE_SKIN;
        info.isNeedLand = false;
        info.pageFrom = this.getClass().getSimpleName();
        RcoResDownloadActivity.actionLuanch(mContext, info);
    }

    @Override
    public void zipResDownSuccess(boolean isSuccess, String resPath) {
        // On success iv_bg.png from the unpacked folder becomes the background; on failure the
        // same fallback colour as in init is used, and the lesson is rendered in both cases.
        if (isSuccess) {
            GlideUtils.loadImageView(getContext(), resPath + File.separator + "iv_bg.png", ivBackground);
        } else {
            llStudyContent.setBackgroundColor(getResources().getColor(R.color.grade_six_bg_00a9f1));
        }
        mapStudyContentGroup.hideTopView(isSuccess);
        showLessonInfo(mapLessonInfoBean);
    }

    /**
     * Tasks are shown only for a non-empty node list, after presenter.packetData regroups it, and
     * buttons only for a non-empty button list, so empty lists leave the previous content on
     * screen.
     */
    private void showLessonInfo(MapLessonInfoBean bean) {
        if (bean == null) return;
        if (bean.lessoninfo != null) {
            List<NodelistBean> data = bean.lessoninfo.nodelist;
            if (!AppUtil.isEmptyColls(data)) {
                List<NodelistBean> packet = presenter.packetData(data);
                taskList(packet);
            }
        }
        if (!AppUtil.isEmptyColls(bean.buttonlist)) {
            optionView.setData(bean.buttonlist);
        }
    }

    /**
     * A button with a URL logs a click event (only when lesson info exists) and opens the URL; a
     * button without one shows its error text instead.
     */
    private void jumpButtonOperation(LessonButtonBean bean) {
        if (bean != null) {
            String url = bean.url;
            if (!TextUtils.isEmpty(url)) {
                if (mapLessonInfoBean != null && mapLessonInfoBean.lessoninfo != null) {
                    LessonPageEvent.lessonPageRightFunClick(mapLessonInfoBean.lessoninfo, bean.title);
                }
                StudyCenterProtocol.protocolGoActivity(getActivity(), url, 0);
            } else {
                MessageToast.showToast(bean.errortext);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapTaskListContent != null) {
            // setResume is toggled in step with onPause, and any devil-playing state is cleared on
            // each resume.
            mapTaskListContent.setResume(true);
            mapTaskListContent.setDevilPlaying(false);
        }
        if (isShowDevilDialog) {
            setDevilDialog();
        }
    }

    @OnClick({R.id.tvTitleBack})
    public void onViewClick(View view) {
        if (view.getId() == R.id.tvTitleBack) {
            if (lessonActivityListener != null) {
                lessonActivityListener.finishActivity();
            }
        }
    }

    /**
     * A position of 0 or less counts as no target, so a node at index 0 never gets the popup; if
     * the child lacks the animation view, the flag stays set for the next resume.
     */
    private void setDevilDialog() {
        if (mapTaskListContent == null || mapTaskListContent.getChildCount() <= 0)
            return;
        int pos = presenter.getSpeedChildPosition(list);
        if (pos <= 0)
            return;
        View view = mapTaskListContent.getChildAt(pos);
        if (view == null) return;
        LottieAnimationView lottieAnimationView = view.findViewById(R.id.lottie_sync_devil);
        if (lottieAnimationView != null) {
            mapTaskListContent.showPopuWindow(lottieAnimationView);
            isShowDevilDialog = false;
        }
    }

    /**
     * Also updates the list read by onComClassNode and setDevilDialog, so both follow the latest
     * render.
     */
    public void taskList(List<NodelistBean> list) {
        this.list = list;
        mapTaskListContent.setData(list);
    }

    @Override
    public void locationToStudyThis(int position) {
        if (taskScrollView != null) {
            // Scrolls only vertically, to the offset reported by the task list.
            taskScrollView.scrollTo(0, position);
        }
    }

    @Override
    public void onSizeChange(int width, int height) {
        // Any size change realigns the content group's top margin with the task list's item
        // margin.
        mapStudyContentGroup.initMarginTop(mapTaskListContent.getItemMarginTop());
    }

    @Override
    public void onPlayDevilMusic(String assetName) {
        DataSource dataSource = AVPlayerSound.getAssetPathSource(assetName);
        AVPlayerSound.getInstance().play(dataSource, new OnPlayerEventListener() {
            @Override
            public void onPlayerEvent(int event, Bundle bundle) {
                // Only this event code clears the playing flag; all other player events are
                // ignored.
                if (event == -99016) {
                    if (mapTaskListContent != null) {
                        mapTaskListContent.setDevilPlaying(false);
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(NodelistBean node) {
        // A node of type "item_next" with an empty id closes the host instead of opening anything.
        if (TextUtils.equals(node.type, "item_next") && TextUtils.isEmpty(node.id)) {
            if (lessonActivityListener != null) {
                lessonActivityListener.finishActivity();
            }
        } else {
            analysisProtocol(node);
        }
    }

    private void analysisProtocol(NodelistBean node) {
        // The click is logged before any check, so nodes with no URL or an unparsable one are
        // still recorded.
        sensorClick(node);
        String url = node.url;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Map<String, String> protocol = StudyCenterProtocol.getStudyCenterProtocol(url);
        // Nothing opens unless the URL parses to a map with non-empty "code" and "id".
        if (protocol == null || protocol.size() == 0) {
            return;
        }
        if (TextUtils.isEmpty(protocol.get("code"))) {
            return;
        }
        if (TextUtils.isEmpty(protocol.get("id"))) {
            return;
        }
        String id = protocol.get("id");
        String code = protocol.get("code");
        // Codes in this first group, and codes that match no branch, open the URL unchanged.
        if (code.equals("ND4014001") || code.equals("ND4074002")
                || code.equals("ND4014012") || code.equals("ND4014001") || code.equals("ND4074002")) {
        } else if (code.equals("ND4014009")) {
            // Parameters are joined with "&", on the assumption that the URL already carries a
            // query string.
            url = url + "&courseType=1&courseFrom=6";
        } else if (code.equals("ND4014003")) {
            // For example, starsNum 2 and lesson id 15 append
            // "&courseType=1&starsNum=2&lessonId=15".
            url = url + "&courseType=1&starsNum=" + node.starsNum + "&lessonId=" + mapLessonInfoBean.lessoninfo.id;
        } else if (code.equals("ND4014005")) {
            url = url + "&courseType=3&starsNum=" + node.starsNum + "&lessonId=" + mapLessonInfoBean.lessoninfo.id + "&speedSource=" + mapLessonInfoBean.lessoninfo.type;
        } else if (code.equals("ND4014004")) {
            url = url + "&courseType=2&starsNum=" + node.starsNum + "&lessonId=" + mapLessonInfoBean.lessoninfo.id;
        } else if (code.equals("ND4014011")) {
            // The boss parameters are serialised to JSON as courseParams, with fixed values state
            // 9, type 5 and star 3.
            BossParams params = new BossParams();
            params.nodeId = String.valueOf(node.id);
            params.state = 9;
            params.type = 5;
            params.star = 3;
            params.subType = String.valueOf(mapLessonInfoBean.lessoninfo.type);
            url = url + "&courseParams=" + GsonUtil.GsonString(params);
        } else if (code.equals("ND4014010")) {
            // A starsource of "2" passes the star count and autoThree=2; any other value sends
            // courseFrom=6 instead.
            if (TextUtils.equals(node.starsource, "2")) {
                url = url + "&courseType=2&starsNum=" + node.starsNum + "&autoThree=" + node.starsource;
            } else {
                url = url + "&courseType=2&courseFrom=6";
            }
        }
        StudyCenterProtocol.protocolGoActivity(getContext(), url, 0);
    }

    private void sensorClick(NodelistBean item) {
        if (mapLessonInfoBean != null && mapLessonInfoBean.lessoninfo != null) {
            LessonPageEvent.LessonNodeClick(mapLessonInfoBean.lessoninfo, item.id, item.type);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapTaskListContent != null) {
            mapTaskListContent.setResume(false);
        }
        // Sound is stopped here and fully reset in onDestroyView before the view is torn down.
        AVPlayerSound.getInstance().stop();
    }

    @Override
    public void onDestroyView() {
        AVPlayerSound.getInstance().reset();
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onComClassNode(String id) {
        // Opens the node after the first one whose id matches; with ids [a, b, c], id "b" opens c,
        // while "c", an unknown id, or a following node with no URL opens nothing.
        if (!AppUtil.isEmptyColls(list)) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                String cid = list.get(i).id;
                if (TextUtils.equals(cid, id) && i + 1 < size) {
                    String url = list.get(i + 1).url;
                    if (TextUtils.isEmpty(url)) return;
                    analysisProtocol(list.get(i + 1));
                    return;
                }
            }
        }
    }

    @Override
    public void showDevilFailDialog(boolean show) {
        isShowDevilDialog = show;
    }

    @Override
    public void updateLessonInfo(MapLessonInfoBean info) {
        // Renders first, then stores the new info, so a null info leaves the stored lesson
        // unchanged.
        showLessonInfo(info);
        if (info != null) {
            mapLessonInfoBean = info;
            mapLessonDetail = info.lessoninfo;
        }
    }
}
