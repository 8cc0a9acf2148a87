package app.flags;

public final class FeatureFlags {
    public static final FeatureFlags INSTANCE=new FeatureFlags();

    /**
     * Compile-time constants, so code that uses them gets the value inlined when it is compiled.
     */
    public static final boolean ENABLED = true;
    public static final boolean DISABLED =  false;

    private FeatureFlags() {}
}
