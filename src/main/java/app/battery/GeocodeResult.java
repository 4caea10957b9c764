/*
 * Gson model of the reverse geocoding reply: a list of results, each with address components whose
 * long_name getName returns.
 */
package app.battery;

import java.util.List;

/** The reverse geocoding answer (Gson; field names are its JSON keys). */
public class GeocodeResult {
    public List<Result> results;

    public List<Result> getResults() {
        return results;
    }

    public static class Result {
        /**
         * Snake-case names match the JSON keys, so Gson maps them directly.
         */
        public List<AddressComponent> address_components;

        public List<AddressComponent> getAddressComponents() {
            return address_components;
        }

        public static class AddressComponent {
            public String long_name;

            public String getName() {
                return long_name;
            }
        }
    }
}
