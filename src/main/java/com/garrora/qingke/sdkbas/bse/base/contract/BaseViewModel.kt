/*
 * Base ViewModel that exposes LiveData for a loading dialog, layout status, list status and toast
 * text. Its launch helper runs suspend work in viewModelScope and sorts failures by kind.
 * Cancellation goes to the optional cancel callback. Any other exception becomes a
 * ResponeThrowable for the optional error callback. This class never posts to the LiveData fields;
 * subclasses do.
 */
package com.garrora.qingke.sdkbas.bse.base.contract

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.garrora.qingke.sdkbas.bse.entity.LayoutViewStatus
import com.garrora.qingke.sdkbas.bse.entity.RyViewStatus
import com.garrora.qingke.sdklib.htp.exception.ResponeThrowable
import com.garrora.qingke.sdklib.htp.exception.ResponseExceptionUtil
import com.garrora.qingke.sdklib.som.util.Logger

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    val loadingDialog = MutableLiveData<Boolean>()
    val statusLayView = MutableLiveData<LayoutViewStatus>()
    val ryViewStatus = MutableLiveData<RyViewStatus>()
    val toastMessage = MutableLiveData<String>()
    /**
     * Returns the Job so callers can cancel it. Both callbacks are optional, and a missing one
     * means that failure is only logged.
     */
    protected fun launch(
        block: suspend () -> Unit,
        error: (suspend (ResponeThrowable) -> Unit)? = null,
        cancel: (suspend (Exception) -> Unit)? = null
    ): Job {
        return viewModelScope.launch {
            try {
                block()
            } catch (e: Exception) {
                // On the JVM, coroutine cancellation arrives as this CancellationException type,
                // so cancelling the scope lands in the first branch.
                when (e) {
                    is CancellationException -> {
                        Logger.i("RcoResDownViewModel","cancel exception call=")
                        cancel?.invoke(e)
                    }
                    else -> {
                        // An exception that is already a ResponeThrowable is passed as is; any
                        // other is converted by ResponseExceptionUtil first.
                        error?.invoke(e as? ResponeThrowable ?: ResponseExceptionUtil.handleException(e))
                        Logger.i("RcoResDownViewModel","response throwable call=")
                    }
                }
            }
        }
    }
}
