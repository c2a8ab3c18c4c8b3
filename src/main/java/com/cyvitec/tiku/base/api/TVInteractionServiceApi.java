/*
 * Wraps the Retrofit TVInteractionService, created from the injected Retrofit in the constructor,
 * and exposes the TV course list request with IO-thread execution and main-thread delivery.
 */
package com.cyvitec.tiku.base.api;

import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.tv.TVIntMineRes;
import com.cyvitec.tiku.lib.service.TVInteractionService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class TVInteractionServiceApi {
    /**
     * tvIntService is declared below this constructor; since it has no initializer, nothing
     * overwrites the value set here.
     */
    @Inject public TVInteractionServiceApi(Retrofit retrofit) {
        tvIntService=retrofit.create(TVInteractionService.class);
    }

    TVInteractionService tvIntService;

    public Observable<Result<TVIntMineRes>> getTVCourseList(String grade, String book){
        // A TreeMap holds grade and book in key order, but no sign is computed; both keys are put
        // even when their values are null.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("grade",grade);
        map.put("book",book);
        return tvIntService.getTVCourseList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
