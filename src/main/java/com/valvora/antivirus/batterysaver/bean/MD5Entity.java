/*
 * Pairs one installed app's ApplicationInfo with its MD5 digest, its VirusResponse and its
 * ScanState, and passes the bundle between Android components as a Parcelable. CREATOR rebuilds an
 * instance through the Parcel constructor, which must read appInfo, md5, virusResponse and then
 * the state int in the same order writeToParcel writes them.
 */
package com.valvora.antivirus.batterysaver.bean;

import android.content.pm.ApplicationInfo;
import android.os.Parcel;
import android.os.Parcelable;

import com.valvora.antivirus.batterysaver.bean.anti.ScanState;
import com.valvora.antivirus.batterysaver.bean.anti.VirusResponse;

/**
 * model to save app info
 */
public class MD5Entity implements Parcelable {

    public ApplicationInfo appInfo;
    public String md5;
    public VirusResponse virusResponse;
    /**
     * Only the no-argument constructor keeps this default; the Parcel constructor overwrites it
     * with whatever was written, including null.
     */
    public ScanState scanState  = ScanState.SCAN_READY;

    public static final Creator<MD5Entity> CREATOR = new Creator<MD5Entity>() {
        @Override
        public MD5Entity createFromParcel(Parcel in) {
            return new MD5Entity(in);
        }

        @Override
        public MD5Entity[] newArray(int size) {
            return new MD5Entity[size];
        }
    };

    public VirusResponse getVirusResponse() {
        return virusResponse;
    }

    public void setAppInfo(ApplicationInfo appInfo) {
        this.appInfo = appInfo;
    }

    public MD5Entity() {
    }

    public MD5Entity(Parcel in) {
        appInfo = in.readParcelable(ApplicationInfo.class.getClassLoader());
        md5 = in.readString();
        virusResponse = in.readParcelable(VirusResponse.class.getClassLoader());
        int tmpScanState = in.readInt();
        // The state travels as its ordinal, with -1 standing for null; SCAN_FAIL goes out as 2 and
        // comes back as values()[2], so reordering ScanState changes what a written number means.
        this.scanState = tmpScanState == -1 ? null : ScanState.values()[tmpScanState];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(appInfo, flags);
        dest.writeString(md5);
        dest.writeParcelable(virusResponse, flags);
        dest.writeInt(this.scanState == null ? -1 : this.scanState.ordinal());
    }

    public ApplicationInfo getAppInfo() {
        return appInfo;
    }

}
