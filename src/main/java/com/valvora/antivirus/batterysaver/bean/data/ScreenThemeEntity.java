/*
 * Holds a screen theme's id and image URL, passed between Android components through a Parcel that
 * writeToParcel fills and CREATOR reads back.
 */
package com.valvora.antivirus.batterysaver.bean.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ScreenThemeEntity implements Serializable, Comparable<ScreenThemeEntity>, Parcelable {
    public String themeId;
    public String imgUrl;

    /**
     * Must read the strings in the order writeToParcel writes them, themeId then imgUrl, or the
     * two values come back swapped.
     */
    public ScreenThemeEntity(Parcel in) {
        themeId = in.readString();
        imgUrl = in.readString();
    }

    public String getImgUrl() { return imgUrl; }

    public String getThemeId() { return themeId; }

    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }

    public void setThemeId(String themeId) { this.themeId = themeId; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(themeId);
        dest.writeString(imgUrl);
    }

    @Override
    public int compareTo(ScreenThemeEntity o) {
        // Every pair compares equal, so a stable sort such as Collections.sort keeps the existing
        // order.
        return 0;
    }

    public static final Creator<ScreenThemeEntity> CREATOR = new Creator<ScreenThemeEntity>() {
        @Override
        public ScreenThemeEntity createFromParcel(Parcel in) {
            return new ScreenThemeEntity(in);
        }

        @Override
        public ScreenThemeEntity[] newArray(int size) {
            return new ScreenThemeEntity[size];
        }
    };
}
