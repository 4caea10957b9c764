/*
 * Maps the forecast reply that Gson reads. The reply holds the position, the current conditions
 * under "currently", an hourly block and a daily block, and each block keeps its entries under
 * "data". The getters expose some of these fields under other names: getSummary returns currently
 * and getGraphData returns hourly.
 */
package app.battery;

import java.util.List;

/**
 * The forecast service's answer, read with Gson: field names are its JSON keys. Temperatures are
 * in the service's default unit (Fahrenheit), times in seconds.
 */
public class WeatherReport {
    public double latitude;
    public double longitude;
    public WeatherSummary currently;
    /**
     * Gson leaves this null when the reply has no "hourly" object, and getGraphData then returns
     * null.
     */
    public GraphData hourly;
    public Forecast daily;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public WeatherSummary getSummary() {
        return currently;
    }

    public GraphData getGraphData() {
        return hourly;
    }

    /** The conditions now. */
    public static class WeatherSummary {
        public long time;
        public String summary;
        public String icon;
        public double temperature;
        public double apparentTemperature;
        public double humidity;
        public double pressure;
        public double windSpeed;
        /** Degrees clockwise from north that the wind blows from. */
        public double windBearing;
        public double visibility;
    }

    public static class GraphData {
        /**
         * Each entry is one hour of the forecast, in the order the reply lists them.
         */
        public List<HourWeather> data;

        public List<HourWeather> getHourlyList() {
            return data;
        }
    }

    public static class Forecast {
        public List<Daily> data;

        public static class Daily {
            /**
             * Unix seconds, so it must be multiplied by 1000 before use as a Java millisecond
             * time.
             */
            public long time;
            public long sunriseTime;
            public long sunsetTime;
            public String icon;
            /**
             * In Fahrenheit. WeatherUtils.formatTemp converts to Celsius unless isCelsius is set.
             */
            public double temperatureMin;
            public double temperatureMax;

            public long getTime() {
                return time;
            }

            public double getMinTemp() {
                return temperatureMin;
            }

            public double getMaxTemp() {
                return temperatureMax;
            }

            public String getIconCode() {
                return icon;
            }
        }
    }
}
