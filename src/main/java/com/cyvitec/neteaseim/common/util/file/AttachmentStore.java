package com.cyvitec.neteaseim.common.util.file;

import java.io.File;

/**
 * Files the chat kit keeps for messages.
 */
public class AttachmentStore {

    /**
     * Deletes the file at path; false when there is none or it stays.
     */
    public static boolean delete(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists() && file.delete();
    }
}
