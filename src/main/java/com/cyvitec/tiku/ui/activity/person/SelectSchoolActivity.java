/*
 * Lets a user pick a school from a paged list of nearby schools and saves the choice through
 * ModifyInfoPresenter. Setup reads profile data and a mode from the launching intent: mode 1 takes
 * province, city and grade from the passed CompleteUserInfo, and mode 2 takes them plus the
 * current school from the logged-in User. After the location permission step, a device fix
 * supplies latitude and longitude. requestSchools sends these as a "longitude,latitude" string
 * together with pageNo, and onSchoolsLoaded replaces the list on page 1 and appends on later
 * pages. Tapping a row records schoolId and schoolName, the complete button submits them, and a
 * successful save closes the screen.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.cyvitec.videoplayer.qkplayer.util.NetworkUtil;
import com.cyvitec.neteaseim.permission.MPermission;
import com.cyvitec.neteaseim.permission.annotation.OnMPermissionDenied;
import com.cyvitec.neteaseim.permission.annotation.OnMPermissionGranted;
import com.cyvitec.neteaseim.permission.annotation.OnMPermissionNeverAskAgain;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.customview.EmptyStateView;
import com.cyvitec.tiku.customview.recyclerview.adapter.ItemClickListeners.OnItemClickListener;
import com.cyvitec.tiku.customview.recyclerview.listener.OnLoadMoreListener;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerHelper;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.CompleteUserInfo;
import com.cyvitec.tiku.lib.entity.School;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.ui.adapter.SchoolAdapter;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.activity.person.AddSchoolActivity;
import com.cyvitec.tiku.ui.activity.common.dialog.ConfirmDialog;
import com.cyvitec.tiku.ui.presenter.ModifyInfoPresenter;
import com.cyvitec.tiku.util.LocationHelper;
import com.cyvitec.tiku.util.StatusBarUtil;

import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * userInfo, schoolType, adapter, stateView, locator, locationListener and the title views come
 * from the parent class and are shared with it; presenter results come back through overrides such
 * as onSchoolsLoaded and onSaveSuccess.
 */
public class SelectSchoolActivity extends LocationSchoolActivity implements View.OnClickListener, OnItemClickListener, OnLoadMoreListener {

    @Inject
    ModifyInfoPresenter schoolPresenter;

    @BindView(R.id.llSelectSchoolContent)
    RelativeLayout llSelectSchoolContent;

    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;

    @BindView(R.id.llGradeContent)
    LinearLayout llGradeContent;

    @BindView(R.id.btnComplete)
    Button btnComplete;

    RecyclerHelper recyclerBuilder;

    /**
     * Selection state: initData fills the location and grade fields from the profile, and schoolId
     * and schoolName start as the saved school in mode 2 and change on each row tap.
     */
    User user;
    String proId;
    String cityId;
    String grade;
    String schoolId;
    String schoolName;

    /**
     * While both are 0.0 there is no fix yet; requestLocation uses this to choose between reusing
     * these coordinates and starting the locator.
     */
    public double latitude;
    public double longitude;
    /**
     * 1-based page index; a value of 1 makes onSchoolsLoaded replace the adapter data, and higher
     * values append to it.
     */
    int pageNo = 1;

    /**
     * The extras go under the keys completeUserInfoMap and type, which are the same keys initData
     * reads back; types 1 and 2 are the modes this screen handles.
     */
    public static void start(Context context, CompleteUserInfo userInfo, int type) {
        Intent intent = new Intent(context, SelectSchoolActivity.class);
        intent.putExtra("completeUserInfoMap", userInfo);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_select_school;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    private void initData(Bundle savedInstanceState) {
        user = UserManager.getInstance().getUser();
        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.blue_31c27c));
        // Intent values win; the saved-state bundle is consulted only when the intent gave no
        // userInfo or gave a type of 0.
        Intent intent = getIntent();
        if (intent != null) {
            userInfo = intent.getParcelableExtra("completeUserInfoMap");
            schoolType = intent.getIntExtra("type", 0);
        }
        if (userInfo == null && savedInstanceState != null) {
            userInfo = savedInstanceState.getParcelable("completeUserInfoMap");
        }
        if (schoolType == 0 && savedInstanceState != null) {
            schoolType = savedInstanceState.getInt("type", 0);
        }
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        Drawable drawable=ContextCompat.getDrawable(mContext, R.drawable.school_search);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first; with empty bounds the search icon would not appear.
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tvTitleRight.setCompoundDrawables(drawable,null,null,null);

        // Mode 1 removes the back arrow, and onClick also ignores back taps in this mode; mode 2
        // keeps back and relabels the button to save.
        if (schoolType == 1) {
            tvTitleTitle.setText("所有院校");
            tvTitleBack.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (userInfo != null) {
                proId = userInfo.proid;
                cityId = userInfo.cityid;
                grade = userInfo.grade;
            }
        } else if (schoolType == 2) {
            tvTitleTitle.setText("所在学校");
            btnComplete.setText("保存");
            if (user != null) {
                proId = user.proid;
                cityId = user.cityid;
                grade = user.grade;
                schoolId = user.schid;
                schoolName = user.schname;
            }
        }

    }


    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        // initData runs first so schoolType and userInfo are set, and attachView comes before the
        // first request so presenter callbacks have a view to reach.
        initData(savedInstanceState);
        schoolPresenter.attachView(this);
        stateView = new EmptyStateView(mContext, llGradeContent, recyclerView);
        stateView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry starts again from page 1 and repeats the whole permission and location
                // step.
                pageNo = 1;
                checkLocationPermission(true);
            }
        });
        ViewGroup emptyView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.no_search_school, llSelectSchoolContent, false);
        // This button has no ButterKnife binding; its clicks reach onClick through this listener
        // and are handled in the btnAddSchool case.
        emptyView.findViewById(R.id.btnAddSchool).setOnClickListener(this);
        stateView.setEmptyView(emptyView);

        loadController = new RecyclerManagerBuilder();
        adapter = new SchoolAdapter(mContext);
        recyclerBuilder = loadController.build(adapter, new LinearLayoutManager(mContext));
        recyclerBuilder.addItemDecoration(new DividerItemDecoration(mContext, 1));
        recyclerBuilder.setOnItemClickListener(this);
        recyclerBuilder.setMode(RecyclerMode.BOTH)
                .setOnLoadMoreListener(this)
                .attach(recyclerView, mContext);
        checkLocationPermission(true);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the code given to the search screen and 600 the code given to the add-school
        // screen; an OK result from either one closes this screen as well.
        if ((requestCode == 100 || requestCode == 600) && resultCode==Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onLocationReceived(AMapLocation amapLocation) {
        if (userInfo != null) {
            // The province of the fix is copied into userInfo when there is one, then the first
            // page is requested with the loading state shown.
            userInfo.shengName = amapLocation.getProvince();
        }
        latitude = amapLocation.getLatitude();
        longitude = amapLocation.getLongitude();
        requestSchools(true);
    }

    protected void checkLocationPermission(boolean refresh) {
        // Below Android 6.0 there are no runtime permissions, so the location request goes out
        // directly; from 6.0 on, the permission step runs first.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            requestLocation(refresh);
        } else {
            requestLocationPermission();
        }
    }

    /**
     * Both a denial and a never-ask-again answer end here; only a tip dialog is shown, and no
     * location or school request follows.
     */
    @OnMPermissionDenied(300)
    @OnMPermissionNeverAskAgain(300)
    public void onBasicPermissionFailed() {
        ConfirmDialog.create(this, R.style.loading_dialog, mContext.getString(R.string.permission_apply_tip, mContext.getString(R.string.app_name)), "取消", false).show();
    }

    @OnMPermissionGranted(300)
    public void onBasicPermissionSuccess() {
        requestLocation(true);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and without the loading state, so
        // onSchoolsLoaded appends the new results.
        pageNo++;
        requestSchools(false);
    }

    public void requestLocation(boolean showLoading) {
        // Without a network connection only the error state is shown; pageNo and the coordinates
        // stay as they are.
        if (!NetworkUtil.isNetAvailable(this)) {
            showToastMsg("网络错误");
            showNetworkError();
        } else {
            if (showLoading) {
                showEmptyState();
            }
            // A fix that is already held, for example on retry, is reused and the locator is not
            // restarted; only exactly 0.0,0.0 counts as no fix.
            if (latitude != 0.0 || longitude != 0.0) {
                requestSchools(showLoading);
            } else {
                // The helper is created once, reused on later calls, and stopped in onDestroy.
                if (locator == null) {
                    locator = new LocationHelper();
                }
                locator.start(locationListener);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the results replace the list; unlike the retry path, the
        // current coordinates are kept.
        pageNo = 1;
        requestSchools(false);
    }

    @Override
    public void onSchoolsLoaded(List<School> schools) {
        // If the button is GONE, the first successful load reveals it.
        if (btnComplete.getVisibility() == View.GONE) {
            btnComplete.setVisibility(View.VISIBLE);
        }
        if (pageNo == 1) {
            adapter.setData(schools);
        } else {
            adapter.addData(schools);
        }
    }

    public void requestSchools(boolean showLoading) {
        // Example: longitude 116.4 and latitude 39.9 give "116.4,39.9"; longitude comes first.
        schoolPresenter.loadSchools(showLoading, String.valueOf(longitude + "," + latitude), pageNo);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, int position) {
        List<School> schools = adapter.getData();
        // At most one row stays checked: the first checked row is cleared before the tapped row is
        // set. The clearing is skipped while no school has been chosen yet.
        if (!TextUtils.isEmpty(schoolId)) {
            for (School item : schools) {
                if (item.isChecked) {
                    item.isChecked = false;
                    break;
                }
            }
        }
        School school = schools.get(position);
        school.isChecked = true;
        schoolId = school.id;
        schoolName = school.name;
        // The whole list is redrawn because two rows may have changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveSuccess() {
        // Mode 1 opens the main screen with code 100 before closing; mode 2 only closes.
        if (schoolType == 1) {
            MainActivity.actionLaunch(mContext,100);
        }
        finish();
    }

    @Override
    @OnClick({R.id.btnComplete, R.id.tvTitleRight,R.id.tvTitleBack} )
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAddSchool:
                AddSchoolActivity.actionLaunch(mContext,600, schoolType, "");
                break;
            case R.id.tvTitleBack:
                // Back closes the screen only in mode 2; in mode 1 the tap does nothing.
                if (schoolType == 2) {
                    finish();
                }
                break;
            case R.id.tvTitleRight:
                SearchSchoolActivity.start(mContext, userInfo, schoolType, 100);
                break;
            case R.id.btnComplete:
                // Nothing is sent until a row has been tapped or a saved school was loaded in mode
                // 2.
                if (TextUtils.isEmpty(schoolId)) {
                    showToastMsg("你还没有选择学校");
                } else {
                    TreeMap<String, String> params = new TreeMap<>();
                    String proId = "";
                    String cityId = "";
                    // The local proId and cityId hide the fields with the same names. Mode 1 marks
                    // the profile as done and sends all its fields with the school; mode 2 sends
                    // the school with the user's province and city; any other mode sends empty ids
                    // and no extra params.
                    if (schoolType == 1 && userInfo != null) {
                        userInfo.isdone = "1";
                        params.putAll(schoolPresenter.toParams(userInfo));
                        proId = userInfo.proid;
                        cityId = userInfo.cityid;
                    } else if (schoolType == 2) {
                        User user = UserManager.getInstance().getUser();
                        if (user != null) {
                            proId = user.proid;
                            cityId = user.cityid;
                        }
                    }
                    schoolPresenter.saveSchool(schoolName, "", schoolId, proId, cityId, "", params);
                }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        schoolPresenter.detachView();
        // locator exists only if requestLocation ever had to start it.
        if (locator != null) {
            locator.stop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermission calls the method annotated for the request code and its outcome, such as the
        // 300 handlers above.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
