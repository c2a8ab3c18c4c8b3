/*
 * Models the top menu of the culture section, with first-level TitleMenu entries that each hold
 * SecondLevel children. Both menu types can be passed through an Android Parcel. Each constructor
 * reads fields in exactly the order writeToParcel writes them. equals decides whether two menu
 * responses list the same first-level entries in the same order.
 */
package com.cyvitec.tiku.lib.entity.home.culture;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class HomeCultureMenuTitleRes {

    public List<TitleMenu> menu;

    public String tacit;

    /**
     * Two responses are equal when their menus have the same size and, index by index, the same id
     * and name. tacit, sort, state and the sub lists are not compared.
     */
    @Override
    public boolean equals(Object obj) {

        if (obj instanceof HomeCultureMenuTitleRes) {
            // 比较菜单的列表是否一致
            List<TitleMenu> menu = ((HomeCultureMenuTitleRes) obj).menu;
            if (menu.size() != this.menu.size()) {
                return false;
            }

            for (int i = 0; i < menu.size(); i++) {
                if (!TextUtils.equals(menu.get(i).id, this.menu.get(i).id) || !TextUtils.equals(menu.get(i).name, this.menu.get(i).name)) {
                    return false;
                }
            }

            return true;
        }
        return false;
    }

    /**
     * A second-level menu entry; isSelected tracks whether the entry is selected.
     */
    public static class SecondLevel implements Parcelable {

        public String id;

        public String tmp;

        public String title;

        /**
         * isSelected is not written to the Parcel, so an entry rebuilt from a Parcel always starts
         * out unselected.
         */
        public boolean isSelected;

        /** 排序权重 */
        public String sort;

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * Reads id, tmp, title and sort in that order. This must match writeToParcel, or the
         * values end up in the wrong fields.
         */
        protected SecondLevel(Parcel in) {
            id = in.readString();
            tmp = in.readString();
            title = in.readString();
            sort = in.readString();
        }

        public SecondLevel() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(tmp);
            dest.writeString(title);
            dest.writeString(sort);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * CREATOR lets TitleMenu rebuild its sub list through createTypedArrayList.
         */
        public static final Creator<SecondLevel> CREATOR = new Creator<SecondLevel>() {
            @Override
            public SecondLevel createFromParcel(Parcel in) {
                return new SecondLevel(in);
            }

            @Override
            public SecondLevel[] newArray(int size) {
                return new SecondLevel[size];
            }
        };

    }

    public static class TitleMenu implements Parcelable {

        /** 子ID */
        public String id;

        /** 名称 */
        public String name;

        public String sort;

        public String state;

        public List<SecondLevel> sub;

        /**
         * The four strings come first and the typed list last, in the same order that
         * writeToParcel writes them.
         */
        protected TitleMenu(Parcel in) {
            id = in.readString();
            name = in.readString();
            sort = in.readString();
            state = in.readString();
            // Android's typed-list calls turn a null sub list written by writeTypedList back into
            // null, and rebuild each child through SecondLevel.CREATOR.
            sub = in.createTypedArrayList(SecondLevel.CREATOR);
        }

        public TitleMenu() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(sort);
            dest.writeString(state);
            dest.writeTypedList(sub);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TitleMenu> CREATOR = new Creator<TitleMenu>() {
            @Override
            public TitleMenu createFromParcel(Parcel in) {
                return new TitleMenu(in);
            }

            @Override
            public TitleMenu[] newArray(int size) {
                return new TitleMenu[size];
            }
        };
    }

}
