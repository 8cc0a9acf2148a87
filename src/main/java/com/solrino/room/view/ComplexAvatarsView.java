/*
 * Lays out one to four round avatars for the raise-hand co-host dialog, with the host optionally
 * included and marked by a label. setData stores the host id and the avatar ids, then rebuildViews
 * recreates one inflated avatar per id and places it with buildLayoutParams. The placement rules
 * depend on the list size and on whether an id belongs to the host. When the parent does not fix
 * both dimensions, onMeasure sizes the whole group from the same list size. updateStatus recolors
 * each avatar's ring according to who is already on mic, using the avatarViews map keyed by
 * picture id that rebuildViews fills.
 */
package com.solrino.room.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.room.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import account.ServiceHub;

/**
 * 直播间举手连麦弹窗，申请连麦阶段头像列表
 *
 * 目前应对一到四人申请连麦，主播也需要显示出来
 */
public class ComplexAvatarsView extends RelativeLayout {

    /**
     * List order decides placement, and the list size, from 1 to 4, selects both the layout rules
     * and the measured size.
     */
    private List<String> avatarIds;
    private String hostId;// 主播头像id

    private float twoWidth;// 2人头像的直径
    /**
     * The three- and four-avatar diameters, like the two-avatar one and overlap, are read as
     * pixels and default to 0 when the attribute is absent.
     */
    private float threeWidth;
    private float fourWidth;
    private float overlap;// 重叠大小

    /**
     * Holds the outer ring view of each avatar keyed by picture id; a repeated id keeps only the
     * last view built for it.
     */
    private Map<String, View> avatarViews;// 头像列表
    private Context context; // 上下文


    public ComplexAvatarsView(Context context) {
        this(context, null);
    }

    public ComplexAvatarsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComplexAvatarsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        avatarViews = new HashMap<>(4);
        avatarIds = new ArrayList<>(4);
        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ComplexAvatarsView);
        twoWidth = a.getDimension(R.styleable.ComplexAvatarsView_cav_twoMicerWidth, 0);
        threeWidth = a.getDimension(R.styleable.ComplexAvatarsView_cav_threeMicerWidth, 0);
        fourWidth = a.getDimension(R.styleable.ComplexAvatarsView_cav_fourMicerWidth, 0);
        overlap = a.getDimension(R.styleable.ComplexAvatarsView_cav_overlap, 0);
        a.recycle();

        // The list is still empty here, so this only clears children until setData supplies ids.
        rebuildViews();
    }

    private String getAvatarUrl(String pictureId) {
        // An empty id yields an empty URL, which leaves the placeholder drawable. Otherwise the
        // URL is the account service's picture base URL, then the id, then ".png".
        if (TextUtils.isEmpty(pictureId)) {
            return "";
        }
        return ServiceHub.getInstance().getAccountService().getPictureUrl() + pictureId + ".png";
    }

    /**
     * Returns the placement for the avatar at index under the current list size. With two avatars,
     * the host goes left and the other goes right; without the host, index 0 goes left and index 1
     * right.
     */
    private LayoutParams buildLayoutParams(String avatarId, int index) {

        int spec80 = DensityUtils.dip2px(context, 80);
        LayoutParams params;
        switch (avatarIds.size()) {
            case 1:
                params = new LayoutParams(spec80, spec80);
                params.addRule(CENTER_IN_PARENT);
                break;
            case 2:
                int w2 = Math.round(twoWidth);
                params = new LayoutParams(w2, w2);
                // hostId is non-null here because a non-empty list only comes from setData, which
                // sets hostId first.
                if (hostId.equals(avatarId)) {// 主播
                    params.addRule(ALIGN_PARENT_LEFT);
                    params.addRule(CENTER_VERTICAL);
                } else {
                    if (index == 0 && !avatarIds.contains(hostId)) {
                        params.addRule(ALIGN_PARENT_LEFT);
                        params.addRule(CENTER_VERTICAL);
                    } else {
                        params.addRule(ALIGN_PARENT_RIGHT);
                        params.addRule(CENTER_VERTICAL);
                    }
                }
                break;
            case 3:
                int w3 = Math.round(threeWidth);
                params = new LayoutParams(w3, w3);
                // Three avatars: the host is centered horizontally with no vertical rule, so it
                // sits at the top. Index 0 goes bottom right and index 1 bottom left, and any
                // further non-host index also gets top center.
                if (avatarId.equals(hostId)) { // 主播
                    params.addRule(CENTER_HORIZONTAL);
                } else { // 1,2位置上的用户
                    if (index == 0) {
                        params.addRule(ALIGN_PARENT_RIGHT);
                        params.addRule(ALIGN_PARENT_BOTTOM);
                    } else if (index == 1) {
                        params.addRule(ALIGN_PARENT_LEFT);
                        params.addRule(ALIGN_PARENT_BOTTOM);
                    } else {
                        params.addRule(CENTER_HORIZONTAL);
                    }
                }
                break;
            case 4:
                int w4 = Math.round(fourWidth);
                params = new LayoutParams(w4, w4);
                // Four avatars form a two-by-two grid: the host top left, index 0 top right, index
                // 1 bottom right, and any other non-host bottom left.
                if (avatarId.equals(hostId)) {// 主播
                    params.addRule(ALIGN_PARENT_LEFT);
                    params.addRule(ALIGN_PARENT_TOP);
                } else { // 其他位置上的用户
                    if (index == 0) {
                        params.addRule(ALIGN_PARENT_RIGHT);
                        params.addRule(ALIGN_PARENT_TOP);
                    } else if (index == 1) {
                        params.addRule(ALIGN_PARENT_BOTTOM);
                        params.addRule(ALIGN_PARENT_RIGHT);
                    } else {
                        params.addRule(ALIGN_PARENT_LEFT);
                        params.addRule(ALIGN_PARENT_BOTTOM);
                    }
                }
                break;
            default:
                // Any other size gets an 80dp box with no position rules.
                params = new LayoutParams(spec80, spec80);
                break;
        }
        return params;
    }

    private void rebuildViews() {
        removeAllViews();
        avatarViews.clear();

        View view;
        String pictureId;
        ImageView avatarView;
        ImageView avatarImageView;
        View avatarLabelView;
        for (int i = 0; i < avatarIds.size(); i++) {
            pictureId = avatarIds.get(i);

            // Inflated without a parent; addView supplies the LayoutParams from buildLayoutParams.
            view = LayoutInflater.from(context).inflate(R.layout.live_room_mic_question_common_layout, null);
            avatarView = view.findViewById(R.id.iv_avatar_out_circle);
            avatarImageView = view.findViewById(R.id.iv_avatar_pic);
            avatarLabelView = view.findViewById(R.id.iv_host_icon);

            ImageLoadOptions options = ImageLoadOptions.create().setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar).setResizeSizeDp(80);
            UxinImageLoader.getInstance().displayWithOptions(avatarImageView, getAvatarUrl(pictureId), options);

            // The host label shows only when the host appears together with at least one other
            // avatar.
            if (pictureId.equals(hostId) && avatarIds.size() > 1) {
                avatarLabelView.setVisibility(VISIBLE);
            } else {
                avatarLabelView.setVisibility(GONE);
            }

            addView(view, buildLayoutParams(pictureId, i));

            avatarViews.put(pictureId, avatarView);
        }
    }

    /**
     * 设置头像列表
     * @param hostPictureId 主播头像
     * @param avatars 举手连麦用户头像列表
     * @param containsHost 为true时将主播补到列表末尾
     */
    public void setData(String hostPictureId, List<String> avatars, boolean containsHost) {
        // Invalid input is ignored, and the current avatars stay.
        if (TextUtils.isEmpty(hostPictureId) || avatars == null || avatars.size() < 1) {
            return;
        }

        this.hostId = hostPictureId;
        this.avatarIds.clear();
        this.avatarIds.addAll(avatars);
        // With containsHost, the host is appended last; for example, a and b become a, b and host,
        // which switches to the three-avatar layout.
        if (containsHost) {
            avatarIds.add(hostId);
        }

        rebuildViews();
    }

    /**
     * 更新头像状态
     *
     * @param onMicUids 已经上麦的用户
     */
    public void updateStatus(List<String> onMicUids) {

        // A null or empty list changes nothing, so the previous ring colors remain.
        if (onMicUids == null || onMicUids.size() == 0) {
            return;
        }
        // Ids found in the list get the on-mic ring drawable, and all others get the other ring
        // drawable.
        for (String userId : avatarViews.keySet()) {
            if (onMicUids.contains(userId)) {
                avatarViews.get(userId).setBackgroundResource(R.drawable.oval_fb5d51_sizew64h64);
            } else {
                avatarViews.get(userId).setBackgroundResource(R.drawable.oval_26ffffff_sizew64h64);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int wm = MeasureSpec.getMode(widthMeasureSpec);
        int hm = MeasureSpec.getMode(heightMeasureSpec);

        // When the parent fixes both dimensions, those values win and the avatar count is ignored.
        if (wm == MeasureSpec.EXACTLY && hm == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        switch (avatarIds.size()) {
            case 2:
                // For example, twoWidth 60px and overlap 10px give a 110 by 60 box.
                int height = Math.round(twoWidth);
                super.onMeasure(MeasureSpec.makeMeasureSpec(Math.round(2 * twoWidth - this.overlap), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));// 宽度 = 2倍头像直径 - 重叠大小
                break;
            case 3:
                // Three and four avatars use a square whose side is twice the diameter minus
                // overlap; for example, threeWidth 50px and overlap 10px give 90 by 90.
                int height3 = Math.round(2 * threeWidth - overlap);
                super.onMeasure(MeasureSpec.makeMeasureSpec(Math.round(2 * threeWidth - overlap), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height3, MeasureSpec.EXACTLY));
                break;
            case 4:
                int height4 = Math.round(2 * fourWidth - overlap);
                super.onMeasure(MeasureSpec.makeMeasureSpec(Math.round(2 * fourWidth - overlap), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height4, MeasureSpec.EXACTLY));
                break;
            // One avatar, or any count outside 2 to 4, falls back to the parent's measure specs.
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;

        }

    }
}
