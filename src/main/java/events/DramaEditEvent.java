package events;

import com.solrino.data.radio.DataRadioDrama;

/**
 * Sticky event carrying a radio drama whose info was edited.
 */
public class DramaEditEvent {
    private DataRadioDrama drama;

    public DramaEditEvent() {
    }

    public DataRadioDrama getDrama() {
        return drama;
    }

    public void setDrama(DataRadioDrama drama) {
        this.drama = drama;
    }
}
