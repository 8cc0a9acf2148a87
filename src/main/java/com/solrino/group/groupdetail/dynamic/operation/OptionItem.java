package com.solrino.group.groupdetail.dynamic.operation;

/**
 * One row of the dynamic's moderation sheet: its action code (100 pin, 101 unpin, 102 mark as
 * selected, 103 unmark, 104 remove, 105 delete, 106 report) and its title.
 */
public class OptionItem {
    private final int type;
    private final String title;

    public OptionItem(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }
}
