package com.cyvitec.tiku.lib.util.storage;

/**
 * Sub-directories of the app's storage root, one per kind of file.
 */
public enum StorageType {
    /**
     * Temporary files (shares, crops, downloads in progress); emptied at every start.
     */
    TYPE_TEMP("temp/"),
    /**
     * Images the user saves.
     */
    TYPE_IMAGE("image/");

    private final String storageDirectoryName;

    StorageType(String storageDirectoryName) {
        this.storageDirectoryName = storageDirectoryName;
    }

    public String getStoragePath() {
        return storageDirectoryName;
    }
}
