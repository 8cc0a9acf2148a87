package app.config;

/**
 * Declares a value lookup by namespace and key, plus access to a ValueSource.
 */
public interface ConfigSource {
    String getValue(String namespace, String key);

    ValueSource getValueSource();
}
