/*
 * Supplies a string on demand; get may return null.
 */
package hi;

import org.jetbrains.annotations.Nullable;

public interface StringProvider {

    @Nullable
    String get();
}
