/*
 * Mutable holder for an id, a string payload, a timestamp, a send count and two extra strings.
 * Values arrive through either constructor and change only through setters. toString renders every
 * field for printing or logging.
 */
package com.solrino.db.data;

public class DataAnalyticsDB {
    private Long id;
    private String jsonData;
    private long datetime;
    /**
     * Plain int with no bounds; a no-argument instance starts it at 0, and nothing in this class
     * increments it.
     */
    private int sendCount;
    private String analytic_var1;
    private String analytic_var2;

    public DataAnalyticsDB(Long id, String jsonData, long datetime, int sendCount, String analytic_var1, String analytic_var2) {
        this.id = id;
        this.jsonData = jsonData;
        this.datetime = datetime;
        this.sendCount = sendCount;
        this.analytic_var1 = analytic_var1;
        this.analytic_var2 = analytic_var2;
    }

    public DataAnalyticsDB() {}

    public String getAnalytic_var1() {
        return analytic_var1;
    }

    public String getAnalytic_var2() {
        return analytic_var2;
    }

    public long getDatetime() {
        return datetime;
    }

    public Long getId() {
        return id;
    }

    public String getJsonData() {
        return jsonData;
    }

    public int getSendCount() {
        return sendCount;
    }

    public void setAnalytic_var1(String analytic_var1) {
        this.analytic_var1 = analytic_var1;
    }

    public void setAnalytic_var2(String analytic_var2) {
        this.analytic_var2 = analytic_var2;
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

    public void setSendCount(int sendCount) {
        this.sendCount = sendCount;
    }

    /**
     * Builds the text by concatenation, with string fields wrapped in single quotes. A null field
     * prints as null, so a fresh no-argument instance gives DataAnalyticsDB{id=null,
     * jsonData='null', datetime=0, sendCount=0, analytic_var1='null', analytic_var2='null'}.
     */
    @Override
    public String toString() {
        return "DataAnalyticsDB{" +
                "id=" + id +
                ", jsonData='" + jsonData + '\'' +
                ", datetime=" + datetime +
                ", sendCount=" + sendCount +
                ", analytic_var1='" + analytic_var1 + '\'' +
                ", analytic_var2='" + analytic_var2 + '\'' +
                '}';
    }
}
