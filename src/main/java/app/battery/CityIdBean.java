package app.battery;

/** The city lookup's answer (Gson; field names are its JSON keys). */
public class CityIdBean {
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
