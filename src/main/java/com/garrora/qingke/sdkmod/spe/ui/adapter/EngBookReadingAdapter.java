/*
 * Supplies a ViewPager with one ReadFollowView per page of a picture book, building each page's
 * image path, text and orientation as the pager asks for it. The page count comes only from the
 * pages list, which stays empty until updatePages adds pages and sets the book's root folder, so
 * no page is created before that call. The bean list passed to the constructor is used only to
 * pick each page's orientation. Each created view is cached by position until the pager destroys
 * it, so setImage and getReadViewByPos reach only pages the pager currently holds.
 */
package com.garrora.qingke.sdkmod.spe.ui.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.spe.entity.EngBookPagesBean;
import com.garrora.qingke.sdkmod.spe.entity.PageInfo;
import com.garrora.qingke.sdkmod.spe.ui.widget.ReadFollowView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EngBookReadingAdapter extends PagerAdapter {

    private List<EngBookPagesBean> engBookPagesBeanList;
    private ArrayList<PageInfo> pages = new ArrayList<>();
    private int mInteract;
    /**
     * Live views keyed by pager position; filled in createReadFollowView and emptied in
     * destroyItem.
     */
    private SparseArray<ReadFollowView> mReadFollowViewList = new SparseArray<>();
    /**
     * Root folder of the unpacked book, set by updatePages; every image and audio path is built
     * under it.
     */
    private String mSrcPath = null;
    private String mode = null;

    private onPlayBookListener onPlayBookListener;

    public EngBookReadingAdapter(List<EngBookPagesBean> engBookPagesBeanList, int interact, String mode) {
        this.engBookPagesBeanList = engBookPagesBeanList;
        mInteract = interact;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return pages.size();
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = createReadFollowView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view is released before it is detached, and its cache entry is dropped so that
        // lookups for this position return null.
        if (object instanceof ReadFollowView) {
            ReadFollowView readFollowView = (ReadFollowView) object;
            readFollowView.destroy();
            mReadFollowViewList.delete(position);
        }
        container.removeView((View) object);
    }

    /**
     * 创建 ReadFollowView
     */
    private ReadFollowView createReadFollowView(final ViewGroup container, final int position) {
        int pageOrientation = getPageOrientation(position);
        //create the follow view
        ReadFollowView readFollowView = new ReadFollowView(container.getContext(), pageOrientation, mInteract, mode, onPlayBookListener);
        PageInfo pageInfo = pages.get(position);
        mReadFollowViewList.put(position, readFollowView);

        String picPath = getPicPath(position);
        readFollowView.setImage(Uri.parse(picPath));
        // Only the first section of the page is shown, so each PageInfo must have at least one
        // section.
        readFollowView.setText(pageInfo.sections.get(0));
        return readFollowView;
    }

    public int getPageOrientation(int position) {
        if (engBookPagesBeanList != null && position < engBookPagesBeanList.size()) {
            return getOrientation(engBookPagesBeanList.get(position).orientation);
        }
        // A position with no orientation entry, or no bean list at all, falls back to 3, while a
        // bean with an empty value gets 0.
        return 3;
    }

    /**
     * Maps the string code in the bean to a view orientation: "3"/"4" give 1, "7"/"8" give 3,
     * "9"/"10" give 2, and any other or empty value gives 0.
     */
    private int getOrientation(String orientationValue) {
        if (TextUtils.isEmpty(orientationValue)) {
            return 0;
        }
        int orientation = 0;
        switch (orientationValue) {
            case "3":
            case "4":
                orientation = 1;
                break;
            case "7":
            case "8":
                orientation = 3;
                break;
            case "9":
            case "10":
                orientation = 2;
                break;
        }
        return orientation;
    }

    private String getPicPath(int position) {

        if (mInteract == 1) {
            // 交互模式 使用背景图，第一帧
            return String.format("file://%s/LOTAnimations/page%s/base_pic.png", mSrcPath,
                    String.valueOf(position + 1));
        }
        // pic文件夹下是带字图片
        return String.format("file://%s/pic/p%s.png", mSrcPath, String.valueOf(position + 1));
    }

    /**
     * Collects the absolute paths of every file in the page's LOTAnimations folder whose name
     * contains "lottie_", or returns null when that folder is not a directory.
     */
    @Nullable
    private String[] getHDPaths(int position) {
        String picDir = String.format("%s/LOTAnimations/page%s", mSrcPath, String.valueOf(position + 1));
        File picFile = new File(picDir);
        if (picFile.isDirectory()) {
            File[] files = picFile.listFiles((pathname) -> {
                if (pathname.getName().contains("lottie_")) {
                    return true;
                }
                return false;
            });

            String[] paths = new String[files.length];

            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (file != null) {
                    paths[i] = file.getAbsolutePath();
                }
            }
            return paths;
        }
        return null;
    }

    public String getAudioPath(int position) {
        return String.format("%s/mp3/p%s.mp3", mSrcPath, String.valueOf(position + 1));
    }

    public String getAudioPathZH(int position) {
        return String.format("%s/zh/p%s.mp3", mSrcPath, String.valueOf(position + 1));
    }

    /**
     * Adds to the existing pages rather than replacing them, so calling it twice doubles the page
     * count.
     */
    public void updatePages(List<PageInfo> list, String srcPath) {
        if (list != null) {
            this.pages.addAll(list);
        }
        mSrcPath = srcPath;
        notifyDataSetChanged();
    }

    public ReadFollowView getReadViewByPos(int position) {
        return mReadFollowViewList.get(position);
    }

    /**
     * 重置指定位置的背景图
     */
    public void setImage(int position) {
        ReadFollowView readViewByPos = getReadViewByPos(position);
        if (readViewByPos != null) {
            // Rebuilds the same path that createReadFollowView used, which undoes any image change
            // on that view.
            readViewByPos.setImage(Uri.parse(getPicPath(position)));
        } else {
            // A null view means the pager has not created this page or has already destroyed it.
            Logger.e("EngBoookReadingActivity", "获取view为空，position: " + position);
        }
    }

    public interface onPlayBookListener {
        void onPlay();
    }

    public void setOnPlayBookListener(onPlayBookListener onPlayBookListener) {
        this.onPlayBookListener = onPlayBookListener;
    }
}
