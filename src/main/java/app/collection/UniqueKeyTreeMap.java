package app.collection;

import java.util.TreeMap;

/**
 * 使得 {@link TreeMap} 具有 key 不能重复的功能，重复 put 同一个 key 时抛出异常
 */
public class UniqueKeyTreeMap<K, V> extends TreeMap<K, V> {

    /**
     * duplicate key message format
     */
    private String duplicateKeyMessage;

    /**
     * msg is a String.format pattern filled with the duplicate key, e.g. "dup %s" gives "dup 5".
     */
    public UniqueKeyTreeMap(String msg) {
        this.duplicateKeyMessage = msg;
    }

    @Override
    public V put(K key, V value) {
        // A repeated put throws instead of replacing the old value.
        boolean exist = containsKey(key);
        if (exist) {
            throw new RuntimeException(String.format(duplicateKeyMessage, key));
        }
        return super.put(key, value);
    }
}
