package noble;

import com.solrino.data.gift.goods.DataGoods;
import com.solrino.data.live.DataEnterRoomInfoMessageNew;
import com.solrino.data.gift.goods.MultiSendGoodsParams;

import java.util.List;
import java.util.Map;

/**
 * What a jump into a live room, playback or radio page carries besides the target: where the user
 * came from (for the reports), how the target opens, and what it shows first. Callers set the
 * fields they know and leave the rest at their defaults.
 */
public class JumpParams {

    // Source of the jump, as reported
    public long sourceId;
    public long sourceType;
    public long sourceSubType;
    public long sourceAttachType;
    public long source;
    public long fromType;
    public long businessType;
    public long jumpCode;
    public long enterType;
    public long subType;
    public long timeStamp;
    public long worldId;
    public long fenquId;
    public int reportSource;
    public String sourcePage;
    public String sourceFlow;
    public String sourceName;
    public String sourceKey;
    public String sourceExtra;
    public String pageId;
    public String pageTopic;
    public String eventKey;
    public String fromDetailType;
    public Map<String, String> extraParams;

    // The content the jump came from
    public long contentId;
    public long radioId;
    public long radioDramaId;
    public long groupId;
    public long extraId;
    public int group;
    public long workId;
    public long recommendId;
    public long planId;
    public int warmAdvPos;
    public long sceneType;
    public String messageId;
    public DataEnterRoomInfoMessageNew enterRoomMessage;
    public LiveRoomListener channelExtra;

    // How the target opens
    public boolean fromPush;
    /** Opened from a page outside the live rooms (a gift book, a profile) rather than a room list. */
    public boolean fromExternal;
    public boolean fromCard;
    public boolean fromMatch;
    public boolean fromLiveRoom;
    public boolean fromUserClick;
    public boolean fromBoyfriendMessage;
    public boolean deepLink;
    public boolean autoEnter;
    public boolean autoFollow;
    public boolean forceRefresh;
    public boolean payFlag;
    public boolean newTask;
    public boolean newTaskFlag;
    public boolean scaleAnimation;
    public boolean showErrorToast;
    public boolean playerLaunched;
    public boolean filterPlayBack;
    public boolean excludePlayBack;
    public boolean filterInvalidLive;
    public boolean canShowPlaybackDialog;
    public boolean needBackLiveMiddlePage;
    public boolean needFinishLiveStreamingEvent;
    public boolean mIsDirectPlay;
    public long openLivePosition;

    // What the room shows first
    public boolean showGift;
    public boolean showGiftPanel;
    public int selectedGiftPosition;
    public long selectedGiftTab;
    public boolean isShowSendGiftDialog;
    public List<DataGoods> sendGoodsList;
    public MultiSendGoodsParams multiSendGoodsParams;

    public JumpParams() {
    }
}
