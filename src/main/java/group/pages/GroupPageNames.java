/*
 * Holds string keys naming group-related pages. The first ten are mutable statics that any code
 * can reassign at runtime, and every later reader sees the new value; the last four are
 * compile-time constants, which the compiler inlines into callers.
 */
package group.pages;

public class GroupPageNames {
    public static String groupHomepage = "groupHomepage";
    public static String comment = "comment";
    public static String groupActivityDetail = "groupActivityDetail";
    public static String createGroup = "createGroup";
    public static String ipContributor = "ipcontributor";
    public static String tagIntegrate = "tagintegrate";
    public static String topicSquare = "topicSquare";
    public static String topicDetailPage = "topicDetailPage";
    public static String myGroupList = "myGroupList";
    public static String othersGroupList = "othersGroupList";

    /**
     * Casing differs between keys, so lookups must use the exact string, e.g. "grouplist" rather
     * than "groupList".
     */
    public static final String groupList = "grouplist";
    public static final String groupCenter = "groupCenter";
    public static final String groupAllList = "groupAllList";
    public static final String dynamicLotteryPartition = "dynamicLotteryPartition";

}
