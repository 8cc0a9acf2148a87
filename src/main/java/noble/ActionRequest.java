package noble;

/**
 * What a jump into the noble center carries: the noble (or goods) to select, the room and anchor
 * it was opened from, the texts to show, and the sub-scene it was opened in. Callers set the
 * fields they know and leave the rest at their defaults.
 */
public class ActionRequest {

    // The noble or goods to select; 0 for none
    public long selectId;
    public long roomId;
    public String anchorName;
    // Remind text shown at the top of the center
    public String labelText;
    public String guideText;
    // Sub-scene of the opening, as reported
    public String invokeScene;
}
