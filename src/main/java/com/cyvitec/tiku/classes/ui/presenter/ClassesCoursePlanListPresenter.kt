/*
 * Loads one study plan from ClassServiceApi and turns it into a flat row list for the view.
 * showStudyPlanList shows a loading dialog and fetches the plan, tied to the view's lifecycle. On
 * success or error it hides the dialog first, then passes on the entity or the error message.
 * parseStudyPlanData is a separate synchronous step: it walks the plan's weeks and days, sets
 * first and end flags on the day entities themselves, and hands back a mixed list of header, week
 * labels, days and placeholders.
 */
package com.cyvitec.tiku.classes.ui.presenter

import com.cyvitec.tiku.classes.api.ClassServiceApi
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesCoursePlanListActivity
import com.cyvitec.tiku.classes.ui.contract.ClassesCoursePlanListContract
import com.cyvitec.tiku.classes.util.NumToCn
import com.cyvitec.tiku.core.base.presenter.BaseQkPresenter
import com.cyvitec.tiku.lib.entity.Result
import com.cyvitec.tiku.lib.entity.classes.ClassesCourseNoDataEntity
import com.cyvitec.tiku.lib.entity.classes.ClassesStudyPlanShowEntity
import com.cyvitec.tiku.lib.http.exception.ResponeThrowable
import com.cyvitec.tiku.lib.http.observer.BaseRxObserver
import javax.inject.Inject

class ClassesCoursePlanListPresenter @Inject constructor() :
    BaseQkPresenter<ClassesCoursePlanListContract.View, ClassesCoursePlanListActivity>(),
    ClassesCoursePlanListContract.Presenter {
    @Inject
    lateinit var classServiceApi: ClassServiceApi

    override fun showStudyPlanList(planId: Int) {
        getView().showLoadingDialog()
        classServiceApi.planShow(planId)
            .compose(getView().getBindToLifecycle<Result<ClassesStudyPlanShowEntity>>())
            .subscribe(object : BaseRxObserver<Result<ClassesStudyPlanShowEntity>>() {
                // res may be null and is passed through unchecked.
                override fun onSuccess(response: Result<ClassesStudyPlanShowEntity>?) {
                    getView().hideLoadingDialog()
                    getView().showStudyPlanStudyOnSuccess(response?.res)
                }

                override fun onError(e: ResponeThrowable?) {
                    getView().hideLoadingDialog()
                    getView().showToastMsg(e?.message)
                }
            })
    }

    /**
     * Rows go in this order: the plan itself, then for each week a label string followed by its
     * days or a single placeholder. This method is not declared on the contract, so callers need
     * the concrete presenter.
     */
    fun parseStudyPlanData(study: ClassesStudyPlanShowEntity) {
        val _list = arrayListOf<Any>()
        val detail = study.getList()
        _list.add(study)
        val cn = NumToCn()
        detail.forEach {
            // The label wraps the result of running getWeekly() through NumToCn.cvt.
            _list.add("第${ cn.cvt(it.getWeekly())}周")
            it.getDays().apply {
                when {
                    // A week with no days still gets a row: a no-data entry carrying that week's
                    // title.
                    size==0 -> {
                        _list.add(ClassesCourseNoDataEntity().apply {
                            this.title = it.title
                        })
                    }
                    // A lone day is marked both first and end.
                    size == 1 -> {
                        get(0).apply {
                            this.setFirst(true)
                            this.setEnd(true)
                        }
                        _list.add(get(0))
                    }
                    // With 3 days, index 0 gets setFirst, index 2 gets setEnd and index 1 neither;
                    // flags are only ever set to true here, never cleared.
                    size > 1 -> {
                        for (i in 0..size - 1) {
                            get(i).apply {
                                if (i == 0)
                                    this.setFirst(true)
                                if (i == size - 1) {
                                    this.setEnd(true)
                                }
                            }
                            _list.add(get(i))
                        }
                    }
                }

            }
        }
        // The list is delivered on the calling thread, with no loading dialog.
        getView().parseStudyPlanDataOnSuccess(_list)
    }
}
