package com.garrora.speech.entity;

/**
 * Stand-in for the speech SDK's engine choice: on the device or on the speech service.
 */
public enum TalServerType {
    SERVER_TYPE_NATIVE,
    SERVER_TYPE_CLOUD
}
