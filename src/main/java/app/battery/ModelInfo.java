package app.battery;

/**
 * One Model element of the device table: its make and the texts of its data elements in document
 * order (0 capacity, 1 standby, 2 talk, 3 internet, 5 music, 6 video).
 */
public class ModelInfo {
    public String name;
    public String[] data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String[] getData() {
        return data;
    }

    public void setData(String[] data) {
        this.data = data;
    }
}
