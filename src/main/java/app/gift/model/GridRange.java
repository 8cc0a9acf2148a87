/*
 * Holds a column and row count, optionally with a start and end time. The fields have no setters,
 * so they stay as the constructor set them.
 */
package app.gift.model;

public class GridRange {
    private int columns;
    private int rows;
    private long startTime;
    private long endTime;

    /**
     * Leaves startTime and endTime at 0.
     */
    public GridRange(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Argument order puts columns first and rows last, with the times between: new GridRange(3,
     * start, end, 2) gives 3 columns and 2 rows.
     */
    public GridRange(int columns, long startTime, long endTime, int rows) {
        this.columns = columns;
        this.startTime = startTime;
        this.endTime = endTime;
        this.rows = rows;
    }

}
