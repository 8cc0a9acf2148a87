/*
 * Mutable holder of twelve fields: a string id, chapter id and name, book id and name, an int read
 * position, an update marker and five spare strings. Values are stored exactly as passed to the
 * constructor or setters, with no checks or defaults. Only chapterReadPosition is primitive; every
 * other field stays null in a no-argument instance until set.
 */
package com.solrino.db.data;

public class DataBookChapterRecordDB {
    /**
     * String key that is independent of chapterId and bookId; the class neither builds nor checks
     * it.
     */
    private String id;
    private Long chapterId;
    private String chapterName;

    private Long bookId;
    private String bookName;


    /**
     * The one primitive field, so it defaults to 0 rather than null. No range is enforced, so
     * negative values are kept as given.
     */
    private int chapterReadPosition;
    private String txtUpdateTime;

    /**
     * Five free-form string slots that nothing in this class reads or constrains.
     */
    private String recordData1;
    private String recordData2;
    private String recordData3;
    private String recordData4;
    private String recordData5;

    /**
     * Twelve positional arguments, ten of them String, are assigned in declaration order.
     * Swapping, for example, recordData2 and recordData3 compiles and is stored silently.
     */
    public DataBookChapterRecordDB(String id, Long chapterId, String chapterName, Long bookId, String bookName,
                                   int chapterReadPosition, String txtUpdateTime, String recordData1, String recordData2
            , String recordData3, String recordData4, String recordData5) {
        this.id = id;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.bookId = bookId;
        this.bookName = bookName;
        this.chapterReadPosition = chapterReadPosition;
        this.txtUpdateTime = txtUpdateTime;
        this.recordData1 = recordData1;
        this.recordData2 = recordData2;
        this.recordData3 = recordData3;
        this.recordData4 = recordData4;
        this.recordData5 = recordData5;
    }

    public DataBookChapterRecordDB() {
    }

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

    public String getRecordData1() {
        return recordData1;
    }

    public String getRecordData2() {
        return recordData2;
    }

    public String getRecordData3() {
        return recordData3;
    }

    public String getRecordData4() {
        return recordData4;
    }

    public String getRecordData5() {
        return recordData5;
    }

    public String getTxtUpdateTime() {
        return txtUpdateTime;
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

    public void setRecordData1(String recordData1) {
        this.recordData1 = recordData1;
    }

    public void setRecordData2(String recordData2) {
        this.recordData2 = recordData2;
    }

    public void setRecordData3(String recordData3) {
        this.recordData3 = recordData3;
    }

    public void setRecordData4(String recordData4) {
        this.recordData4 = recordData4;
    }

    public void setRecordData5(String recordData5) {
        this.recordData5 = recordData5;
    }

    public void setTxtUpdateTime(String txtUpdateTime) {
        this.txtUpdateTime = txtUpdateTime;
    }
}
