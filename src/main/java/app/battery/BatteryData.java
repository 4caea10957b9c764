package app.battery;

/**
 * Battery figures of the device, stored as JSON (AppPrefs battery details) through Gson: the
 * field names are the stored keys. Capacity is in mAh, the times are hours. The usage page reads
 * the times under the names of what they stand for there (screen, wake lock, Wi-Fi, mobile
 * network, Bluetooth).
 */
public class BatteryData {
    public String manufacturer;
    public String model;
    public String capacity;
    public String level;
    public String standbyTime;
    public String talkTime;
    public String internetTime;
    public String musicTime;
    public String videoTime;

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getLevel() {
        return level;
    }

    public void setStandbyTime(String standbyTime) {
        this.standbyTime = standbyTime;
    }

    public void setTalkTime(String talkTime) {
        this.talkTime = talkTime;
    }

    public void setInternetTime(String internetTime) {
        this.internetTime = internetTime;
    }

    public void setMusicTime(String musicTime) {
        this.musicTime = musicTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getScreenTime() {
        return standbyTime;
    }

    public String getWakeLockTime() {
        return talkTime;
    }

    public String getWifiTime() {
        return internetTime;
    }

    public String getMobileNetworkTime() {
        return musicTime;
    }

    public String getBluetoothTime() {
        return videoTime;
    }
}
