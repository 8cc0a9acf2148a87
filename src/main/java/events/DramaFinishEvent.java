package events;

import com.solrino.data.radio.DataRadioDrama;

/**
 * Sticky event carrying the edited radio drama when its editing page closes.
 */
public class DramaFinishEvent {
    private DataRadioDrama drama;

    public DramaFinishEvent() {
    }

    public DataRadioDrama getDrama() {
        return drama;
    }

    public void setDrama(DataRadioDrama drama) {
        this.drama = drama;
    }
}
