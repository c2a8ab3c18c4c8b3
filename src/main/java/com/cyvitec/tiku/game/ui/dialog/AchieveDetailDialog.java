/*
 * Shows one achievement in a centered dialog built from an AchievementEntity passed as a
 * Serializable argument. onCreateView strips the title and makes the window transparent and
 * fullscreen, onStart sizes it to 85% by 80% of the screen, and onViewCreated binds the views
 * before setData fills them. setData derives a type code from the entity's cid and gtype; that
 * code picks the button label (share or upgrade) and, in promotion, the action: launching
 * ShareActivity or routing through ARouter to a study screen. Routing to study dismisses the
 * dialog and then tells the optional listener.
 */
package com.cyvitec.tiku.game.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.game.customview.widget.GameAchieveElement;
import com.cyvitec.tiku.lib.entity.AchievementEntity;
import com.cyvitec.tiku.lib.entity.AchivPropsEntity;
import com.cyvitec.tiku.lib.entity.SocialShareScene;
import com.cyvitec.tiku.libshare.ShareActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AchieveDetailDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Argument key for the AchievementEntity; the value is cast to AchievementEntity, and when it
     * is absent result stays null and setData dismisses the dialog.
     */
    public static final String EXTRA_DATA = "extra_data";

    public static final String TAG = "AchieveDetailDialog";
    ImageView ivSpirt;
    TextView tv_title;
    TextView tv_name;
    TextView tv_user_name;
    TextView tv_tostudy;
    TextView tv_empty_notice;
    TextView tv_promotion;
    LinearLayout ll_empty;
    View sv_has_data;
    LinearLayout ll_props_layout;
    GameAchieveElement gae1;
    GameAchieveElement gae2;
    GameAchieveElement gae3;
    View btnClose;
    private Activity mContext;
    private AchievementEntity result;
    /**
     * Type code from QUtils.getCidsType; setData assigns it before calling setPropsData, which
     * passes it to each GameAchieveElement, and promotion reads it to choose an action.
     */
    private String type;

    /**
     * May be null; it is checked before each goStudy call, and only the navigate-to-study branches
     * of promotion call it.
     */
    private OnAchieveDetailListener listener;

    public void setListener(OnAchieveDetailListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept for onStart, which needs the activity to measure the screen; onCreateView runs
        // before onStart in the fragment lifecycle, so it is set by then.
        mContext = getActivity();
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        //背景透明
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Requests a fullscreen window, hiding the status bar while the dialog shows.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return inflater.inflate(R.layout.game_dialog_achieve_detail, container, false);
    }

    @Override
    public void onStart() {
        Window window = getDialog().getWindow();
        // The attributes are edited in place before super.onStart, which shows the dialog; on a
        // 1080 by 1920 screen this gives 918 by 1536 pixels.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        wl.width = (int) (DeviceUtil.getScreenW(mContext) * 0.85);
        wl.height = (int) (DeviceUtil.getScreenH(mContext) * 0.8);
        super.onStart();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the method returns before binding views, so setData never runs and the
        // inflated layout stays unfilled.
        if (bundle == null) {
            return;
        }
        // May be null here; setData checks it first.
        result = (AchievementEntity) bundle.getSerializable(EXTRA_DATA);
        ivSpirt = view.findViewById(R.id.iv_svg_spirit);
        tv_title = view.findViewById(R.id.tv_title);
        tv_name = view.findViewById(R.id.tv_name);
        tv_user_name = view.findViewById(R.id.tv_user_name);
        tv_tostudy = view.findViewById(R.id.tv_tostudy);
        tv_empty_notice = view.findViewById(R.id.tv_empty_notice);
        ll_props_layout = view.findViewById(R.id.ll_props_layout);
        gae1 = view.findViewById(R.id.game_achieve_element_1);
        gae2 = view.findViewById(R.id.game_achieve_element_2);
        gae3 = view.findViewById(R.id.game_achieve_element_3);
        ll_empty = view.findViewById(R.id.ll_empty);
        sv_has_data = view.findViewById(R.id.sv_has_data);
        tv_promotion = view.findViewById(R.id.tv_promotion);
        btnClose = view.findViewById(R.id.iv_close);
        // Both clickable views share onClick, which dispatches by view id.
        tv_promotion.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        setData();
    }

    private void setData() {
        // No entity to show, so the dialog closes itself.
        if (result == null) {
            dismiss();
            return;
        }
        // Must run before setPropsData, which passes type on to the elements.
        type = QUtils.getCidsType(result.cid, String.valueOf(result.gtype));
        tv_title.setText(result.pname);
        tv_name.setText(result.title);
        GlideUtils.loadAvatar(mContext, result.pic, ivSpirt);
        setPropsData(result.parts, result.isdone);

        // Types 2 and 2001 count as finished only when speeds, studys and charms are all at least
        // 100: 100, 100 and 99 gives 升级, all 100 gives 分享. Types 1, 1001 and 3 use isdone == 1
        // instead.
        if (TextUtils.equals(type, "2") || TextUtils.equals(type, "2001")) {
            if (result.speeds >= 100 && result.studys >= 100 && result.charms >= 100) {
                tv_promotion.setVisibility(View.VISIBLE);
                tv_promotion.setText("分享");
            } else {
                tv_promotion.setVisibility(View.VISIBLE);
                tv_promotion.setText("升级");
            }
        } else if (TextUtils.equals(type, "1") || TextUtils.equals(type, "1001")) {
            if (result.isdone == 1) {
                tv_promotion.setVisibility(View.VISIBLE);
                tv_promotion.setText("分享");
            } else {
                tv_promotion.setVisibility(View.VISIBLE);
                tv_promotion.setText("升级");
            }
        } else if (TextUtils.equals(type, "3")) {
            if (result.isdone == 1) {
                tv_promotion.setVisibility(View.VISIBLE);
                tv_promotion.setText("分享");
            } else {
                tv_promotion.setVisibility(View.VISIBLE);
                tv_promotion.setText("升级");
            }
        } else {
            // Unknown types hide the button with INVISIBLE, so it still takes its layout space.
            tv_promotion.setVisibility(View.INVISIBLE);
        }

    }

    private void setPropsData(List<AchivPropsEntity> parts, int isdone) {
        // Indexes 0 to 2 are read below, so fewer than three parts hides the whole row; parts
        // beyond the third are not shown.
        if (parts == null || parts.isEmpty() || parts.size() < 3) {
            ll_props_layout.setVisibility(View.GONE);
        } else {
            ll_props_layout.setVisibility(View.VISIBLE);

            // Part 0 pairs with studys, part 1 with charms and part 2 with speeds, each under its
            // own label.
            gae1.setDate(type, result.studys, "智力值", parts.get(0), isdone);
            gae2.setDate(type, result.charms, "魅力值", parts.get(1), isdone);
            gae3.setDate(type, result.speeds, "速力值", parts.get(2), isdone);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        // Only these two views get this listener; any other id also just dismisses.
        if (id == R.id.tv_promotion) {
            promotion();
        } else if (id == R.id.iv_close) {
            dismiss();
        } else {
            dismiss();
        }
    }

    /**
     * Repeats setData's branching so the action matches the label shown: the share case opens
     * ShareActivity with the achievement's tid as src and the type group as cid, the other case
     * routes to a study screen. Does nothing when result is null.
     */
    private void promotion() {
        if (result == null) {
            return;
        }
        if (TextUtils.equals(type, "2") || TextUtils.equals(type, "2001")) {
            if (result.studys >= 100 && result.charms >= 100 && result.speeds >= 100) {
                SocialShareScene scene = new SocialShareScene(2);
                Map<String, String> extenstion = new HashMap<>();
                extenstion.put("src", result.tid);
                extenstion.put("cid", "2");
                scene.extenstion = extenstion;
                ShareActivity.actionLaunch(mContext, scene);
            } else {
                // Type 2 opens the study task by tid and gid; type 2001 opens the sync detail with
                // grade only when isbuy or istry is "1", otherwise the study coin page.
                if (TextUtils.equals(type, "2")) {
                    //去计划界面
                    ARouter.getInstance().build("/math/studytask")
                            .withString("taskId", result.tid)
                            .withString("gradeId", result.gid)
                            .navigation(mContext);
                } else if (TextUtils.equals(type, "2001")) {
                    //去共计划主界面
                    if (TextUtils.equals(this.result.isbuy, "1")
                            || TextUtils.equals(result.istry, "1")) {
                        ARouter.getInstance().build("/math/mathsyncdetail")
                                .withString("taskId", result.tid)
                                .withString("gradeId", this.result.grade)
                                .navigation(mContext);
                    } else {
                        ARouter.getInstance().build("/coin/studycoinofmine").navigation();
                    }
                }
                // The dialog is dismissed first, then the listener hears goStudy; the share
                // branches call neither.
                dismiss();
                if (listener != null) {
                    listener.goStudy();
                }
            }
        } else if (TextUtils.equals(type, "1") || TextUtils.equals(type, "1001")) {
            // For types 1 and 1001, isdone 1 shares and isdone 0 opens the study list for the tid;
            // any other isdone value takes no action.
            if (result.isdone == 1) {
                SocialShareScene scene = new SocialShareScene(2);
                Map<String, String> extenstion = new HashMap<>();
                extenstion.put("src", result.tid);
                extenstion.put("cid", "1");
                scene.extenstion = extenstion;
                ShareActivity.actionLaunch(mContext, scene);
            } else if (result.isdone == 0) {
                //去计划列表
                ARouter.getInstance()
                        .build("/che/studylist")
                        .withString("planid", this.result.tid)
                        .navigation();
                dismiss();
                if (listener != null) {
                    listener.goStudy();
                }
            }
        } else if (TextUtils.equals(type, "3")) {
            // Type 3 follows the same isdone rule, opening the node page by tid when isdone is 0.
            if (result.isdone == 1) {
                SocialShareScene scene = new SocialShareScene(2);
                Map<String, String> extenstion = new HashMap<>();
                extenstion.put("src", this.result.tid);
                extenstion.put("cid", "3");
                scene.extenstion = extenstion;
                ShareActivity.actionLaunch(mContext, scene);
            } else if (result.isdone == 0) {
                //去节点页
                ARouter.getInstance()
                        .build("/eng/node")
                        .withString("tid", result.tid)
                        .navigation();
                dismiss();
                if (listener != null) {
                    listener.goStudy();
                }
            }
        }
    }

    /**
     * This override and the next two call super, then report the event to
     * SensorsDataAutoTrackHelper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Lets the host react when the dialog leaves for a study screen; goStudy fires after dismiss,
     * never on share.
     */
    public interface OnAchieveDetailListener {
        void goStudy();
    }
}
