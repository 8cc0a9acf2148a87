/*
 * Collects the views of the landscape live-room layout into final fields: the screen containers,
 * the top and bottom areas with their masks, and the lock, clear-screen and gift controls. inflate
 * puts the layout under the caller's parent and hands that parent to bind, and that parent becomes
 * the root the lookups search. bind resolves eleven IDs one after another and builds the binding
 * only if all are present. Otherwise it throws a NullPointerException carrying the resource name
 * of the first ID that was not found, and the remaining IDs are not searched.
 */
package room.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.room.R;
import com.solrino.room.core.view.landscape.RoomLandScapeTopAreaLayout;
import com.solrino.room.core.view.landscape.VideoRoomLandscapeBottomView;
import com.solrino.room.view.BottomControlView;

/**
 * Each field is typed to a concrete view class, so a view of another class under the same ID fails
 * inside bind with a ClassCastException at its assignment rather than later.
 */
public final class LiveRoomLandViewBinding implements ViewBinding {

    /**
     * The view bind searched; after inflate this is the caller's parent.
     */
    @NonNull
    private final View rootView;
    /**
     * 横屏直播间礼物按钮
     */
    @NonNull
    public final BottomControlView landGiftSingle;
    /**
     * 横屏锁屏按钮
     */
    @NonNull
    public final ImageView landLock;
    /**
     * 横屏取消清屏按钮
     */
    @NonNull
    public final ImageView landscapeCancelClearScreen;
    /**
     * 横屏直播间底部区域
     */
    @NonNull
    public final VideoRoomLandscapeBottomView landscapeBottomContainer;
    /**
     * 横屏直播间底部遮罩
     */
    @NonNull
    public final View landscapeBottomMask;
    /**
     * 横屏直播间顶部遮罩
     */
    @NonNull
    public final View landscapeTopMask;
    /**
     * 横屏直播间聊天及进场区域
     */
    @NonNull
    public final RelativeLayout landChatContainer;
    /**
     * 横屏直播间礼物爆屏区域
     */
    @NonNull
    public final RelativeLayout landGiftBombContainer;
    /**
     * 横屏直播间视频容器
     */
    @NonNull
    public final RelativeLayout landVideoContainer;
    /**
     * 横屏直播间顶部区域
     */
    @NonNull
    public final RoomLandScapeTopAreaLayout topArea;
    /**
     * 横屏直播间触摸控制区域
     */
    @NonNull
    public final View viewTouch;

    private LiveRoomLandViewBinding(@NonNull View rootView,
                                    @NonNull BottomControlView landGiftSingle,
                                    @NonNull ImageView landLock,
                                    @NonNull ImageView landscapeCancelClearScreen,
                                    @NonNull VideoRoomLandscapeBottomView landscapeBottomContainer,
                                    @NonNull View landscapeBottomMask, @NonNull View landscapeTopMask,
                                    @NonNull RelativeLayout landChatContainer,
                                    @NonNull RelativeLayout landGiftBombContainer,
                                    @NonNull RelativeLayout landVideoContainer,
                                    @NonNull RoomLandScapeTopAreaLayout topArea,
                                    @NonNull View viewTouch) {
        this.rootView = rootView;
        this.landGiftSingle = landGiftSingle;
        this.landLock = landLock;
        this.landscapeCancelClearScreen = landscapeCancelClearScreen;
        this.landscapeBottomContainer = landscapeBottomContainer;
        this.landscapeBottomMask = landscapeBottomMask;
        this.landscapeTopMask = landscapeTopMask;
        this.landChatContainer = landChatContainer;
        this.landGiftBombContainer = landGiftBombContainer;
        this.landVideoContainer = landVideoContainer;
        this.topArea = topArea;
        this.viewTouch = viewTouch;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveRoomLandViewBinding inflate(@NonNull LayoutInflater inflater,
                                                  @NonNull ViewGroup parent) {
        // @NonNull is advisory only; this check turns a null parent into an immediate, named
        // failure before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated views to parent as part of inflation; the return value is not
        // needed because bind is handed parent itself.
        inflater.inflate(R.layout.live_room_land_view_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static LiveRoomLandViewBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so the code after the block can report which
        // view was absent.
        int id;
        missingId:
        {
            // landGiftSingle is read from R.id.iv_land_gift_single and must be a
            // BottomControlView.
            id = R.id.iv_land_gift_single;
            BottomControlView landGiftSingle = ViewBindings.findChildViewById(rootView, id);
            if (landGiftSingle != null) {
                // The lock and cancel-clear-screen fields map to iv_land_lock and
                // iv_landscape_cancel_clear_screen, both required to be ImageViews.
                id = R.id.iv_land_lock;
                ImageView landLock = ViewBindings.findChildViewById(rootView, id);
                if (landLock != null) {
                    id = R.id.iv_landscape_cancel_clear_screen;
                    ImageView landscapeCancelClearScreen = ViewBindings.findChildViewById(rootView, id);
                    if (landscapeCancelClearScreen != null) {
                        id = R.id.landscape_bottom_container;
                        VideoRoomLandscapeBottomView landscapeBottomContainer = ViewBindings.findChildViewById(rootView, id);
                        if (landscapeBottomContainer != null) {
                            // Both masks are requested as bare View, so any view class under these
                            // IDs satisfies the lookup.
                            id = R.id.landscape_bottom_mask;
                            View landscapeBottomMask = ViewBindings.findChildViewById(rootView, id);
                            if (landscapeBottomMask != null) {
                                id = R.id.landscape_top_mask;
                                View landscapeTopMask = ViewBindings.findChildViewById(rootView, id);
                                if (landscapeTopMask != null) {
                                    // The chat field maps to rl_land_chat_and_enter_container; the
                                    // gift-bomb and video container fields below likewise differ
                                    // from their rl_land_room_ IDs.
                                    id = R.id.rl_land_chat_and_enter_container;
                                    RelativeLayout landChatContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (landChatContainer != null) {
                                        id = R.id.rl_land_room_gift_bomb_container;
                                        RelativeLayout landGiftBombContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (landGiftBombContainer != null) {
                                            id = R.id.rl_land_room_video_container;
                                            RelativeLayout landVideoContainer = ViewBindings.findChildViewById(rootView, id);
                                            if (landVideoContainer != null) {
                                                id = R.id.top_area;
                                                RoomLandScapeTopAreaLayout topArea = ViewBindings.findChildViewById(rootView, id);
                                                if (topArea != null) {
                                                    // Last of the eleven lookups; view_touch is
                                                    // requested as a bare View, so, as with the masks,
                                                    // its class is not checked.
                                                    id = R.id.view_touch;
                                                    View viewTouch = ViewBindings.findChildViewById(rootView, id);
                                                    if (viewTouch != null) {
                                                        // Reached only when every lookup found a view. The
                                                        // argument order must match the constructor's
                                                        // parameters, several of which share a type, so a
                                                        // swap would still compile.
                                                        return new LiveRoomLandViewBinding(rootView, landGiftSingle,
                                                                landLock, landscapeCancelClearScreen,
                                                                landscapeBottomContainer, landscapeBottomMask,
                                                                landscapeTopMask, landChatContainer,
                                                                landGiftBombContainer, landVideoContainer,
                                                                topArea, viewTouch);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if top_area is absent, the nine lookups before it succeed, id is left at
        // R.id.top_area, and the message ends with id/top_area; view_touch is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
