/*
 * Records microphone audio into a WAV file. start opens an AudioRecord, and a worker thread copies
 * PCM into the file after a blank 44-byte header. stop ends that loop by clearing the shared
 * audioRecord field; the worker then releases the recorder, fills in the header and posts the file
 * to the listener on the main thread. The volatile audioRecord field is the only signal between
 * the caller and the worker, and a worker keeps writing only while it still holds the current
 * record.
 */
package com.garrora.qingke.sdkmod.rn.customview.record;

import android.annotation.SuppressLint;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdkmod.rn.customview.record.listener.RecordResultListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 录音：麦克风的 PCM 数据在后台线程写入文件，停止后补上 WAV 文件头，
 * 在主线程把文件交给 RecordResultListener
 */
public class RecordHelper {

    private static final String TAG = "RecordHelper";
    private static final int WAV_HEADER_SIZE = 44;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built helper.
     */
    private static volatile RecordHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RecordResultListener recordResultListener;
    /** 正在录的一段；它的线程只在它仍是这一段时写入 */
    private volatile AudioRecord audioRecord;
    /**
     * The last worker started; start joins it so the previous file is complete before a new one
     * opens.
     */
    private Thread recordThread;

    private RecordHelper() {
    }

    public static RecordHelper getInstance() {
        if (instance == null) {
            synchronized (RecordHelper.class) {
                if (instance == null) {
                    instance = new RecordHelper();
                }
            }
        }
        return instance;
    }

    public void setRecordResultListener(RecordResultListener recordResultListener) {
        this.recordResultListener = recordResultListener;
    }

    /**
     * 开始录音到 filePath；正在录音时先结束上一段（写完文件，不再回调）
     *
     * @throws IllegalStateException 麦克风无法打开时
     */
    @SuppressLint("MissingPermission")
    public void start(String filePath, final RecordConfig config) {
        // Stopping first clears audioRecord, which ends the old worker's loop; the join then
        // blocks the caller until that worker has released its recorder and written the header.
        stop();
        if (recordThread != null) {
            try {
                recordThread.join();
            } catch (InterruptedException e) {
                // On interrupt the flag is restored and start goes on without waiting further.
                Thread.currentThread().interrupt();
            }
        }
        final File file = new File(filePath);
        File parent = file.getParentFile();
        // A directory that cannot be created shows up later as an IOException in the worker, which
        // logs it and posts no result.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // getMinBufferSize returns a negative error code for unsupported parameters, so the max
        // also turns that case into a 2048-byte buffer.
        final int bufferSize = Math.max(AudioRecord.getMinBufferSize(config.getSampleRate(),
                config.getChannelConfig(), config.getEncodingConfig()), 2048);
        final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, config.getSampleRate(),
                config.getChannelConfig(), config.getEncodingConfig(), bufferSize);
        // The native recorder is released before the throw; any previous recording has already
        // been stopped by this point.
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new IllegalStateException("AudioRecord init failed");
        }
        // Set before the thread starts, so the worker's loop condition sees this record from its
        // first check.
        audioRecord = record;
        record.startRecording();
        recordThread = new Thread(new Runnable() {
            @Override
            public void run() {
                writeRecord(record, file, config, bufferSize);
            }
        }, TAG);
        recordThread.start();
    }

    /**
     * 结束录音，文件写完后回调结果
     */
    public void stop() {
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (IllegalStateException e) {
                Logger.printStackTrace(e);
            }
            audioRecord = null;
        }
    }

    /**
     * 结束录音并不再回调
     */
    public void destory() {
        recordResultListener = null;
        stop();
    }

    /**
     * Runs on the worker thread and owns the record from here on: every path through it releases
     * the record.
     */
    private void writeRecord(AudioRecord record, final File file, RecordConfig config, int bufferSize) {
        byte[] buffer = new byte[bufferSize];
        long dataLength = 0;
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Reserves the header's 44 bytes so the PCM starts at offset 44; writeWavHeader
            // overwrites them once the length is known.
            out.write(new byte[WAV_HEADER_SIZE]);
            // Once stop or a newer start replaces the field the comparison fails and the loop
            // ends; a read of 0 simply retries, and a negative error code ends it as well.
            while (audioRecord == record) {
                int read = record.read(buffer, 0, buffer.length);
                if (read > 0) {
                    out.write(buffer, 0, read);
                    dataLength += read;
                } else if (read < 0) {
                    break;
                }
            }
        } catch (IOException e) {
            Logger.printStackTrace(e);
            record.release();
            return;
        }
        record.release();
        try {
            writeWavHeader(file, dataLength, config);
        } catch (IOException e) {
            Logger.printStackTrace(e);
            return;
        }
        // onResult runs on the main thread, where it can touch views.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // 被下一段的开始结束的一段不再回调
                if (recordResultListener != null && audioRecord == null) {
                    recordResultListener.onResult(file);
                }
            }
        });
    }

    /**
     * 在文件开头写入 PCM 的 RIFF/WAVE 头
     */
    private static void writeWavHeader(File file, long dataLength, RecordConfig config) throws IOException {
        int channels = config.getChannelCount();
        int bits = config.getBitsPerSample();
        int sampleRate = config.getSampleRate();
        // With the defaults: 16000 × 1 × 16 / 8 = 32000 bytes per second, and the block align at
        // offset 32 is 1 × 16 / 8 = 2.
        int byteRate = sampleRate * channels * bits / 8;
        byte[] header = new byte[WAV_HEADER_SIZE];
        writeString(header, 0, "RIFF");
        // The RIFF size counts everything after its own 8 bytes, that is 36 more header bytes plus
        // the data, so one second of audio (32000 bytes) gives 32036 and a 32044-byte file.
        writeInt(header, 4, (int) (dataLength + 36));
        writeString(header, 8, "WAVE");
        writeString(header, 12, "fmt ");
        // 16 is the size of the fmt chunk, and format 1 marks uncompressed PCM.
        writeInt(header, 16, 16);
        writeShort(header, 20, 1);
        writeShort(header, 22, channels);
        writeInt(header, 24, sampleRate);
        writeInt(header, 28, byteRate);
        writeShort(header, 32, channels * bits / 8);
        writeShort(header, 34, bits);
        writeString(header, 36, "data");
        writeInt(header, 40, (int) dataLength);
        // Mode "rw" opens the existing file without truncating it, so only the first 44 bytes
        // change.
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.seek(0);
            raf.write(header);
        }
    }

    /**
     * Each char is cut to its low byte, which is enough for the ASCII tags written here.
     */
    private static void writeString(byte[] b, int offset, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[offset + i] = (byte) s.charAt(i);
        }
    }

    /**
     * Little-endian, as RIFF requires: 32000 becomes the bytes 0x00, 0x7D, 0x00, 0x00.
     */
    private static void writeInt(byte[] b, int offset, int v) {
        b[offset] = (byte) v;
        b[offset + 1] = (byte) (v >> 8);
        b[offset + 2] = (byte) (v >> 16);
        b[offset + 3] = (byte) (v >> 24);
    }

    private static void writeShort(byte[] b, int offset, int v) {
        b[offset] = (byte) v;
        b[offset + 1] = (byte) (v >> 8);
    }
}
