/*
 * Teacher-side class detail screen built on ClassDetailActivity that turns on the teacher controls
 * and decides which ones stay active once the class header loads. initView shows every teacher
 * control and wires the buttons. setupHeader then hides the manage and analysis pair unless the
 * current user id matches the class's teaid. Expanding the floating menu blurs rootView and
 * reports back through onBlurSuccess or onBlurFailed, which show or hide the blur overlay and the
 * header. Scrolling a page list hides or shows the menu, and Back collapses an open menu before
 * leaving.
 */
package com.cyvitec.tiku.new_classes.ui.activity.dynamic;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dasu.blur.DBlur;
import com.dasu.blur.OnBlurListener;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassDetailInfoEntity;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.AnalyzeActivity;
import com.cyvitec.tiku.new_classes.ui.adapter.dynamic.TeacherDynamicPageAdapter;

@Route(path = "/class/detail/teacher")
public class ClassTeacherDetailActivity extends ClassDetailActivity implements OnBlurListener{
	@Override
	protected void initView() {
		super.initView();
		// These are shown before the header data arrives; setupHeader later narrows them by class
		// ownership.
		this.btnManagerClass.setVisibility(View.VISIBLE);
		this.btnScoreAnalysis.setVisibility(View.VISIBLE);
		this.btnScoreAnalysis1.setVisibility(View.INVISIBLE);
		this.verticalDivider.setVisibility(View.VISIBLE);
		this.horizontalDivider.setVisibility(View.VISIBLE);
		this.floatingActionMenu.setVisibility(View.VISIBLE);
		this.blurBg.setVisibility(View.GONE);

		// classId is read when the click happens, so the id held at that moment is the one sent.
		this.btnManagerClass.setOnClickListener(v -> {
			ARouter.getInstance()
				.build("/class/teacher/class/manage")
				.withString("classId", classId)
				.navigation(this);
		});

		this.btnScoreAnalysis.setOnClickListener(v -> {
			AnalyzeActivity.start(this);
		});

		// Same destination as btnScoreAnalysis; this is the alternate slot that setupHeader shows
		// to teachers who do not own the class.
		this.btnScoreAnalysis1.setOnClickListener(v -> {
			AnalyzeActivity.start(this);
		});

		this.floatingActionMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
			@Override
			public void onMenuExpanded() {
				// The blur result comes back to this activity's onBlurSuccess or onBlurFailed,
				// which set the overlay and header visibility.
				DBlur.source(rootView).build().doBlur(ClassTeacherDetailActivity.this);
				// Reassigned on every expand; a tap on the overlay collapses the menu, which then
				// runs onMenuCollapsed.
				blurBg.setOnClickListener(v -> {
					ClassTeacherDetailActivity.this.floatingActionMenu.collapse();
				});
			}

			@Override
			public void onMenuCollapsed() {
				ClassTeacherDetailActivity.this.blurBg.setVisibility(View.GONE);
				ClassTeacherDetailActivity.this.appBarLayout.setVisibility(View.VISIBLE);
				ClassTeacherDetailActivity.this.titleRoot.setVisibility(View.VISIBLE);
				// Assigning a click listener makes a view clickable in Android, so this undoes it
				// until the next expand sets the listener again.
				blurBg.setClickable(false);
			}
		});

		this.btnPublish.setOnClickListener(v -> {
			// Drops rapid repeat taps so the task screen is not opened twice.
			if (ClickUtil.isFastDoubleClick()) {
				return;
			}
			ARouter.getInstance()
				.build("/class/teacher/create/task")
				.navigation(this);
			// Collapsing also clears the blur overlay through onMenuCollapsed.
			this.floatingActionMenu.collapse();
		});

	}

	@Override
	public void setupHeader(ClassDetailInfoEntity entity) {
		super.setupHeader(entity);
		// TextUtils.equals is null-safe and treats two nulls as equal, so a null uid and a null
		// teaid count as ownership.
		if (TextUtils.equals(UserInfoCache.getInstance().getCurrUid(), entity.teaid)) {
			this.btnManagerClass.setVisibility(View.VISIBLE);
			this.btnScoreAnalysis.setVisibility(View.VISIBLE);
			this.verticalDivider.setVisibility(View.VISIBLE);
			this.horizontalDivider.setVisibility(View.VISIBLE);
			this.btnScoreAnalysis1.setVisibility(View.GONE);
		} else {
			this.btnManagerClass.setVisibility(View.INVISIBLE);
			this.btnScoreAnalysis.setVisibility(View.INVISIBLE);
			this.verticalDivider.setVisibility(View.INVISIBLE);
			this.horizontalDivider.setVisibility(View.VISIBLE);
			// A non-owner keeps the divider and only the standalone analysis button, for example a
			// co-teacher viewing another teacher's class.
			this.btnScoreAnalysis1.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public FragmentPagerAdapter createPagerAdapter() {
		return new TeacherDynamicPageAdapter(getSupportFragmentManager(), classId, 2, this,new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// A positive dy hides the menu; a dy of zero or less shows it again.
				if (dy>0) {
					floatingActionMenu.setVisibility(View.GONE);
				}else {
					floatingActionMenu.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The first Back press only closes an expanded menu; the screen stays open.
		if (floatingActionMenu.isExpanded()) {
			floatingActionMenu.collapse();
			return;
		}
		super.onBackPressed();
	}



	@Override
	public void initInjector() {
		mActivityComponent.inject(this);
	}

	@Override
	public void onBlurSuccess(Bitmap bitmap) {
		// The menu is checked again because it may have collapsed before the result arrived; in
		// that case the header is restored and the bitmap is discarded.
		if (floatingActionMenu.isExpanded()) {
			blurBg.setVisibility(View.VISIBLE);
			appBarLayout.setVisibility(View.INVISIBLE);
			titleRoot.setVisibility(View.INVISIBLE);
			blurBg.setBackground(new BitmapDrawable(getResources(), bitmap));
		} else {
			blurBg.setVisibility(View.GONE);
			appBarLayout.setVisibility(View.VISIBLE);
			titleRoot.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onBlurFailed() {
		// If the blur fails, the screen falls back to the plain layout with no overlay.
		blurBg.setVisibility(View.GONE);
		appBarLayout.setVisibility(View.VISIBLE);
		titleRoot.setVisibility(View.VISIBLE);
	}
}
