/*
 * Runs the practice tab: a radio group switches between normal and sync mode, and an image banner
 * scrolls by itself. init attaches the presenter, wires the radio group, builds the banner and
 * then asks the presenter for sync data. The PracticeView callbacks store bookId and syncType, and
 * the radio listener reads them later, at the moment the user switches mode. Banner scrolling
 * starts during setup and again on every resume, and stops on every pause.
 */
package com.cyvitec.tiku.ui.fragment;

import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.autoscroll.AutoScrollViewPager;
import com.cyvitec.tiku.lib.entity.SyncCourse;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.ui.presenter.PracticePresenter;
import com.cyvitec.tiku.ui.view.PracticeView;
import com.cyvitec.tiku.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class PracticeFragment extends BaseFragment implements PracticeView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgChangeBook)
    ImageView imgChangeBook;
    @BindView(R.id.rgChangeSync)
    RadioGroup rgChangeSync;
    @BindView(R.id.vpAutoScroll)
    AutoScrollViewPager vpAutoScroll;
    @BindView(R.id.knowledge)
    TextView knowledge;

    @Inject
    PracticePresenter presenter;

    /**
     * The sync listener treats "0" as no book known: picking sync mode then shows a toast instead
     * of calling updateBook. onSyncSuccess replaces it with the server's bid.
     */
    private String bookId = "0";
    /**
     * Becomes the first updateBook argument for normal mode; sync mode passes the literal "1" in
     * that place.
     */
    private String normalType = "1";
    /**
     * Written by onSyncSuccess from response.type and by onBookUpdated from the raw response
     * string.
     */
    private String syncType = "0"; // 是否同步练习
    /**
     * One banner page per entry, in display order, so this array's length (four here) sets the
     * page count.
     */
    private int[] bannerImages = new int[]{R.drawable.banner1, R.drawable.banner2, R.drawable.banner3, R.drawable.banner4};
    /**
     * Stays null until setupBanner runs, which lets onResume tell whether the banner exists yet.
     */
    private List<View> pageViews;

    @Override
    public int getLayoutId() {
        return R.layout.practice_fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        presenter.attachView(this);
        // The listener reads bookId when a check changes, not when it is installed, so it sees
        // whatever onSyncSuccess has stored by then.
        setupSyncListener();
        setupBanner();
        presenter.getSync("11");
    }

    @Override
    public void inject() {
        component.inject(this);
    }

    @OnClick({R.id.imgChangeBook, R.id.knowledge})
    public void onClick(View v) {
        // Only imgChangeBook has its own case and shows a toast; any other bound id reaches
        // default and does nothing.
        switch (v.getId()) {
            case R.id.imgChangeBook:
                ToastUtil.show("切换教材");
                break;
            default:break;
        }
    }

    /**
     * Normal mode hides the change-book icon and sends normalType with "0" for both ids. Sync mode
     * shows the icon and sends "1", "1", bookId, or only shows a toast while bookId is still "0".
     */
    private void setupSyncListener(){
        // 切换普通模式与同步模式
        rgChangeSync.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.rbNormal:
                        // INVISIBLE keeps the icon's layout space, unlike GONE.
                        imgChangeBook.setVisibility(View.INVISIBLE);
                        presenter.updateBook(normalType, "0", "0");
                        break;
                    case R.id.rbSync:
                        imgChangeBook.setVisibility(View.VISIBLE);
                        // TextUtils.equals compares content and accepts null on either side, so a
                        // null bookId counts as a known book.
                        if(TextUtils.equals("0", bookId)){
                            ToastUtil.show("选择教材页面");
                        }else {
                            presenter.updateBook("1", "1", bookId);
                        }
                        break;
                    default:break;
                }
            }
        });
    }

    @Override
    public void onSyncSuccess(SyncCourse response) {
        // Both values are stored before the type check, so the radio listener uses this bid even
        // when type is "0".
        bookId = response.bid;
        syncType = response.type;
        // 判断是否支持同步
        if (TextUtils.equals(response.type, "0")){
            LogUtil.debug("Fragment", "getSyncSuccess 非同步");

        }else {
            LogUtil.debug("Fragment", "getSyncSuccess 同步");
            imgChangeBook.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onSyncFailed() {
        LogUtil.debug("Fragment", "getSyncFailed");
    }

    @Override
    public void onBookUpdated(String response) {
        LogUtil.debug("Fragment", "updateBookSuccess");
        // The update response string itself becomes the new syncType.
        syncType = response;
    }

    @Override
    public void onUpdateBookFailed() {
        LogUtil.debug("Fragment", "updateBookFailed");
    }

    @Override
    public void showToastMsg(String msg) {

    }

    /**
     * Inflates one scroll_view per drawable with a null parent so the adapter can attach each view
     * later. Each image's click shows its zero-based position, so tapping the third image shows
     * "2".
     */
    private void setupBanner(){
        pageViews = new ArrayList<>();
        for (int i = 0; i < bannerImages.length; i++) {
            final View scrollView = LayoutInflater.from(getActivity()).inflate(R.layout.scroll_view, null);
            ImageView imgVBanner = (ImageView) scrollView.findViewById(R.id.imgScroll);
            imgVBanner.setBackgroundResource(bannerImages[i]);
            // A final per-iteration copy, so each anonymous listener keeps its own index rather
            // than the loop variable.
            final String s = String.valueOf(i);
            imgVBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.show(s);
                }
            });
            pageViews.add(scrollView);
        }
        // The adapter is set before the interval and the scrolling start, and the pager is then
        // reset to the first page.
        vpAutoScroll.setAdapter(new ImagePagerAdapter(pageViews));
        vpAutoScroll.setOnPageChangeListener(new PageChangeListener());
        vpAutoScroll.setInterval(2000); // 自动轮播的时间间隔
        vpAutoScroll.startAutoScroll();//开始轮播
        vpAutoScroll.setCurrentItem(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // pageViews is null until setupBanner has run, so this skips restarting a pager that has
        // no pages.
        if (vpAutoScroll != null && pageViews != null) {
            vpAutoScroll.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        // Scrolling stops before super.onPause, so no scroll step runs while the fragment is
        // pausing.
        if (vpAutoScroll != null) {
            vpAutoScroll.stopAutoScroll();
        }
        super.onPause();
    }

    /**
     * 图片轮播监听
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state){

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){

        }

        @Override
        public void onPageSelected(int position){

        }

    }

    /**
     * 图片轮播适配器
     */
    class ImagePagerAdapter extends PagerAdapter {

        /**
         * Keeps the caller's list reference, which is the fragment's pageViews list itself.
         */
        private List<View> items;

        public ImagePagerAdapter(List<View> items) {
            this.items = items;
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object){
            // Only detaches the view. It stays in items, so instantiateItem can add the same view
            // back later.
            view.removeView((View) object);

        }

        @Override
        public int getCount(){
            // Returns 0 for a null or empty list.
            if (null != items && items.size() > 0){
                return items.size();
            } else {
                return 0;
            }

        }

        @Override
        public int getItemPosition(Object object){
            // POSITION_NONE tells ViewPager that every page has changed, so notifyDataSetChanged
            // rebuilds all pages instead of keeping the existing ones.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position){
            // Adds the pre-inflated view and returns that view as the page key, which
            // isViewFromObject matches by identity.
            container.addView(items.get(position));
            return items.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1){
            return arg0 == arg1;
        }
    }

}
