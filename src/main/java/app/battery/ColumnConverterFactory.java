/*
 * Maps field types to column converters through a static table filled once, when the class loads.
 * getConverter is a plain lookup, so an unregistered type such as String yields null.
 */
package app.battery;

import java.util.HashMap;

/**
 * The column converter for a field type, or null for a type that has none.
 */
public final class ColumnConverterFactory {
    public static final HashMap<Class<?>, ColumnConverter> converters = new HashMap<>();

    static {
        IntegerConverter integerConverter = new IntegerConverter();
        // The primitive and boxed forms share one converter instance, so either field type
        // resolves to the same converter.
        converters.put(int.class, integerConverter);
        converters.put(Integer.class, integerConverter);
        LongColumnConverter longConverter = new LongColumnConverter();
        converters.put(long.class, longConverter);
        converters.put(Long.class, longConverter);
        ShortColumnConverter shortConverter = new ShortColumnConverter();
        converters.put(short.class, shortConverter);
        converters.put(Short.class, shortConverter);
        converters.put(byte[].class, new BlobColumnType());
    }

    public static ColumnConverter getConverter(Class<?> type) {
        return converters.get(type);
    }
}
