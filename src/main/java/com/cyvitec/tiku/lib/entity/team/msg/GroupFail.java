package com.cyvitec.tiku.lib.entity.team.msg;

/**
 * 失败返回
 */
// 加入房间失败
public class GroupFail extends GroupAdd {
}
