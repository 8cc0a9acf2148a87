/*
 * Carries a shop message: a description, a shop link pair and a list of goods. Each GoodsContent
 * holds a name, a price, a picture and its own link pair. Every link comes twice, as an H5 URL
 * string and a schema URL string. All values are read-only here.
 */
package com.solrino.data.chat;

import com.solrino.base.network.BaseData;
import java.util.List;

public class DataChatShopContent implements BaseData {
    private String desc;
    private List<GoodsContent> goodsContentList;

    public String getDesc() {
        return desc;
    }

    public List<GoodsContent> getGoodsContentList() {
        return goodsContentList;
    }

    public static class GoodsContent implements BaseData {
        private String goodsH5Url;
        private String goodsPic;
        private String goodsSchemaUrl;
        private String name;
        /**
         * The price is kept as text, so it is passed on exactly as given, with no numeric parsing
         * here.
         */
        private String price;

        public String getGoodsH5Url() {
            return goodsH5Url;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public String getGoodsSchemaUrl() {
            return goodsSchemaUrl;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }

    private String shopH5Url;
    private String shopSchemaUrl;

    public String getShopH5Url() {
        return shopH5Url;
    }

    public String getShopSchemaUrl() {
        return shopSchemaUrl;
    }
}
