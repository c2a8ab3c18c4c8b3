/*
 * Shows a reward screen for one ClassesPlanOtherawards passed in the launching Intent. The award
 * title follows a fixed prefix, the award image loads with a default cover as fallback, and star
 * and background animations start. onCreate takes the award from the Intent, then from saved state
 * when there is one, and only then calls bindData. The three animators are kept in fields so that
 * cancelAnim can stop them from the complete button or from onDestroy.
 */
package com.cyvitec.tiku.classes.ui.activity.plan;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.util.anim.ExampleAnimUtil;
import com.cyvitec.tiku.core.util.com.SpannableStringUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanOtherawards;

public class ClassesGetDayAwardActivity extends AppCompatActivity {
    private TextView tvCourseTitle,tvRewardDesc;
    private ImageView ivReward,ivBackgroundAnim,start1,start2,start3;
    private Button btn_complete;
    private ClassesPlanOtherawards awards;
    AnimatorSet circleAnim;
    ObjectAnimator ligthRationAnim;
    ObjectAnimator starMiddleAlpha;
    /**
     * Puts the award under the "award" key and starts the screen with request code 100, so the
     * caller's onActivityResult sees that code when this screen finishes.
     */
    public static void actionLaunch(Activity activity, ClassesPlanOtherawards awards) {
        Intent it = new Intent(activity, ClassesGetDayAwardActivity.class);
        it.putExtra("award", awards);
        activity.startActivityForResult(it, 100);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_get_day_award);
        initView();
        initData();
        // This runs after initData, so when the activity is recreated the saved award replaces the
        // copy read from the Intent.
        if (savedInstanceState != null) {
            awards = savedInstanceState.getParcelable("award");
        }
        bindData();
    }
    private void initData() {
        Intent intent = getIntent();
        if(intent!=null){
            awards = intent.getExtras().getParcelable("award");
        }
    }
    private void initView() {
        btn_complete = findViewById(R.id.btn_complete);
        tvCourseTitle = findViewById(R.id.tvCourseTitle);
        tvRewardDesc = findViewById(R.id.tvRewardDesc);
        ivReward = findViewById(R.id.ivReward);
        ivBackgroundAnim = findViewById(R.id.ivBackgroundAnim);
        start1 = findViewById(R.id.start1);
        start2 = findViewById(R.id.start2);
        start3 = findViewById(R.id.start3);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Uses the same "award" key that onCreate reads, so a recreated screen binds the same
        // award.
        outState.putParcelable("award",awards);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        cancelAnim();
        super.onDestroy();
    }

    private void bindData(){
        // Builds one spannable string so the prefix and awards.awardtitle can carry different
        // colours, white and green, in a single TextView.
        SpannableStringBuilder spannableStringBuilder = SpannableStringUtils.getBuilder("恭喜获得")
                .setForegroundColor(Color.parseColor("#ffffff"))
                .append(awards.awardtitle)
                .setForegroundColor(Color.parseColor("#6ED56C"))
                .create();
        tvCourseTitle.setText(spannableStringBuilder);
        // If awards.onpic cannot be shown, book_cover_default is passed as the placeholder for
        // ivReward.
        GlideUtils.loadImageView(this,awards.onpic,ivReward,R.drawable.book_cover_default);
        starAlphaAnim(ivBackgroundAnim,start1,start2,start3);
        // The click is tracked first, then the animations are cancelled, and only then does
        // finish() close the screen.
        btn_complete.setOnClickListener(v->{
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            cancelAnim();
            finish();
        });
    }

    private void starAlphaAnim(ImageView ivBack, ImageView start1, ImageView start2, ImageView start3) {
        ligthRationAnim = ExampleAnimUtil.lightRatation(ivBack, 8000);
        ligthRationAnim.start();
        starMiddleAlpha =  ExampleAnimUtil.starMiddle(start1, 1000);
        circleAnim = ExampleAnimUtil.starLargeSmall(start2,start3,1000);
        // The star pair waits 500 ms after start(), while the background and middle-star animators
        // begin at once, so the stars appear in stages.
        circleAnim.setStartDelay(500);
        circleAnim.start();
        starMiddleAlpha.start();
    }
    /**
     * Listeners are removed before cancel() so that no attached listener gets the cancel and end
     * callbacks that cancel() sends. The null checks cover calls made before starAlphaAnim has
     * created the animators. Calls from both the button and onDestroy do no harm, since cancelling
     * an animator that is not running has no effect.
     */
    public void cancelAnim(){
        if(circleAnim!=null){
            circleAnim.removeAllListeners();
            circleAnim.cancel();
        }
        if(ligthRationAnim!=null){
            ligthRationAnim.removeAllListeners();
            ligthRationAnim.cancel();
        }
        if(starMiddleAlpha!=null){
            starMiddleAlpha.removeAllListeners();
            starMiddleAlpha.cancel();
        }
    }
}
