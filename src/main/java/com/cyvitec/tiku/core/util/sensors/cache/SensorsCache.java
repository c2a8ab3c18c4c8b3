/*
 * Keeps an in-memory list of recorded analytics events for an on-device debug view, and mirrors
 * that list to a file on external storage. Events enter through add, which tags them with the
 * current activity. It then trims the list, queues a file write and notifies the registered
 * callback. File reads and writes run on one single-thread executor, so they run in the order they
 * were queued. The constructor queues a read that places saved events ahead of any added
 * meanwhile, then posts to a main-looper Handler to refresh the callback. The list is a
 * synchronized list, and compound steps lock on it.
 */
package com.cyvitec.tiku.core.util.sensors.cache;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvitec.tiku.core.util.FileUtil;
import com.cyvitec.tiku.core.util.MyActivityManager;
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
 * Final with a private constructor, so the only instance comes from getInstance.
 */
public final class SensorsCache {
    /**
     * The list must exist before the read is queued, because the read locks on it and merges into
     * it. The executor and mHandler are field initializers, so they are already set when this body
     * runs.
     */
    private SensorsCache(){
        eventList = Collections.synchronizedList(new ArrayList<>());
        readListFromSdCard(CacheName);
    }
    //缓存文件里只允许出现的类：列表本身和SensorsEvent及其字段类型
    private static final Set<String> CACHE_CLASSES = new HashSet<>(Arrays.asList(
            "java.util.ArrayList",
            "java.util.Collections$SynchronizedRandomAccessList",
            "java.util.Collections$SynchronizedList",
            "java.util.Collections$SynchronizedCollection",
            "java.lang.String",
            SensorsEvent.class.getName()));
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed cache.
     */
    private static volatile SensorsCache instance=null;
    private SensorsCacheCallback mCallback;
    private final String CacheName = "sensors_event";
    /**
     * When the list has reached this size, add first removes MaxCache/3 = 333 of the oldest
     * entries. For example, an add at size 1000 leaves 667 + 1 = 668 entries.
     */
    private final int MaxCache = 1000;//最大缓存1000条埋点
    private List<SensorsEvent> eventList;
    /**
     * A single worker runs every queued read and write in order. The startup read is queued first,
     * so no write from add can replace the file before it has been read.
     */
    private ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    /**
     * The null check outside the lock skips locking after the first call. The check inside the
     * lock stops two threads from both constructing an instance.
     */
    public static SensorsCache getInstance(){
        if(instance==null){
            synchronized(SensorsCache.class){
                if(instance==null){
                    instance = new SensorsCache();
                }
            }
        }
        return instance;
    }

    /**
     * 设置界面刷新接口
     * @param back
     */
    public void setCallback(SensorsCacheCallback back){
        mCallback = back;
    }

    /**
     * 主动获取列表
     */
    public void requestList(){
        // Passes the live synchronized list, not a copy, so the callback sees later changes. Per
        // Collections.synchronizedList, iterating it needs a lock on the list.
        if(mCallback!=null) mCallback.updateList(eventList);
    }

    /**
     * 写入SDcard
     */
    public void writeListIntoSDcard(String fileName){
        // The work runs later on the executor thread and serializes the whole list each time,
        // replacing the earlier file contents.
        Runnable runnable = new Runnable() {
            public void run() {
                long time = System.currentTimeMillis();
                // If external storage is not mounted, the write is skipped without any log.
                boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                if(sdCardExist)
                {
                    // Read and clear build the same directory path, so all three touch the same
                    // file.
                    String parentpath = Environment.getExternalStorageDirectory()+"/"+ "qingke"+"/sensorsCache/";
                    File parentFile = new File(parentpath);
                    if(!parentFile.exists()) parentFile.mkdirs();
                    final File file = new File(parentpath,fileName);
                    try{
                        // Holding the list lock while serializing keeps add and clear from
                        // changing the list partway through the write.
                        synchronized (eventList){
                            if(!file.exists()) file.createNewFile();
                            FileOutputStream out = new FileOutputStream(file);
                            ObjectOutputStream os = new ObjectOutputStream(out);
                            try{
                                // The synchronized wrapper itself is written, so the stream
                                // contains the wrapper classes and ArrayList named in
                                // CACHE_CLASSES.
                                os.writeObject(eventList);
                            }finally{
                                out.close();
                                os.close();
                            }
                        }
                        Logger.d("SensorsCache", "save list time :" + (System.currentTimeMillis() - time));
                    }catch(FileNotFoundException e){
                        e.printStackTrace();
                    }catch(IOException e){
                        e.printStackTrace();
                    }

                }
            }
        };
        singleThreadExecutor.execute(runnable);
    }

    /**
     * 从文件中读出列表
     */
    public void readListFromSdCard(String fileName){
        // Loads the saved list on the executor thread and merges it into memory. A missing file
        // ends in FileNotFoundException, which is only printed, and no UPDATE_LIST message is
        // sent.
        Runnable runnable = new Runnable() {
            public void run() {
                long time = System.currentTimeMillis();
                boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
                if(sdCardExist)
                {
                    String parentpath = Environment.getExternalStorageDirectory()+"/"+ "qingke"+"/sensorsCache/";
                    File parentFile = new File(parentpath);
                    if(!parentFile.exists()) parentFile.mkdir();
                    final File file = new File(parentpath,fileName);
                    try
                    {
                        synchronized (eventList){
                            FileInputStream out = new FileInputStream(file);
                            ObjectInputStream os;
                            try
                            {
                                // resolveClass accepts only names in CACHE_CLASSES. Any other
                                // class in the stream stops the read with InvalidClassException,
                                // which the IOException handler below catches.
                                os = new ObjectInputStream(out){
                                    @Override
                                    protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                                        if(!CACHE_CLASSES.contains(desc.getName())){
                                            throw new InvalidClassException(desc.getName(), "unexpected class in cache");
                                        }
                                        return super.resolveClass(desc);
                                    }
                                };
                            }
                            catch(IOException e)
                            {
                                // If the stream header cannot be read, os was never created, so
                                // the file stream is closed here before the exception is rethrown.
                                out.close();
                                throw e;
                            }
                            try
                            {
                                List<?> list = (List<?>)os.readObject();
                                // Saved events go first, then events added since startup: copy
                                // memory, clear it, append the file's list, then append the copy.
                                // For example, file [A,B] and memory [C] give [A,B,C].
                                List<SensorsEvent> added = new ArrayList<>(eventList);
                                eventList.clear();
                                eventList.addAll((List<SensorsEvent>)list);
                                eventList.addAll(added);
                            }
                            finally
                            {
                                out.close();
                                os.close();
                            }
                        }
                        Logger.d("SensorsCache", "read list time :" + (System.currentTimeMillis() - time));
                        // Sent only after a successful read, so updateList then runs on the main
                        // thread with the merged list.
                        mHandler.sendEmptyMessage(UPDATE_LIST);
                    }
                    catch(StreamCorruptedException e)
                    {
                        e.printStackTrace();
                    }
                    catch(OptionalDataException e)
                    {
                        e.printStackTrace();
                    }
                    catch(FileNotFoundException e)
                    {
                        e.printStackTrace();
                    }
                    catch(IOException e)
                    {
                        e.printStackTrace();
                    }
                    catch(ClassNotFoundException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        };
        singleThreadExecutor.execute(runnable);
    }


    /**
     * Empties memory and drops pending UPDATE_LIST messages. The file and the executor are left as
     * they are, and the callback is not told.
     */
    public void close(){
        synchronized (eventList){
            //清除内存里的缓存
            if(eventList!=null) eventList.clear();
            //移除所有未处理的消息
            if(mHandler!=null) mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 清除缓存
     */
    public void clear(){
        // Does nothing when the list is already empty, so the file is deleted only when memory
        // held events.
        synchronized (eventList){
            //清除内存里的缓存
            if(eventList.size()>0){
                eventList.clear();
                //刷新界面
                if(mCallback!=null) mCallback.updateList(eventList);
                //清除sd卡缓存
                String parentpath = Environment.getExternalStorageDirectory()+"/"+ "qingke"+"/sensorsCache/";
                // A write queued before this call still runs afterwards and writes the list as it
                // is at that moment.
                final File dir = new File(parentpath,CacheName);
                FileUtil.delete(dir);
            }
        }
    }

    public void add(String eventName, JSONObject jsonObject){
        try {
           // Any exception while tagging the event with the activity's simple class name is
           // swallowed, and the event is dropped.
           String activityName = MyActivityManager.getInstance().getCurrentActivity().getClass().getSimpleName();
            add(activityName, eventName, jsonObject, System.currentTimeMillis());
        }catch (Exception e){
        }

    }
    /**
     * Message code that tells mHandler to push the list to the callback.
     */
    private final int UPDATE_LIST = 1;
    private void add(String activityName, String eventName, JSONObject jsonObject, long time){
        synchronized (eventList){
            SensorsEvent sensorsEvent = new SensorsEvent(activityName, eventName,
                    jsonObject, time);
            //缓存达到上限时，删除最早的三分之一
            if(eventList.size() >= MaxCache){
                int deletSize = MaxCache/3;
                for(int i =0 ; i< deletSize; i++){
                    eventList.remove(0);
                }
            }
            //每执行一次都写入sd卡
            eventList.add(sensorsEvent);
            // Every add queues a full rewrite of the file, so N adds queue N writes of the whole
            // list.
            writeListIntoSDcard(CacheName);
            //更新界面
            if(mCallback!=null) mCallback.updateList(eventList);
        }
    }



    /**
     * Bound to the main looper, so the refresh after a read runs on the UI thread. By contrast,
     * add and clear call the callback directly on the caller's thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){

        public void handleMessage(Message msg) {
            if(msg.what == UPDATE_LIST){
                if(mCallback!=null){
                    mCallback.updateList(eventList);
                }
            }
        }
    };

    /**
     * Receives the live list after each change.
     */
    public interface SensorsCacheCallback{
        void updateList(List<SensorsEvent> list);
    }
}
