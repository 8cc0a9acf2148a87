/*
 * Shows up to three guard avatars from a list of DataLogin entries in a horizontal row that sits
 * at the end and bottom of its parent. The constructors inflate a fixed layout and wire four child
 * views to one click handler. showTopThree() fills the first three slots in list order and hides
 * the whole view when the list is empty. Every click on a wired child is reported through the
 * single OnGuardRankViewClickListener callback, which carries no slot index.
 */
package com.solrino.room.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.room.R;

import java.util.List;

public class LiveRoomFirstThreeGuardRankView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "LiveRoomFirstThreeGuardRankView";

    private View rlGold;

    private ShapeableImageView civGold;
    private ShapeableImageView civSilver;
    private ShapeableImageView civCopper;

    private ImageView civSofa;

    private static int ONE_GUARD_COUNT = 1;
    private static int TWO_GUARD_COUNT = 2;
    private static int THREE_GUARD_COUNT = 3;
    private Context context;

    private OnGuardRankViewClickListener listener;

    private int avatarSizePx;

    public LiveRoomFirstThreeGuardRankView(Context context) {
        this(context, null);
    }

    public LiveRoomFirstThreeGuardRankView(
            Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LiveRoomFirstThreeGuardRankView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        this.context = context;
        // Target pixel size for decoded avatars; for example, at a density of 2.0 this 24dp
        // becomes 48px.
        avatarSizePx = DensityUtils.dip2px(context, 24.0F);
        // Clears any existing children so the inflated layout becomes the only content.
        removeAllViews();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.END | Gravity.BOTTOM);
        // Inflating with this view as root attaches the layout's children here, which the
        // findViewById calls below depend on.
        inflate(context, R.layout.live_room_guard_rank_first_three_layout, this);

        rlGold = findViewById(R.id.rl_gold);
        civSofa = findViewById(R.id.civ_sofa);
        civGold = findViewById(R.id.civ_gold);
        civSilver = findViewById(R.id.civ_silver);
        civCopper = findViewById(R.id.civ_copper);

        // The gold avatar is made clickable through its container rlGold, not through civGold.
        civSofa.setOnClickListener(this);
        rlGold.setOnClickListener(this);
        civSilver.setOnClickListener(this);
        civCopper.setOnClickListener(this);
    }

    /**
     * A null entry leaves the URL empty, so the loader is handed an empty address along with the
     * placeholder/error drawable set below.
     */
    private void loadAvatar(ShapeableImageView shapeableImageView, DataLogin dataLogin) {
        String avatar = "";
        if (dataLogin != null) {
            avatar = dataLogin.getAvatar();
        }
        UxinImageLoader.getInstance()
                .displayWithOptions(
                        shapeableImageView,
                        avatar,
                        ImageLoadOptions.create()
                                .setResizeSizeDp(26)
                                .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar)
                                .scaleToPx(avatarSizePx));
    }

    /**
     * Entries past index 2 are ignored. The sofa view is hidden on every path, so it never appears
     * through this method.
     */
    public void showTopThree(List<DataLogin> list) {
        if (list == null || list.size() <= 0) {
            civSofa.setVisibility(GONE);
            rlGold.setVisibility(GONE);
            civSilver.setVisibility(GONE);
            civCopper.setVisibility(GONE);
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        civSofa.setVisibility(GONE);
        int size = list.size();
        // For example, a list of 5 takes this branch and shows entries 0, 1 and 2; a list of 2
        // takes the next branch and hides copper.
        if (size >= THREE_GUARD_COUNT) {
            rlGold.setVisibility(VISIBLE);
            civSilver.setVisibility(VISIBLE);
            civCopper.setVisibility(VISIBLE);
            loadAvatar(civGold, list.get(0));
            loadAvatar(civSilver, list.get(1));
            loadAvatar(civCopper, list.get(2));
        } else if (size >= TWO_GUARD_COUNT) {
            rlGold.setVisibility(VISIBLE);
            civSilver.setVisibility(VISIBLE);
            civCopper.setVisibility(GONE);
            loadAvatar(civGold, list.get(0));
            loadAvatar(civSilver, list.get(1));
        } else if (size == ONE_GUARD_COUNT) {
            rlGold.setVisibility(VISIBLE);
            civSilver.setVisibility(GONE);
            civCopper.setVisibility(GONE);
            loadAvatar(civGold, list.get(0));
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // All four wired views lead to the same callback, so the receiver cannot tell which slot
        // was tapped.
        if (vId == R.id.civ_sofa || vId == R.id.rl_gold || vId == R.id.civ_silver || vId == R.id.civ_copper) {
            if (listener != null) {
                listener.onGuardRankViewClick();
            }
        }
    }

    /**
     * With no listener set, onClick ignores taps.
     */
    public void setLiveRoomFirstThreeGuardRankListener(OnGuardRankViewClickListener listener) {
        this.listener = listener;
    }

    public interface OnGuardRankViewClickListener {
        public void onGuardRankViewClick();
    }
}
