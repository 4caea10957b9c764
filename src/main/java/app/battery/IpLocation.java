package app.battery;

/** The IP location answer (Gson; field names are its JSON keys). */
public class IpLocation {
    public String city;
    public double lat;
    public double lon;

    public String getCity() {
        return city;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
