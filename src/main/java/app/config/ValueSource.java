package app.config;

/**
 * Declares a single string lookup by namespace and key.
 */
public interface ValueSource {
    String getValue(String namespace, String key);
}
