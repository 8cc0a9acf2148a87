package com.solrino.db.data;

public class DataAdvertProjectDB {
    /**
     * Only id is boxed, so the no-argument constructor leaves it null while every primitive field
     * starts at 0.
     */
    private Long id;
    private long projectId;
    private long datePlanTime;
    private long dateInfoTime;
    private String jsonData;
    private int type;

    /**
     * Arguments are stored as given in declaration order; datePlanTime and dateInfoTime are both
     * long, so swapping them still compiles and goes unnoticed.
     */
    public DataAdvertProjectDB(Long id, long projectId, long datePlanTime, long dateInfoTime, String jsonData, int type) {
        this.id = id;
        this.projectId = projectId;
        this.datePlanTime = datePlanTime;
        this.dateInfoTime = dateInfoTime;
        this.jsonData = jsonData;
        this.type = type;
    }

    public DataAdvertProjectDB() {}

    public long getDateInfoTime() {
        return dateInfoTime;
    }

    public long getDatePlanTime() {
        return datePlanTime;
    }

    public Long getId() {
        return id;
    }

    public String getJsonData() {
        return jsonData;
    }

    public long getProjectId() {
        return projectId;
    }

    public int getType() {
        return type;
    }

    public void setDateInfoTime(long dateInfoTime) {
        this.dateInfoTime = dateInfoTime;
    }

    public void setDatePlanTime(long datePlanTime) {
        this.datePlanTime = datePlanTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJsonData(String jsonData) {
        this.jsonData = jsonData;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
