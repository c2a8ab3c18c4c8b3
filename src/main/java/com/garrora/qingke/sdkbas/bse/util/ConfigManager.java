/*
 * Holds one process-wide reward configuration and turns answer outcomes into credit counts. The
 * lazily created singleton loads a stored JSON config through SettingPrefHelper on first use, and
 * falls back to built-in defaults when nothing is stored. updateRedFlowConfig later swaps the
 * in-memory bean. Each credit getter walks the bean's nested answer groups and returns 0 when any
 * level along the way is null.
 */
package com.garrora.qingke.sdkbas.bse.util;

import android.text.TextUtils;

import com.garrora.qingke.sdkbas.bse.entity.AppConfigBean;
import com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper;
import com.garrora.qingke.sdklib.som.util.GsonUtil;

/**
 * 配置管理 单例
 *
 */


public class ConfigManager {
    /**
     * Created on the first getInstance call, which is synchronized so that concurrent first calls
     * build only one instance.
     */
    private static ConfigManager instance;
    //红花流 全局配置
    private AppConfigBean configBean;


    public synchronized static ConfigManager getInstance(){
        if (instance == null) {
            instance = new ConfigManager();
        }

        return instance;
    }

    private ConfigManager(){
        // An empty or null stored string means no config was saved yet, so defaults are used until
        // a newer one is passed in.
        String doRedFlowConfig = SettingPrefHelper.getInstance().getRedFlowConfig();
        if(TextUtils.isEmpty(doRedFlowConfig)){

            //默认值（没有请求成功之前，使用默认值）
            configBean = getAppConfigBean();
        }else {
            //本地获取 已经存储的配置
            configBean = GsonUtil.GsonToBean(doRedFlowConfig, AppConfigBean.class);
        }
    }
    /**
     * 更新配置
     * */
    public void updateRedFlowConfig(AppConfigBean config){
        // Replaces only the in-memory bean; nothing here stores it, so after a restart the
        // constructor again reads whatever SettingPrefHelper returns.
        configBean = config;
    }

    /**
     * 选择题 对
     * @return
     */
    public int getChoiceQuestionCredits(){
        //默认值（没有请求成功之前，使用默认值）
        int duration = 0;
        // With the built-in defaults, a correct choice answer earns 3.
        if(configBean!=null && configBean.getAnswerSafflower()!=null){
            if(configBean.getAnswerSafflower().getChoice()!=null){
                duration = configBean.getAnswerSafflower().getChoice().getRight();
            }

        }
        return duration;
    }


    /**
     *  填空题 全对
     * @param errorCount
     * @return
     */
    public int getBlankQuestionCredits(int errorCount){
        AppConfigBean.AnswerSafflowerBean.FillBean fillBean = null;
        //默认值（没有请求成功之前，使用默认值）
        int duration = 0;

        if(configBean!=null && configBean.getAnswerSafflower()!=null&& configBean.getAnswerSafflower().getFill()!=null){
            fillBean =  configBean.getAnswerSafflower().getFill();
            // errorCount 0 maps to all (3 by default) and 1 maps to errorOne (2). Any other value,
            // including a negative one, maps to errorGreaterTwo (1).
            if(errorCount == 0){
                duration = fillBean.getAll();
            }else if(errorCount == 1){
                duration = fillBean.getErrorOne();
            }else {
                duration = fillBean.getErrorGreaterTwo();
            }
        }

        return duration;
    }

    /**
     * 语音 评语
     * @param second  时间
     * @return
     */
    public int getVoiceCredits(int second){

        AppConfigBean.AnswerSafflowerBean.VoiceBean voiceBean = null;
        //默认值（没有请求成功之前，使用默认值）
        int duration = 0;

        if(configBean!=null && configBean.getAnswerSafflower()!=null&& configBean.getAnswerSafflower().getVoice()!=null){
            voiceBean =  configBean.getAnswerSafflower().getVoice();

            // A zero-length recording earns 0 before any bracket is checked.
            if(second==0){
                return duration;
            }
            // Brackets use inclusive upper bounds. 1-40 s gives to040 (default 1), 41-60 s gives
            // 2, 61-80 s gives 3 and anything above 80 s gives 5. For example, 55 s yields 2, and
            // a negative value lands in the first bracket.
            if(second<=40){
                duration = voiceBean.getTo040();

            }else if(second<=60){
                duration = voiceBean.getTo4160();
            }else if(second<=80){
                duration = voiceBean.getTo6180();
            }else {
                duration = voiceBean.getTo81100();
            }
        }
        return duration;
    }

    /**
     * 隐藏 积分值
     */
    public int getHideCredits() {
        int duration = 0;
        if(configBean!=null && configBean.getAnswerSafflower()!=null){
            duration = configBean.getAnswerSafflower().getHide();
        }
        return duration;
    }

    /**
     * 返回下载路径
     *
     * @return
     */
    public String getDownloadPath(){
        // Returns the styleZipDownload field as loaded, with no fallback if the stored config
        // leaves it null.
        return  configBean.styleZipDownload;
    }

    /**
     * 这个是本地设置的 默认值
     * @return
     */
    private static AppConfigBean getAppConfigBean() {
        // Defaults used when no stored config exists. The choice, fill and voice values set here
        // are what the getters return on first run, and the download base path is set as well.
        AppConfigBean configBean = new AppConfigBean();
        AppConfigBean.AnswerSafflowerBean answerSafflowerBean = new AppConfigBean.AnswerSafflowerBean();
        AppConfigBean.AnswerSafflowerBean.ChoiceBean choiceBean = new AppConfigBean.AnswerSafflowerBean.ChoiceBean();
        choiceBean.setRight(3);
        answerSafflowerBean.setChoice(choiceBean);
        AppConfigBean.AnswerSafflowerBean.DragBean dragBean = new AppConfigBean.AnswerSafflowerBean.DragBean();
        dragBean.setOne(1);
        dragBean.setTwo(2);
        dragBean.setGreaterTwo(3);
        dragBean.setAll(5);
        answerSafflowerBean.setDrag(dragBean);
        AppConfigBean.AnswerSafflowerBean.ConnectionBean connectionBean = new AppConfigBean.AnswerSafflowerBean.ConnectionBean();
        connectionBean.setOne(1);
        connectionBean.setTwo(3);
        connectionBean.setThree(4);
        connectionBean.setFour(5);
        answerSafflowerBean.setConnection(connectionBean);
        AppConfigBean.AnswerSafflowerBean.SubjectiveBean subjectiveBean = new AppConfigBean.AnswerSafflowerBean.SubjectiveBean();
        subjectiveBean.setRight(1);
        answerSafflowerBean.setSubjective(subjectiveBean);
        AppConfigBean.AnswerSafflowerBean.TrainStarBean trainStarBean = new AppConfigBean.AnswerSafflowerBean.TrainStarBean();
        trainStarBean.setOne(9);
        trainStarBean.setTwo(12);
        trainStarBean.setThree(15);
        answerSafflowerBean.setTrainStar(trainStarBean);
        AppConfigBean.AnswerSafflowerBean.FillBean fillBean = new AppConfigBean.AnswerSafflowerBean.FillBean();
        fillBean.setAll(3);
        fillBean.setErrorOne(2);
        fillBean.setErrorGreaterTwo(1);
        answerSafflowerBean.setFill(fillBean);
        AppConfigBean.AnswerSafflowerBean.VoiceBean voiceBean = new AppConfigBean.AnswerSafflowerBean.VoiceBean();
        voiceBean.setTo040(1);
        voiceBean.setTo4160(2);
        voiceBean.setTo6180(3);
        voiceBean.setTo81100(5);
        answerSafflowerBean.setVoice(voiceBean);
        answerSafflowerBean.setWatchvideos(5);
        configBean.setAnswerSafflower(answerSafflowerBean);
        configBean.styleZipDownload="http://cdn.example/template/style/zip/";
        return configBean;
    }

}
