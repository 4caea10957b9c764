package app.battery;

/** One hour of the forecast service's "hourly" list (Gson; field names are its JSON keys). */
public class HourWeather {
    public long time;
    public String icon;
    public double temperature;

    public long getTime() {
        return time;
    }

    public double getTemp() {
        return temperature;
    }

    public String getIconCode() {
        return icon;
    }
}
