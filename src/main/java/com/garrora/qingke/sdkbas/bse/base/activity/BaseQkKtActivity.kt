/*
 * Base activity that connects a ViewModel's LiveData to a lazily built loading dialog, two
 * optional status views and toasts. onCreate runs in a fixed order: the API 26 orientation check,
 * ARouter injection, setViewBefore, ViewModel creation, observer registration, setContentView,
 * bundleData and finally init. Subclasses supply the ViewModel class, the layout id and init. They
 * may assign statusLayout or emptyQkLayout; while either is null, its status events are dropped.
 * finish and onDestroy both dismiss the dialog, and onDestroy also passes the content root to
 * traverse.
 */
package com.garrora.qingke.sdkbas.bse.base.activity

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.garrora.qingke.sdkbas.bse.base.com.fixOrientation
import com.garrora.qingke.sdkbas.bse.base.com.isTranslucentOrFloating
import com.garrora.qingke.sdkbas.bse.base.com.traverse
import com.garrora.qingke.sdkbas.bse.base.contract.BaseViewModel
import com.garrora.qingke.sdkbas.bse.entity.LayoutViewStatus_Empty
import com.garrora.qingke.sdkbas.bse.entity.LayoutViewStatus_Error
import com.garrora.qingke.sdkbas.bse.entity.LayoutViewStatus_Loading
import com.garrora.qingke.sdkbas.bse.entity.LayoutViewStatus_Success
import com.garrora.qingke.sdkbas.bse.entity.RyViewStatus_Empty
import com.garrora.qingke.sdkbas.bse.entity.RyViewStatus_Error
import com.garrora.qingke.sdkbas.bse.entity.RyViewStatus_Loading
import com.garrora.qingke.sdkbas.bse.entity.RyViewStatus_Success
import com.garrora.qingke.sdkbase.wdt.customview.EmptyQkLayout
import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout
import com.garrora.qingke.sdkbase.wdt.dialog.LoadingDialog
import com.garrora.qingke.sdklib.som.util.MessageToast
import com.garrora.qingke.sdklib.som.util.ReflectionUtil

abstract class BaseQkKtActivity<VM: BaseViewModel> : AppCompatActivity() {

    /**空页面 */
    var statusLayout: StatusLayout? = null

    // 加载框
    lateinit var loadingDialog: LoadingDialog

    /**
     * Assigned by initViewModel inside onCreate; reading it earlier throws because it is lateinit.
     */
    protected open lateinit var mViewModel: VM

    protected lateinit var mContext: Context

    var emptyQkLayout: EmptyQkLayout? = null

    /**
     * 设置layout之前做操作 如设置沉浸式状态栏
     */
    protected open fun setViewBefore(savedInstanceState: Bundle?) {

    }

    protected open fun bundleData(savedInstanceState: Bundle?) {

    }

    protected abstract fun viewModelClass(): Class<VM>

    protected abstract fun initContentView(): Int

    protected abstract fun init()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Matches API level 26 exactly, and only when isTranslucentOrFloating reports true; it
        // runs before super.onCreate.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating(this)) {
            fixOrientation(this)
        }

        super.onCreate(savedInstanceState)

        ARouter.getInstance().inject(this)

        mContext = this

        setViewBefore(savedInstanceState)

        // Must run before observe, which reads mViewModel. Observers are bound to this activity's
        // lifecycle, so values arrive only once it is started, after the layout below is set.
        initViewModel()

        observe()

        setContentView(initContentView())

        // Runs after the layout is inflated and before init, so it may touch views.
        bundleData(savedInstanceState)

        // An exception from init() is printed and the activity is finished rather than left open
        // with partial setup.
        try {
            init()
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    open fun observe() {
        mViewModel.loadingDialog.observe(this){
            if (it) {
                showLoadingDialog()
            }else {
                hideLoadingDialog()
            }
        }
        mViewModel.statusLayView.observe(this){
            // If no statusLayout has been assigned, the event is ignored.
            statusLayout?.let { layout ->
                when (it) {
                    is LayoutViewStatus_Empty -> {
                        layout.showEmpty()
                    }
                    is LayoutViewStatus_Loading -> {
                        statusLayout?.showLoading()
                    }
                    is LayoutViewStatus_Error -> {
                        statusLayout?.showError()
                    }
                    is LayoutViewStatus_Success -> {
                        statusLayout?.showSuccess()
                    }
                }
            }
        }
        mViewModel.ryViewStatus.observe(this){
            // Same rule for emptyQkLayout: a null view drops RyViewStatus events, and Success maps
            // to showContentOrComplete.
            emptyQkLayout?.let { view ->
                when (it) {
                    is RyViewStatus_Empty -> {
                        view?.showEmpty()
                    }
                    is RyViewStatus_Loading -> {
                        view?.showLoading()
                    }
                    is RyViewStatus_Error -> {
                        view?.showError()
                    }
                    is RyViewStatus_Success -> {
                        view?.showContentOrComplete()
                    }
                }
            }
        }
        mViewModel.toastMessage.observe(this){
            showToastMsg(it)
        }
    }

    // 加载框
    fun showLoadingDialog() {
        // The dialog is created on first use, even when the activity is finishing and the show is
        // then skipped.
        if (!::loadingDialog.isInitialized) {
            loadingDialog = LoadingDialog(mContext)
        }
        if (isFinishing) {
            return
        }
        loadingDialog.showDialog()
    }

    fun hideLoadingDialog() {
        // Does nothing if no show was ever requested, so finish and onDestroy can call it freely.
        if (::loadingDialog.isInitialized) {
            loadingDialog.dismissDialog()
        }
    }

    open fun showToastMsg(msg: String?){
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(msg)) {
            MessageToast.showToast(msg)
        }
    }

    private fun initViewModel() {
        // NewInstanceFactory builds the class through a no-argument constructor, and the provider
        // returns the same instance for this activity across configuration changes.
        val factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        mViewModel = ViewModelProvider(this, factory).get(viewModelClass())
    }

    override fun onBackPressed() {
        // Calls noteStateNotSaved on the platform fragmentManager by reflection before the default
        // back handling.
        ReflectionUtil.invokeMethod(fragmentManager, "noteStateNotSaved", null)
        super.onBackPressed()
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Uses the same condition as onCreate, so on API 26 translucent or floating windows every
        // orientation request is dropped.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating(this)) {
            return
        }
        super.setRequestedOrientation(requestedOrientation)
    }

    override fun finish() {
        hideLoadingDialog()
        super.finish()
    }

    override fun getSystemService(name: String): Any? {
        // The audio service comes from the application context; every other name goes to the
        // default lookup.
        return if (Context.AUDIO_SERVICE == name) {
            applicationContext.getSystemService(name)
        }else super.getSystemService(name)
    }

    override fun onDestroy() {
        hideLoadingDialog()
        // Called before super.onDestroy, while the content view hierarchy is still present.
        traverse(findViewById<ViewGroup>(android.R.id.content))
        super.onDestroy()
    }



}
