package logging;

import java.util.Map;

/**
 * Stores context key-value pairs for logging.
 */
public interface KeyValueStore {
	
	/**
	 * Keys and values are strings only, so other types must be converted before storing.
	 */
	void put(String key, String value);

	Map<String, String> getAll();

	void putAll(Map<String, String> keyValues);

	void clear();

	String get(String key);

	void remove(String key);
	
}
