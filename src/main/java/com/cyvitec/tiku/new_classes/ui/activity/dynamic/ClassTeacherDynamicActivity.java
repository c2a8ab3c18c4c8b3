/*
 * Teacher's class-dynamics screen: a three-tab ViewPager bound to a MagicIndicator,
 * pull-to-refresh that reaches only the visible page, and a class picker. Tapping the select
 * button asks the presenter for the class list. onGetClassListSuccess opens a SingleWheelDialog,
 * and onSelected pushes the chosen class id into the pager adapter and into every live
 * BaseDynamicFragment's arguments before refreshing each one. Fragments report the end of a
 * refresh through onRefreshFinish, which stops the refresh indicator. The pager starts with a null
 * class id until a class is picked.
 */
package com.cyvitec.tiku.new_classes.ui.activity.dynamic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.cyvitec.tiku.base.customview.home.ColorFlipPagerTitleView;
import com.cyvitec.tiku.core.customview.smartrefresh.SmartRefreshLayout;
import com.cyvitec.tiku.core.customview.smartrefresh.api.RefreshLayout;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.statusbar.StatusBarUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.R2;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesActivity;
import com.cyvitec.tiku.new_classes.ui.adapter.dynamic.TeacherDynamicPageAdapter;
import com.cyvitec.tiku.new_classes.ui.contract.dynamic.IClassTeacherDynamicContact;
import com.cyvitec.tiku.new_classes.ui.dialog.SingleWheelDialog;
import com.cyvitec.tiku.new_classes.ui.fragment.dynamic.BaseDynamicFragment;
import com.cyvitec.tiku.new_classes.ui.presenter.dynamic.ClassTeacherDynamicPresenter;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

@Route(path = "/class/dynamic/teacher")
public class ClassTeacherDynamicActivity extends BaseClassesActivity<ClassTeacherDynamicPresenter> implements IClassTeacherDynamicContact.View, BaseDynamicFragment.OnRefreshFinishListener, SingleWheelDialog.OnSelectedCallback{
	@BindView(R2.id.clas_smartRefreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R2.id.clas_appbar)
	AppBarLayout appBarLayout;
	@BindView(R2.id.clas_back)
	ImageView btnBack;
	@BindView(R2.id.clas_title)
	TextView title;
	@BindView(R2.id.clas_tablayout)
	MagicIndicator magicIndicator;
	@BindView(R2.id.clas_viewPager)
	ViewPager viewPager;
	@BindView(R2.id.clas_please_select)
	TextView btnSelectClass;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The status bar styling is applied again on every focus change, not only once at startup.
		StatusBarUtil.INSTANCE.initStatusBar(this, true);
	}
	protected int initContentView() {
		return R.layout.clas_activity_class_dynamic;
	}
	@Override
	public void initInjector() {
		mActivityComponent.inject(this);
	}

	@Override
	protected void init() {
		this.btnBack.setImageResource(R.drawable.icon_back_gray);
		this.title.setVisibility(View.VISIBLE);
		this.title.setText(R.string.class_dynamic);
		this.refreshLayout.setOnRefreshListener(this::onRefresh);

		this.btnBack.setOnClickListener(v -> this.finish());
		this.btnSelectClass.setOnClickListener(v -> {
			this.presenter.getClassList();
		});

		// With three pages, a limit of 2 keeps every page alive from any position, so
		// updateClassId finds all three fragments in the fragment manager.
		this.viewPager.setOffscreenPageLimit(2);
		this.initMagicIndicator();
		// The presenter is attached last, after the views, listeners and pager are set up.
		this.presenter.attachView(this, this);
	}

	public void onRefresh(RefreshLayout refreshLayout) {
		// Refresh callbacks are ignored once the activity is finishing or flagged as destroyed.
		if (destroyed || isFinishing()) {
			return;
		}
		// The lookup uses FragmentPagerAdapter's tag scheme, for example pager id 7 and item 1
		// give "android:switcher:7:1"; anything other than a BaseDynamicFragment is left alone.
		final Fragment currFragment = getSupportFragmentManager().findFragmentByTag(makeFragmentName(viewPager.getId(), viewPager.getCurrentItem()));
		if (currFragment instanceof BaseDynamicFragment) {
			((BaseDynamicFragment) currFragment).refresh();
		}
	}

	@Override
	public void onRefreshFinish(boolean noData) {
		this.refreshLayout.finishRefresh(noData);
	}

	@Override
	public void onGetClassListSuccess(List<String> classList) {
		// An empty list opens no dialog and shows no message; otherwise the first class is
		// preselected.
		if (!AppUtil.isEmptyColls(classList)) {
			new SingleWheelDialog(this, classList, classList.get(0), this).show();
		}
	}

	@Override
	public void onGetClassListFail(String text) {
		this.showToastMsg(text);
	}

	private void initMagicIndicator() {
		CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
			// The index order must match the pager adapter's pages, because a title click jumps to
			// the page at the same index and getCount comes from this array's length.
			String[] titles = new String[]{
					getString(R.string.all_dynamic),
					getString(R.string.study_task),
					getString(R.string.study_dynamic)
			};

			@Override
			public IPagerTitleView getTitleView(final Context context, final int index) {
				final ColorFlipPagerTitleView pagerTitleView = new ColorFlipPagerTitleView(context);
				pagerTitleView.setText(titles[index]);
				UiUtil.setFonntsFzltyStandard(context, pagerTitleView);
				pagerTitleView.setSwitchSize(14, 18);
				pagerTitleView.setNormalColor(Color.parseColor("#434d53"));
				pagerTitleView.setSelectedColor(Color.parseColor("#1DB4FF"));
				pagerTitleView.setOnClickListener(v -> {
					viewPager.setCurrentItem(index);
				});
				return pagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(final Context context) {
				LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
				linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
				linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3d));
				linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 15d));
				linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3d));
				linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
				linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
				linePagerIndicator.setColors(Color.parseColor("#1db4ff"));
				return linePagerIndicator;
			}

			@Override
			public int getCount() {
				return titles.length;
			}
		};
		final CommonNavigator commonNavigator = new CommonNavigator(this);
		// A pivot of 0.5 scrolls the title strip so the selected title sits near the centre.
		commonNavigator.setScrollPivotX(0.5F);
		this.magicIndicator.setNavigator(commonNavigator);

		final LinearLayout titleContainer = commonNavigator.getTitleContainer();
		titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		// A transparent divider between titles whose intrinsic width sets a 10dp gap; it draws
		// nothing.
		titleContainer.setDividerDrawable(new ColorDrawable(Color.TRANSPARENT) {
			@Override
			public int getIntrinsicWidth() {
				return UIUtil.dip2px(mContext, 10d);
			}
		});


		// Order matters: the navigator gets its adapter, the pager gets its adapter, then bind
		// links page scrolls and selection to the indicator.
		commonNavigator.setAdapter(commonNavigatorAdapter);
		this.viewPager.setAdapter(this.createPagerAdapter());
		ViewPagerHelper.bind(this.magicIndicator, this.viewPager);
	}

	private FragmentPagerAdapter createPagerAdapter() {
		// No class id and no scroll listener at first; updateAdapterClassId supplies the id after
		// a class is picked.
		return new TeacherDynamicPageAdapter(this.getSupportFragmentManager(), null, 1, this, null);
	}

	private String makeFragmentName(int viewId, long id) {
		// Mirrors the tag FragmentPagerAdapter gives its fragments, so onRefresh can find the
		// current page by its position.
		return "android:switcher:" + viewId + ":" + id;
	}

	@Override
	public String getFuncName() {
		return "ClassTeacherDynamicActivity";
	}

	@Override
	public void onSelected(int position) {
		// position indexes the presenter's stored class list, the same list shown in the dialog,
		// for both the id and the label.
		this.updateClassId(this.presenter.getClassIdByIndex(position));
		this.btnSelectClass.setText(this.presenter.getClassNameByIndex(position));
	}

	private void updateClassId(String classId) {
		// The adapter is updated as well so that any fragment it creates later reads the new id.
		this.updateAdapterClassId(classId);
		final List<Fragment> fragmentList = this.getSupportFragmentManager().getFragments();
		Fragment fragment;
		// Every BaseDynamicFragment the manager holds gets the new id in its arguments and
		// refreshes at once.
		for (int i=0; i<fragmentList.size(); i++) {
			fragment = fragmentList.get(i);
			if (fragment instanceof BaseDynamicFragment) {
				this.updateFragmentClassId(((BaseDynamicFragment) fragment), classId);
				((BaseDynamicFragment) fragment).refresh();
			}
		}
	}

	private void updateAdapterClassId(String classId) {
		final PagerAdapter pagerAdapter = this.viewPager.getAdapter();
		if (pagerAdapter instanceof TeacherDynamicPageAdapter) {
			((TeacherDynamicPageAdapter) pagerAdapter).updateClassId(classId);
		}
	}

	private void updateFragmentClassId(Fragment fragment, String classId) {
		if (null == fragment) {
			Logger.d("wng", "fragment is null");
			return;
		}
		Bundle bundle = fragment.getArguments();
		// A missing arguments Bundle is replaced by a new one, so the id is always stored under
		// "classId".
		if (null == bundle) {
			bundle = new Bundle();
		}
		bundle.putString("classId", classId);
		fragment.setArguments(bundle);
	}
}
