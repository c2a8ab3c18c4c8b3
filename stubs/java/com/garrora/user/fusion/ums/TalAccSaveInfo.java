package com.garrora.user.fusion.ums;

import com.garrora.user.fusion.util.FileUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the account sign-in SDK's store of unsent analytics events: each file holds a JSON
 * array of events, which TalAccUmsManager.uploadHistoryLog reads back.
 */
public class TalAccSaveInfo {

    public static synchronized void saveData(JSONObject event, String path) {
        if (event == null || path == null) {
            return;
        }
        File file = new File(path);
        JSONArray events;
        try {
            String old = FileUtils.readFile2String(file, "utf-8");
            events = old == null || old.isEmpty() ? new JSONArray() : new JSONArray(old);
        } catch (Exception e) {
            events = new JSONArray();
        }
        events.put(event);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(events.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // The event is dropped when the folder cannot be written.
        }
    }
}
