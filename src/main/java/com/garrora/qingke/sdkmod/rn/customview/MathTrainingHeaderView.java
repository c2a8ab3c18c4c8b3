/*
 * A FrameLayout that inflates qkrn_view_math_training_header into itself and keeps references to
 * an avatar image and a win badge. The setters return this, so a caller can configure the view in
 * one chain, such as setHeader(url).isRight(true).isWin(false).
 */
package com.garrora.qingke.sdkmod.rn.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrora.qingke.sdkbase.wdt.customview.CircleImageView;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.rn.R;

public class MathTrainingHeaderView extends FrameLayout {
    private Context context;
    private CircleImageView header;
    private View vWin;

    /**
     * All constructors delegate to the three-argument one, so init runs exactly once.
     */
    public MathTrainingHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public MathTrainingHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MathTrainingHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // context is stored before init, because init uses it for inflation.
        this.context = context;
        init();
    }

    private void init() {
        Logger.i("-----db_boy-init()");
        // Passing this as root attaches the layout's children directly to this view. The
        // findViewById calls below depend on imgAvatarMe and imgWinMe existing in that layout.
        LayoutInflater.from(context).inflate(R.layout.qkrn_view_math_training_header, this);

        header = findViewById(R.id.imgAvatarMe);
        vWin = findViewById(R.id.imgWinMe);
    }

    public MathTrainingHeaderView setHeader(String header) {
        // The image is loaded via GlideUtils, passing qkbse_avatar_default as the default
        // drawable.
        GlideUtils.loadAvatar(context, header, R.drawable.qkbse_avatar_default, this.header);
        return this;
    }

    /**
     * Mirrors the win badge horizontally and moves it to the matching edge. The cast requires
     * imgWinMe's parent to be a FrameLayout. The gravity change is applied through setLayoutParams,
     * which requests a new layout.
     */
    public MathTrainingHeaderView isRight(boolean right) {
        vWin.setScaleX(right ? -1 : 1);
        FrameLayout.LayoutParams lp = (LayoutParams) vWin.getLayoutParams();
        if (right) {
            lp.gravity = Gravity.RIGHT;
        } else {
            lp.gravity = Gravity.LEFT;
        }
        vWin.setLayoutParams(lp);
        return this;
    }

    public MathTrainingHeaderView isWin(boolean win) {
        // GONE also removes the badge from layout, unlike INVISIBLE, which keeps its space.
        vWin.setVisibility(win ? VISIBLE : GONE);
        return this;
    }
}
