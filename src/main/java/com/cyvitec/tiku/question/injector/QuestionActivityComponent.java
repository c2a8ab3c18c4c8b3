/*
 * Declares the Dagger component for the question module's activities, with one inject method per
 * activity, each filling that activity's injected fields from ApplicationComponent and
 * ActivityModule.
 */
package com.cyvitec.tiku.question.injector;

import com.cyvitec.tiku.core.common.ui.DownloadRnZipActivity;
import com.cyvitec.tiku.core.injector.component.ApplicationComponent;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.injector.scoped.PerActivity;
import com.cyvitec.tiku.question.ui.activity.active.StudyRecordActivity;
import com.cyvitec.tiku.question.ui.activity.active.StudyTaskHomeActivity;
import com.cyvitec.tiku.question.ui.activity.active.StudyTaskPreActivity;
import com.cyvitec.tiku.question.ui.activity.active.StudyTaskRouteActivity;
import com.cyvitec.tiku.question.ui.activity.klcard.KlCardsBookActivity;
import com.cyvitec.tiku.question.ui.activity.punch.SkuPunchEggActivity;
import com.cyvitec.tiku.question.ui.activity.punch.SkuPunchHistoryActivity;
import com.cyvitec.tiku.question.ui.activity.punch.SkuSpePunchActivity;
import com.cyvitec.tiku.question.ui.activity.ques.QueErrorListActivity;
import com.cyvitec.tiku.question.ui.activity.ques.QueErrorNodeActivity;

import dagger.Component;

/**
 * PerActivity scoping means a scoped binding is shared only within one component instance;
 * ApplicationComponent must be supplied to its builder, and Dagger rejects any activity whose
 * needs these sources cannot meet.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface QuestionActivityComponent {
    void inject(KlCardsBookActivity activity);

    void inject(SkuPunchEggActivity activity);

    void inject(SkuPunchHistoryActivity activity);

    void inject(SkuSpePunchActivity activity);

    void inject(QueErrorListActivity activity);

    void inject(QueErrorNodeActivity activity);

    void inject(StudyTaskHomeActivity activity);

    void inject(StudyTaskPreActivity activity);

    void inject(StudyTaskRouteActivity activity);

    void inject(StudyRecordActivity activity);

    /**
     * DownloadRnZipActivity lives in the core package yet is injected through this component too.
     */
    void inject(DownloadRnZipActivity activity);
}
