package com.solrino.db.data;

/**
 * One analytics event kept on disk (as JSON) until it is uploaded in a batch.
 */
public class BatchDBEvent {

    private Long id;
    private String eventJson;

    public BatchDBEvent(Long id, String eventJson) {
        this.id = id;
        this.eventJson = eventJson;
    }

    public BatchDBEvent() {}

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEventJson() {
        return eventJson;
    }

    public void setEventJson(String eventJson) {
        this.eventJson = eventJson;
    }
}
