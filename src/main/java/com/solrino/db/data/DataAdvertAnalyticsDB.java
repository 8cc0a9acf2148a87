/*
 * Mutable holder for a nullable Long id, a string payload and a long timestamp. It is filled
 * either by the three-argument constructor or by the no-argument constructor plus setters, and
 * neither path checks values.
 */
package com.solrino.db.data;

public class DataAdvertAnalyticsDB {
    private Long id;
    private String jsonData;
    private long datetime;

    public DataAdvertAnalyticsDB(Long id, String jsonData, long datetime) {
        this.id = id;
        this.jsonData = jsonData;
        this.datetime = datetime;
    }

    public DataAdvertAnalyticsDB() {}

    public long getDatetime() {
        return datetime;
    }

    public Long getId() {
        return id;
    }

    public String getJsonData() {
        return jsonData;
    }

    public void setDatetime(long datetime) {
        this.datetime = datetime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }
}
