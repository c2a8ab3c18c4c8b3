/*
 * Contract for the per-subject snake page launchers. The KEY_ constants name the protocol map
 * entries they read, and launch reports whether a page was opened.
 */
package com.cyvitec.tiku.core.common.protocol.snakepage;

import java.util.Map;

public interface SnakePageStarter {

    /**
     * 蛇页类型
     */
    String KEY_CORESE_TYPE = "type";

    String KEY_TID = "tid";

    String KEY_GRADE = "grade";

    String KEY_F_TYPE = "ftype";

    String KEY_CID = "cid";

    String KEY_C_TYPE = "ctype";

    String KEY_GID = "gid";

    /**
     * 启动蛇页
     * @param map 协议参数
     */
    public abstract boolean launch(Map<String, String> map);

    String getCid();
}
