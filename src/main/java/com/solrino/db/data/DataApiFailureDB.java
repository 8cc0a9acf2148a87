/*
 * Mutable holder for a nullable id, a string payload and a long timestamp. It adds a toString that
 * prints all three fields.
 */
package com.solrino.db.data;

public class DataApiFailureDB {
    private Long id;
    private String jsonData;
    private long datetime;


    public DataApiFailureDB(Long id, String jsonData, long datetime) {
        this.id = id;
        this.jsonData = jsonData;
        this.datetime = datetime;
    }

    public DataApiFailureDB() {}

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

    /**
     * Concatenates the fields with jsonData in single quotes, so a null payload appears as
     * jsonData='null' and a null id as id=null.
     */
    @Override
    public String toString() {
        return "DataApiFailureDB{" +
                "id=" + id +
                ", jsonData='" + jsonData + '\'' +
                ", datetime=" + datetime +
                '}';
    }
}
