/*
 * Pairs a name with a list of objects that is only created on the first add. Until then, getItems
 * and toArray both return null.
 */
package app.battery;

import java.util.LinkedList;

public class NamedList {
    public LinkedList<Object> items;
    public String name;

    public NamedList() {
    }

    public NamedList(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LinkedList<Object> getItems() {
        return items;
    }

    public Object[] toArray() {
        if (items != null) {
            return items.toArray();
        }
        return null;
    }

    /**
     * Duplicates and null are appended as given, since LinkedList accepts both.
     */
    public void add(Object object) {
        if (items == null) {
            items = new LinkedList<>();
        }
        items.add(object);
    }
}
