package app.battery;

import java.util.ArrayList;

/**
 * One Manufacturer element of the device table (raw/xml) with its models.
 */
public class ManufacturerInfo {
    public String name;
    public ArrayList<ModelInfo> models;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<ModelInfo> getModels() {
        return models;
    }

    public void setModels(ArrayList<ModelInfo> models) {
        this.models = models;
    }
}
