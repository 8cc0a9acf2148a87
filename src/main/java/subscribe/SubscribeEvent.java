package subscribe;

/**
 * Posted (sticky) when music has been added to a playlist, carrying the playlist's id, so pages
 * showing that playlist can update.
 */
public class SubscribeEvent {

    private Long id;

    public void setId(Long id) {
        this.id = id;
    }
}
