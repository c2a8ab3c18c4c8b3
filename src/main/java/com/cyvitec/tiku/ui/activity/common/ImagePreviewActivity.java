/*
 * Shows a swipeable full-screen gallery of the image URLs passed in the launching Intent, opening
 * at a chosen index, with a "current of total" label that follows the pager. start puts the list
 * under "imgs" and the index under "position", and initUiAndData reads them back. A missing or
 * empty list closes the screen at once; otherwise ImagePagerAdapter2 is attached to the
 * HackyViewPager with this activity as its gesture listener, so a confirmed single tap or a
 * downward fling on an image closes the preview.
 */
package com.cyvitec.tiku.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.cyvitec.neteaseim.common.ui.imageview.ImageGestureListener;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.ninegridview.preview.HackyViewPager;
import com.cyvitec.tiku.ui.adapter.ImagePagerAdapter2;
import com.cyvitec.tiku.ui.activity.BaseActivity;

import java.util.ArrayList;

public class ImagePreviewActivity extends BaseActivity implements ImageGestureListener {

    /**
     * 预览图片
     *
     * @param context   context
     * @param imageUrls 预览图片地址
     * @param position  初始显示的位置
     */
    public static void start(Context context, ArrayList<String> imageUrls, int position) {
        // These extra keys must match the ones read back in initUiAndData.
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putStringArrayListExtra("imgs", imageUrls);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @BindView(R.id.viewPager)
    HackyViewPager viewPager;
    @BindView(R.id.tv_pager)
    TextView tv_pager;
    ArrayList<String> imageUrls;
    ImagePagerAdapter2 adapter;

    /**
     * Zero-based index of the first page shown; it is 0 when the extra is absent.
     */
    int position;

    @Override
    public int initContentView() {
        return R.layout.activity_image_preview;
    }

    @Override
    public void initInjector() {

    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            imageUrls = intent.getStringArrayListExtra("imgs");
            position = intent.getIntExtra("position", 0);
        }
        // A null or empty list finishes the activity before the adapter or label is touched, so
        // nothing is built with no images to show.
        if (imageUrls == null || imageUrls.size() == 0) {
            finish();
        } else {
            // The label is 1-based: a starting index of 2 in a list of 5 images fills the
            // image_preview format with 3 and 5.
            tv_pager.setText(String.format(getString(R.string.image_preview), position + 1, imageUrls.size()));
            adapter = new ImagePagerAdapter2(mContext, imageUrls, this);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // The parameter hides the field, so the label uses the newly selected page
                    // while the field keeps the starting index.
                    tv_pager.setText(String.format(getString(R.string.image_preview), position + 1, imageUrls.size()));
                }
            });
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * A long press is deliberately ignored.
     */
    @Override
    public void onImageGestureLongPress() {

    }

    @Override
    public void onImageGestureSingleTapConfirmed() {
        finish();
    }

    @Override
    public void onImageGestureFlingDown() {
        finish();
    }
}
