/*
 * Wraps the Retrofit CommonService with methods that build request parameters, add a signature
 * where needed and schedule the call. The constructor creates the service once from the injected
 * Retrofit instance, and every method then calls it and subscribes on the io scheduler. Most
 * methods also switch results to the Android main thread; addFeedback, getMyFeed, commUploadImg
 * and getSensorCourseData do not. Methods that post data collect their parameters in a TreeMap and
 * pass that same map to RequestHeaderUtil.postSign, so each value must be put before signing. The
 * splash request reads the grade from UserInfoCache rather than from an argument.
 */
package com.cyvitec.tiku.core.api;

import android.text.TextUtils;

import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.ComUploadImg;
import com.cyvitec.tiku.lib.entity.Environment;
import com.cyvitec.tiku.lib.entity.HomeAdRes;
import com.cyvitec.tiku.lib.entity.MyFeed;
import com.cyvitec.tiku.lib.entity.Page;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.SensorsCourseData;
import com.cyvitec.tiku.lib.entity.ShareSuccess;
import com.cyvitec.tiku.lib.entity.SplashWrap;
import com.cyvitec.tiku.lib.entity.Template;
import com.cyvitec.tiku.lib.entity.UpdateApk;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.home.HomeTasksDoneRes;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeGradeEntity;
import com.cyvitec.tiku.lib.newentity.FeedList;
import com.cyvitec.tiku.lib.service.CommonService;
import com.cyvitec.tiku.lib.util.rxbus.EvShare;
import com.cyvitec.tiku.lib.util.string.MD5;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public class CommonServiceApi {

    CommonService commonService;

    @Inject
    public CommonServiceApi(Retrofit retrofit) {
        // The service is created once here and shared by every method.
        this.commonService = retrofit.create(CommonService.class);
    }

    /**
     * 基础地址
     */
    public Observable<Result<Environment>> getBaseUrl(String extra) {
        // The current time in milliseconds is sent as a string, so each call carries a different
        // value.
        return commonService.getBaseUrl(extra, String.valueOf(System.currentTimeMillis()), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 开屏广告
     */
    public Observable<Result<SplashWrap>> getSplashImg() {
        User user = UserInfoCache.getInstance().getUser();
        // The grade falls back to "0" when no user is cached or the user's grade is empty.
        String grade = "0";
        if (user != null && !TextUtils.isEmpty(user.grade))
            grade = user.grade;
        return commonService.getSplashImg(grade, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 版本更新
     */
    public Observable<Result<UpdateApk>> updateApk() {
        return commonService.updateApk("42", false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 用户已阅读服务和隐私协议
     */
    public Observable<Result<Void>> readSecret() {
        return commonService.readSecret(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 意见反馈
     */
    public Observable<Result<Void>> addFeedback(String content, String contact) {
        // Parameters start from RequestHeaderUtil's feedback base map, and content and contact are
        // added before postSign so the signature covers them. There is no observeOn, so
        // subscribers get results off the main thread and must switch threads before touching
        // views.
        TreeMap<String, String> parm = RequestHeaderUtil.getPostFeedbackParm();
        parm.put("content", content);
        parm.put("contact", contact);
        return commonService.addFeedback(parm, RequestHeaderUtil.postSign(parm))
                .subscribeOn(Schedulers.io());
    }

    public Observable<Result<Page<FeedList>>> getFeedQuestionList() {
        return commonService.getFeedQuestionList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<Page<MyFeed>>> getMyFeed(String pageNo, String pageSize) {
        // As in addFeedback, results are not moved to the main thread here.
        return commonService.getMyFeed(pageNo, pageSize)
                .subscribeOn(Schedulers.io());
    }
    public Observable<Result<ShareSuccess>> addUserExperience(EvShare evShare) {
        // token and tid are always sent. src is added only when it is non-empty, while cid falls
        // back to "0" when empty so its key is always present. The map is signed after all the
        // puts.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("token", evShare.token);
        map.put("tid", evShare.shareType);
        if (!TextUtils.isEmpty(evShare.src)) {
            map.put("src", evShare.src);
        }
        if (!TextUtils.isEmpty(evShare.cid)) {
            map.put("cid", evShare.cid);
        }else {
            map.put("cid", "0");
        }
        return commonService.addUserExperience(map, RequestHeaderUtil.postSign(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<Result<ComUploadImg>> commUploadImg(String filePath,String fType) {
        File file = new File(filePath);
        // The file is hashed once. When the hash comes back empty, the same fixed literal is used
        // in both the signed map and the fmd5 form part.
        String fMD5 = MD5.getFileMD5(file);
        TreeMap<String, String> parmMap = new TreeMap<>();
        parmMap.put("ftype", fType);
        parmMap.put("fmd5", TextUtils.isEmpty(fMD5) ? "fdsfs" : fMD5);
        // The timestamp is stored in parmMap and read back for its form part, so the signed value
        // and the uploaded value are identical.
        parmMap.put("t", String.valueOf(System.currentTimeMillis()));
        // The body is always labelled image/png, whatever the file holds.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        //注意：此处的key是fileData对应服务端的意思(即请求的key)
        List<MultipartBody.Part> bodyPart = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fileData", file.getName(), requestFile)
                .addFormDataPart("ftype", fType)
                .addFormDataPart("t", parmMap.get("t"))
                .addFormDataPart("fmd5", TextUtils.isEmpty(fMD5) ? "fdsfs" : fMD5)
                .build()
                .parts();
        // Only parmMap is signed; the multipart parts carry the same ftype, t and fmd5 values plus
        // the file itself.
        return commonService.commUploadImg(bodyPart, RequestHeaderUtil.postSign(parmMap))
                .subscribeOn(Schedulers.io());
    }

    /**
     * 首页广告 strCode
     */
    public Observable<Result<HomeAdRes>> getHomeAd(String strCode) {
        return commonService.getHomeAd(strCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    /**
     * Results are not switched to the main thread here.
     */
    public Observable<Result<SensorsCourseData>> getSensorCourseData(String listType, String gradeId, String subjectId) {
        return commonService.getSensorCourseData(listType, gradeId, subjectId)
                .subscribeOn(Schedulers.io());
    }

    public Observable<Result<Page<HomeGradeEntity>>> getGradeAndBookList() {
       return commonService.getGradeAndBookList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<Template>> getTemplate(String tid) {
        return commonService.getTemplate(tid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result<HomeTasksDoneRes>> doneMission(String taskId) {
        // mid carries taskId and is the only field in the signed map.
        Map<String, String> parm = new TreeMap<>();
        parm.put("mid", taskId);
        return commonService.doneMission(parm, RequestHeaderUtil.postSign(parm))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
