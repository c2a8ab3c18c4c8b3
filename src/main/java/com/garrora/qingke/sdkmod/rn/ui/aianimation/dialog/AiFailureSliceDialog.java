/*
 * Shows a full-screen menu of up to three icon slots (left, middle, right). Each slot offers one
 * action code (continue, edit, exit or restart), chosen by the types passed to createDialog or
 * changeViewTypes. refreshViewBefore maps the codes to icon and label resources, gathers the bound
 * views into index-aligned arrays and adds press feedback. refreshView then fills the slots. A
 * tapped icon plays a grow-and-fade animation, after which the dialog dismisses and reports that
 * slot's code to onClickListener. show adds a staggered pop-in, and onDestroy cancels both
 * animators.
 */
package com.garrora.qingke.sdkmod.rn.ui.aianimation.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.R2;

import java.util.ArrayList;

public class AiFailureSliceDialog extends BaseFullScreenDialog implements View.OnClickListener,View.OnTouchListener{
    @BindView(R2.id.iv_left)
    ImageView imageLeft;
    @BindView(R2.id.iv_middle)
    ImageView imageMiddle;
    @BindView(R2.id.iv_right)
    ImageView imageRight;
    @BindView(R2.id.tvName_left)
    TextView tvNameLeft;
    @BindView(R2.id.tvName_middle)
    TextView tvNameMiddle;
    @BindView(R2.id.tvName_right)
    TextView tvNameRight;
    @BindView(R2.id.group_left)
    Group groupLeft;
    @BindView(R2.id.group_middle)
    Group groupMiddle;
    @BindView(R2.id.group_right)
    Group groupRight;
    @BindView(R2.id.tvTitleBack)
    TextView tvBack;


    /**
     * The three provider arrays are parallel: index 0 is left, 1 is middle and 2 is right.
     * fillViewprovider fills them.
     */
    private ImageView[] imageViewProvider = new ImageView[3];
    private TextView[] textViewProvider = new TextView[3];
    private Group[] groupProvider = new Group[3];
    /**
     * Same length as types, but only the first three entries are filled; any further entries stay
     * null and refreshView skips them.
     */
    private Entity[] entityProvider;
    /**
     * Action codes CONTINUE to RESTART; a tap on slot i reports types[i].
     */
    private int[] types;
    /**
     * Zero shows the back text; any other value hides it.
     */
    private int isPause;
    private AnimatorSet showAnimatorSet;
    private AnimatorSet clickAnimatorSet;

    /**
     * These values double as indexes into entities.
     */
    public static final int CONTINUE = 0; //继续答题
    public static final int EDIT = 1; //编辑题目
    public static final int EXIT = 2; //退出微课
    public static final int RESTART = 3; //重做本次微课

    final class Entity {
        private int imageResource;
        private int contentResource;

        public Entity(int resource, int contentResource) {
            this.imageResource = resource;
            this.contentResource = contentResource;
        }
    }

    /**
     * The order must match the constants, because entities[types[i]] picks the resources.
     */
    private Entity[] entities = new Entity[]{
            new Entity(R.drawable.qkrn_icon_slice_continue, R.string.qkrn_slice_continue)
            , new Entity(R.drawable.qkrn_icon_slice_edit, R.string.qkrn_slice_edit)
            , new Entity(R.drawable.qkrn_icon_slice_exit, R.string.qkrn_slice_exit)
            , new Entity(R.drawable.qkrn_icon_slice_restart, R.string.qkrn_slice_restart)};

    private AiFailureSliceDialog(Context context, int isPause, int... types) {
        super(context);
        this.types = types;
        this.isPause = isPause;
    }

    public static AiFailureSliceDialog createDialog(Context context, int isPause, int... types) {
        return new AiFailureSliceDialog(context, isPause, types);
    }

    /**
     * For example, types {CONTINUE, EXIT} give {continue entity, exit entity}. With five types,
     * only indexes 0 to 2 are filled.
     */
    private void addEntityProvider() {
        if (types == null) {
            return;
        }
        entityProvider = new Entity[types.length];
        for (int i = 0, index = Math.min(types.length, imageViewProvider.length); i < index; i++) {
            entityProvider[i] = entities[types[i]];
        }
    }

    /**
     * Order matters: entities first, then the view arrays, then touch listeners, which read
     * imageViewProvider.
     */
    @Override
    protected void refreshViewBefore() {
        addEntityProvider();
        fillViewprovider();
        setViewTouchAnim();
    }

    @Override
    protected int getLayout() {
        return R.layout.qkrn_dialog_failure_slice;
    }

    private void setViewTouchAnim() {
        for (ImageView view : imageViewProvider) {
            view.setOnTouchListener(this);
        }
    }

    private void setViewScale(View view, float temp) {
        view.setScaleX(temp);
        view.setScaleY(temp);
    }

    private void fillViewprovider() {
        imageViewProvider[0] = imageLeft;
        imageViewProvider[1] = imageMiddle;
        imageViewProvider[2] = imageRight;
        textViewProvider[0] = tvNameLeft;
        textViewProvider[1] = tvNameMiddle;
        textViewProvider[2] = tvNameRight;
        groupProvider[0] = groupLeft;
        groupProvider[1] = groupMiddle;
        groupProvider[2] = groupRight;
    }

    /**
     * Needs refreshViewBefore to have run. All three groups are hidden first, so slots left over
     * from an earlier type list disappear; then one group is shown per non-null entity.
     */
    @Override
    protected void refreshView() {
        tvBack.setVisibility(isPause == 0 ? View.VISIBLE : View.GONE);
        for (Group group : groupProvider) {
            group.setVisibility(View.GONE);
        }
        for (int i = 0; i < entityProvider.length; i++) {
            Entity temp = entityProvider[i];
            if (temp == null) {
                continue;
            }
            GlideUtils.loadImageView(getContext(), temp.imageResource, imageViewProvider[i]);
            textViewProvider[i].setText(temp.contentResource);
            groupProvider[i].setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reuses the view arrays filled earlier, so the views must already be bound.
     */
    public void changeViewTypes(int isPause, int... types) {
        this.types = types;
        this.isPause = isPause;
        addEntityProvider();
        refreshView();
    }

    @Override
    public void show() {
        super.show();
        showAnimatorSet = new AnimatorSet();
        showAnimatorSet.playTogether(getShowAnimatorSet(300, 50));
        showAnimatorSet.setStartDelay(200);
        showAnimatorSet.start();
    }

    /**
     * Every icon starts 200 + 50 = 250 ms after show and grows over 300 ms. Slots whose group is
     * hidden are animated too, but stay invisible.
     */
    private ArrayList<Animator> getShowAnimatorSet(int duration, int startDelay) {
        ArrayList<Animator> list = new ArrayList<>();
        for (int i = 0; i < imageViewProvider.length; i++) {
            ImageView view = imageViewProvider[i];
            view.setScaleX(0);
            view.setScaleY(0);
            textViewProvider[i].setAlpha(0);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 0, 1)
                    , ObjectAnimator.ofFloat(view, "scaleY", 0, 1)
                    , ObjectAnimator.ofFloat(view, "alpha", 0, 1)
                    , ObjectAnimator.ofFloat(textViewProvider[i], "alpha", 0, 1));
            animatorSet.setDuration(duration);
            animatorSet.setStartDelay(startDelay);
            list.add(animatorSet);
        }
        return list;
    }

    @OnClick({R2.id.iv_left, R2.id.iv_middle, R2.id.iv_right, R2.id.tvTitleBack})
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // The back text dismisses at once, with no animation and no action code.
        if (v.getId() == R.id.tvTitleBack) {
            dismiss();
            if (onClickListener != null) {
                onClickListener.onBackpress(this);
            }
            return;
        }
        playClickMusic();
        clickAnimatorSet = new AnimatorSet();
        // The icon grows to twice its size while fading out.
        ObjectAnimator oax = ObjectAnimator.ofFloat(v, "scaleX", 1.0f, 2.0f);
        ObjectAnimator oay = ObjectAnimator.ofFloat(v, "scaleY", 1.0f, 2.0f);
        ObjectAnimator oaa = ObjectAnimator.ofFloat(v, "alpha", 1.0f, 0f);
        clickAnimatorSet.playTogether(oax, oay, oaa);
        clickAnimatorSet.setDuration(400);
        clickAnimatorSet.setStartDelay(50);
        clickAnimatorSet.start();
        // 450 ms equals the 50 ms delay plus the 400 ms duration, so the action runs once the
        // animation has finished.
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                onClickAction(v);
            }
        }, 450);

    }

    /**
     * Dismisses even when there is no listener. For example, with types {CONTINUE, EXIT}, tapping
     * the middle icon reports EXIT.
     */
    private void onClickAction(View v) {
        dismiss();
        if (onClickListener == null || types == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_left) {
            onClickListener.onClick(v, this, types[0]);
        } else if (id == R.id.iv_middle) {
            onClickListener.onClick(v, this, types[1]);
        } else if (id == R.id.iv_right) {
            onClickListener.onClick(v, this, types[2]);
        }
    }

    /**
     * Reports code 2, the value of EXIT, with a null view. The dialog is not dismissed here, and
     * with no listener a back press does nothing.
     */
    @Override
    public void onBackPressed() {
        if (onClickListener != null) {
            onClickListener.onClick(null, this, 2);
        }
    }

    @Override
    protected void init() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setViewScale(v, 1);
                break;
            case MotionEvent.ACTION_DOWN:
                setViewScale(v, 0.85f);
                break;
        }
        return false;
    }

    /**
     * Listeners are removed before cancel so cancelling fires no callbacks.
     */
    @Override
    public void onDestroy() {
        if (showAnimatorSet != null) {
            showAnimatorSet.removeAllListeners();
            showAnimatorSet.cancel();
        }
        if (clickAnimatorSet != null) {
            clickAnimatorSet.removeAllListeners();
            clickAnimatorSet.cancel();
        }
    }
}
