package com.solrino.radio.network.data;

/**
 * One figure under a drama's cover on its detail page: an icon and a formatted number, and the
 * part it stands for (2 collects, 3 free gifts) so that part can be updated alone.
 */
public class DataAboutRadioBaseInfo {

    private int drawableResource;
    private String number;
    private int part;
    private boolean isHint;

    public DataAboutRadioBaseInfo(int drawableResource, String number) {
        this.drawableResource = drawableResource;
        this.number = number;
    }

    public int getDrawableResource() {
        return drawableResource;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public boolean isHint() {
        return isHint;
    }
}
