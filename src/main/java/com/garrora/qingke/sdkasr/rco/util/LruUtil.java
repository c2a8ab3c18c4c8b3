/*
 * Keeps a per-directory most-recently-used list of top-level paths and trims the directory below
 * 50 MB by deleting from the least-recently-used end. updateFilePosition moves a path to the front
 * of the list, which is held in map and saved as JSON through GsonDao under the directory key.
 * checkFileIsOverstep repeatedly removes the last path, deletes it on disk and re-measures the
 * folder until it fits or the list runs out. With no stored list, the folder's current entries
 * seed it. The shared instance comes from getInstance.
 */
package com.garrora.qingke.sdkasr.rco.util;

import android.text.TextUtils;
import android.util.Log;

import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.base.db.dao.gson.GsonDao;
import com.garrora.qingke.sdkbas.bse.base.db.entity.GsonEntity;
import com.garrora.qingke.sdklib.som.util.GsonUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LruUtil {

    private long overSize = 50 * 1024 * 1024;

    /**
     * Maps a directory path to its ordered list, with index 0 the most recently used. The same
     * list object is changed in place and then saved, so the memory copy and the stored copy match
     * after each save.
     */
    private HashMap<String, List<String>> map = new HashMap<>();

    private LruUtil() {

    }

    private List<String> queryFileList(String outPutDir) {
        GsonEntity loadedList = CommonDbFactory.getInstance().getDao(GsonDao.class).loadOneEntity(outPutDir, 4);
        // An absent or empty stored value falls back to the directory listing, which is in
        // listFiles order rather than usage order.
        if (loadedList == null || TextUtils.isEmpty(loadedList.gsonContent)) {
            //从文件夹内初始化
            return initFileList(outPutDir);
        } else {
            List<String> strings = GsonUtil.GsonToList(loadedList.gsonContent, String.class);
            return strings;
        }
    }

    private List<String> initFileList(String filePath) {
        List<String> list = new ArrayList<>();
        File cacheDir = new File(filePath);

        File[] files = cacheDir.listFiles();
        if (files == null) {
            Log.e("error", "空目录");
            return list;
        }
        for (int i = 0; i < files.length; i++) {
            File fi = files[i];
            String absolutePath = fi.getAbsolutePath();
            list.add(absolutePath);
        }
        Log.e("lsy", "init fileList==" + list.toString());
        return list;
    }


    public void checkFileIsOverstep(String path) {
        Log.e("lsy", "检查文件大小，是否超出限制");
        long dirSize = getFolderSize(new File(path));

        Log.e("lsy", "file dir size ===" + dirSize);
        //如果超出，删除最近最少使用的文件，就是最后一个。
        List<String> strings = null;
        boolean isBigThan = false;
        // The size is re-measured from disk after each deletion, not subtracted, so it reflects
        // the space actually freed.
        while (dirSize > overSize) {
            isBigThan = true;
            Log.e("lsy", "大于50MB，需要删除文件");
            strings = removeFile(path);

            // An empty list means nothing is left to delete, so the loop ends even if the folder
            // is still over the cap.
            if (strings.size() == 0) {
                //已经没有文件可以删了
                break;
            }
            dirSize = getFolderSize(new File(path));
            Log.e("lsy", "删除后的 size ===" + dirSize);
        }

        Log.e("lsy", "小于50MB，通过");

        // The list is saved only when trimming happened; if it was emptied, an empty list is
        // saved.
        if (isBigThan) {
            updateFileListCache(path, strings);
        }
        Log.e("lsy", "map ===" + map.toString());

    }

    private List<String> removeFile(String path) {
        List<String> fileList = map.get(path);
        // An empty cached list is reloaded from storage or from the folder before an entry is
        // taken.
        if (fileList == null || fileList.size() == 0) {
            fileList = queryFileList(path);
            map.put(path, fileList);
        }
        if (fileList.size() == 0) {
            return fileList;
        } else {
            // The last element is the least recently used path.
            String remove = fileList.remove(fileList.size() - 1);
            //删除文件
            deleteDirectory(new File(remove));
            Log.e("lsy", "removeFile list ==" + fileList.toString());
            return fileList;
        }

    }

    public void updateFilePosition(String outPutDir, String filePath) {
        Log.e("lsy", "getFile outPutDir ==" + outPutDir);
        Log.e("lsy", "getFile filePath ==" + filePath);
        List<String> fileList = map.get(outPutDir);
        if (fileList == null || fileList.size() == 0) {
            fileList = queryFileList(outPutDir);
            map.put(outPutDir, fileList);
        }
        // Removing an existing entry first keeps each path listed once. For example, touching b in
        // [a, b, c] gives [b, a, c].
        if (fileList.contains(filePath)) {
            //存在先删除
            Log.e("lsy", "以前有 这个filepath");
            fileList.remove(filePath);
        }
        //插到开始
        fileList.add(0, filePath);
        updateFileListCache(outPutDir, fileList);
        Log.e("lsy", "map ===" + map.toString());

    }

    private void updateFileListCache(String outPutDir, List<String> fileList) {
        String string = GsonUtil.GsonString(fileList);
        CommonDbFactory.getInstance().getDao(GsonDao.class).saveOrUpdateGson(outPutDir, 4, string);
    }

    /**
     * 获取指定文件夹内所有文件大小的和
     */
    private long getFolderSize(File file) {
        long size = 0;
        try {
            // Only children are summed. For a plain file, listFiles gives null, this line throws,
            // and the catch counts it as 0.
            File[] fileLists = file.listFiles();
            for (int i = 0; i < fileLists.length; i++) {
                // 如果下面还有文件
                if (fileLists[i].isDirectory()) {
                    size = size + getFolderSize(fileLists[i]);
                } else {
                    size = size + fileLists[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    private void deleteDirectory(File cacheDir) {
        if (cacheDir.exists()) {
            File[] files = cacheDir.listFiles();
            // listFiles gives null for a plain file, so a file is deleted directly here.
            if (files == null) {
                cacheDir.delete();
                return;
            }
            for (int i = 0; i < files.length; i++) {
                // 如果下面还有文件
                if (files[i].isDirectory()) {
                    deleteDirectory(files[i]);
                } else {
                    files[i].delete();
                }
            }
            cacheDir.delete();
        }

    }

    /**
     * The holder class creates the instance lazily on the first getInstance call, and class
     * initialization makes it a single instance.
     */
    static class InstanceHolder {
        static final LruUtil instance = new LruUtil();
    }

    public static LruUtil getInstance() {
        return InstanceHolder.instance;
    }
}
