/*
 * Carries the flash-sale price of a goods item in search results across Android Parcels;
 * writeToParcel and the Parcel constructor move the single double, and CREATOR rebuilds instances
 * on the reading side.
 */
package com.solrino.unitydata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The flash-sale ("seckill") part of a goods item in search results: its sale price.
 */
public class DataSeckillInfo4Search implements Parcelable {

    private double seckill_price;

    public double getSeckill_price() {
        return seckill_price;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reads and writes must stay in the same order and type; the constructor below reads
        // exactly this one double back.
        dest.writeDouble(this.seckill_price);
    }

    protected DataSeckillInfo4Search(Parcel in) {
        this.seckill_price = in.readDouble();
    }

    public static final Creator<DataSeckillInfo4Search> CREATOR = new Creator<DataSeckillInfo4Search>() {
        @Override
        public DataSeckillInfo4Search createFromParcel(Parcel source) {
            return new DataSeckillInfo4Search(source);
        }

        @Override
        public DataSeckillInfo4Search[] newArray(int size) {
            return new DataSeckillInfo4Search[size];
        }
    };
}
