/*
 * Shows the home dress-up screen. Three vertical tabs switch a list of decoration rows between
 * three category lists held by the presenter, and a preview view draws the home from the
 * presenter's dress-up config. init attaches the presenter and asks it for data; the presenter
 * then calls onGetDressUpData, which selects the tab taken from the intent, redraws the preview
 * and shows the flower count. Tapping an item asks the presenter to dress up the home, and the
 * coloring button asks it to color the house; onLoadOrUnLoadHouse and onColoringHouse refresh the
 * preview afterward. Tab and coloring taps also send tracking events.
 */
package com.cyvitec.tiku.game.ui.acitivity;

import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.req.NetWorkUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.core.util.sys.ScreenUtil;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.game.R2;
import com.cyvitec.tiku.game.customview.GameDecPreviewView;
import com.cyvitec.tiku.game.injector.DaggerGameActivityComponent;
import com.cyvitec.tiku.game.ui.adapter.GameDressUpListAdapter;
import com.cyvitec.tiku.game.ui.contract.GameDressUpContract;
import com.cyvitec.tiku.game.ui.presenter.GameDressUpPresenter;
import com.cyvitec.tiku.game.util.DressUpConfig;
import com.cyvitec.tiku.game.util.GameUtil;
import com.cyvitec.tiku.lib.entity.game.DressUpItemEntity;
import com.cyvitec.tiku.lib.entity.game.DressUpThreeItemEntity;
import com.cyvitec.tiku.lib.util.ClickUtil;

import java.util.TreeMap;

/**
 * Opened through the router path below; callers may pass an int extra "type" to choose the opening
 * tab.
 */
@Route(path = "/game/dressUp")
public class GameDressUpActivity extends BaseQkActivity<GameDressUpPresenter> implements GameDressUpContract.View, BaseQuickAdapter.OnItemChildClickListener {
	@BindView(R2.id.ivBack)
	ImageView ivBack;
	@BindView(R2.id.tv_house)
	TextView tvHouse;
	@BindView(R2.id.tv_yard)
	TextView tvYard;
	@BindView(R2.id.tv_scenery)
	TextView tvScenery;
	@BindView(R2.id.rl_coloring)
	RelativeLayout rlColoring;
	@BindView(R2.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R2.id.tv_flower_num)
	TextView tvFlowerNum;
	@BindView(R2.id.iv_building)
	GameDecPreviewView ivBuilding;
	@BindView(R2.id.cl_outer)
	ConstraintLayout clOuter;
	@BindView(R2.id.rv_outer)
	RoundedImageView rvOuter;
	@BindView(R2.id.rv_innter)
	RoundedImageView rvInnter;
	@BindView(R2.id.tv_trips)
	TextView rvTrips;
	private GameDressUpListAdapter gameDressUpListAdapter;
	/**
	 * Selected tab: 1 house, 2 yard, 3 scenery, matching the cases in changeTab and
	 * sendDressUpSSK.
	 */
	private int currentType;

	@Override
	protected int initContentView() {
		return R.layout.game_activity_dress_up;
	}

	@Override
	protected void setViewBefore() {
		super.setViewBefore();
		// Read before the content is set, defaulting to 1, so onGetDressUpData can reopen this tab
		// once the data arrives.
		currentType = getIntent().getIntExtra("type", 1);
		// requestWindowFeature must run before content is added, which is why it sits here and not
		// in init.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

	}

	@Override
	public void initInjector() {
		DaggerGameActivityComponent
				.builder()
				.activityModule(new ActivityModule(this))
				.applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
				.build()
				.inject(this);
	}

	@Override
	protected void init() {
		UiUtil.setFonntsBebasNeue(this, tvFlowerNum);
		// Attached before getDressUpData below so the presenter has a view to call back.
		presenter.attachView(this, this);
		// The newline stacks each two-character label vertically, one character per line.
		tvHouse.setText("房\n屋");
		tvYard.setText("庭\n院");
		tvScenery.setText("景\n观");
		UiUtil.setFonntsBebasNeue(this, tvFlowerNum);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		gameDressUpListAdapter = new GameDressUpListAdapter(1);
		gameDressUpListAdapter.setOnItemChildClickListener(this);
		recyclerView.setAdapter(gameDressUpListAdapter);
		// The list is filled through onGetDressUpData once the presenter answers.
		presenter.getDressUpData();
		initParams();
	}

	private void initParams() {
		// Width shared by the list and the preview panel: screen width minus three 20dp gaps and
		// the list's 44dp left margin. At density 3 on a 1920px-wide screen: 1920 - 180 - 132 =
		// 1608.
		int ivWidthMeasure = (int) (GameUtil.getWidth(this) - ScreenUtil.dip2px(this, 20) * 3 - ScreenUtil.dip2px(this, 44));
		LinearLayout.LayoutParams recyclerLP = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
		LinearLayout.LayoutParams clLP = (LinearLayout.LayoutParams) clOuter.getLayoutParams();
		// List and panel split that width 277 to 264, the two parts summing to the 541 divisor; in
		// the example the list gets 823 px and the panel 784 px, since the casts truncate.
		recyclerLP.width = (int) ((277f *ivWidthMeasure) / 541f);
		recyclerLP.leftMargin = DeviceUtil.dip2px(this, 44);
		recyclerLP.rightMargin = DeviceUtil.dip2px(this, 20);
		// Both columns take the screen height less 26dp.
		recyclerLP.height = (ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 26));
		recyclerView.setLayoutParams(recyclerLP);
		clLP.width = (int) ((264f * ivWidthMeasure) / 541f);
		// Sizes the preview square from the panel width assigned just above, so it must follow
		// that line.
		initInnerParams(clLP.width);
		clLP.height = (ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 26));
		clLP.rightMargin = ScreenUtil.dip2px(this, 20);
		clOuter.setLayoutParams(clLP);
	}

	private void initInnerParams(int width) {
		ConstraintLayout.LayoutParams clOuter = (ConstraintLayout.LayoutParams) rvOuter.getLayoutParams();
		ConstraintLayout.LayoutParams clInner = (ConstraintLayout.LayoutParams) rvInnter.getLayoutParams();
		// Square side is the panel width capped at screen height minus 100dp; a 784 px panel on a
		// 1080px-high screen at density 3 gives min(784, 780) = 780.
		int newWidth = Math.min(width, (ScreenUtil.getScreenHeight(this) - ScreenUtil.dip2px(this, 100)));
		clOuter.width = newWidth;
		clOuter.height = newWidth;
		rvOuter.setLayoutParams(clOuter);
		// The inner image is 20dp smaller than the outer one in each dimension.
		clInner.width = newWidth - ScreenUtil.dip2px(this, 20);
		clInner.height = newWidth - ScreenUtil.dip2px(this, 20);
		// The preview is scaled by the inner width relative to a 230dp reference width.
		float scale = clInner.width / DeviceUtil.dp2px(getResources(), 230);
		ivBuilding.setScale(scale);
		rvInnter.setLayoutParams(clInner);
		ConstraintLayout.LayoutParams rlLp = (ConstraintLayout.LayoutParams) rlColoring.getLayoutParams();
		// The coloring button's top margin follows the square's side, less 30dp.
		rlLp.topMargin = newWidth - ScreenUtil.dip2px(this, 30);
	}

	@OnClick({R2.id.rl_coloring, R2.id.ivBack, R2.id.tv_house, R2.id.tv_yard, R2.id.tv_scenery})
	public void onViewClicked(View view) {
		int id = view.getId();
		if (ClickUtil.isFastDoubleClick(500)) {
			return;
		}
		if (id == R.id.ivBack) {
			//返回
			this.finish();
		} else if (id == R.id.tv_house) {
			//房屋
			changeTab(1);
			// Sent after changeTab so the event reports the new currentType; when changeTab
			// returns early for lack of network, the previous tab is reported.
			sendDressUpSSK();
		} else if (id == R.id.tv_yard) {
			//庭院
			changeTab(2);
			sendDressUpSSK();
		} else if (id == R.id.tv_scenery) {
			//景观
			changeTab(3);
			sendDressUpSSK();
		} else if (id == R.id.rl_coloring) {
			// Coloring needs the network; without it only a toast is shown.
			if (NetWorkUtils.isNetAvailable(this)) {
				presenter.coloringHouse();
				sendSmearSSK();
			} else {
				MessageToast.showToast("网络错误");
			}
		}
	}

	/**
	 * Resets all three tabs to the unselected look, then highlights the chosen one and shows its
	 * presenter list. Without network it toasts and leaves currentType and the list unchanged. A
	 * type outside 1 to 3 still sets currentType but leaves every tab unselected and the list as
	 * it was.
	 */
	private void changeTab(int type) {
		if (!NetWorkUtils.isNetAvailable(this)) {
			MessageToast.showToast("网络错误!");
			return;
		}
		currentType = type;
		tvHouse.setTextColor(ContextCompat.getColor(this, R.color.game_color_CB7628));
		tvYard.setTextColor(ContextCompat.getColor(this, R.color.game_color_CB7628));
		tvScenery.setTextColor(ContextCompat.getColor(this, R.color.game_color_CB7628));
		tvHouse.setBackgroundResource(R.drawable.game_dress_up_tab_unselect);
		tvYard.setBackgroundResource(R.drawable.game_dress_up_tab_unselect);
		tvScenery.setBackgroundResource(R.drawable.game_dress_up_tab_unselect);
		switch (type) {
			case 1:
				tvHouse.setTextColor(ContextCompat.getColor(this, R.color.white));
				tvHouse.setBackgroundResource(R.drawable.game_dress_up_tab_selected);
				if (gameDressUpListAdapter != null) {
					gameDressUpListAdapter.setNewData(presenter.house);
				}
				break;
			case 2:
				tvYard.setTextColor(ContextCompat.getColor(this, R.color.white));
				tvYard.setBackgroundResource(R.drawable.game_dress_up_tab_selected);
				if (gameDressUpListAdapter != null) {
					gameDressUpListAdapter.setNewData(presenter.countyard);
				}
				break;
			case 3:
				tvScenery.setTextColor(ContextCompat.getColor(this, R.color.white));
				tvScenery.setBackgroundResource(R.drawable.game_dress_up_tab_selected);
				if (gameDressUpListAdapter != null) {
					gameDressUpListAdapter.setNewData(presenter.landscape);
				}
				break;
		}
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		if (ClickUtil.isFastDoubleClick(500)) {
			return;
		}
		// Skips taps that arrive while the adapter has no data.
		if (adapter == null || AppUtil.isEmptyColls(adapter.getData())) {
			return;
		}
		DressUpThreeItemEntity dressUpThreeItemEntity = (DressUpThreeItemEntity) adapter.getData().get(position);
		DressUpItemEntity entity = null;
		if (view.getId() == R.id.rl_1) {
			entity = dressUpThreeItemEntity.obj1;
		} else if (view.getId() == R.id.rl_2) {
			entity = dressUpThreeItemEntity.obj2;
		} else if (view.getId() == R.id.rl_3) {
			entity = dressUpThreeItemEntity.obj3;
		}
		if (entity.id > -1) {
			presenter.dressUpHome(entity);
		}
	}

	@Override
	public void onGetDressUpData() {
		changeTab(currentType);
		initMyHome();
		setFlowerData();
	}

	private void initMyHome() {
		upDateHouseBuilding();
	}

	private void setFlowerData() {
		// When home is null the flower count and hint keep their previous text.
		if (presenter.home != null) {
			tvFlowerNum.setText(String.valueOf(presenter.home.turnflower));
			// The flower count is also formatted into the coloring hint string resource.
			rvTrips.setText(String.format(getString(R.string.game_dress_up_coloring), String.valueOf(presenter.home.turnflower)));
		}
	}

	@Override
	public void onLoadOrUnLoadHouse(int type, int postion, int id) {
		upDateHouseBuilding();
		if (type == currentType) {
			changeTab(type);
		}
	}

	@Override
	public void onColoringHouse(String result) {
		// An empty or null result skips the redraw, toast and animation.
		if (!TextUtils.isEmpty(result)) {
			upDateHouseBuilding();
			if (ivBuilding != null) {
				MessageToast.showToast("涂色成功!");
				ivBuilding.doAnimator();
			}
		}
	}

	private void upDateHouseBuilding() {
		// Either a null config or a null view (the view is nulled on unbinding) skips the redraw.
		DressUpConfig dressUpConfig = presenter.dressUpConfig;
		if (dressUpConfig != null && ivBuilding != null) {
			ivBuilding.upDateView(dressUpConfig);
		}
	}


	@Override
	public String getFuncName() {
		// Page name reported for this screen: home dress-up page.
		return "家园装扮页";
	}


	private void sendSmearSSK() {
		TreeMap<String, String> properties = new TreeMap<>();
		properties.put("button_type", "涂色");
		properties.put("click_smear", "涂色按钮点击");
		// Tracks a coloring tap under the SmearButtonClick event with fixed properties.
		SensorsAPI.track("SmearButtonClick", properties);
	}

	private void sendDressUpSSK() {
		TreeMap<String, String> properties = new TreeMap<>();
		String clickValue;
		// Maps currentType to the tab label; any value other than 2 or 3 is reported as house.
		switch (currentType) {
			case 2:
				clickValue = "庭院";
				break;
			case 3:
				clickValue = "景观";
				break;
			default:
				clickValue = "房屋";
				break;
		}
		properties.put("clicked_item", clickValue);
		SensorsAPI.track("DressUpTabClick", properties);
	}

}
