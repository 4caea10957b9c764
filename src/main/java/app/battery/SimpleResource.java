package app.battery;

/**
 * Holds an object that needs no recycling; its size counts as 1.
 */
public class SimpleResource<T> implements Resource<T> {
    public final T data;

    public SimpleResource(T data) {
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<T> getResourceClass() {
        return (Class<T>) data.getClass();
    }

    @Override
    public T get() {
        return data;
    }

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
    }
}
