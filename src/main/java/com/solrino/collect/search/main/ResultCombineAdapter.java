/*
 * Shows one combined list of search results that mixes many card kinds (radio dramas, users, live
 * rooms, posts, short plays, IP cards, shops, books and more) in a single RecyclerView.
 * getItemType2 turns each DataSearchItem into a view type, createViewHolder builds a matching
 * custom view in code, and bindItemClick pushes the item plus the stored search parameters into
 * that view. The update* methods change the models in place and post partial refreshes whose
 * payloads bindItemClickWithPayloads sends to narrow setters on the views. As
 * SearchPostAutoPlayHelper's delegate, the adapter finds post video containers and players through
 * the RecyclerView captured in onAttachedToRecyclerView, so those lookups only work after
 * attachment. Adapter positions include header rows, so getItem and the helpers subtract
 * getHeaderCount while the update loops add it back.
 */
package com.solrino.collect.search.main;

import app.community.tracking.FeedAnalyticsTracker;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.ai.faqs.helper.AiFaqsDataHelper;
import account.ServiceHub;
import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.mvp.BaseRecyclerAdapter;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.R;
import com.solrino.collect.search.data.DataSearchIp;
import com.solrino.collect.search.data.DataSearchItem;
import com.solrino.collect.search.data.DataSearchResp;
import com.solrino.collect.search.item.PersonSearchAudioItem;
import com.solrino.collect.search.item.SearchModuleRadioView;
import com.solrino.collect.search.item.SearchPersonLookMoreView;
import com.solrino.collect.search.item.SearchPersonTitleView;
import com.solrino.collect.search.item.best.SearchBestPlayLetView;
import com.solrino.collect.search.item.best.SearchBestRadioDramaView;
import com.solrino.collect.search.item.best.SearchBestUserView;
import com.solrino.collect.search.item.best.SearchRadioSetAdapter;
import com.solrino.collect.search.item.book.BookGridItemView;
import com.solrino.collect.search.item.book.BookListItemView;
import com.solrino.collect.search.item.goods.PersonSearchGoodsItemView;
import com.solrino.collect.search.item.ip.IpSearchHeaderView;
import com.solrino.collect.search.item.ip.SearchIpItemView;
import com.solrino.collect.search.item.live.PersonSearchLiveView;
import com.solrino.collect.search.item.playlet.SearchPlayLetView;
import com.solrino.collect.search.item.post.PersonSearchPostItemView;
import com.solrino.collect.search.item.post.SearchPostAutoPlayHelper;
import com.solrino.collect.search.item.radio.PersonSearchAlbumItem;
import com.solrino.collect.search.item.radio.PersonSearchRadioItemView;
import com.solrino.collect.search.item.shops.SearchListPlaceItemView;
import com.solrino.collect.search.item.user.PersonSearchUserView;
import com.solrino.collect.search.item.virtual.SearchVirtualBoyFriendView;
import com.solrino.collect.search.other.BaseSearchHolder;
import com.solrino.collect.yocamediaplayer.manager.PlayerManager;
import media.listener.NoOpTrackListener;
import com.solrino.collect.yocamediaplayer.videocontroller.YocaBaseVideoController;
import com.solrino.data.common.BizType;
import com.solrino.data.radio.DataRadioDrama;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.sharedbox.dynamic.DynamicEvent;
import com.solrino.sharedbox.utils.DisplayUtils;
import com.solrino.sharedbox.utils.UserTypeChecker;
import ui.click.DebouncedClickListener;
import uxa.UxaPageProvider;
import com.solrino.unitydata.DynamicModel;
import com.solrino.unitydata.TimelineItemResp;
import app.log.AppLogger;

import java.util.List;

/**
 * Positions handed in by RecyclerView and by the auto-play helper are adapter positions that count
 * header rows, while the items list holds only data rows, so most methods convert between the two.
 */
public class ResultCombineAdapter extends BaseRecyclerAdapter<DataSearchItem> implements SearchPostAutoPlayHelper.AutoPlayDelegate {

    private static final String TAG = "ResultCombineAdapter";


    /**
     * These constants are the view types that getItemType2 returns and createViewHolder switches
     * on; an item that matches none of them gets type 0, which createViewHolder turns into a plain
     * empty View.
     */
    public static final int TYPE_RADIO = 1;//电台
    public static final int TYPE_RADIO_ALBUM_SECOND = 2;//集锦二级
    /**
     * 用户
     */
    public static final int TYPE_USER = 3;
    /**
     * 直播
     */
    public static final int TYPE_LIVE = 4;
    /**
     * 虚拟男友
     */
    public static final int TYPE_BOY_FRIEND = 5;
    /**
     * 模块电台
     */
    public static final int TYPE_MODULE_RADIO = 6;
    /**
     * 最佳广播剧
     */
    public static final int TYPE_BEST_RADIO = 7;
    /**
     * * 最佳，最佳声优
     */
    public static final int TYPE_BEST_USER = 8;
    /**
     * 专辑-电台
     */
    public static final int TYPE_ALBUM = 9;
    /**
     * 音频
     */
    public static final int TYPE_AUDIO = 10;
    /**
     * 商品
     */
    public static final int TYPE_GOODS = 11;
    /**
     * 标题
     */
    public static final int TYPE_TITLE = 12;

    /**
     * 查看更多
     */
    public static final int TYPE_LOOK_MORE = 13;

    /**
     * 动态
     */
    public static final int TYPE_POST = 14;

    /**
     * 短剧
     */
    public static final int TYPE_PLAYLET = 15;

    /**
     * 最佳短剧
     */
    public static final int TYPE_BEST_PLAYLET = 16;

    /**
     * ip头部
     */
    public static final int TYPE_IP_HEADER = 17;

    /**
     * ip内容
     */
    public static final int TYPE_IP_CONTENT = 18;

    /**
     * 商店
     */
    public static final int TYPE_SHOP = 19;

    /**
     * 书籍
     */
    public static final int TYPE_BOOK = 20;
    /**
     * 最佳书籍
     */
    public static final int TYPE_BEST_BOOK = 21;
    /**
     * 特殊书籍
     */
    public static final int TYPE_SPECIAL_BOOK = 22;

    /**
     * The hosting activity is the Context for every item view, and playAt also reads page ids from
     * it when it implements UxaPageProvider.
     */
    private final BaseActivity activity;
    /**
     * The page name is handed to several item views at creation time and to the user and live
     * views on every bind.
     */
    private final String pageName;
    private final NoOpTrackListener callback;
    private String keyword;
    private String searchSource;
    private String searchWord;
    private String searchType;
    /**
     * Stays null until onAttachedToRecyclerView runs; the best-user methods return early while it
     * is null, and the auto-play lookups go through it to find view holders.
     */
    private RecyclerView recyclerView;
    /**
     * One-shot flag: updateBestUserState raises it, and the next bind of a best-user row calls
     * dismissGuide and clears it, so a row bound after the update still drops its guide.
     */
    private boolean pendingBestUserRefresh = false;
    /**
     * Screen-coordinate band, fixed in the constructor, that a post's video container must fall
     * inside for isAutoPlayBlocked and isVideoAt to return true.
     */
    private Rect visibleRect = null;
    /**
     * Only IP header views created after setSubscribeListener has run get this listener, because
     * createViewHolder copies the reference at creation time.
     */
    private DebouncedClickListener subscribeListener;
    /**
     * Read only by isFeatureOn, together with the FAQ helper's question check.
     */
    private boolean canShowSpecial;

    public ResultCombineAdapter(final BaseActivity activity, final String pageName, final NoOpTrackListener callback) {
        this.activity = activity;
        this.pageName = pageName;
        this.callback = callback;
        visibleRect = new Rect();
        // The band starts 44dp below the top of the screen; at density 3 that is 132px.
        int marginTop = DensityUtils.dp2px(activity, 44f);
        // Bottom edge = screen height − top margin − navigation bar height; with a 2000px screen,
        // a 132px top and a 120px bar this gives 1748, so the band spans y 132..1748 across the
        // full screen width.
        int marginBottom = DisplayUtils.SCREEN_HEIGHT - marginTop - DensityUtils.getNavigationBarHeight(activity);
        visibleRect.set(0, marginTop, DisplayUtils.SCREEN_WIDTH, marginBottom);
    }


    @Override
    protected int getDataCount() {
        // Counts only the backing list; header rows are handled through getHeaderCount in getItem
        // and the position helpers.
        return items.size();
    }

    @Override
    protected int getItemType2(final int position) {
        // getItem returns null for header rows and for any position past the data, and those
        // positions fall back to type 0 here.
        DataSearchItem item = getItem(position);
        if (null == item) {
            return 0;
        }
        //电台
        if (item.isItemTypeRadio()) {
            return TYPE_RADIO;
        }

        //直播
        if (item.isItemTypeLive()) {
            return TYPE_LIVE;
        }

        //用户
        if (item.isItemTypeUser()) {
            return TYPE_USER;
        }

        //虚拟男友
        if (item.isItemTypeBoyFriend()) {
            return TYPE_BOY_FRIEND;
        }

        //标题
        if (item.isItemTypeTitle()){
            return TYPE_TITLE;
        }
        //查看更多
        if (item.isItemTypeMore()){
            return TYPE_LOOK_MORE;
        }
        //模块电台，最热最新，电台剧集类型
        if (item.isItemTypeModuleRadio()) {
            return TYPE_MODULE_RADIO;
        }
        //最佳电台
        if (item.isItemTypeBestRadio()) {
            return TYPE_BEST_RADIO;
        }

        //最佳用户
        if (item.isItemTypeBastUser()) {
            return TYPE_BEST_USER;
        }
        //商品
        if (item.isItemTypeProducts()) {
            return TYPE_GOODS;
        }
        //音频
        if (item.isItemTypeMusic()) {
            // Music items are split by the timeline item type of their response: 106 becomes an
            // album card, and 109 or 62 becomes an audio card. A missing response or any other
            // value falls through to 0.
            TimelineItemResp itemResp = item.getItemResp();
            if (null == itemResp) {
                return 0;
            }
            int itemType = itemResp.getItemType();
            if (itemType == 106) {
                return TYPE_ALBUM;
            } else if (itemType == 109 || itemType == 62) {
                return TYPE_AUDIO;
            }
        }else if (item.isItemTypePosts()){
            return TYPE_POST;
        }else if (item.isItemTypePlayLet()){
            return TYPE_PLAYLET;
        }else if (item.isItemTypeBastPlayLet()){
            return TYPE_BEST_PLAYLET;
        }else if (item.isItemTypeIpHeader()){
            return TYPE_IP_HEADER;
        }else if (item.isItemTypeIpContent()){
            return TYPE_IP_CONTENT;
        }else if (item.isItemTypeShop()){
            return TYPE_SHOP;
        }else if (item.isItemTypeBook()){
            return TYPE_BOOK;
        }else if (item.isItemTypeBestBook()){
            return TYPE_BEST_BOOK;
        }else if (item.isItemTypeSpecialBook()){
            return TYPE_SPECIAL_BOOK;
        }
        return 0;
    }

    @Override
    protected int getFooterDescResId() {
        return R.string.footer_no_more;
    }

    @Override
    protected int getFooterBackground() {
        // The footer turns transparent when the current user passes the UserTypeChecker code
        // check; otherwise the base class background is used.
        if (UserTypeChecker.getInstance().isCurrentCode14()) {
            return R.color.transparent;
        }
        return super.getFooterBackground();
    }

    @Override
    protected int getFooterLayoutRes() {
        return R.layout.item_nomore_footer_2;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected boolean shouldShowMiniPlayer() {
        return false;
    }

    /**
     * Binds a full row. Each case checks the holder's view class before casting, so a holder whose
     * view does not match the type is left alone. Most cases return early when the response part
     * they need is null, which leaves the view untouched; the goods and IP-content cases instead
     * call setEmpty on the view.
     */
    @Override
    protected void bindItemClick(final RecyclerView.ViewHolder holder, final int position, final int dataPosition) {
        if (null == holder) {
            return;
        }
        DataSearchItem item = getItem(position);
        if (null == item) {
            return;
        }
        // pos is the index into items and is passed to views as their position in the result list;
        // for example, with one header the adapter position 4 becomes pos 3.
        int viewType = getItemViewType(position);
        int pos = subtractHeaderCount(position);

        switch (viewType) {
            //电台
            case TYPE_RADIO:
            // TYPE_RADIO_ALBUM_SECOND shares the radio binding, so both types need a
            // PersonSearchRadioItemView and a non-null radio drama response.
            case TYPE_RADIO_ALBUM_SECOND: {
                if (holder.itemView instanceof PersonSearchRadioItemView) {
                    if (null == item.getItemResp() || item.getItemResp().getRadioDramaResp() == null) {
                        return;
                    }
                    ((PersonSearchRadioItemView) holder.itemView).setData(item.getItemResp().getRadioDramaResp()
                            , searchWord, searchType, item.getItemResp().getBizType(), String.valueOf(item.getItemType()));
                }
            }
            break;
            case TYPE_USER: {
                if (holder.itemView instanceof PersonSearchUserView) {
                    if (null == item.getItemResp() || item.getItemResp().getUserResp() == null) {
                        return;
                    }
                    PersonSearchUserView resultUserView = ((PersonSearchUserView) holder.itemView);
                    // The user card also gets the total number of data items, its own index, all
                    // four search parameters and the click event key for its analytics.
                    resultUserView.bindData(item.getItemResp(), pageName, items.size(), pos, keyword, searchSource, searchWord, searchType,
                            "search_result_content_click", String.valueOf(item.getItemType()), item.isShowSeparator());

                }
            }
            break;
            case TYPE_LIVE: {
                if (holder.itemView instanceof PersonSearchLiveView) {
                    if (null == item.getItemResp() || item.getItemResp().getRoomResp() == null) {
                        return;
                    }
                    ((PersonSearchLiveView) holder.itemView).bindData(item.getItemResp(), pageName, searchWord, "search_result_content_click", String.valueOf(item.getItemType()), String.valueOf(item.getItemResp().getBizType()));
                }

            }
            break;
            case TYPE_BOY_FRIEND: {
                if (holder.itemView instanceof SearchVirtualBoyFriendView) {
                    ((SearchVirtualBoyFriendView) holder.itemView).setData(pos, item);
                }
            }
            break;
            case TYPE_TITLE: {
                if (null != holder.itemView && holder.itemView instanceof SearchPersonTitleView) {
                    SearchPersonTitleView searchPersonTitleView = (SearchPersonTitleView) holder.itemView;
                    searchPersonTitleView.setData(item,pos);
                }
            }
            break;
            case TYPE_LOOK_MORE: {
                if (null != holder.itemView && holder.itemView instanceof SearchPersonLookMoreView) {
                    SearchPersonLookMoreView searchPersonLookMoreView = (SearchPersonLookMoreView) holder.itemView;
                    searchPersonLookMoreView.setData(item);
                }
            }
            break;
            //模块电台，最热最新，电台剧集类型
            case TYPE_MODULE_RADIO:
                if (null != holder.itemView && holder.itemView instanceof SearchModuleRadioView) {
                    SearchModuleRadioView searchModuleRadioView = (SearchModuleRadioView) holder.itemView;
                    searchModuleRadioView.setData(item);
                }
                break;
            case TYPE_BEST_RADIO: {
                if (null != holder.itemView && holder.itemView instanceof SearchBestRadioDramaView) {
                    SearchBestRadioDramaView resultBestRadioDramaView = (SearchBestRadioDramaView) holder.itemView;
                    resultBestRadioDramaView.setData(item, searchWord);
                }
            }
            break;
            //最佳用户
            case TYPE_BEST_USER:
                if (null != holder.itemView && holder.itemView instanceof SearchBestUserView) {
                    SearchBestUserView searchBestUserView = (SearchBestUserView) holder.itemView;
                    searchBestUserView.setData(item, searchWord);
                    // Consumes the flag raised by updateBestUserState, so only the first best-user
                    // bind after an update dismisses the guide.
                    if (pendingBestUserRefresh) {
                        searchBestUserView.dismissGuide();
                        pendingBestUserRefresh = false;
                    }

                }
                break;
            case TYPE_ALBUM: {
                if (holder.itemView instanceof PersonSearchAlbumItem) {
                    if (null == item.getItemResp() || item.getItemResp().getRadioDramaResp() == null) {
                        return;
                    }
                    ((PersonSearchAlbumItem) holder.itemView).setData(item.getItemResp().getRadioDramaResp()
                            , searchWord, searchType, item.getItemResp().getBizType(), String.valueOf(item.getItemType()), "search_result_content_click");
                }
            }
            break;
            case TYPE_AUDIO: {
                if (holder.itemView instanceof PersonSearchAudioItem) {
                    if (null == item.getItemResp() || item.getItemResp().getRadioDramaSetResp() == null) {
                        return;
                    }
                    ((PersonSearchAudioItem) holder.itemView).setData(item.getItemResp().getRadioDramaSetResp(), item.getItemResp().getRadioDramaResp()
                            , searchWord, searchType, item.getItemResp().getBizType(), String.valueOf(item.getItemType()), "search_result_content_click");
                }
            }
            break;
            case TYPE_GOODS: {
                if (holder.itemView instanceof PersonSearchGoodsItemView) {
                    if (null == item.getItemResp() || item.getItemResp().getGoodsResp() == null) {
                        //数据为空
                        ((PersonSearchGoodsItemView) holder.itemView).setEmpty();
                        return;
                    }
                    ((PersonSearchGoodsItemView) holder.itemView).setShowSeckillTag(true);
                    ((PersonSearchGoodsItemView) holder.itemView).setData(item.getItemResp().getGoodsResp(), searchWord, item.isLeftProduct(), searchType, String.valueOf(item.getItemType()), String.valueOf(item.getItemResp().getBizType()));
                }
            }
            break;
            case TYPE_POST: {
                if (holder.itemView instanceof PersonSearchPostItemView) {
                    // A post card needs either a video response or an image-text response; with
                    // neither, nothing is bound.
                    if (null == item.getItemResp() || (item.getItemResp().getVideoResp() == null && item.getItemResp().getImgTxtResp() == null)) {
                        return;
                    }
                    ((PersonSearchPostItemView) holder.itemView).setData(item.getItemResp(), searchWord,
                            null, pos, searchType, String.valueOf(item.getItemType()), item.isShowSeparator(), pos);
                }
            }
            break;
            case TYPE_PLAYLET: {
                if (holder.itemView instanceof SearchPlayLetView) {
                    SearchPlayLetView searchPlayLetView = (SearchPlayLetView) holder.itemView;
                    searchPlayLetView.setSearchType(searchType);
                    searchPlayLetView.setModuleType(String.valueOf(item.getItemType()));
                    searchPlayLetView.setEventKey("click_search_result_shortvideo");
                    // The bizType setter runs only when a response exists, but setData is still
                    // called and may receive a null response.
                    if (null != item.getItemResp()) {
                        searchPlayLetView.setBizType(item.getItemResp().getBizType());
                    }
                    searchPlayLetView.setData(item.getItemResp(), searchWord);
                }
            }
            break;
            case TYPE_BEST_PLAYLET: {
                if (holder.itemView instanceof SearchBestPlayLetView) {
                    SearchBestPlayLetView bestPlayLetView = (SearchBestPlayLetView) holder.itemView;
                    bestPlayLetView.setSearchType(searchType);
                    bestPlayLetView.setModuleType(String.valueOf(item.getItemType()));
                    bestPlayLetView.setEventKey("best_card_click");
                    // Best short plays read from getBestShortDramaResp instead of getItemResp, so
                    // the null check and the bizType come from that object.
                    if (null != item.getBestShortDramaResp()) {
                        bestPlayLetView.setBizType(item.getBestShortDramaResp().getBizType());
                    }
                    bestPlayLetView.setData(item.getBestShortDramaResp(),searchWord);
                }
            }
            break;
            case TYPE_IP_HEADER: {
                if (holder.itemView instanceof IpSearchHeaderView) {
                    // The IP header binds from the item's IP state rather than its timeline
                    // response, and passes the IP BizType code and the fixed module value 222
                    // instead of the item's own type.
                    if (null == item.getResultIpState()) {
                        return;
                    }
                    ((IpSearchHeaderView) holder.itemView).setData(
                            item.getResultIpState(),
                            searchWord,
                            searchType,
                            String.valueOf(BizType.IP.getCode()),
                            String.valueOf(222));
                }
            }
            break;
            case TYPE_IP_CONTENT:{
                if (holder.itemView instanceof SearchIpItemView) {
                    // IP content needs the IP response and the IP state, since setData takes the
                    // IP info from the state; if either is missing, the card is cleared with
                    // setEmpty.
                    if (null == item.getItemResp() ||
                            item.getItemResp().getIpsResp() == null ||
                            item.getResultIpState() == null) {
                        //数据为空
                        ((SearchIpItemView) holder.itemView).setEmpty();
                        return;
                    }
                    ((SearchIpItemView) holder.itemView).setData(
                            item.getItemResp().getIpsResp(),
                            item.getResultIpState().getIpInfo(),
                            searchWord,
                            item.isLeftProduct(),
                            searchType,
                            String.valueOf(item.getItemType()),
                            String.valueOf(item.getItemResp().getBizType())

                    );
                }
            }
            break;
            case TYPE_SHOP:{
                if (holder.itemView instanceof SearchListPlaceItemView) {
                    if (null == item.getItemResp() ||
                            item.getItemResp().getPoiResp() == null) {
                        //数据为空
                        return;
                    }
                    ((SearchListPlaceItemView) holder.itemView).setData(
                            item.getItemResp().getPoiResp(),
                            item.isShowSeparator(),
                            searchWord,
                            searchType,
                            String.valueOf(item.getItemType()),
                            String.valueOf(item.getItemResp().getBizType())
                    );
                }

            }
            break;
            case TYPE_BOOK:{
                // Normal and best books share BookListItemView; the view type chooses setItemNovel
                // with the timeline response or setBestNovel with the best novel response.
                if (holder.itemView instanceof BookListItemView) {
                    ((BookListItemView) holder.itemView)
                            .setItemNovel(item.getItemResp(),
                                    searchWord,
                                    searchType,
                                    String.valueOf(item.getItemType()));
                }
            }
            break;
            case TYPE_BEST_BOOK:{
                if (holder.itemView instanceof BookListItemView) {
                    ((BookListItemView)holder.itemView)
                            .setBestNovel(item.getBestNovelResp(),
                                    searchWord,
                                    searchType,
                                    String.valueOf(item.getItemType()));
                }
            }
            break;
            case TYPE_SPECIAL_BOOK:{
                // Special books bind their V2 novel response and the item's category id into the
                // grid card.
                if (holder.itemView instanceof BookGridItemView) {
                    ((BookGridItemView) holder.itemView)
                            .setData(item.getNovelV2Resp(), searchWord, searchType,
                                    String.valueOf(item.getItemType())
                                    , String.valueOf(item.getCategoryId()));
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Partial refresh entry point. With no payloads it falls back to a full bindItemClick.
     * Otherwise it looks only at the first payload: the Integer 1 posted by updateFavoriteStatus,
     * a DynamicEvent.ContentType constant, or a DynamicEvent object.
     */
    @Override
    protected void bindItemClickWithPayloads(final RecyclerView.ViewHolder holder, final int position, final int dataPosition,
                                             final List<Object> payloads) {
        super.bindItemClickWithPayloads(holder, position, dataPosition, payloads);
        if (payloads.isEmpty()) {
            // 当没有payload时也应该进行普通绑定
            bindItemClick(holder, position, dataPosition);
            return;
        }
        // Any payload that is not an Integer maps to -1 and so goes to the default branch.
        int payloadsIndex = payloads.get(0) instanceof Integer ? (Integer) payloads.get(0) : -1;
        switch (payloadsIndex) {
            case 1: {
                // Payload 1 refreshes only the bound radio drama of a post card, taking it from
                // the image-text or video response according to the item's timeline type;
                // updateFavoriteStatus changes exactly this object.
                if (holder.itemView instanceof PersonSearchPostItemView) {
                    PersonSearchPostItemView postItemView = (PersonSearchPostItemView) holder.itemView;
                    DataSearchItem dataSearchItem = getItem(position);
                    if (null == dataSearchItem) {
                        return;
                    }
                    TimelineItemResp itemResp = dataSearchItem.getItemResp();
                    if (null != itemResp) {
                        if (itemResp.isItemTypeImgtxt()) {
                            postItemView.onRadioDramaBound(itemResp.getImgTxtResp().getBindDramaResp());
                        } else if (itemResp.isItemTypeVideo()) {
                            postItemView.onRadioDramaBound(itemResp.getVideoResp().getBindDramaResp());
                        }
                    }
                    break;
                }
            }
            break;
            default: {
                // ContentType payloads are matched by reference with ==, so only the constants
                // themselves (as posted by updateDynamicLike and updateFollowStatus) reach these
                // branches.
                if (payloads.get(0) == DynamicEvent.ContentType.ContentTypeCommentAndLike) {
                    if (holder.itemView instanceof PersonSearchPostItemView) {
                        DataSearchItem dataSearchItem = getItem(position);
                        if (null == dataSearchItem) {
                            return;
                        }
                        ((PersonSearchPostItemView) holder.itemView).setLikeComment(dataSearchItem.getItemResp());
                    }
                } else if (payloads.get(0) == DynamicEvent.ContentType.ContentTypeFollow) {
                    if (holder.itemView instanceof PersonSearchUserView) {
                        DataSearchItem dataSearchItem = getItem(position);
                        if (null == dataSearchItem) {
                            return;
                        }
                        ((PersonSearchUserView) holder.itemView).setFollow(dataSearchItem.getItemResp());
                    }
                } else if (payloads.get(0) == DynamicEvent.ContentType.ContentSubscribeIp) {
                    //ip订阅
                    if (holder.itemView instanceof IpSearchHeaderView) {
                        // For an IP subscribe payload the header view re-reads the subscribe flag
                        // from the item's IP info; if the IP state or the info is null, nothing
                        // changes.
                        DataSearchItem dataSearchItem = getItem(position);
                        if (null == dataSearchItem || dataSearchItem.getResultIpState() == null) {
                            return;
                        }
                        DataSearchIp searchIp = dataSearchItem.getResultIpState().getIpInfo();
                        if (searchIp != null) {
                            ((IpSearchHeaderView) holder.itemView).updateSubscribeState(searchIp.isSubscribe());
                        }
                    }
                } else if (payloads.get(0) instanceof DynamicEvent) {
                    //收藏状态
                    if (holder.itemView instanceof SearchBestRadioDramaView) {
                        DynamicEvent dynamicEvent = (DynamicEvent) payloads.get(0);
                        ((SearchBestRadioDramaView) holder.itemView).setEventSyncContent(dynamicEvent);
                    }
                }
            }
            break;
        }


    }


    /**
     * Builds each item view in code with the activity as Context and wraps it in a
     * BaseSearchHolder; some types also receive the page name, an inner adapter or the subscribe
     * listener at this point, so those settings stay fixed for the life of the holder.
     */
    @Override
    protected RecyclerView.ViewHolder createViewHolder(final LayoutInflater inflater,
                                                       @NonNull final ViewGroup parent,
                                                       final int viewType) {
        View bind;
        switch (viewType) {
            case TYPE_RADIO:
                bind = new PersonSearchRadioItemView(activity, "search_result_content_click");
                break;
            case TYPE_USER:
                bind = new PersonSearchUserView(activity);
                break;
            case TYPE_LIVE:
                bind = new PersonSearchLiveView(activity);
                break;
            case TYPE_BOY_FRIEND:
                bind = new SearchVirtualBoyFriendView(activity);
                ((SearchVirtualBoyFriendView) bind).setPageName(pageName);
                break;
            case TYPE_MODULE_RADIO:
                bind = new SearchModuleRadioView(activity);
                break;
            case TYPE_BEST_RADIO:
                bind = new SearchBestRadioDramaView(activity);
                ((SearchBestRadioDramaView) bind).setPagerName(pageName);
                // Each best radio drama card gets its own SearchRadioSetAdapter, created with the
                // same page name.
                SearchRadioSetAdapter adapter = new SearchRadioSetAdapter(activity, pageName);
                ((SearchBestRadioDramaView) bind).setAdapter(adapter);
                break;
            case TYPE_BEST_USER:
                bind = new SearchBestUserView(activity);
                ((SearchBestUserView) bind).setRequestPage(pageName);
                break;
            case TYPE_ALBUM:
                bind = new PersonSearchAlbumItem(activity);
                break;
            case TYPE_AUDIO:
                bind = new PersonSearchAudioItem(activity);
                ((PersonSearchAudioItem) bind).setPageName(pageName);
                break;
            case TYPE_GOODS:
                bind = new PersonSearchGoodsItemView(activity);
                break;
            case TYPE_TITLE:
                bind = new SearchPersonTitleView(activity);
                break;
            case TYPE_LOOK_MORE:
                bind = new SearchPersonLookMoreView(activity);
                break;
            case TYPE_POST:
                bind = new PersonSearchPostItemView(activity, pageName);
                break;
            case TYPE_PLAYLET:
                bind = new SearchPlayLetView(activity);
                break;
            case TYPE_BEST_PLAYLET:
                bind = new SearchBestPlayLetView(activity);
                break;
            case TYPE_IP_HEADER:
                bind = new IpSearchHeaderView(activity);
                ((IpSearchHeaderView) bind).setOnSubscribeClickListener(subscribeListener);
                break;
            case TYPE_IP_CONTENT:
                bind = new SearchIpItemView(activity);
                break;
            case TYPE_SHOP:
                bind = new SearchListPlaceItemView(activity);
                break;
            case TYPE_BOOK:
            case TYPE_BEST_BOOK:
                bind = new BookListItemView(activity);
                break;
            // The grid book card gets a transparent background through SkinCompat and returns its
            // own holder straight away, skipping the shared return at the end.
            case TYPE_SPECIAL_BOOK: {
                BookGridItemView bookGridItemView = new BookGridItemView(activity);
                BaseSearchHolder searchResultViewHolder = new BaseSearchHolder(bookGridItemView);
                skin.support.SkinCompat.setBackgroundColor(bookGridItemView, R.color.color_transparent);
                return searchResultViewHolder;
            }
            default:
                // Type 0 and any type not listed here get an empty View, which no case in
                // bindItemClick matches.
                bind = new View(activity);
        }
        return new BaseSearchHolder(bind);
    }

    /**
     * 获取列表index对应的动态容器view
     *
     * @param itemPosition 列表index
     * @param realIndex    真实数组index
     * @return view
     */
    private View findPostContainer(final int itemPosition, final int realIndex) {
        if (itemPosition < 0 || itemPosition >= getItemCount()) {
            return null;
        }
        View containerView = null;
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // itemView access can throw; any exception is logged and null is returned, which the
        // callers treat as "no video here".
        try {
            RecyclerView.ViewHolder viewHolder =
                    recyclerView.findViewHolderForAdapterPosition(realIndex);
            if (viewHolder.itemView instanceof PersonSearchPostItemView) {
                DataSearchItem dataSearchItem = getItem(realIndex);
                if (dataSearchItem.getAdapterItemType() == 214) {
                    containerView =
                            ((PersonSearchPostItemView) viewHolder.itemView).getContainer();
                }
            }
        } catch (Exception e) {
            AppLogger.error(TAG, e.toString());
        }
        return containerView;
    }

    /**
     * 获取列表index对应的video player
     *
     * @param position 列表index
     * @return yocaVideoPlayer
     */
    private YocaBaseVideoController getVideoPlayer(final int position, final int realPosition) {
        // Applies the same range check as findPostContainer, then returns the controller inside a
        // post card's video view, or null when the row is not a post card or has no video view.
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        YocaBaseVideoController videoPlayer = null;
        View itemView = recyclerView.findViewHolderForAdapterPosition(realPosition).itemView;
        if (itemView instanceof PersonSearchPostItemView) {
            PersonSearchPostItemView findPostItemView = (PersonSearchPostItemView) itemView;
            if (null != findPostItemView.getVideoView()) {
                videoPlayer = findPostItemView.getVideoView().getVideoView();
            }
        }
        return videoPlayer;
    }

    /**
     * 减去头部的item数量
     * @param position position
     * @return position
     */
    private int subtractHeaderCount(int position) {
        // Converts an adapter position to an index into items; with one header, position 5 becomes
        // 4.
        return position - getHeaderCount();
    }

    /**
     * 增加头部的item数量
     *
     * @param position position
     * @return position
     */
    private int addHeaderCount(int position) {
        // The inverse of subtractHeaderCount, used by the update loops so that notifyItemChanged
        // gets adapter positions.
        return position + getHeaderCount();
    }

    @Override
    public boolean isAutoPlayBlocked(final int itemPosition) {
        View containerView = findPostContainer(findNextVideoIndex(itemPosition), itemPosition);
        if (null == containerView) {
            return false;
        }
        Rect bounds = new Rect();
        int[] location = new int[2];
        containerView.getLocationOnScreen(location);
        int height = containerView.getHeight();
        int width = containerView.getWidth();
        // Only half the height goes into the rectangle, so a card that is partly cut off at the
        // bottom can still pass.
        bounds.set(location[0], location[1], location[0] + width, location[1] + height / 2);
        return visibleRect.contains(bounds);
    }

    @Override
    public boolean isVideoAt(final int itemPosition) {
        View containerView = findPostContainer(findNextVideoIndex(itemPosition), itemPosition);
        if (null == containerView) {
            return false;
        }
        Rect bounds = new Rect();
        int[] location = new int[2];
        containerView.getLocationOnScreen(location);
        int height = containerView.getHeight();
        int width = containerView.getWidth();
        bounds.set(location[0], location[1], location[0] + width, location[1] + height);
        return visibleRect.contains(bounds);
    }

    @Override
    public void playAt(final int position) {
        YocaBaseVideoController controller = getVideoPlayer(findNextVideoIndex(position), position);
        if (null != controller) {
            // Controllers in any other state are not restarted, but the analytics and preload
            // steps below still run.
            if (controller.getCurrentState() == 0
                    || controller.getCurrentState() == 7) {
                controller.startPlayLogic2("ResultCombineAdapter notifyItemPlayVideo()");
            }
            if (null != items && items.size() > 0) {
                if (findNextVideoIndex(position) < items.size() && null != items.get(findNextVideoIndex(position)) && null != items.get(findNextVideoIndex(position)).getItemResp().getVideoResp()) {
                    PlayerManager playerManager = PlayerManager.getInstance();
                    // Page ids fall back to empty strings when the activity does not provide them.
                    String oldKey = activity instanceof UxaPageProvider ? ((UxaPageProvider) activity).getSourcePageId() : "";
                    String newKey = activity instanceof UxaPageProvider ? ((UxaPageProvider) activity).getUxaPageId() : "";
                    // The progress starts at 0 and stays 0 when there is no current player or
                    // reading its position throws.
                    long playProgress = 0;
                    try {
                        if (playerManager.getCurrentPlayer() != null) {
                            playProgress = playerManager.getCurrentPlayer().getCurrentPosition();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    FeedAnalyticsTracker.getInstance().getBean()
                            .initPlay(String.valueOf(items.get(findNextVideoIndex(position)).getItemResp().getVideoResp().getId()), playProgress,
                                    FeedAnalyticsTracker.getInstance().getBean().isMuted(), newKey, oldKey);
                }
                AppLogger.videoInfo(TAG, "play position=" + position);
                // The preload target is the data item right after the current one; it is skipped
                // past the end of the list or when that item has no timeline response.
                int index = findNextVideoIndex(position) + 1;
                if (index < items.size()) {
                    TimelineItemResp resp = items.get(index).getItemResp();
                    if (null != resp) {
                        String url = resp.getVideoUrl();
                        // 预加载
                        ServiceHub.getInstance().getVideoModuleService()
                                .preload(url, controller);
                    }
                }

            }
        }
    }

    @Override
    public int findNextVideoIndex(final int itemPosition) {
        return itemPosition - getHeaderCount();
    }

    @Override
    public int getSize() {
        return getItemCount();
    }

    @Override
    public DataSearchResp getItemAt(@Nullable Integer itemIndex) {
        if (itemIndex != null && (itemIndex >= 0 && itemIndex < getItemCount())) {
            DataSearchItem dataSearchItem = getItem(itemIndex);
            if (null != dataSearchItem) {
                return dataSearchItem.getItemResp();
            }
        }
        return null;
    }

    @Override
    @Nullable
    public DataSearchItem getItem(int position) {
        int trueIndex = position - getHeaderCount();
        if (trueIndex >= 0 && trueIndex < items.size()) {
            return items.get(trueIndex);
        }
        return null;
    }

    /**
     * Replaces the whole list and redraws everything; null or empty input leaves the list empty.
     */
    public void setItems2(List<DataSearchItem> data){
        items.clear();
        if (null != data && !data.isEmpty()) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }


    /**
     * Holder for a layout that carries a tv_title TextView, which is looked up once at
     * construction.
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    /**
     * The values are read at bind time, so rows bound before this call keep the old search terms
     * until they are bound again.
     */
    public void setSearchParams(final String keyword, final String searchSource, final String searchWord,
            final String searchType) {
        this.keyword = keyword;
        this.searchSource = searchSource;
        this.searchWord = searchWord;
        this.searchType = searchType;
    }

    /**
     * The pending flag is raised before any early return, so a best-user row bound later still
     * dismisses its guide. The loop then finds the first item of type 209 that has a laid-out
     * SearchBestUserView, passes canPlay to it and stops.
     */
    public void updateBestUserState(boolean canPlay) {
        pendingBestUserRefresh = true;
        // 最佳动效在未加载之前会刷新
        if (null == recyclerView || null == items || items.isEmpty()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            DataSearchItem item = items.get(i);
            if (null == item) {
                continue;
            }
            // Rows of type 209 that are off screen have no holder and are skipped; only the first
            // visible match is updated.
            if (item.getItemType() == 209) {
                RecyclerView.ViewHolder viewHolder =
                        recyclerView.findViewHolderForAdapterPosition(getHeaderCount() + i);
                if (viewHolder != null && viewHolder.itemView instanceof SearchBestUserView) {
                    ((SearchBestUserView) viewHolder.itemView).onPageActiveChanged(canPlay);
                    return;
                }
            }
        }
    }

    /**
     * Runs the same search as updateBestUserState and dismisses the guide on the first visible
     * best-user view, without touching the pending flag.
     */
    public void refreshBestUserViews() {
        //设置返回后不显示动效
        if (null == recyclerView || null == items || items.isEmpty()) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            DataSearchItem item = items.get(i);
            if (null == item) {
                continue;
            }
            if (item.getItemType() == 209) {
                RecyclerView.ViewHolder viewHolder =
                        recyclerView.findViewHolderForAdapterPosition(getHeaderCount() + i);
                if (viewHolder != null && viewHolder.itemView instanceof SearchBestUserView) {
                    ((SearchBestUserView) viewHolder.itemView).dismissGuide();
                    return;
                }
            }
        }
    }

    /**
     * Stores the RecyclerView for the delegate lookups and, only when the layout manager is a
     * GridLayoutManager, installs span sizes in units of 12.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull final RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(final int position) {
                    // A header row at position 0 and any position without a data item, such as the
                    // footer, take all 12 units.
                    if (getHeaderCount() > 0 && position == 0) {
                        return 12;
                    }
                    DataSearchItem item = getItem(position);
                    if (null == item) {
                        return 12;
                    }
                    // Adapter item type 206 takes 4 units (three per row), 215 and 222 take 6
                    // units (two per row) and 225 takes 3 units (four per row); every other type
                    // fills the row.
                    switch (item.getAdapterItemType()) {
                        case 206:
                            return 4;
                        case 215:
                        case 222:
                            return 6;
                        case 225:
                            return 3;
                        default:
                            return 12;
                    }
                }
            });
        }
        this.recyclerView = recyclerView;
    }

    public boolean isFeatureOn() {
        // True only when special content is allowed and the FAQ helper reports a question.
        return canShowSpecial && AiFaqsDataHelper.INSTANCE.hasQuestion();
    }

    /**
     * Must be called before IP header holders are created, since createViewHolder copies the
     * listener into each new header view.
     */
    public void setSubscribeListener(DebouncedClickListener listener) {
        subscribeListener = listener;
    }

    public void setCanShowSpecial(boolean canShowSpecial) {
        this.canShowSpecial = canShowSpecial;
    }

    /**
     * 更新收藏的状态
     *
     * @param radioDramaId 广播剧id
     * @param isFavorite   收藏状态
     */
    public void updateFavoriteStatus(long radioDramaId, int isFavorite) {
        for (int position = 0; position < items.size(); position++) {
            DataSearchItem dataSearchItem = items.get(position);
            TimelineItemResp itemResp = dataSearchItem.getItemResp();
            if (null != itemResp) {
                if (itemResp.isItemTypeImgtxt()) {
                    if (null != itemResp.getImgTxtResp() && null != itemResp.getImgTxtResp().getBindDramaResp()) {
                        DataRadioDrama dataRadioDrama = itemResp.getImgTxtResp().getBindDramaResp();
                        if (dataRadioDrama.getRadioDramaId() == radioDramaId
                                && dataRadioDrama.getIsFavorite() != isFavorite) {
                            dataRadioDrama.setIsFavorite(isFavorite);
                            notifyItemChanged(addHeaderCount(position), 1);
                        }
                    }
                } else if (itemResp.isItemTypeVideo()) {
                    if (null != itemResp.getVideoResp() && null != itemResp.getVideoResp().getBindDramaResp()) {
                        DataRadioDrama dataRadioDrama = itemResp.getVideoResp().getBindDramaResp();
                        if (dataRadioDrama.getRadioDramaId() == radioDramaId
                                && dataRadioDrama.getIsFavorite() != isFavorite) {
                            dataRadioDrama.setIsFavorite(isFavorite);
                            notifyItemChanged(addHeaderCount(position), 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates only the first item whose dynamic model has the given id, writes the comment count,
     * like count and like flag (1 or 0), then posts the comment-and-like payload so that only the
     * post's counters rebind.
     */
    public void updateDynamicLike(long dynamicId, boolean isLike, long likeCount, int commentCount) {
        for (int i = 0; i < items.size(); i++) {
            DataSearchItem dataSearchItem = items.get(i);
            TimelineItemResp itemResp = dataSearchItem.getItemResp();
            if (null == itemResp || null == itemResp.getDynamicModel()) {
                continue;
            }
            DynamicModel dynamicModel = itemResp.getDynamicModel();
            if (null != dynamicModel) {
                if (dynamicId == dynamicModel.getId()) {
                    dynamicModel.setCommentCount(commentCount);
                    // The cast narrows likeCount to int to fit the model's setter.
                    dynamicModel.setLikeCount((int) likeCount);
                    dynamicModel.setIsLike(isLike ? 1 : 0);
                    notifyItemChanged(addHeaderCount(i), DynamicEvent.ContentType.ContentTypeCommentAndLike);
                    return;
                }
            }

        }
    }

    /**
     * Every best radio row gets the event itself as its payload, without any id check. User rows
     * whose user id matches have their followed flag set and get the follow payload; the loop goes
     * on, so duplicate rows for the same user are all refreshed.
     */
    public void updateFollowStatus(DynamicEvent dynamicEvent) {
        if (null == dynamicEvent) {
            return;
        }
        final int size = items.size();
        for (int i = 0; i < size; i++) {
            DataSearchItem searchItem = items.get(i);
            if (null == searchItem) {
                continue;
            }
            //最佳广播剧直接用事件刷新
            if (searchItem.isItemTypeBestRadio()){
                // The best radio row is skipped for the user check because it never carries a user
                // response here.
                notifyItemChanged(ResultCombineAdapter.this.addHeaderCount(i), dynamicEvent);
                continue;
            }
            //用户item才需要更新
            DataLogin user = null;
            if (searchItem.isItemTypeUser()) {
                TimelineItemResp item = searchItem.getItemResp();
                if (null != item && null != item.getUserResp()) {
                    user = item.getUserResp();
                }
            }
            // Rows that are not user rows, or that belong to another user, leave user null or fail
            // the id match and are skipped.
            if (null == user || user.getId() != dynamicEvent.getUserId()) {
                continue;
            }
            user.setFollowed(dynamicEvent.isFollowed());
            notifyItemChanged(ResultCombineAdapter.this.addHeaderCount(i),
                    DynamicEvent.ContentType.ContentTypeFollow);
        }
    }
}
