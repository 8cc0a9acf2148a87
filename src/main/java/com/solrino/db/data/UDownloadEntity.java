/*
 * Stores one download record as a plain mutable object whose fields are public and also wrapped by
 * getters and setters, so either route changes the same value. The full constructor fills all
 * seventeen columns at once, while the empty one leaves strings null and ints 0 for field-by-field
 * filling.
 */
package com.solrino.db.data;

/**
 * One download of the download table (ux_download_table): its url (the key), state, lengths and
 * target file, with ten spare text columns.
 */
public class UDownloadEntity {

    /**
     * Public, so code can assign it without the setter; nothing here checks it for null or
     * duplicates.
     */
    public String keyUrl;
    public int state;
    /**
     * contentLength and currentDownLength are ints, capping sizes at 2147483647 bytes, just under
     * 2 GiB. Nothing here keeps currentDownLength at or below contentLength.
     */
    public int contentLength;
    public int currentDownLength;
    /**
     * fileParent, fileName and fileAbsolutePath are set independently; the class never joins the
     * first two into the third, so they must be kept consistent by hand.
     */
    public String fileParent;
    public String fileName;
    public String fileAbsolutePath;
    /**
     * The ex columns have no meaning inside this class; callers decide what, if anything, goes in
     * them.
     */
    public String ex1;
    public String ex2;
    public String ex3;
    public String ex4;
    public String ex5;
    public String ex6;
    public String ex7;
    public String ex8;
    public String ex9;
    public String ex10;

    /**
     * Assigns every column in declaration order. Because all ten ex arguments and four others
     * share type String, a swapped argument still compiles and lands in the wrong column.
     */
    public UDownloadEntity(String keyUrl, int state, int contentLength, int currentDownLength, String fileParent, String fileName, String fileAbsolutePath, String ex1, String ex2, String ex3, String ex4, String ex5, String ex6, String ex7, String ex8, String ex9, String ex10) {
        this.keyUrl = keyUrl;
        this.state = state;
        this.contentLength = contentLength;
        this.currentDownLength = currentDownLength;
        this.fileParent = fileParent;
        this.fileName = fileName;
        this.fileAbsolutePath = fileAbsolutePath;
        this.ex1 = ex1;
        this.ex2 = ex2;
        this.ex3 = ex3;
        this.ex4 = ex4;
        this.ex5 = ex5;
        this.ex6 = ex6;
        this.ex7 = ex7;
        this.ex8 = ex8;
        this.ex9 = ex9;
        this.ex10 = ex10;
    }

    /**
     * Leaves every field at its default, for code that fills the record through the setters or
     * public fields.
     */
    public UDownloadEntity() {
    }

    public String getKeyUrl() {
        return keyUrl;
    }

    public void setKeyUrl(String keyUrl) {
        this.keyUrl = keyUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getContentLength() {
        return contentLength;
    }

    public void setContentLength(int contentLength) {
        this.contentLength = contentLength;
    }

    public int getCurrentDownLength() {
        return currentDownLength;
    }

    public void setCurrentDownLength(int currentDownLength) {
        this.currentDownLength = currentDownLength;
    }

    public String getFileParent() {
        return fileParent;
    }

    public void setFileParent(String fileParent) {
        this.fileParent = fileParent;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileAbsolutePath() {
        return fileAbsolutePath;
    }

    public void setFileAbsolutePath(String fileAbsolutePath) {
        this.fileAbsolutePath = fileAbsolutePath;
    }

    public String getEx1() {
        return ex1;
    }

    public void setEx1(String ex1) {
        this.ex1 = ex1;
    }

    public String getEx2() {
        return ex2;
    }

    public void setEx2(String ex2) {
        this.ex2 = ex2;
    }

    public String getEx3() {
        return ex3;
    }

    public void setEx3(String ex3) {
        this.ex3 = ex3;
    }

    public String getEx4() {
        return ex4;
    }

    public void setEx4(String ex4) {
        this.ex4 = ex4;
    }

    public String getEx5() {
        return ex5;
    }

    public void setEx5(String ex5) {
        this.ex5 = ex5;
    }

    public String getEx6() {
        return ex6;
    }

    public void setEx6(String ex6) {
        this.ex6 = ex6;
    }

    public String getEx7() {
        return ex7;
    }

    public void setEx7(String ex7) {
        this.ex7 = ex7;
    }

    public String getEx8() {
        return ex8;
    }

    public void setEx8(String ex8) {
        this.ex8 = ex8;
    }

    public String getEx9() {
        return ex9;
    }

    public void setEx9(String ex9) {
        this.ex9 = ex9;
    }

    public String getEx10() {
        return ex10;
    }

    public void setEx10(String ex10) {
        this.ex10 = ex10;
    }
}
