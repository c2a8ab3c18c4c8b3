package com.alibaba.sdk.android.httpdns;

/**
 * Stand-in for the HTTPDNS address families to resolve.
 */
public enum RequestIpType {
    v4,
    v6,
    both
}
