/*
 * Screen that runs a network diagnosis against one host and streams the log into a text view.
 * ARouter fills domainName from the route's extra, and a button click calls startDiagnose, which
 * builds an LDNetDiagnoService with this activity as listener and executes it. The service reports
 * back through OnNetDiagnoUpdated, which appends to showInfo, and through OnNetDiagnoFinished,
 * which shows the final log and resets the button. isRunning and _netDiagnoService are the state
 * shared by a start, its finish and onDestroy.
 */
package com.cyvitec.tiku.base.ui.activity.tools;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonComActivity;
import com.cyvitec.tiku.base.ui.contract.setting.NetDiagnosisContract;
import com.cyvitec.tiku.base.ui.presenter.setting.NetDiagnosisPresenter;
import com.cyvitec.tiku.base.util.netdiagnose.LDNetDiagnoListener;
import com.cyvitec.tiku.base.util.netdiagnose.LDNetDiagnoService;
import com.cyvitec.tiku.base.util.netdiagnose.PingUtils;
import com.garrora.qingke.sdkbase.wdt.customview.ptr.cyvitec.RoundProgressBar;
import com.garrora.qingke.sdklib.som.util.Logger;

@Route(path = "/tool/netcheck")
public class NetDiagnosisActivity extends BaseCommonComActivity<NetDiagnosisPresenter> implements NetDiagnosisContract
        .View, LDNetDiagnoListener {
    @BindView(R.id.tvTitleBack)
    TextView tvTitleBack;
    @BindView(R.id.tvTitleTitle)
    TextView tvTitleTitle;
    @BindView(R.id.btnDiagnose)
    Button btnDiagnose;
    @BindView(R.id.roundProgressBar)
    RoundProgressBar progress;
    @BindView(R.id.tvTitleRight)
    TextView tvTitleRight;
    @BindView(R.id.rlTitleRight)
    RelativeLayout rlTitleRight;
    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    /**
     * Holds the service of the current run; startDiagnose replaces it on each start, and onDestroy
     * stops it if it is still set.
     */
    private LDNetDiagnoService _netDiagnoService;
    private boolean isRunning = false;
    @BindView(R.id.text)
    TextView text;
    /**
     * Accumulates the partial logs of the current run; it is emptied at each start so the logs of
     * separate runs don't mix.
     */
    private String showInfo = "";
    @Autowired(name="domainName",required = true)
    String domainName;

    @Override
    protected int initContentView() {
        return R.layout.tool_net_activity_net_diagnosisa;
    }

    @Override
    public void initInjector() {
        actComponent.inject(this);
    }

    @Override
    protected void init() {
        ((NetDiagnosisPresenter) presenter).attachView(this, this);
        presenter.getNetDiagnosisReport();
        setOnBack();
        tvTitleTitle.setText("网络诊断");
        tvTitleTitle.setTextColor(Color.BLACK);
    }

    @Override
    public void onCreateNetDiagnosisReport(String data) {
        Logger.e(data);
    }
    @Override
    public void OnNetDiagnoFinished(String log) {
        // The final log replaces the accumulated showInfo text rather than being appended to it.
        text.setText(log);
        if(progress != null) progress.stopWave();
        progress.setVisibility(View.GONE);
        btnDiagnose.setText("开始诊断");
        btnDiagnose.setEnabled(true);
        isRunning = false;
    }

    @Override
    public void OnNetDiagnoUpdated(String log) {
        // Each update is appended, so the view shows every partial log since the run started, and
        // the first update replaces the placeholder text set at start.
        showInfo = showInfo + log;
        text.setText(showInfo);
    }

    @OnClick({R.id.btnDiagnose})
    public void onViewClicked(View view ){
        if (view.getId() == R.id.btnDiagnose) {
            startDiagnose();
        }
    }



    private void startDiagnose() {
        if (!isRunning) {
            showInfo = "";
            if (TextUtils.isEmpty(domainName)) {
                domainName = "www.baidu.com";
            } else {
                // 尝试将host解析成ip
                domainName = PingUtils.getIPFromUrl(domainName);
            }

            _netDiagnoService = new LDNetDiagnoService(
                    this,
                    domainName,
                    this);
            _netDiagnoService.execute();
            progress.setVisibility(View.VISIBLE);
            if(progress != null) progress.startWave();
            text.setText("Traceroute with max 30 hops...");
            btnDiagnose.setText("停止诊断");
            // The button stays disabled until OnNetDiagnoFinished re-enables it, so a click can't
            // start a second run while one is active.
            btnDiagnose.setEnabled(false);
        } else {
            if(progress != null) progress.startWave();
            progress.setVisibility(View.GONE);
            btnDiagnose.setText("开始诊断");
            _netDiagnoService.cancel(true);
            _netDiagnoService = null;
            btnDiagnose.setEnabled(true);
        }
        // The flag flips after either branch; a start leaves it true until OnNetDiagnoFinished
        // sets it false.
        isRunning = !isRunning;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (_netDiagnoService != null) {
            _netDiagnoService.stopNetDialogsis();
        }
    }

    @Override
    public String getFuncName() {
        return "网络检测";
    }
}
