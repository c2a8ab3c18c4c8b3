package com.ixlatra.pushsdk.model;

/**
 * Stand-in for the push SDK's delivery channels: its own connection, or a phone maker's push.
 */
public enum PushVendor {
    MIX,
    VIVO
}
