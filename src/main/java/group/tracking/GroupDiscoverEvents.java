/*
 * Holds string constants naming tracking events for group discovery, the group tabs of the index
 * page, label detail and group page display; the class has no methods.
 */
package group.tracking;

/*
小组相关的埋点事件
 */
public class GroupDiscoverEvents {

    /**
     * Same value as GroupEvents.groupDiscoverClickContent, so either constant yields the same
     * event name.
     */
    public static final String clickGroupDiscoverContent = "groupdiscover_click_content";

    public static final String clickGroupDiscoverGroup = "groupdiscover_click_group";

    public static final String clickGroupZone = "um_event_click_groupzone";

    /**
     * One of six index group page click events that differ only in the tab word: group, dynamics,
     * radio, live, novel, video.
     */
    public static final String clickGroupIndexGroupPage = "um_event_click_group_index_group_page";

    public static final String clickDynamicsIndexGroupPage = "um_event_click_dynamics_index_group_page";

    public static final String clickRadioIndexGroupPage = "um_event_click_radio_index_group_page";

    public static final String clickLiveIndexGroupPage = "um_event_click_live_index_group_page";

    public static final String clickNovelIndexGroupPage = "um_event_click_novel_index_group_page";

    public static final String clickVideoIndexGroupPage = "um_event_click_video_index_group_page";

    //详情页标签展示
    public static final String labelDetailShow = "Um_Event_label_detail_show";

    //声音标签、点击声音标签
    public static final String clickLabelRadio = "Um_Event_click_label_radio";

    /*小组详情页展示*/
    public static final String groupPageShow = "Um_Event_group_page_show";

    //小组发现页展示
    public static final String groupDiscoveryShow = "Um_Event_group_discovery_show";

}
