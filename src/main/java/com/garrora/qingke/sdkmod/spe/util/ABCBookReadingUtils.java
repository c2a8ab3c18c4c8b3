/*
 * Static helpers for book reading. They map a score to credits, to a Lottie image folder and JSON
 * pair, and to a background sound. They also build combined book ids, read downloaded files as
 * text and delete files by path. The score helpers share the bands up to 40, 41 to 60, 61 to 80
 * and above 80.
 */
package com.garrora.qingke.sdkmod.spe.util;

import android.text.TextUtils;

import com.garrora.qingke.sdkbas.bse.util.ConfigManager;
import com.garrora.qingke.sdklib.som.util.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class ABCBookReadingUtils {
    public static int getCreditFromScore(int score){
        // The credit value comes entirely from ConfigManager.getVoiceCredits.
        return ConfigManager.getInstance().getVoiceCredits(score);
    }

    public static String[] getLottieInfo(int score){
        // Index 0 holds the images folder and index 1 the animation JSON. Example: 60 falls in the
        // second band and gives the good_work pair, while 61 gives super.
        String[] lottieArray = new String[2];
        //生成lottie数据
        if (score <= 40) {
            lottieArray[0] = "lottie/sdkmod/spe/keep/images/";
            lottieArray[1] = "lottie/sdkmod/spe/keep/keep.json";

        } else if (score <= 60) {
            lottieArray[0] = "lottie/sdkmod/spe/good_work/images/";
            lottieArray[1] = "lottie/sdkmod/spe/good_work/good_work.json";

        } else if (score <= 80) {
            lottieArray[0] = "lottie/sdkmod/spe/super/images/";
            lottieArray[1] = "lottie/sdkmod/spe/super/super.json";
        } else {
            lottieArray[0] = "lottie/sdkmod/spe/great/images/";
            lottieArray[1] = "lottie/sdkmod/spe/great/great.json";
        }

        return lottieArray;
    }

    /**
     * 拼接bookId和reqId
     *
     * @param bookId
     * @param reqId
     * @return
     */
    public static String getBookId(String bookId, String reqId) {
        // String concatenation turns a null part into the text "null", so ("12", null) gives
        // "12_null".
        return bookId + "_" + reqId;
    }

    /**
     * 读取下载目录下的文件，获取json字符串内容
     *
     * @param downloadDir
     * @param videoFile
     * @return
     * @throws FileNotFoundException
     */
    public static String getDownloadJson(String downloadDir, String videoFile)
            throws FileNotFoundException {
        String gzipFileUrl = downloadDir + File.separator + videoFile;
        File mappingFile = new File(gzipFileUrl);
        // readFile catches errors itself, so a missing file yields null here.
        return ABCBookReadingUtils.readFile(mappingFile);
    }

    /**
     * 按指定编码读取文件内容
     */
    public static String readFile(File file, String cas) {
        InputStreamReader read = null;
        BufferedReader br = null;
        // Stays null for an empty file or after any read or charset error, so callers must handle
        // null.
        String contentString = null;
        try {
            read = new InputStreamReader(new FileInputStream(file), cas);
            br = new BufferedReader(read);
            String line = "";
            int i = 0;
            // readLine drops line endings, so the lines are rejoined with a single newline: the
            // lines "a" and "b" become "a", newline, "b", and any final line break is lost.
            while ((line = br.readLine()) != null) {
                if (i == 0) {
                    contentString = line;
                } else {
                    contentString = contentString + "\n" + line;
                }
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (read != null) {
                try {
                    read.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return contentString;
    }

    public static String readFile(File file) {
        return ABCBookReadingUtils.readFile(file, "UTF-8");
    }

    /**
     * 获取下载的文件名称
     */
    public static String getDownloadFileName(String libraccUrl) {
        // lastIndexOf gives -1 when there is no slash, so the whole string comes back; "x/y/z.zip"
        // gives "z.zip", and a trailing slash gives an empty string.
        return libraccUrl.substring(libraccUrl.lastIndexOf("/") + 1);
    }

    public static void deleteFile(String filePath) {
        // Null or empty paths and paths that do not exist are ignored; the removal itself is left
        // to FileUtil.delete.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        File f = new File(filePath);
        if (f.exists()) {
            FileUtil.delete(f);
        }
    }
    /**
     * 获得背景音乐
     */
    public static String getBackSoundPath(int score) {
        String sound;
        // Uses the same score bands as getLottieInfo, so the sound matches the animation chosen
        // for that score.
        if (score <= 40) {
            sound = "music/sdkmod/rn/keep.mp3";
        } else if (score <= 60) {
            sound = "music/sdkmod/rn/good_work.mp3";
        } else if (score <= 80) {
            sound = "music/sdkmod/rn/super.mp3";
        } else {
            sound = "music/sdkmod/rn/great.mp3";
        }

        return sound;
    }

}
