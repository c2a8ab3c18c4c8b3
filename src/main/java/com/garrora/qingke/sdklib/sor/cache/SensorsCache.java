/*
 * Keeps a synchronized in-memory list of events and mirrors it to a serialized file on external
 * storage, so the events outlive the process. The singleton's constructor queues a load of that
 * file. add tags each event with the current activity name, trims old entries, queues a full
 * rewrite of the file and notifies the callback. File loads and writes share one single-thread
 * executor, so they run one at a time in the order they were queued. Each of them locks eventList,
 * which add, clear and close also lock.
 */
package com.garrora.qingke.sdklib.sor.cache;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garrora.qingke.sdkbas.bse.common.MyActivityManager;
import com.garrora.qingke.sdklib.som.util.FileUtil;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 功能描述: 神策事件的本地数据缓存类
 */
public final class SensorsCache {

    /**
     * The same file name is used to read, write and delete the cache.
     */
    private final String CacheName = "sensors_event";
    /**
     * 本地缓存文件中允许出现的类
     */
    private static final Set<String> CACHE_CLASSES = new HashSet<>(Arrays.asList(
            "java.util.ArrayList",
            "java.util.Collections$SynchronizedRandomAccessList",
            "java.util.Collections$SynchronizedList",
            "java.util.Collections$SynchronizedCollection",
            "java.lang.String",
            SensorsEvent.class.getName()));
    private static volatile SensorsCache instance;
    private List<SensorsEvent> eventList;
    /**
     * With a cap of 1000, a full list loses 1000/3 = 333 of its oldest events before the new one
     * is added.
     */
    private final int MaxCache = 1000;//最大缓存长度，当超过此阈值，移除最老1/3数据
    /**
     * There is one worker thread, so a queued load and queued writes never overlap. The
     * constructor's load is queued before any write, so it reads the file before the file can be
     * rewritten.
     */
    private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    private SensorsCacheCallback mCallback;
    /**
     * The load task posts this code so that the callback gets the list on the main thread.
     */
    private final int UPDATE_LIST = 0x01;

    /**
     * The handler is bound to the main looper, so updateList reached through it runs on the main
     * thread. add, clear and requestList instead call updateList on whatever thread they run on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_LIST:
                    if (mCallback != null) {
                        mCallback.updateList(eventList);
                    }
                    break;
            }
        }
    };

    /**
     * 单例模式入口
     */
    public static SensorsCache getInstance() {
        // Double-checked locking: the volatile field makes the unlocked check see a fully built
        // instance, and the inner check stops two threads that both saw null from each creating
        // one.
        if (null == instance) {
            synchronized (SensorsCache.class) {
                if (null == instance) {
                    instance = new SensorsCache();

                }
            }
        }
        return instance;
    }

    /**
     * 私有构造方法，通过单例来访问
     */
    private SensorsCache() {
        // The list must exist before the load is queued, because the load task locks on it and
        // merges into it.
        eventList = Collections.synchronizedList(new ArrayList<SensorsEvent>());//初始化线程安全ArrayList
        // This only queues the load. Events added before the load finishes are kept and placed
        // after the loaded ones.
        readListFromSdCard(CacheName);
    }

    public interface SensorsCacheCallback {
        /**
         * 更新list监听
         *
         * @param eventList
         */
        void updateList(List<SensorsEvent> eventList);
    }

    /**
     * 设置回调
     *
     * @param callback
     */
    public void setCallback(SensorsCacheCallback callback) {
        // Replaces any earlier callback. Passing null stops notifications, because every caller
        // checks for null.
        this.mCallback = callback;
    }

    /**
     * 请求当前sensors埋点信息最新列表
     */
    public void requestList() {
        // The callback gets the live list itself, not a copy, so later adds change what it holds.
        if (null != mCallback) {
            mCallback.updateList(eventList);
        }
    }

    /**
     * 将内存中的list写入本地缓存
     *
     * @param filename 文件名字
     */
    public void writeListIntoSDcard(final String filename) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                long startTime = System.currentTimeMillis();
                // If external storage is not mounted, the task does nothing and the list is not
                // saved.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断sdcard是否存在
                    String sdCardDir = Environment.getExternalStorageDirectory() + "/qingke/sensorsCache/";
                    File parent = new File(sdCardDir);
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                    File saveFile = new File(sdCardDir, filename);
                    try {
                        // Holding the list lock stops add, clear and close from changing the list
                        // while it is being serialized.
                        synchronized (eventList) {
                            if (!saveFile.exists()) {
                                saveFile.createNewFile();
                            }
                            // FileOutputStream truncates the file, so each write replaces the
                            // whole cache with the current list.
                            FileOutputStream savefos = new FileOutputStream(saveFile);
                            ObjectOutputStream oos = new ObjectOutputStream(savefos);
                            try {
                                oos.writeObject(eventList);
                            } finally {
                                // 先关闭对象流，使缓冲数据写入文件
                                oos.close();
                                savefos.close();
                            }
                        }
                        long endTime = System.currentTimeMillis();
                        Logger.d("SensorsCache", "save list time :" + (endTime - startTime));
                    } catch (FileNotFoundException e1) {
                        e1.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        singleThreadExecutor.execute(runnable);
    }

    /**
     * 从sd卡中读取list到内存
     *
     * @param filename
     */

    public void readListFromSdCard(final String filename) {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                long startTime = System.currentTimeMillis();
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断sdcard是否存在
                    String sdCardDir = Environment.getExternalStorageDirectory() + "/qingke/sensorsCache/";
                    File parent = new File(sdCardDir);
                    if (!parent.exists()) {
                        parent.mkdir();
                    }
                    File readFile = new File(sdCardDir, filename);
                    try {
                        synchronized (eventList) {
                            // If the file does not exist yet, this throws FileNotFoundException,
                            // which is caught below, and the list stays as it is.
                            FileInputStream readfos = new FileInputStream(readFile);
                            ObjectInputStream ois;
                            try {
                                // resolveClass accepts only classes named in CACHE_CLASSES. Any
                                // other class raises InvalidClassException, an IOException caught
                                // below, before the list is touched.
                                ois = new ObjectInputStream(readfos) {
                                    @Override
                                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                                        if (!CACHE_CLASSES.contains(desc.getName())) {
                                            throw new InvalidClassException(desc.getName(), "unexpected class in cache");
                                        }
                                        return super.resolveClass(desc);
                                    }
                                };
                            } catch (IOException e) {
                                readfos.close();
                                throw e;
                            }
                            try {
                                // Loaded events go first and events added since construction
                                // follow, keeping oldest-first order. For example, 5 stored events
                                // plus 2 new ones give 7, with the 2 new ones last. The MaxCache
                                // trim is applied only in add, not here.
                                List<SensorsEvent> event = (List<SensorsEvent>) ois.readObject();
                                List<SensorsEvent> added = new ArrayList<>(eventList);
                                eventList.clear();
                                eventList.addAll(event);
                                eventList.addAll(added);
                            } finally {
                                readfos.close();
                                ois.close();
                            }
                        }
                        long endTime = System.currentTimeMillis();
                        Logger.d("SensorsCache", "read list time :" + (endTime - startTime));
                        // This is reached only after a successful load. On any caught failure the
                        // stack trace is printed and no message is sent.
                        mHandler.sendEmptyMessage(UPDATE_LIST);
                    } catch (StreamCorruptedException e) {
                        e.printStackTrace();
                    } catch (OptionalDataException e) {
                        e.printStackTrace();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        singleThreadExecutor.execute(runnable);
    }

    /**
     * 清空内存中的事件并移除待处理消息
     */
    public void close() {
        // This empties memory only, and the cache file stays on disk. Removing queued messages
        // keeps a pending UPDATE_LIST from reaching the callback after the close.
        synchronized (eventList) {
            if (null != eventList) {
                eventList.clear();
            }
            if (null != mHandler) {
                mHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * 删除所有事件信息
     */
    public void clear() {
        synchronized (eventList) {
            int size = eventList.size();
            // The file is deleted only when the list held events. The path is built without
            // checking whether storage is mounted.
            if (size > 0) {
                eventList.clear();
                if (null != mCallback) {
                    mCallback.updateList(eventList);
                }
                String sdCardDir = Environment.getExternalStorageDirectory() + "/qingke/sensorsCache/";
                File file = new File(sdCardDir, CacheName);
                FileUtil.delete(file);
            }
        }
    }

    /**
     * 添加Event
     *
     * @param eventName
     * @param jsonObject
     */
    public void add(String eventName, JSONObject jsonObject) {
        try {
            // Tags the event with the simple class name of the current activity. Any exception
            // from this lookup or from the add is caught and ignored, so the event is dropped
            // without notice.
            String activityName = MyActivityManager.getInstance().getCurrentActivity().getClass().getSimpleName();
            long saveTime = System.currentTimeMillis();
            add(activityName, eventName, jsonObject, saveTime);
        } catch (Exception e) {
        }

    }

    /**
     * 添加Event
     *
     * @param className
     * @param eventName
     * @param jsonObject
     * @param saveTime
     */
    private void add(String className, String eventName, JSONObject jsonObject, long saveTime) {
        //线程安全处理
        synchronized (eventList) {
            SensorsEvent event = new SensorsEvent(className, eventName, jsonObject, saveTime);
            //超出最大缓存条数，删除最老的添加新的
            if (eventList.size() >= MaxCache) {
                // Each pass removes index 0 and shifts the rest down. At size 1000 this runs 333
                // times, leaving 667, and the new event makes 668.
                for (int i = 0; i < MaxCache / 3; i++) {
                    eventList.remove(0);//每次去除最老的1/3的数据
                }
            }
            eventList.add(event);//每条缓存都会同步到sd卡中去
            // Every add queues a full rewrite of the file. The write task waits for the list lock
            // on the executor thread, so it does not run inside this block.
            writeListIntoSDcard(CacheName);
            if (null != mCallback) {
                // The callback runs on the caller's thread while the list lock is still held.
                mCallback.updateList(eventList);
            }
        }
    }
}
