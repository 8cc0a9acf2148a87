/*
 * Mutable holder of ten fields: a string id, chapter id and name, book id and name, an int read
 * position, an update marker and three spare strings. Fields are set by the ten-argument
 * constructor or by setters, with no validation. In a no-argument instance, chapterReadPosition is
 * 0 and every other field is null.
 */
package com.solrino.db.data;

public class DataYouthChapterRecordDB {
    /**
     * String key supplied by callers; nothing here links it to chapterId or bookId.
     */
    private String id;
    private Long chapterId;
    private String chapterName;

    private Long bookId;
    private String bookName;

    /**
     * Primitive int with no range check, so any value, including a negative one, is stored as
     * given.
     */
    private int chapterReadPosition;
    private String txtUpdateTime;

    /**
     * Three free-form string slots that nothing in this class reads or constrains.
     */
    private String youthRecordData1;
    private String youthRecordData2;
    private String youthRecordData3;


    /**
     * Ten positional arguments are stored in declaration order. Mixing up same-typed ones, such as
     * bookName and chapterName, compiles silently.
     */
    public DataYouthChapterRecordDB(String id, Long chapterId, String chapterName, Long bookId, String bookName, int chapterReadPosition, String txtUpdateTime, String youthRecordData1, String youthRecordData2, String youthRecordData3) {
        this.id = id;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.bookId = bookId;
        this.bookName = bookName;
        this.chapterReadPosition = chapterReadPosition;
        this.txtUpdateTime = txtUpdateTime;
        this.youthRecordData1 = youthRecordData1;
        this.youthRecordData2 = youthRecordData2;
        this.youthRecordData3 = youthRecordData3;
    }

    public DataYouthChapterRecordDB() {}

    public Long getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public Long getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getChapterReadPosition() {
        return chapterReadPosition;
    }

    public String getId() {
        return id;
    }

    public String getTxtUpdateTime() {
        return txtUpdateTime;
    }

    public String getYouthRecordData1() {
        return youthRecordData1;
    }

    public String getYouthRecordData2() {
        return youthRecordData2;
    }

    public String getYouthRecordData3() {
        return youthRecordData3;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterReadPosition(int chapterReadPosition) {
        this.chapterReadPosition = chapterReadPosition;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTxtUpdateTime(String txtUpdateTime) {
        this.txtUpdateTime = txtUpdateTime;
    }

    public void setYouthRecordData1(String youthRecordData1) {
        this.youthRecordData1 = youthRecordData1;
    }

    public void setYouthRecordData2(String youthRecordData2) {
        this.youthRecordData2 = youthRecordData2;
    }

    public void setYouthRecordData3(String youthRecordData3) {
        this.youthRecordData3 = youthRecordData3;
    }
}
