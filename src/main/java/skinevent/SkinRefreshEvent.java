package skinevent;

/**
 * Says which skins to request again: the tab labels, the bottom bar, or both.
 */
public class SkinRefreshEvent {

    public boolean refreshTabLabel;

    public boolean refreshBottomSkin;

    public SkinRefreshEvent(boolean refreshTabLabel, boolean refreshBottomSkin) {
        this.refreshTabLabel = refreshTabLabel;
        this.refreshBottomSkin = refreshBottomSkin;
    }
}
