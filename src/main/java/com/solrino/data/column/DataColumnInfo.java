/*
 * Describes a column: cover and intro pictures, title and notes, counts of likes, payments,
 * questions, rooms and views, prices, timestamps and a list of guests. Each guest is a
 * GuestListBean with an id, a nickname, a portrait URL and an int VIP marker. Only hasBuy can
 * change through this class, so a caller can mark the column as bought in place.
 */
package com.solrino.data.column;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataColumnInfo implements BaseData {
    private long buyTime;
    private long categoryId;
    private String coverPic;
    private long createTime;
    private int expectedShowCount;
    private List<GuestListBean> guestList;
    private String introduce;
    private String introducePic;
    /**
     * Width and height of introducePic as ints; both default to 0.
     */
    private int introducePicHeight;
    private int introducePicWidth;
    private long lastUpdateTime;
    private int likeCount;
    private String notes;
    private int payCount;
    /**
     * price is an int while vipPrice is a long, so arithmetic that mixes them widens price to
     * long; for example, 100 plus a vipPrice of 80 gives a long of 180.
     */
    private int price;
    private int questionCount;
    private String recommendInfo;
    private int roomCount;
    private String title;
    private long vipPrice;
    private int watchCount;
    /**
     * categoryVip, charge and hasBuy default to false, and only hasBuy has a setter.
     */
    private boolean categoryVip;
    private boolean charge;
    private boolean hasBuy;

    public long getBuyTime() {
        return buyTime;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getExpectedShowCount() {
        return expectedShowCount;
    }

    public List<GuestListBean> getGuestList() {
        return guestList;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getIntroducePic() {
        return introducePic;
    }

    public int getIntroducePicHeight() {
        return introducePicHeight;
    }

    public int getIntroducePicWidth() {
        return introducePicWidth;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getNotes() {
        return notes;
    }

    public int getPayCount() {
        return payCount;
    }

    public int getPrice() {
        return price;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public String getRecommendInfo() {
        return recommendInfo;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public String getTitle() {
        return title;
    }

    public long getVipPrice() {
        return vipPrice;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public boolean isCategoryVip() {
        return categoryVip;
    }

    public boolean isCharge() {
        return charge;
    }

    public boolean isHasBuy() {
        return hasBuy;
    }

    public void setHasBuy(boolean hasBuy) {
        this.hasBuy = hasBuy;
    }

    public static class GuestListBean implements BaseData {
        private String headPortraitUrl;
        private long id;
        /**
         * Kept as an int rather than a boolean; this class gives it no meaning beyond the raw
         * value.
         */
        private int isVip;
        private String nickname;

        public String getHeadPortraitUrl() {
            return headPortraitUrl;
        }

        public long getId() {
            return id;
        }

        public int getIsVip() {
            return isVip;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
