/*
 * Process-wide singleton that holds state for gift-send analytics and reports events. Setters
 * store the source type, send origin, source id, user type and from type, plus per-id selection
 * flags and per-room shut-up flags. Getters turn those flags into "1"/"2" strings. reportGiftShow
 * writes goods fields into a caller's map and sends one event. trackEvent and trackDevelopEvent
 * walk a TrackNode up its parent chain, letting each node fill the same maps before a single event
 * goes out through sendEvent.
 */
package track.analytics;

import android.content.Context;
import android.util.LongSparseArray;

import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.gift.DataBackpackItem;
import com.solrino.data.gift.goods.DataGoods;

import java.util.HashMap;
import java.util.Map;

import com.solrino.analytics.track.TrackNode;

/**
 * description： 送礼埋点
 * <p>
 * <p>
 * 【送礼入口】PAGE：D
 */
public class GiftTrackHelper {

    /**
     * Created on the first getInstance call.
     */
    private static GiftTrackHelper instance;

    /*
     * 礼物埋点页面
     */
    public static final String trackPage = "d";

    // 选中状态 2表示选中
    public final static String TYPE_ONE = "1";
    /**
     * Values returned by getSelectedFlag and getShutUpType: TYPE_TWO when the stored Boolean is
     * true, TYPE_ONE otherwise.
     */
    public final static String TYPE_TWO = "2";
    private int sourceType; // bz值
    /**
     * Stays "0" until setSendFrom is called; reportGiftShow and trackDevelopEvent copy it into
     * giftSendFromType.
     */
    private String sendFrom = "0"; // 送礼行为来源
    private String sourceId; // 资源id

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSendFrom(String sendFrom) {
        this.sendFrom = sendFrom;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    /**
     * Read and written only through setFlag and isFlag; false until set.
     */
    private boolean flag;

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Allocated by the first setSelected with a positive key and set back to null by
     * clearSelected, so null means no id has been recorded.
     */
    private LongSparseArray<Boolean> selectedMap; // key为id，记录是否勾选

    public static GiftTrackHelper getInstance() {
        if (instance == null) {
            instance = new GiftTrackHelper();
        }
        return instance;
    }

    /**
     * Keys of zero or below are never stored, so getSelectedFlag for such ids always returns
     * TYPE_ONE.
     */
    public void setSelected(long key, boolean selected) {
        if (key <= 0) {
            return;
        }

        if (selectedMap == null) {
            selectedMap = new LongSparseArray<>();
        }

        selectedMap.put(key, selected);
    }

    /**
     * Clearing and then nulling the array means the next setSelected allocates a fresh one.
     */
    public void clearSelected() {
        if (selectedMap == null) {
            return;
        }

        selectedMap.clear();
        selectedMap = null;
    }

    public void removeSelected(long key) {
        if (key > 0 && selectedMap != null) {
            selectedMap.remove(key);
        }
    }

    /**
     * Backpack items are classed by item type, and type 3 is split further by sub item type; other
     * goods are classed by type id. Anything unmatched gives "1". Example: a backpack item with
     * item type 3 and sub type 18 gives "11", and a plain goods with type id 27 gives "4".
     * goodsInfo must not be null, because null skips the instanceof branch and getTypeId is then
     * called on it.
     */
    public String getGoodsType(DataGoods goodsInfo) {
        if (goodsInfo instanceof DataBackpackItem) {
            switch (((DataBackpackItem) goodsInfo).getItemType()) {
                case 3:
                    // Sub types other than 4, 8 and 18 give "10".
                    switch (((DataBackpackItem) goodsInfo).getSubItemType()) {
                        case 4:
                            return "9";
                        case 8:
                            return "8";
                        case 18:
                            return "11";
                        default:
                            return "10";
                    }
                case 2:
                    return "7";
                case 0:
                    return "6";
                default:
                    return "1";
            }
        }
        switch (goodsInfo.getTypeId()) {
            case 18:
                return "2";
            case 27:
                return "4";
            case 97:
                return "3";
            default:
                return "1";
        }
    }

    // BZ值获取
    public int getSourceType() {
        return sourceType;
    }

    // 送礼行为来源
    public String getSendFrom() {
        return sendFrom;
    }

    // 是否勾选  1未勾选，2已勾选
    public String getSelectedFlag(long key) {
        // No map yet, an unknown key or a stored false all give TYPE_ONE.
        if (selectedMap != null) {
            Boolean seleted = selectedMap.get(key);
            if (seleted != null && seleted) {
                return TYPE_TWO;
            }
        }
        return TYPE_ONE;
    }

    // 获取对应资源id
    public String getSourceId() {
        return sourceId;
    }

    /**
     * Gift-send tracking fields kept for the gift module service (GiftPanelService's set/get
     * UserType and FromType), read back when a send is reported.
     */
    private String userType;
    private int fromType;

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserType() {
        return userType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public int getFromType() {
        return fromType;
    }

    /**
     * Shut-up state per room id (LiveRoomPresenter adds it, the room removes it on leaving and
     * the host clears it), reported like the selection flag: TYPE_TWO when shut up, else TYPE_ONE
     * (GiftPanelService.isShutUp reads "2" as shut up).
     */
    private LongSparseArray<Boolean> shutUpMap;

    /**
     * Unlike setSelected, any room id is accepted here, zero and negative ones included.
     */
    public void addShutUp(long roomId, boolean isShutUp) {
        if (shutUpMap == null) {
            shutUpMap = new LongSparseArray<>();
        }
        shutUpMap.put(roomId, isShutUp);
    }

    public void deleteShutUp(long roomId) {
        if (shutUpMap != null) {
            shutUpMap.remove(roomId);
        }
    }

    /**
     * Keeps the array allocated, unlike clearSelected, which drops it.
     */
    public void clearShutUp() {
        if (shutUpMap != null) {
            shutUpMap.clear();
        }
    }

    public String getShutUpType(long roomId) {
        if (shutUpMap != null) {
            Boolean shutUp = shutUpMap.get(roomId);
            if (shutUp != null && shutUp) {
                return TYPE_TWO;
            }
        }
        return TYPE_ONE;
    }


    /**
     * Fills and sends the caller's own map. A null map sends nothing. A null goodsInfo still sends
     * the event, with only giftSendFromType added. goodSize is "0" for size type 4 and "1" for any
     * other size type.
     */
    public void reportGiftShow(Context context, DataGoods goodsInfo, Map<String, String> data) {
        if (data == null) {
            return;
        }
        if (goodsInfo != null) {
            data.put("goodid", String.valueOf(goodsInfo.getId()));
            data.put("itemType", GiftTrackHelper.getInstance().getGoodsType(goodsInfo));

            if (goodsInfo instanceof DataBackpackItem) {
                //入口侧记录goods_subtype
                data.put("item_subtype", String.valueOf(((DataBackpackItem) goodsInfo).getSubItemType()));
            }

            data.put("giftnum", String.valueOf(goodsInfo.getCount()));

            //礼物接收者id
            data.put("received_id", String.valueOf(goodsInfo.getGiftReceiverID()));

            data.put("goodSize", goodsInfo.getSizeType() == 4 ? "0" : "1");

            data.put("isCombinationGoods", String.valueOf(goodsInfo.isCombinationGoods() ? "1" : "0"));
        }

        data.put("giftSendFromType", getSendFrom());
        // Sent under page id d with event type "3"; the two literals take the builder slots that
        // sendEvent fills with objectName and pageName.
        AnalyticsManager.getInstance().createEventBuilderForPage(context, "default", "gift_show_status")
                .setNowPageId(trackPage).setEventType("3").withParams(data).send();
    }

    /**
     * 礼物面板埋点上报，沿父节点链收集参数
     *
     * @param trackNode     礼物面板埋点
     * @param context       context
     * @param pageName      pageName
     * @param objName       objName
     * @param eventType     eventType
     * @param extra         extra
     * @param mapExtensions mapExtensions
     */
    public void trackEvent(TrackNode trackNode, Context context, String pageName, String
            objName, String eventType, Map<String, String> extra, Map<String, String> mapExtensions) {
        // A null extra or mapExtensions is replaced with a new map; otherwise the caller's maps
        // are filled in place. The node fills first, then its parent, grandparent and so on, until
        // parentTrackNode returns null.
        if (trackNode == null) {
            return;
        }
        Map<String, String> trackParams = extra == null ? new HashMap<>(16) : extra;
        Map<String, String> extensions = mapExtensions == null ? new HashMap<>(16) : mapExtensions;
        trackNode.fillTrackObjectParams(trackParams);
        trackNode.fillTrackExtensionParams(extensions);

        fillTrackParams(trackNode.parentTrackNode(), trackParams, extensions);

        sendEvent(context, pageName, objName, eventType, trackParams, extensions);
    }

    /**
     * 兼容非礼物面板埋点上报使用
     *
     * @param trackNode   trackNode
     * @param context     context
     * @param pageName    pageName
     * @param objectName  objectName
     * @param eventType   eventType
     * @param trackParams trackParams
     */
    public void trackDevelopEvent(TrackNode trackNode, Context context, String pageName, String objectName,
                                  String eventType, Map<String, String> trackParams) {
        if (trackNode == null) {
            return;
        }
        // Unlike trackEvent, no extension map is built here, and sendEvent receives null
        // extensions.
        Map<String, String> params = trackParams == null ? new HashMap<>(16) : trackParams;

        trackNode.fillTrackObjectParamsForDevelop(params);

        fillDevelopTrackParams(trackNode.parentTrackNode(), params);
        // Put after the chain walk, so it replaces any giftSendFromType value a node wrote.
        params.put("giftSendFromType", getSendFrom());

        sendEvent(context, pageName, objectName, eventType, params, null);
    }

    /**
     * Recursive walk shared by trackEvent. Each ancestor adds to the same two maps, and the walk
     * ends at the first null parent.
     */
    private void fillTrackParams(TrackNode node, Map<String, String> trackParams,
                                 Map<String, String> extensions) {
        if (node == null) {
            return;
        }
        node.fillTrackObjectParams(trackParams);
        node.fillTrackExtensionParams(extensions);

        fillTrackParams(node.parentTrackNode(), trackParams, extensions);
    }

    /**
     * 沿父节点链收集开发埋点参数
     *
     * @param node        node
     * @param trackParams trackParams
     */
    private void fillDevelopTrackParams(TrackNode node, Map<String, String> trackParams) {
        // Same walk as fillTrackParams, but it uses the develop variant and fills only one map.
        if (node == null) {
            return;
        }

        node.fillTrackObjectParamsForDevelop(trackParams);

        fillDevelopTrackParams(node.parentTrackNode(), trackParams);
    }

    //发送埋点
    private void sendEvent(Context context, String pageName, String objectName, String eventType, Map<String, String> trackParams, Map<String, String> extensions) {
        // The page id is always d, whatever pageName is passed; objectName and pageName reach the
        // builder in that order.
        AnalyticsManager.getInstance().
                createEventBuilderForPage(context,
                        objectName,
                        pageName)
                .setNowPageId(trackPage)
                .setEventType(eventType)
                .withParams(trackParams)
                .setExtension(extensions)
                .send();
    }
}
