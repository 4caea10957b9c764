/*
 * Carries one scan report for a file: a response code and message, the scanned resource and scan
 * id, its MD5, SHA-1 and SHA-256 digests, the scan date, the positives and total counts, and each
 * engine's Scans keyed by a string. MD5Entity embeds it as a Parcelable, so CREATOR and the Parcel
 * constructor rebuild it from the exact field order writeToParcel uses.
 */
package com.valvora.antivirus.batterysaver.bean.anti;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class VirusResponse implements Parcelable {

    public int responseCode;
    public String verboseMsg;
    public String resource;
    public String scanId;
    public String md5;
    public String sha1;
    public String sha256;
    public String scanDate;
    public int positives;
    public int total;
    public HashMap<String, Scans> scans;

    public static final Creator<VirusResponse> CREATOR = new Creator<VirusResponse>() {
        @Override
        public VirusResponse createFromParcel(Parcel in) {
            return new VirusResponse(in);
        }

        @Override
        public VirusResponse[] newArray(int size) {
            return new VirusResponse[size];
        }
    };

    /**
     * @return the scans
     */
    public HashMap<String, Scans> getScans() {
        return scans;
    }

    @Override
    public String toString() {
        return "Response{" +
                "response_code=" + responseCode +
                ", verbose_msg='" + verboseMsg + '\'' +
                ", resource='" + resource + '\'' +
                ", scan_id='" + scanId + '\'' +
                ", md5='" + md5 + '\'' +
                ", sha1='" + sha1 + '\'' +
                ", sha256='" + sha256 + '\'' +
                ", scan_date='" + scanDate + '\'' +
                ", positives=" + positives +
                ", total=" + total +
                ", scans=" + scans +
                '}';
    }

    public VirusResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(responseCode);
        dest.writeString(verboseMsg);
        dest.writeString(resource);
        dest.writeString(scanId);
        dest.writeString(md5);
        dest.writeString(sha1);
        dest.writeString(sha256);
        dest.writeString(scanDate);
        dest.writeInt(positives);
        dest.writeInt(total);
        // The map goes through Java serialization as one object rather than through the Parcelable
        // code of Scans, which is why Scans must also be Serializable; every key and value is
        // serialized with it.
        dest.writeSerializable(scans);
    }

    public VirusResponse(Parcel in) {
        responseCode = in.readInt();
        verboseMsg = in.readString();
        resource = in.readString();
        scanId = in.readString();
        md5 = in.readString();
        sha1 = in.readString();
        sha256 = in.readString();
        scanDate = in.readString();
        positives = in.readInt();
        total = in.readInt();
        // readSerializable returns an Object, so the map needs an unchecked cast back to
        // HashMap<String, Scans>. This read must stay last because the map was written last.
        scans = (HashMap<String, Scans>) in.readSerializable();
    }
}
