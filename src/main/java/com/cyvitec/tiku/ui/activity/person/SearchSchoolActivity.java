/*
 * Searches schools by name within a province and saves the chosen one. Type 1 draws ids from a
 * passed CompleteUserInfo; type 2 draws them from the current user. On Android 6.0 and later,
 * tapping search first requests permission; after that loadSchools locates the device if no
 * province is known. onLocationReceived stores the province, and searchSchools sends the keyword,
 * province and pageIndex to the presenter, whose results come back in onSchoolsLoaded. pageIndex
 * is shared state: 1 replaces the list and larger values append to it. Tapping a row saves that
 * school, and onSaveSuccess finishes with a result that depends on type.
 */
package com.cyvitec.tiku.ui.activity.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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
import com.cyvitec.tiku.customview.recyclerview.adapter.ItemClickListeners;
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
import com.cyvitec.tiku.util.KeyboardUtils;
import com.cyvitec.tiku.util.LocationHelper;
import com.cyvitec.tiku.util.StatusBarUtil;

import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 *  搜索学校
 */

public class SearchSchoolActivity extends LocationSchoolActivity implements View.OnClickListener,ItemClickListeners.OnItemClickListener, OnLoadMoreListener {

    @Inject
    ModifyInfoPresenter presenter;

    @BindView(R.id.llSearchSchoolContent)
    LinearLayout llSearchSchoolContent;

    @BindView(R.id.btnCancelSearch)
    Button btnCancelSearch;

    @BindView(R.id.etSchoolName)
    EditText etSchoolName;

    RecyclerHelper recyclerHelper;
    /**
     * Page of results to request. It is reset to 1 for a new search, retry or refresh and raised
     * by onLoadMore; onSchoolsLoaded replaces the list only while it is 1.
     */
    int pageIndex=1;

    /**
     * While this is empty, searchSchools hands off to loadSchools, which runs a location lookup to
     * fill it.
     */
    String provinceName;//省份

    /**
     * Created on the first location request and reused after that; onDestroy releases it only if
     * it exists.
     */
    LocationHelper schoolLocator;

    /**
     * readArguments fills proId, cityId and grade from completeUserInfo for type 1 or from the
     * current user for type 2. Any other type leaves them null.
     */
    String proId;
    String cityId;
    String grade;
    User user;

    /**
     * Only set for type 2; onSchoolsLoaded uses it to pre-check the matching school.
     */
    String schoolId;
    CompleteUserInfo completeUserInfo;
    /**
     * 1 and 2 select the two flows; 0 is the default when no extra is present.
     */
    int type;

    /**
     * The context is cast to Activity to start for a result, so it must be an Activity. The
     * outcome reaches the caller's onActivityResult under requestCode.
     */
    public static void start(Context context, CompleteUserInfo completeUserInfo, int type,int requestCode) {
        Intent intent = new Intent(context, SearchSchoolActivity.class);
        intent.putExtra("completeUserInfoMap", completeUserInfo);
        intent.putExtra("type", type);
        ((Activity)context).startActivityForResult(intent,requestCode);
    }
    /**
     * Intent extras take precedence. The saved-state bundle is read under the same keys only while
     * the info is still null or type is still 0. Example: with no extras and a bundle holding type
     * 2, type becomes 2 and proId, cityId, grade and schoolId come from the current user. This
     * method also colors the status bar.
     */
    private void readArguments(Bundle savedInstanceState){

        user= UserManager.getInstance().getUser();
        StatusBarUtil.setColor(this,ContextCompat.getColor(mContext,R.color.blue_eff9fe));
        Intent intent=getIntent();
        if(intent!=null){

            completeUserInfo=(CompleteUserInfo)intent.getParcelableExtra("completeUserInfoMap");
            type=intent.getIntExtra("type",0);
        }

        if(completeUserInfo==null&&savedInstanceState!=null){

            completeUserInfo=(CompleteUserInfo)savedInstanceState.getParcelable("completeUserInfoMap");
        }
        if(type==0&&savedInstanceState!=null){

            type=savedInstanceState.getInt("type",0);
        }
        if(completeUserInfo!=null){
            provinceName=completeUserInfo.shengName;
        }
        if(type==1&&completeUserInfo!=null){
            proId=completeUserInfo.proid;
            cityId=completeUserInfo.cityid;
            grade=completeUserInfo.grade;
        }else if(type==2&&user!=null){
            proId=user.proid;
            cityId=user.cityid;
            grade=user.grade;
            schoolId=user.schid;
        }


    }
    /**
     * Keeps the button label in step with the field: empty text shows the cancel label and any
     * text shows the search label. onClick compares the label to choose between finishing and
     * searching, so the strings here must match the one checked there. The watcher removes itself
     * while changing the label and re-adds itself afterwards.
     */
    TextWatcher searchWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            etSchoolName.removeTextChangedListener(this);
            if (editable.length() == 0) {
                btnCancelSearch.setText("取消");
            }else{
                btnCancelSearch.setText("搜索");
            }
            etSchoolName.addTextChangedListener(this);
        }
    };
    /**
     * Restarts at page 1 without clearing the current rows first, since clearData is false.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        searchSchools(false);
    }

    /**
     * Unchecks the first checked row. For type 1 with info present, it then marks the tapped
     * school, sets isdone to "1" and builds the save parameters from the info. Every other case
     * saves with an empty map and leaves the tapped row unchecked. Province and city come from the
     * info for type 1, otherwise from the current user, and fall back to empty strings when there
     * is no user.
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, int position) {

        List<School> list=(List<School>)adapter.getData();
        for (School aSchool : list) {
            if (aSchool.isChecked) {
                aSchool.isChecked = false;
                break;
            }
        }
        School school=(School)adapter.getItem(position);
        TreeMap<String,String> treeMap=new TreeMap<>();
        if(type==1&&completeUserInfo!= null){
            completeUserInfo.isdone="1";
            school.isChecked = true;
            treeMap.putAll(presenter.toParams(completeUserInfo));
        }
        String theProId="";
        String theCityId="";

        if(type==1&&completeUserInfo!=null){
            theProId=completeUserInfo.proid;
            theCityId=completeUserInfo.cityid;
        }else{
            User theUser= UserManager.getInstance().getUser();
            if(theUser!=null){
                theProId=theUser.proid;
                theCityId=theUser.cityid;
            }
        }

        presenter.saveSchool(school.name,"",school.id,theProId,theCityId,"",treeMap);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLocationReceived(AMapLocation aMapLocation) {
        //获取地址成功后开始搜索
        provinceName=aMapLocation.getProvince();
        // The province from the fix replaces any earlier value, and this search clears the list.
        // pageIndex is left as it is.
        searchSchools(true);
    }

    /**
     * Routes by province. With none yet, it hands off to loadSchools to locate first. With one, it
     * sends the trimmed keyword, province and current pageIndex to the presenter. loadSchools only
     * calls back here once the province is non-empty, so the two methods do not loop into each
     * other.
     */
    public void searchSchools(boolean clearData) {

        if (TextUtils.isEmpty(provinceName)) {
            loadSchools(clearData);
        }
        else {
            //根据关键字搜索学校
            String input = etSchoolName.getText().toString().trim();
            presenter.searchSchools(clearData,input, provinceName, pageIndex);
        }

    }
    /**
     * Requests the next page; onSchoolsLoaded appends it because pageIndex is then above 1.
     */
    @Override
    public void onLoadMore() {

        pageIndex += 1;
        searchSchools(false);
    }

    /**
     * Below API 23, loading starts at once without a runtime permission request. From API 23 on,
     * loading continues only from the permission-granted handler.
     */
    protected void searchWithPermission(boolean clearData) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            loadSchools(clearData);
        } else {//兼容android6.0和其他版本设备
            requestLocationPermission();
        }
    }

    /**
     * For type 2, marks the first school whose id equals schoolId before showing the list.
     * Example: after onLoadMore, pageIndex is 2, so the page is appended; after a new search it is
     * 1, so the page replaces the rows.
     */
    @Override
    public void onSchoolsLoaded(List<School> schools) {

        if(type==2 && !TextUtils.isEmpty(schoolId)){
            for (School school:schools){
                if(schoolId.equals(school.id)){
                    school.isChecked=true;
                    break;
                }
            }
        }

        if (pageIndex == 1) {
            adapter.setData(schools);
        } else {
            adapter.addData(schools);
        }


    }

    /**
     * With clearData, shows the empty state and skips the network check. Without it, an
     * unavailable network shows a toast and the network-error state and stops here. With no
     * province, a location lookup starts and the search resumes in onLocationReceived.
     */
    public void loadSchools(boolean clearData) {

        if (clearData) {
            showEmptyState();
        }
        else if (!NetworkUtil.isNetAvailable(this)) {
            showToastMsg("网络错误");
            showNetworkError();
            return;
        }

        if (TextUtils.isEmpty(provinceName)) {//尚无省份时先定位
            if(schoolLocator==null){
                schoolLocator=new LocationHelper();
            }
            schoolLocator.start(locationListener);
        }
        else {
            searchSchools(clearData);
        }

    }

    /**
     * Type 1 launches MainActivity with 100 and type 2 returns RESULT_OK to the caller; every type
     * then finishes.
     */
    @Override
    public void onSaveSuccess() {

        if (type == 1) {
            MainActivity.actionLaunch(mContext,100);
        }
        else if(type == 2){
            setResult(Activity.RESULT_OK);
        }
        finish();
    }
    @Override
    public int initContentView() {
        return R.layout.activity_search_school;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    /**
     * readArguments runs after the presenter is attached and before the list is built. The empty
     * state uses a custom layout whose add-school button reports to onClick. This method starts no
     * search itself. The button starts on the search label, so a tap before typing searches rather
     * than closes.
     */
    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        presenter.attachView(this);
        readArguments(savedInstanceState);
        stateView = new EmptyStateView(mContext, llSearchSchoolContent, recyclerView);
        stateView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex=1;
                searchSchools(true);
            }
        });
        ViewGroup emptyView = (ViewGroup) LayoutInflater.from(mContext).inflate(
                R.layout.no_search_school,
                llSearchSchoolContent, false);
        emptyView.findViewById(R.id.btnAddSchool).setOnClickListener(this);
        stateView.setEmptyView(emptyView);
        loadController = new RecyclerManagerBuilder();
        adapter = new SchoolAdapter(mContext);
        btnCancelSearch.setText("搜索");

        recyclerHelper = loadController.build(adapter, new LinearLayoutManager(mContext));
        recyclerHelper.addItemDecoration(new DividerItemDecoration(mContext, 1));
        recyclerHelper.setOnItemClickListener((ItemClickListeners.OnItemClickListener) this);
        recyclerHelper.setMode(RecyclerMode.BOTH).setOnLoadMoreListener((OnLoadMoreListener) this).attachTo(recyclerView, mContext);

        etSchoolName.addTextChangedListener(searchWatcher);
        // Rejects the whole inserted chunk if any character is not a letter, digit, underscore or
        // hyphen; returning null keeps the input as typed. Example: pasting "No.1" in one go is
        // dropped because of the dot, while typing it one key at a time drops only the dot.
        // Character.isLetterOrDigit also accepts CJK characters.
        etSchoolName.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start,
                                       int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isLetterOrDigit(source.charAt(i))
                            && !Character.toString(source.charAt(i)).equals("_")
                            && !Character.toString(source.charAt(i)).equals("-"))
                        return "";
                }
                return null;
            }

        }});

    }

    /**
     * 600 is the code onClick gives AddSchoolActivity. A successful add passes RESULT_OK up and
     * closes this screen as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 600 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }

    }
    /**
     * Handles the denied and never-ask-again outcomes for request code 300 by showing a dialog
     * built from the permission tip string; no load happens.
     */
    @OnMPermissionDenied(300)
    @OnMPermissionNeverAskAgain(300)
    public void onBasicPermissionFailed() {

        ConfirmDialog dialog = ConfirmDialog.create(SearchSchoolActivity.this,
                R.style.loading_dialog,
                mContext.getString(R.string.permission_apply_tip, mContext.getString(R.string.app_name)),
                "取消",
                false);

        dialog.show();
    }

    /**
     * When permission is granted for code 300, starts a full load that clears the list.
     */
    @OnMPermissionGranted(300)
    public void onBasicPermissionSuccess() {
        loadSchools(true);
    }
    /**
     * Receives clicks from both the bound search button and the empty view's add-school button.
     * The search button finishes only while it shows the cancel label; otherwise it starts a fresh
     * search from page 1. The add button passes the trimmed field text, the type and request code
     * 600.
     */
    @Override
    @OnClick(R.id.btnCancelSearch)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancelSearch:
                if("取消".equals(btnCancelSearch.getText())){

                    finish();
                }else{
                    pageIndex = 1;
                    searchWithPermission(true);
                }

                break;
            case R.id.btnAddSchool:
                String schoolName=etSchoolName.getText().toString().trim();
                AddSchoolActivity.actionLaunch(mContext,600,type,schoolName);
                break;
        }
    }

    /**
     * Removes the watcher, detaches the presenter and releases the locator if one was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        etSchoolName.removeTextChangedListener(searchWatcher);
        presenter.detachView();
        if(schoolLocator!=null){
            schoolLocator.destroy();
        }
    }

    /**
     * Hands permission results to MPermission so that the handlers annotated with code 300 can
     * run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Hides the soft keyboard whenever the screen stops.
     */
    @Override
    protected void onStop() {
        super.onStop();
        KeyboardUtils.hideKeyboard(etSchoolName);
    }
}
