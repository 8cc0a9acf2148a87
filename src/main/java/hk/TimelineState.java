/*
 * Mutable holder that pairs a list position with one of three payloads: a single timeline item, a
 * list of items, or a loaded flag. Each constructor sets the position plus at most one payload,
 * leaving the others null or false. The setters allow any field to be changed or filled in later.
 */
package hk;

import com.solrino.unitydata.TimelineItemResp;

import java.util.List;

public class TimelineState {
    private int position;
    private TimelineItemResp item;
    private List<TimelineItemResp> items;
    /**
     * Defaults to false unless the boolean constructor or setLoaded sets it.
     */
    private boolean loaded;

    public TimelineState(int position) {
        this.position = position;
    }

    public TimelineState(int position, TimelineItemResp item) {
        this.position = position;
        this.item = item;
    }

    public TimelineState(int position, List<TimelineItemResp> items) {
        this.position = position;
        this.items = items;
    }

    public TimelineState(int position, boolean loaded) {
        this.position = position;
        this.loaded = loaded;
    }

    public TimelineItemResp getItem() {
        return item;
    }

    public List<TimelineItemResp> getItems() {
        return items;
    }

    public int getPosition() {
        return position;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setItem(TimelineItemResp item) {
        this.item = item;
    }

    public void setItems(List<TimelineItemResp> items) {
        this.items = items;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
