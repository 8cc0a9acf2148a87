// Stand-in for Coil's request Parameters under the name the code calls (n_2): a read-only map of
// values by key; size(), j(key) = value, isEmpty().
package coil.request;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class n_2 {
    private final Map<String, Object> values;

    public n_2() {
        this(Collections.emptyMap());
    }

    public n_2(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public int size() {
        return values.size();
    }

    public Object j(String key) {
        return values.get(key);
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }
}
