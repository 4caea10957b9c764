/*
 * Object wrapper handed out by acquire and returned by release; Factory creates wrappers for one
 * class.
 */
package app.battery;

public interface Recyclable<T> {
    T acquire();

    public interface Factory<T> {
        Recyclable<T> create(T object);

        Class<T> getObjectClass();
    }

    void release();

}
