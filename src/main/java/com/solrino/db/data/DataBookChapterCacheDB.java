/*
 * Mutable holder of twelve fields: a string id, chapter id, name and url, a cache path, book id
 * and name, two update markers and three spare strings. Every field is a reference type, so a
 * no-argument instance holds null in each until its setter runs. Nothing here validates values or
 * keeps fields consistent with one another.
 */
package com.solrino.db.data;

public class DataBookChapterCacheDB {

    /**
     * The key is a String rather than a Long, and nothing here derives it from chapterId or
     * bookId, so callers must supply it.
     */
    private String id;
    private Long chapterId;
    private String chapterName;
    private String chapterUrl;
    private String cachePath;

    private Long bookId;
    private String bookName;

    /**
     * lastCacheTime is a boxed Long while txtUpdateTime is a String, so comparing the two needs a
     * conversion, and either one may be null.
     */
    private Long lastCacheTime;
    private String txtUpdateTime;

    /**
     * Three free-form string slots whose content no code in this class reads or constrains.
     */
    private String cacheData1;
    private String cacheData2;
    private String cacheData3;

    /**
     * Twelve positional arguments, most of them String, are stored unchanged. A misordered call,
     * such as swapping chapterName and chapterUrl, still compiles.
     */
    public DataBookChapterCacheDB(String id, Long chapterId, String chapterName, String chapterUrl, String cachePath,
                                  Long bookId, String bookName, Long lastCacheTime, String txtUpdateTime, String cacheData1
            , String cacheData2, String cacheData3) {
        this.id = id;
        this.chapterId = chapterId;
        this.chapterName = chapterName;
        this.chapterUrl = chapterUrl;
        this.cachePath = cachePath;
        this.bookId = bookId;
        this.bookName = bookName;
        this.lastCacheTime = lastCacheTime;
        this.txtUpdateTime = txtUpdateTime;
        this.cacheData1 = cacheData1;
        this.cacheData2 = cacheData2;
        this.cacheData3 = cacheData3;
    }

    public DataBookChapterCacheDB() {
    }

    public Long getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCacheData1() {
        return cacheData1;
    }

    public String getCacheData2() {
        return cacheData2;
    }

    public String getCacheData3() {
        return cacheData3;
    }

    public String getCachePath() {
        return cachePath;
    }

    public Long getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public String getId() {
        return id;
    }

    public Long getLastCacheTime() {
        return lastCacheTime;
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

    public void setCacheData1(String cacheData1) {
        this.cacheData1 = cacheData1;
    }

    public void setCacheData2(String cacheData2) {
        this.cacheData2 = cacheData2;
    }

    public void setCacheData3(String cacheData3) {
        this.cacheData3 = cacheData3;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public void setChapterId(Long chapterId) {
        this.chapterId = chapterId;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLastCacheTime(Long lastCacheTime) {
        this.lastCacheTime = lastCacheTime;
    }

    public void setTxtUpdateTime(String txtUpdateTime) {
        this.txtUpdateTime = txtUpdateTime;
    }
}
