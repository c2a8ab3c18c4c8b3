/*
 * Exchange store page reply, made of paging numbers, the user's own exchange info, props on offer
 * and the sale list, and able to cross a Parcel. Each nested Parcelable writes and reads its
 * fields in one fixed order. The outer class passes nested parts to their own CREATOR or class
 * loader. PackagePropInfo can also be built from an ExchangePropInfo by copying the fields they
 * share. The nested interfaces hold int codes for prop quality, prop type and ownership.
 */
package com.cyvitec.tiku.lib.entity.store;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ExchangeStoreRes implements Parcelable {
    public int psize;
    public int skip;
    public int total;
    public MineExchangeInfo info;
    public List<ExchangePropInfo> list;
    // 宝具消耗
    public List<PackagePropInfo> sale;

    /**
     * No-argument constructor; fields keep their defaults until they are set directly.
     */
    public ExchangeStoreRes(){}

    /**
     * Reads psize, skip, total, info, list and sale in the order writeToParcel writes them. info
     * needs the MineExchangeInfo class loader, and each list is rebuilt through its element
     * CREATOR, so a list written as null is read back as null.
     */
    protected ExchangeStoreRes(Parcel in) {
        psize = in.readInt();
        skip = in.readInt();
        total = in.readInt();
        info = in.readParcelable(MineExchangeInfo.class.getClassLoader());
        list = in.createTypedArrayList(ExchangePropInfo.CREATOR);
        sale = in.createTypedArrayList(PackagePropInfo.CREATOR);
    }

    public static final Creator<ExchangeStoreRes> CREATOR = new Creator<ExchangeStoreRes>() {
        @Override
        public ExchangeStoreRes createFromParcel(Parcel in) {
            return new ExchangeStoreRes(in);
        }

        @Override
        public ExchangeStoreRes[] newArray(int size) {
            return new ExchangeStoreRes[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(psize);
        dest.writeInt(skip);
        dest.writeInt(total);
        // writeParcelable records the class name before the data so readParcelable can rebuild it;
        // a null info is read back as null.
        dest.writeParcelable(info, flags);
        dest.writeTypedList(list);
        dest.writeTypedList(sale);
    }

    public static class MineExchangeInfo implements Parcelable {
        public String uid;
        public int credits;
        public String ctip;  // 当学分获取不到的时候，取这个字段提示
        public int level;
        public int timer;

        /**
         * Fields cross the Parcel in the order uid, credits, ctip, level, timer; this constructor
         * and writeToParcel must stay in step.
         */
        protected MineExchangeInfo(Parcel in) {
            uid = in.readString();
            credits = in.readInt();
            ctip = in.readString();
            level = in.readInt();
            timer = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uid);
            dest.writeInt(credits);
            dest.writeString(ctip);
            dest.writeInt(level);
            dest.writeInt(timer);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<MineExchangeInfo> CREATOR = new Creator<MineExchangeInfo>() {
            @Override
            public MineExchangeInfo createFromParcel(Parcel in) {
                return new MineExchangeInfo(in);
            }

            @Override
            public MineExchangeInfo[] newArray(int size) {
                return new MineExchangeInfo[size];
            }
        };
    }

    // 用小红花兑换的宝具
    public static class ExchangePropInfo implements Parcelable {
        public int id;
        public String icon;
        public String onpic;
        public String name;
        public int tid; // 所属部落id
        public int quality;
        public int credits; // 兑换所需小红花
        public int cenums; // 宝具总数
        public int aenums; // 已兑换
        public int isown; // 是否拥有这种宝具
        public String intro;
        public String prosperity; // 繁荣度
        public int type; // 1房子 2英雄 3哈土土 4小红花

        /**
         * No-argument constructor for filling the public fields directly.
         */
        public ExchangePropInfo() {
        }

        /**
         * Writes thirteen fields; the Parcel constructor below reads them back in the same order
         * and types.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(icon);
            dest.writeString(onpic);
            dest.writeString(name);
            dest.writeInt(tid);
            dest.writeInt(quality);
            dest.writeInt(credits);
            dest.writeInt(cenums);
            dest.writeInt(aenums);
            dest.writeInt(isown);
            dest.writeString(intro);
            dest.writeString(prosperity);
            dest.writeInt(type);
        }

        protected ExchangePropInfo(Parcel in) {
            id = in.readInt();
            icon = in.readString();
            onpic = in.readString();
            name = in.readString();
            tid = in.readInt();
            quality = in.readInt();
            credits = in.readInt();
            cenums = in.readInt();
            aenums = in.readInt();
            isown = in.readInt();
            intro = in.readString();
            prosperity = in.readString();
            type = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ExchangePropInfo> CREATOR = new Creator<ExchangePropInfo>() {
            @Override
            public ExchangePropInfo createFromParcel(Parcel in) {
                return new ExchangePropInfo(in);
            }

            @Override
            public ExchangePropInfo[] newArray(int size) {
                return new ExchangePropInfo[size];
            }
        };
    }

    /**
     * A prop in the sale list. isSelected is not written to the Parcel, so it is false again after
     * a round trip.
     */
    public static class PackagePropInfo implements Parcelable {
        public int id;
        public String onpic;
        public String name;
        public int tid; // 所属部落id
        public int quality;
        public int credits; // 售价
        // 是否被选择，仅用于客户端UI
        public boolean isSelected;

        /**
         * Copies id, tid, name, onpic, credits and quality from an exchange entry; icon, the
         * counts, intro and the remaining fields are not carried over, and isSelected starts
         * false. A null info throws NullPointerException.
         */
        public PackagePropInfo(ExchangePropInfo info) {
            this.id = info.id;
            this.tid = info.tid;
            this.name = info.name;
            this.onpic = info.onpic;
            this.credits = info.credits;
            this.quality = info.quality;
        }

        /**
         * Reads id, onpic, name, tid, quality and credits, matching the order in writeToParcel.
         */
        protected PackagePropInfo(Parcel in) {
            id = in.readInt();
            onpic = in.readString();
            name = in.readString();
            tid = in.readInt();
            quality = in.readInt();
            credits = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(onpic);
            dest.writeString(name);
            dest.writeInt(tid);
            dest.writeInt(quality);
            dest.writeInt(credits);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PackagePropInfo> CREATOR = new Creator<PackagePropInfo>() {
            @Override
            public PackagePropInfo createFromParcel(Parcel in) {
                return new PackagePropInfo(in);
            }

            @Override
            public PackagePropInfo[] newArray(int size) {
                return new PackagePropInfo[size];
            }
        };
    }

    /**
     * 宝具品质
     */
    public interface PropQuality {
        /**
         * 普通
         */
        int QUALITY_PROP_ORDINARY = 1;
        /**
         * 稀有
         */
        int QUALITY_PROP_RARE = 2;
        /**
         * 限定
         */
        int QUALITY_PROP_LIMITED_EDITION = 3;
        /**
         * 限购
         */
        int QUALITY_PROP_LIMITED_BUY = 4;
    }

    /**
     * 宝具所属tid
     * 1房子 2英雄 3哈土土 4小红花
     */
    public interface PropType {
        /**
         * These codes are plain ints, so each must stay distinct: 1 to 5, then 99, 100 and 101.
         */
        int BUILD = 1;
        int SPIRIT = 2;
        int LAND = 3;
        int COIN = 4;
        int SAFFLOWER = 5;
        // 家乡场景
        int HOME_SCENE = 99;
        // 家乡装饰
        int HOME_ATTIRE = 101;
        // 魔晶
        int MAGIC_CRYSTAL = 100;
    }

    /**
     * 是否拥有宝具类型
     */
    public interface PossessionState {
        int NO = 0;
        int YES = 1;
    }
}
