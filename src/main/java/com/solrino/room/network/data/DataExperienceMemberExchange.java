package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

/**
 * The dialog shown after an experience-member exchange: its title, message and the button text.
 */
public class DataExperienceMemberExchange implements BaseData {

    private String title;
    private String content;
    private String schemaDesc;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSchemaDesc() {
        return schemaDesc;
    }
}
