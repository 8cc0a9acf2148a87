package app.flags;

public final class FeatureFlags {
    public static final FeatureFlags INSTANCE=new FeatureFlags();

    /**
     * Compile-time constants, so code that uses them gets the value inlined when it is compiled.
     */
    public static final boolean ENABLED = true;
    public static final boolean DISABLED =  false;

    /**
     * Group and publish switches read by the group screens. Features the app carries (groups,
     * search, novels, in-group publishing, skeleton loading) are on; the alternative layouts
     * (success dialog, audio entry, all-groups default page, share after details load, in-page
     * publish dialog) are off.
     */
    public static final boolean groupEnabled = true;
    public static final boolean searchEnabled = true;
    public static final boolean novelEnabled = true;
    public static final boolean novelEntryEnabled = true;
    public static final boolean groupPublishEnabled = true;
    public static final boolean skeletonEnabled = true;
    public static final boolean showDialogTip = false;
    public static final boolean showAudioEntry = false;
    public static final boolean defaultShowAllGroup = false;
    public static final boolean shareWithInfoEnabled = false;
    public static final boolean publishDialogEnabled = false;

    private FeatureFlags() {}
}
