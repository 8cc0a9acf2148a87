/*
 * Base for items that pair a name with a Description; describe delegates to that descriptor, and
 * toString joins the name and the description.
 */
package description;

import org.jetbrains.annotations.NotNull;

abstract public class NamedItem {
    @NotNull
    private String name;
    @NotNull
    private Description descriptor;

    @NotNull
    public String describe() {
        return this.getDescriptor().getDescription();
    }

    @NotNull
    public Description getDescriptor() {
        return this.descriptor;
    }

    @Override
    @NotNull
    public String toString() {
        String descriptor = this.describe();
        // Name Lamp with description brass gives Lamp (brass); an empty description gives just
        // Lamp.
        return descriptor.length() > 0 ? this.name + " (" + descriptor + ")" : this.name;
    }
}
