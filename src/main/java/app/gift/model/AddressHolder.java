/*
 * Mutable pair of a nullable DataAddress and a nullable display string, set and read through plain
 * accessors. The two fields are independent: setting one leaves the other as it was, and both
 * start out null.
 */
package app.gift.model;

import com.solrino.data.mall.DataAddress;

import org.jetbrains.annotations.Nullable;

public final class AddressHolder {
    @Nullable
    private DataAddress address;
    @Nullable
    private String addressText;

    public final void setAddress(@Nullable DataAddress dataAddress) {
        address = dataAddress;
    }

    public final void setAddressText(@Nullable String text) {
        addressText = text;
    }

    @Nullable
    public final DataAddress getAddress() {
        return address;
    }

    @Nullable
    public final String getAddressText() {
        return addressText;
    }
}
