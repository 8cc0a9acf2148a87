/*
 * Holds one shell-mall entry as returned by the network layer: price, validity period, images,
 * tag, bound props and danmaku, and the app id that limits downloads. Equality and hashing use
 * only id, so two entries with the same id but different prices or names count as the same entry
 * in sets and maps. Two values are worked out rather than stored: isForeverGoods reads period, and
 * isCurrentResCanDownload checks appId against the SharedBoxUtils singleton.
 */
package com.solrino.person.network.data;

import com.solrino.base.network.BaseData;
import com.solrino.data.decor.DataBindPropResp;
import com.solrino.sharedbox.utils.SharedBoxUtils;

import java.util.List;
import java.util.Objects;

public class DataShellMall implements BaseData {

    /**
     * These three values are what exchangeTextType is expected to hold; the setter accepts any int
     * without checking it against them.
     */
    public static final int EXCHANGE_TYPE_NO_ISOLATION = 0;//无需隔离区
    public static final int EXCHANGE_TYPE_ISOLATION = 1;//需要隔离区
    public static final int EXCHANGE_TYPE_PROPS = 2;//绑定道具

    /**
     * The exchange dialog passes this flag to its user selector through setCanSend.
     */
    private boolean canSend;
    private long giftCardId;
    private long id;
    private long itemId;
    private String itemName;
    private int itemType;
    private String name;
    /**
     * Any value is stored as given; only -1 is read as "permanent", and the exchange dialog then
     * caps the count picker at 1.
     */
    private int period;
    private String pic;
    /**
     * Unit price; the exchange dialog multiplies it by the chosen count, e.g. price 30 and count 3
     * give 90, which is then compared with the owned shell balance.
     */
    private long price;
    /**
     * When this is empty, the exchange top view hides its tag icon.
     */
    private String tagPic;
    private int tagPosition;
    private long pendantId;
    /**
     * 应用端id，为-1时不限制下载
     */
    private String appId;

    /**
     * 兑换后需要隔离项目提示文案：0: 无需隔离    1：需要隔离    2: 绑定道具
     */
    private int exchangeTextType;

    /**
     * 绑定道具
     */
    private List<DataBindPropResp> bindPropList;

    /**
     * 绑定弹幕
     */
    private List<Long> bindDramaDanmakuList;

    /**
     * {@link DataShellMallExchangeTextData#getExchangeRemindText(String, int)} 参数说明
     *
     * @return appId
     */
    public String getAppId() {
        return appId;
    }

    /**
     * @return 绑定的道具列表
     */
    public List<DataBindPropResp> getBindPropList() {
        return bindPropList;
    }

    /**
     * @return 绑定的弹幕
     */
    public List<Long> getBindDramaDanmakuList() {
        return bindDramaDanmakuList;
    }

    /**
     * {@link DataShellMallExchangeTextData#getExchangeRemindText(String, int)} 参数说明
     *
     * @return exchangeTextType
     */
    public int getExchangeTextType() {
        return exchangeTextType;
    }

    /**
     * @return 记录名称
     */
    public String getItemName() {
        return itemName;
    }

    /**
     * @return 记录类型
     */
    public int getItemType() {
        return itemType;
    }

    public int getPeriod() {
        return period;
    }

    /**
     * 判断当前货币是否能发送
     *
     * @return 判断是否能发送
     */
    public boolean isCanSend() {
        return canSend;
    }

    /**
     * @return id
     */
    public long getId() {
        return id;
    }

    /**
     * @return 名称
     */
    public String getName() {
        return name;
    }

    /**
     * 是否为永久有效的物品，（-1 代表是永久，-1不是存储数量）
     *
     * @return true or false
     */
    public boolean isForeverGoods() {
        // Only the exact value -1 matches; 0 and other negative periods count as time-limited.
        return period == -1;
    }

    /**
     * @return 图片
     */
    public String getPic() {
        return pic;
    }

    /**
     * @return 价格
     */
    public long getPrice() {
        return price;
    }

    /**
     * @return 标签图
     */
    public String getTagPic() {
        return tagPic;
    }

    /**
     * @return 标签图位置
     */
    public int getTagPosition() {
        return tagPosition;
    }

    public long getItemId() {
        return itemId;
    }

    public long getGiftCardId() {
        return giftCardId;
    }

    public long getPendantId() {
        return pendantId;
    }

    /**
     * Only id is compared. getClass() is used instead of instanceof, so a subclass instance never
     * equals a plain DataShellMall that has the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DataShellMall that = (DataShellMall) o;
        return id == that.id;
    }

    /**
     * Hashes only id, which matches equals, so entries can serve as hash keys by id alone.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    /**
     * 判断当前资源是否能被下载
     * 如果appId不是-1的话，需要在SharedBoxUtils中判断
     *
     * @return true or false
     */
    public boolean isCurrentResCanDownload() {
        // The constant is on the left, so a null appId causes no exception and falls through to
        // the SharedBoxUtils checks.
        if ("-1".equals(appId)) {
            return true;
        }
        // The per-app limit comes first: when hasAppLimit is true, its answer is returned and the
        // shared-app limit is never checked, even if the app is rejected.
        if (SharedBoxUtils.getInstance().hasAppLimit()) {
            return SharedBoxUtils.getInstance().isAppAllowed(appId);
        } else if (SharedBoxUtils.getInstance().hasSharedAppLimit()) {
            return SharedBoxUtils.getInstance().isSharedAppAllowed(appId);
        }
        // With neither limit active, any appId, including null, is treated as downloadable.
        return true;
    }

    public void setCanSend(boolean canSend) {
        this.canSend = canSend;
    }

    public void setGiftCardId(long giftCardId) {
        this.giftCardId = giftCardId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPendantId(long pendantId) {
        this.pendantId = pendantId;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setTagPic(String tagPic) {
        this.tagPic = tagPic;
    }

    public void setTagPosition(int tagPosition) {
        this.tagPosition = tagPosition;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setExchangeTextType(int exchangeTextType) {
        this.exchangeTextType = exchangeTextType;
    }

    public void setBindPropList(List<DataBindPropResp> bindPropList) {
        this.bindPropList = bindPropList;
    }

    public void setBindDramaDanmakuList(List<Long> bindDramaDanmakuList) {
        this.bindDramaDanmakuList = bindDramaDanmakuList;
    }
}
