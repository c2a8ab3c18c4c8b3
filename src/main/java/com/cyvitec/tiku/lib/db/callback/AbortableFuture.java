package com.cyvitec.tiku.lib.db.callback;

/**
 * @Description 可以取消任务
 */
public interface AbortableFuture<T> extends InvocationFuture<T> {
    // 成功取消返回true,否则false
    boolean abort();
}
