/*
 * Contract for anything that supplies a non-null text description of itself.
 */
package description;

import org.jetbrains.annotations.NotNull;

public interface Description {
    @NotNull
    String getDescription();
}
