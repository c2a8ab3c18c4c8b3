/*
 * Exposes React Native bridge methods to JavaScript and relays each one to a RnCallNativetIter
 * delegate on the Android main thread. Every @ReactMethod logs its call, then posts a Runnable to
 * a Handler bound to the main Looper. When that Runnable runs, it forwards the same arguments to
 * the delegate, but only if the delegate field is still non-null at that moment. JavaScript sees
 * the module under whatever name the constructor receives. onDestory stops the relaying by
 * clearing the delegate and dropping every Runnable still queued.
 */
package com.garrora.qingke.sdklib.rnc.inter;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.garrora.qingke.sdklib.som.util.Logger;

/**
 * Serves as the bridge-facing module and also implements the same interface as its delegate, so
 * the compiler checks that the two method sets match.
 */
public class RnCallNativeInterImpl extends ReactContextBaseJavaModule implements RnCallNativetIter {
    /**
     * One log tag is shared by every call in this class, so a single filter shows the whole
     * JS-to-native call trace.
     */
    public static final String TAG="rncallnative";
    /**
     * Receives every forwarded call. It is set once in the constructor and nulled by onDestory,
     * after which later calls become no-ops.
     */
    private RnCallNativetIter rnCallNativetIter;
    /**
     * Bound to the main Looper, so queued calls run one at a time on the main thread in the order
     * the bridge made them. For example, startRecord followed by stopRecord reaches the delegate
     * in that same order.
     */
    private Handler handler;
    private String rnCallName;
    /**
     * getName returns this name unchanged, and React Native uses it as the module's key in
     * JavaScript. A null delegate is accepted here and simply makes every call do nothing.
     */
    public RnCallNativeInterImpl(ReactApplicationContext reactContext,RnCallNativetIter rnCallNativetIter,String name) {
        super(reactContext);
        this.rnCallName=name;
        this.rnCallNativetIter=rnCallNativetIter;
        handler=new Handler(Looper.getMainLooper());
    }

    @Override
    public String getName() {
        Logger.i(TAG,"rnModuleName="+rnCallName);
        return rnCallName;
    }

    /**
     * Every bridge method below follows this pattern: log the call, then post rather than call the
     * delegate directly. The delegate therefore runs on the main thread whatever thread the bridge
     * invoked from, and the JavaScript call returns at once with no result.
     */
    @ReactMethod
    @Override
    public void connectNative() {
        Logger.i(TAG,"connectNative");
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked inside run rather than before posting, because onDestory may clear the
                // field between the post and the moment the main thread runs this.
                if(null!=rnCallNativetIter){
                    rnCallNativetIter.connectNative();
                }
            }
        });
    }


    @ReactMethod
    @Override
    public void setVideoStatus(String param) {
        Logger.i(TAG,"setVideoStatus param="+param);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(null!=rnCallNativetIter){
                    rnCallNativetIter.setVideoStatus(param);
                }
            }
        });
    }

    @ReactMethod
    @Override
    public void getAppHeadInfo() {
        Logger.i(TAG,"getAppHeadInfo");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(null!=rnCallNativetIter){
                    rnCallNativetIter.getAppHeadInfo();
                }
            }
        });
    }

    @ReactMethod
    @Override
    public void getAppUserInfo() {
        Logger.i(TAG,"getAppUserInfo");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(null!=rnCallNativetIter){
                    rnCallNativetIter.getAppUserInfo();
                }
            }
        });
    }

    @ReactMethod
    @Override
    public void setPlayAudio(String audioPath) {
        Logger.i(TAG,"setPlayAudio audioPath="+audioPath);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(null!=rnCallNativetIter){
                    rnCallNativetIter.setPlayAudio(audioPath);
                }
            }
        });
    }

    @ReactMethod
    @Override
    public void setPlayRNLocalAudio(String audioPath) {
        Logger.i(TAG,"setPlayRNLocalAudio audioPath="+audioPath);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(null!=rnCallNativetIter){
                    rnCallNativetIter.setPlayRNLocalAudio(audioPath);
                }
            }
        });
    }

    @ReactMethod
    @Override
    public void setStopAudio() {
        Logger.i(TAG,"setStopAudio ");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(null!=rnCallNativetIter){
                    rnCallNativetIter.setStopAudio();
                }
            }
        });
    }

    /**
     * Only words is logged. cid is forwarded as the delegate's second argument, which the
     * interface names saveName.
     */
    @ReactMethod
    @Override
    public void startRecord(String words, String cid) {
        Logger.i(TAG,"startRecord  words="+words);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(null!=rnCallNativetIter){
                    rnCallNativetIter.startRecord(words,cid);
                }
            }
        });

    }
    /**
     * cid reaches the delegate as its saveName argument, the same mapping startRecord uses.
     */
    @ReactMethod
    @Override
    public void startIdentifyRecord(String cid) {
        Logger.i(TAG,"startIdentifyRecord  ");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(null!=rnCallNativetIter){
                    rnCallNativetIter.startIdentifyRecord(cid);
                }
            }
        });
    }
    @ReactMethod
    @Override
    public void stopIdentifyRecord() {
        Logger.i(TAG,"stopIdentifyRecord  ");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(null!=rnCallNativetIter){
                    rnCallNativetIter.stopIdentifyRecord();
                }
            }
        });
    }

    @ReactMethod
    @Override
    public void stopRecord() {
        Logger.i(TAG,"stopRecord  ");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(null!=rnCallNativetIter){
                    rnCallNativetIter.stopRecord();
                }
            }
        });
    }

    @ReactMethod
    @Override
    public void playSoundWithType(String audioType) {
        Logger.i(TAG,"playSoundWithType  audioType="+audioType);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(null!=rnCallNativetIter){
                    rnCallNativetIter.playSoundWithType(audioType);
                }
            }
        });
    }

    /**
     * The time arrives from JavaScript as a String and is forwarded untouched; nothing is parsed
     * or range-checked here.
     */
    @ReactMethod
    @Override
    public void setVideoTime(String timeSencods) {
        Logger.i(TAG,"setVideoTime  timeSencods="+timeSencods);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(null!=rnCallNativetIter){
                    rnCallNativetIter.setVideoTime(timeSencods);

                }
            }
        });
    }
    @ReactMethod
    @Override
    public void closeReactWindow(String time) {
        Logger.i(TAG,"closeReactWindow  time="+time);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(null!=rnCallNativetIter){
                    rnCallNativetIter.closeReactWindow(time);

                }
            }
        });
    }

    /**
     * The whole JSON payload is written to the log before forwarding, so the log line grows with
     * the answer data.
     */
    @ReactMethod
    @Override
    public void commitAnswer(String jsonData) {
        Logger.i(TAG,"commitAnswer  jsonData="+jsonData);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(null!=rnCallNativetIter){
                    rnCallNativetIter.commitAnswer(jsonData);

                }
            }
        });
    }

    @ReactMethod
    @Override
    public void rnShowComplete() {
        Logger.i(TAG,"rnShowComplete  ");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(null!=rnCallNativetIter){
                    rnCallNativetIter.rnShowComplete();

                }
            }
        });
    }

    /**
     * Forwards the event name exactly as received; any mapping to an analytics event is left to
     * the delegate.
     */
    @ReactMethod
    @Override
    public void sendSensorsAnalvtics(String eventName) {
        Logger.i(TAG,"sendSensorsAnalvtics  eventName+"+eventName);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(null!=rnCallNativetIter){
                    rnCallNativetIter.sendSensorsAnalvtics(eventName);

                }
            }
        });
    }

    @ReactMethod
    @Override
    public void setNextMethod() {
        Logger.i(TAG,"setNextMethod ");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(null!=rnCallNativetIter){
                    rnCallNativetIter.setNextMethod();

                }
            }
        });
    }

    @ReactMethod
    @Override
    public void setBackMethod() {
        Logger.i(TAG,"setBackMethod ");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(null!=rnCallNativetIter){
                    rnCallNativetIter.setBackMethod();

                }
            }
        });
    }

    @ReactMethod
    @Override
    public void showFinishMethod() {
        Logger.i(TAG,"showFinishMethod ");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(null!=rnCallNativetIter){
                    rnCallNativetIter.showFinishMethod();
                }
            }
        });
    }

    /**
     * Logs the full question JSON, then hands the same string to the delegate without parsing it.
     */
    @ReactMethod
    @Override
    public void sendQuestionInfo(String json) {

        Logger.i(TAG,"sendQuestionInfo  json="+json);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(null!=rnCallNativetIter){
                    rnCallNativetIter.sendQuestionInfo(json);
                }
            }
        });
    }

    @ReactMethod
    @Override
    public void currentQuestionIndex(String index) {
        Logger.i(TAG,"currentQuestionIndex  index="+index);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(null!=rnCallNativetIter){
                    rnCallNativetIter.currentQuestionIndex(index);
                }
            }
        });
    }

    /**
     * This is the only bridge method taking a boolean. The JavaScript true or false arrives as the
     * primitive and is captured into the Runnable.
     */
    @ReactMethod
    @Override
    public void isAddYuyinDanm(boolean isAdd) {
        Logger.i(TAG,"isAddYuyinDanm  ="+isAdd);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(null!=rnCallNativetIter){
                    rnCallNativetIter.isAddYuyinDanm(isAdd);
                }
            }
        });
    }

    @ReactMethod
    @Override
    public void jsCrashUpLoad(String errorMsg) {
        Logger.i(TAG,"jsCrashUpLoad  ="+errorMsg);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(null!=rnCallNativetIter){
                    rnCallNativetIter.jsCrashUpLoad(errorMsg);
                }
            }
        });
    }

    /**
     * type is a JavaScript number mapped to int by the bridge. Both values are logged together and
     * forwarded in the same order.
     */
    @ReactMethod
    @Override
    public void clickAction(int type, String extra) {
        Logger.i(TAG,"clickAction type="+type+", extra="+extra);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(null!=rnCallNativetIter){
                    rnCallNativetIter.clickAction(type,extra);
                }
            }
        });
    }

    /**
     * Clears the delegate first, so any call posted after this finds null in run and does nothing.
     * It then drops every Runnable still waiting in the queue.
     */
    public void onDestory(){
        rnCallNativetIter=null;
        // Passing null as the token removes all callbacks and messages on this handler, not only
        // those of one kind.
        handler.removeCallbacksAndMessages(null);
    }
}
