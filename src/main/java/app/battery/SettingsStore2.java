package app.battery;

/**
 * The last battery state received from ACTION_BATTERY_CHANGED: level out of scale, temperature in
 * tenths of a degree, voltage in millivolts, and the BatteryManager health, status and plug codes.
 */
public class SettingsStore2 {
    public int health;
    public int level;
    public int plugged;
    public int scale = 100;
    public int status;
    public String technology;
    public int temperature;
    public int voltage;

    public int getHealth() {
        return health;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getPlugged() {
        return plugged;
    }

    public void setPlugged(int plugged) {
        this.plugged = plugged;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTechnology() {
        return technology;
    }

    public void setTechnology(String technology) {
        this.technology = technology;
    }

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getVoltage() {
        return voltage;
    }

    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    /** Charge in percent: level 91 of scale 200 gives 45. */
    public int getPercent() {
        return level * 100 / scale;
    }

    /** The share of the full capacity that is left, in percent. */
    public int getCapacity() {
        return getPercent();
    }
}
