/*
 * A compound LinearLayout that inflates coin_view_study_open into itself. setData fills a title
 * and a maximum coin count from a HomePowerRes. Taps on tvOpen are forwarded to one registered
 * OnOpenClickListener.
 */
package com.cyvitec.tiku.base.customview.studycoin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.lib.newentity.HomePowerRes;

public class StudyCoinOpenView extends LinearLayout implements View.OnClickListener{

    private View tvOpen;
    private TextView tvTitle;
    private TextView tvMaxCoin;
    private OnOpenClickListener mOnOpenClickListener;
    public StudyCoinOpenView(Context context) {
        this(context, null);
    }

    public StudyCoinOpenView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so init runs once per instance.
     */
    public StudyCoinOpenView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Inflating with this as the root attaches the layout's views, which makes the
        // findViewById calls below able to find them.
        LayoutInflater.from(context).inflate(R.layout.coin_view_study_open,this);
        tvOpen = findViewById(R.id.tvOpen);
        tvTitle = findViewById(R.id.tvTitle);
        tvMaxCoin = findViewById(R.id.tvMaxCoin);

        tvOpen.setOnClickListener(this);
    }

    /**
     * A null result is ignored, so the previously shown title and count stay.
     */
    public void setData(HomePowerRes homePowerRes){
        if(null == homePowerRes){
            return;
        }
        tvTitle.setText(homePowerRes.title);
        tvMaxCoin.setText(String.valueOf(homePowerRes.maxscores));
    }

    /**
     * This returns the view whose clicks this class forwards; setting another click listener on it
     * replaces this class as the handler.
     */
    public View getOpenBtnView(){
        return tvOpen;
    }


    @Override
    public void onClick(View v) {
        // tvOpen is the only view registered with this listener; the id check keeps other views
        // from triggering the callback.
        if(v.getId() == R.id.tvOpen){
            if (mOnOpenClickListener != null) {
                mOnOpenClickListener.onOpenClick();
            }
        }
    }

    /**
     * Only one listener is held, and passing null stops forwarding.
     */
    public void setOnOpenClickListener(OnOpenClickListener onOpenClickListener) {
        mOnOpenClickListener = onOpenClickListener;
    }

    public interface OnOpenClickListener {
        void onOpenClick();
    }

}
