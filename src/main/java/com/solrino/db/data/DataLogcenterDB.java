/*
 * Mutable pair of a nullable Long id and a string m, set by the constructor or setters with no
 * checks.
 */
package com.solrino.db.data;

public class DataLogcenterDB {
    private Long id;
    private String m;

    public DataLogcenterDB(Long id, String m) {
        this.id = id;
        this.m = m;
    }

    public DataLogcenterDB() {}

    public Long getId() {
        return id;
    }

    public String getM() {
        return m;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setM(String m) {
        this.m = m;
    }
}
