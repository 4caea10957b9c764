/*
 * Row of the AdvanceMode table: each annotated field maps to the named column, and the getters and
 * setters read and write those fields directly. Besides a name and row id, a row holds a standby
 * time, a brightness and on/off switches for bluetooth, wifi, mobile data, flight mode, mute,
 * vibrate, sync and tactile.
 */
package app.battery;

@DbTable(name = "AdvanceMode")
public class ModeSettings {


	@DbField
	@DbColumn(column = "_id")
	public int rowId;

    @DbColumn(column = "name")
	public String name;

	@DbColumn(column = "standbytime")
	public int standbyTime;

	@DbColumn(column = "bluetooth")
	public boolean bluetooth;

	@DbColumn(column = "wifi")
	public boolean wifi;

	@DbColumn(column = "mobiledata")
	public boolean mobileData;

	@DbColumn(column = "flight_mode")
	public boolean flightMode;

	@DbColumn(column = "mute")
	public boolean mute;

	@DbColumn(column = "vibrate")
	public boolean vibrate;

	/**
	 * The column is spelled synch while the field and its accessors use sync, so queries must use
	 * the column name.
	 */
	@DbColumn(column = "synch")
	public boolean sync;

	@DbColumn(column = "brightness")
	public int brightness;

	/**
	 * tactile alone is a boxed Boolean, so it can be null and getTactile then returns null;
	 * unboxing that into a boolean throws NullPointerException.
	 */
	@DbColumn(column = "tactile")
	public Boolean tactile;

	public Boolean getTactile() {
		return tactile;
	}

	public void setBluetooth(boolean bluetooth) {
		this.bluetooth = bluetooth;
	}

	public int getStandbyTime() {
		return standbyTime;
	}

	public boolean getMute() {
		return mute;
	}

	public void setMute(boolean mute) {
		this.mute = mute;
	}

	public boolean isVibrate() {
		return vibrate;
	}

	public boolean isWifi() {
		return wifi;
	}

	public void setWifi(boolean wifi) {
		this.wifi = wifi;
	}

	public void setTactile(Boolean tactile) {
		this.tactile = tactile;
	}

	public boolean isFlightMode() {
		return flightMode;
	}

	public void setStandbyTime(int standbyTime) {
		this.standbyTime = standbyTime;
	}

	public void setMobileData(boolean mobileData) {
		this.mobileData = mobileData;
	}

	public boolean isSync() {
		return sync;
	}

	public void setSync(boolean sync) {
		this.sync = sync;
	}

	public void setVibrate(boolean vibrate) {
		this.vibrate = vibrate;
	}

	public String getName() {
		return name;
	}

	public int getRowId() {
		return rowId;
	}

	public boolean isMobileData() {
		return mobileData;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRowId(int rowId) {
		this.rowId = rowId;
	}

	public void setFlightMode(boolean flightMode) {
		this.flightMode = flightMode;
	}

	public boolean isBluetooth() {
		return bluetooth;
	}

	public int getBrightness() {
		return brightness;
	}

	public void setBrightness(int brightness) {
		this.brightness = brightness;
	}

	public void applyFlag(final boolean flag) {
    }

}
