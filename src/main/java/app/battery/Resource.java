/*
 * Wraps a typed value together with its size and a recycle step.
 */
package app.battery;

public interface Resource<Z> {
    Class<Z> getResourceClass();

    Z get();

    int getSize();

    void recycle();
}
