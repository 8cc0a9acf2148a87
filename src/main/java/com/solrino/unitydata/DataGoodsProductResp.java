/*
 * Holds one goods item from a network response and passes it between Android components as a
 * Parcel. The price fields go through the PriceStatusHolder methods, and free status is
 * three-valued, where null is kept apart from false. writeToParcel and the Parcel constructor must
 * handle the fields in exactly the same order and with the same types. A flag seckill_status and a
 * separate seckill_info object together decide whether the item counts as a seckill item.
 */
package com.solrino.unitydata;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.solrino.base.network.BaseData;

public class DataGoodsProductResp implements BaseData, PriceStatusHolder, Parcelable {
    private long goodsId;
    private String goodsName;
    private String schemaUrl;
    private String appSchemaUrl;
    private String goodsCover;
    private String ownerShopName;
    private String goodsDesc;
    private double goodsPrice;
    private String price;
    /**
     * Nullable on purpose: null means the status is unknown, which is different from false, and
     * the Parcel encoding keeps all three states.
     */
    private Boolean free_status;

    /**
     * Primitive, so it starts at 0 and can never be null, even though the interface getter returns
     * a nullable Integer.
     */
    private int price_show_status;

    private boolean seckill_status;
    // 秒杀信息
    private DataSeckillInfo4Search seckill_info;

    public String getAppSchemaUrl() {
        return appSchemaUrl;
    }

    @Nullable
    @Override
    public Boolean getFree_status() {
        return free_status;
    }

    public String getGoodsCover() {
        return goodsCover;
    }

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public long getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public String getOwnerShopName() {
        return ownerShopName;
    }

    @Nullable
    @Override
    public String getPrice() {
        return price;
    }

    @Nullable
    @Override
    public Integer getPrice_show_status() {
        return price_show_status;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public DataSeckillInfo4Search getSeckill_info() {
        return seckill_info;
    }

    /**
     * Both the flag and the info object are needed, so a true flag with null info gives false and
     * callers can use getSeckill_info() without a null check after this passes.
     */
    public boolean isSeckillGoods() {
        return seckill_status && seckill_info != null;
    }

    public boolean isSeckill_status() {
        return seckill_status;
    }

    public void setAppSchemaUrl(String appSchemaUrl) {
        this.appSchemaUrl = appSchemaUrl;
    }

    @Override
    public void setFree_status(@Nullable Boolean free_status) {
        this.free_status = free_status;
    }

    public void setGoodsCover(String goodsCover) {
        this.goodsCover = goodsCover;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setOwnerShopName(String ownerShopName) {
        this.ownerShopName = ownerShopName;
    }

    @Override
    public void setPrice(@Nullable String price) {
        this.price = price;
    }

    @Override
    public void setPrice_show_status(@Nullable Integer price_show_status) {
        // A null argument keeps the previous value, because the primitive field cannot hold null;
        // getPrice_show_status therefore never returns null.
        if (price_show_status != null) {
            this.price_show_status = price_show_status;
        }
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    public void setSeckill_info(DataSeckillInfo4Search seckill_info) {
        this.seckill_info = seckill_info;
    }

    public void setSeckill_status(boolean seckill_status) {
        this.seckill_status = seckill_status;
    }

    public DataGoodsProductResp() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order written here must match the reads in the Parcel constructor one for one,
        // or every later field is read shifted.
        dest.writeLong(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeString(this.schemaUrl);
        dest.writeString(this.appSchemaUrl);
        dest.writeString(this.goodsCover);
        dest.writeString(this.ownerShopName);
        dest.writeString(this.goodsDesc);
        dest.writeDouble(this.goodsPrice);
        dest.writeString(this.price);
        // 0 = null, 1 = true, 2 = false
        dest.writeByte(free_status == null ? (byte) 0 : (free_status ? (byte) 1 : (byte) 2));
        dest.writeInt(this.price_show_status);
        dest.writeByte(this.seckill_status ? (byte) 1 : (byte) 0);
        // A presence byte comes before the nested object so the reader knows whether to call
        // readParcelable at all.
        if (this.seckill_info != null) {
            dest.writeByte((byte) 1);
            dest.writeParcelable(this.seckill_info, flags);
        } else { dest.writeByte((byte) 0); }
    }

    protected DataGoodsProductResp(Parcel in) {
        this.goodsId = in.readLong();
        this.goodsName = in.readString();
        this.schemaUrl = in.readString();
        this.appSchemaUrl = in.readString();
        this.goodsCover = in.readString();
        this.ownerShopName = in.readString();
        this.goodsDesc = in.readString();
        this.goodsPrice = in.readDouble();
        this.price = in.readString();
        byte freeStatus = in.readByte();
        // Byte 0 restores null, 1 restores true, and any other value (written as 2) restores
        // false.
        this.free_status = freeStatus == 0 ? null : freeStatus == 1;
        this.price_show_status = in.readInt();
        this.seckill_status = in.readByte() != 0;
        // When the presence byte is 0, seckill_info keeps its default of null.
        if (in.readByte() != 0) {
            // The nested class's own loader is passed so the Parcel can build the
            // DataSeckillInfo4Search instance.
            this.seckill_info = in.readParcelable(DataSeckillInfo4Search.class.getClassLoader());
        }
    }

    /**
     * Android finds this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<DataGoodsProductResp> CREATOR = new Creator<DataGoodsProductResp>() {
        @Override
        public DataGoodsProductResp createFromParcel(Parcel source) {return new DataGoodsProductResp(source);}

        @Override
        public DataGoodsProductResp[] newArray(int size) {return new DataGoodsProductResp[size];}
    };
}
