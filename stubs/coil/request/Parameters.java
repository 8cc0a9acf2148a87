// Stand-in for Coil's request Parameters (coil-base is not in the build; the code calls only this
// class): a read-only map of values by key; size(), value(key), isEmpty().
package coil.request;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Parameters {
    private final Map<String, Object> values;

    public Parameters() {
        this(Collections.emptyMap());
    }

    public Parameters(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap<>(values));
    }

    public int size() {
        return values.size();
    }

    public Object value(String key) {
        return values.get(key);
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }
}
