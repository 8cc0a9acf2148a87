/*
 * String constants for analytics parameter names, plus two shared values. The values mix snake
 * case, camel case and joined lowercase, so each key must be used exactly as written. Some
 * distinct constants hold identical strings.
 */
package app.analytics5;

public class ParamKeys {
        // 通用
        public static final String numKey = "num";//数量
        public static final String tasklistRewardKey = "tasklist_reward";//任务列表奖励
        public static final String orderTypeKey="order_type";//订单类型
        /**
         * These two are parameter values, not keys. zeroValue is the same "0" that NobleParams
         * uses as its default.
         */
        public static final String oneValue="1";
        public static final String zeroValue="0";
        public static final String dateKey="date";

        /**
         * Keys in this block mix joined lowercase ("roomid", "iconposition") with camel case
         * ("radioId", "anchorId"). Case matters when the strings are compared.
         */
        public static final String clickGradeKey="clickgrade";
        public static final String uidGradeKey="uidgrade";
        public static final String roomIdKey="roomid";//房间id
        /**
         * Same string as radioIdAltKey further down. Putting both into one map leaves a single
         * entry, and the last put wins.
         */
        public static final String radioIdKey="radioId";
        public static final String radioSetIdKey="radiosetId";
        public static final String anchorIdKey="anchorId";
        public static final String iconPositionKey="iconposition";//图标位置

        public static final String enterIdKey="enterid";//入口
        public static final String giftIdKey="giftid";
        public static final String chooseOnlyAwakeKey="chooseonlyawake";

        //场景
        public static final String sceneTypeKey="sceneType";
        public static final String installTypeKey="installType";

        public static final String payOrderKey="payOrder";//支付订单

        /**
         * Same string that NobleParams writes with a literal, so both refer to one parameter.
         */
        public static final String memberTypeKey="member_type";//vip会员类型

        public static final String tagIdKey = "tag_id";//标签id
        public static final String radioIdAltKey = "radioId";//电台id
        public static final String radiosKey = "radios";//电台列表
        public static final String sortStatusKey = "sort_status";//排序方式
        public static final String contentKey = "content";
        public static final String bizTypeKey = "biz_type";//业务
        public static final String audiosKey = "audios";//剧集列表
        public static final String nobleOrderTypeKey = "noble_order_type";
        public static final String audioChargeTypeKey = "audio_charge_type";
        public static final String firstKey = "first";

        /**
         * "raceid" and "racelevel" are joined lowercase, while fromTypeKey next to them is camel
         * case.
         */
        public static final String raceIdKey ="raceid";
        public static final String renewKey = "renew";

        public static final String raceLevelKey ="racelevel";
        public static final String fromTypeKey ="fromType";
        public static final String novelsKey = "novels";
        public static final String tabTypeKey ="tab_type";

        public static final String moduleIdKey ="module_id";
        public static final String tabKey ="tab";
        /**
         * goodIdKey ("goodid"), goodsTypeKey ("goodstype") and goodTypeKey ("goodtype") are three
         * separate keys despite their similar spelling.
         */
        public static final String goodIdKey ="goodid";

        public static final String moduleTypeKey ="module_type";
        public static final String livingTypeKey ="living_type";

        public static final String uidKey = "uid";

        /**
         * typeKey and typeKeyAlt both hold "type", so they are interchangeable as map keys.
         */
        public static final String typeKey = "type";

        public static final String typeKeyAlt = "type";

        public static final String enterTypeKey = "entertype";

        public static final String goodsTypeKey = "goodstype";

        public static final String pageTypeKey = "pagetype";
        public static final String positionKey = "position";
        public static final String actionKey = "action";
        /**
         * "payChannel" is camel case, while defaultPayChannelKey at the end holds
         * "defaultpayChannel" with a lowercase "p" after "default".
         */
        public static final String payChannelKey = "payChannel";

        public static final String missionIdKey = "missionid";

        public static final String windowTypeKey = "windowType";
        public static final String expNumKey = "expnum";

        public static final String productIdKey = "productId";

        public static final String subSceneKey = "subScene";

        public static final String itemNameKey = "item_name";

        public static final String deviceTypeKey = "devive_type";

        public static final String optionTypeKey = "option_type";

        /**
         * The new/old pair describes a status change. Both keys use snake case.
         */
        public static final String newStatusKey = "new_status";
        public static final String oldStatusKey = "old_status";

        public static final String firstRechargeSignKey = "first_recharge_sign";//是否首充
        public static final String rechargeAmountKey = "recharge_amount";

        public static final String diamondDisplayStatusKey = "diamondDisplayStatus";//是否展示钻石数

        public static final String goodTypeKey = "goodtype";//礼物类型
        public static final String defaultPayChannelKey = "defaultpayChannel";//默认支付方式
}
