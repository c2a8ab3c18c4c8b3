/*
 * A chat message body that can also be an item in a multi-type list.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.entity.MultiItemEntity;

public class AIMsgChatEntity implements AIMsgBodyEntity, MultiItemEntity {
    public AIMsgUserEntity user;
    public String text;
    public long videotime;
    public long timestamp;
    public int utype;

    /**
     * Returns utype as the item type, so a list adapter can choose a view based on the sender's
     * type value.
     */
    @Override
    public int getItemType() {
        return utype;
    }
}
