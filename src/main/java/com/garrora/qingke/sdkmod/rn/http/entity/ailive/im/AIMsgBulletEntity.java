/*
 * A message body for a bullet comment or gift: an int btype, gift id, gift URL and count, the
 * sending user, the text, and long video and timestamp values.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

public class AIMsgBulletEntity implements AIMsgBodyEntity {
    public int btype;
    public String giftid;
    public String gifturl;
    public int giftnum;
    public AIMsgUserEntity user;
    public String text;
    public long videotime;
    public long timestamp;
}
