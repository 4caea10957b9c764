/*
 * Holds one engine's verdict inside a VirusResponse: the engine name, whether it flagged the file,
 * its version, the result text and an update value. It is Serializable because VirusResponse
 * writes its whole map of Scans with writeSerializable. It is also Parcelable through CREATOR and
 * the Parcel constructor, which reads the five fields in the order writeToParcel writes them.
 */
package com.valvora.antivirus.batterysaver.bean.anti;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Scans implements Serializable, Parcelable {

    public String name;
    public boolean detected;
    public String version;
    public String result;
    public String update;

    public static final Creator<Scans> CREATOR = new Creator<Scans>() {
        @Override
        public Scans createFromParcel(Parcel in) {
            return new Scans(in);
        }

        @Override
        public Scans[] newArray(int size) {
            return new Scans[size];
        }
    };

    public String getName() {
        return name;
    }

    public boolean isDetected() {
        return detected;
    }

    public String getVersion() {
        return version;
    }

    public String getResult() {
        return result;
    }

    public String getUpdate() {
        return update;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDetected(boolean detected) {
        this.detected = detected;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    @Override
    public String toString() {
        return "Scans{" +
                "name='" + name + '\'' +
                ", detected=" + detected +
                ", version='" + version + '\'' +
                ", result='" + result + '\'' +
                ", update='" + update + '\'' +
                '}';
    }

    public Scans() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // The flag goes out as a single byte, 1 for true and 0 for false. The Parcel constructor
        // treats any nonzero byte as true.
        dest.writeByte((byte) (detected ? 1 : 0));
        dest.writeString(version);
        dest.writeString(result);
        dest.writeString(update);
    }

    /**
     * Must read name, detected, version, result and update in write order; a mismatch would shift
     * every later string into the wrong field.
     */
    public Scans(Parcel in) {
        name = in.readString();
        detected = in.readByte() != 0;
        version = in.readString();
        result = in.readString();
        update = in.readString();
    }
}
