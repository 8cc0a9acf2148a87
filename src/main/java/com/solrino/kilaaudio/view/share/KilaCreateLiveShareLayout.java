/*
 * Shows a row of share-target icons on the live-creation screen and tracks which one is chosen as
 * an int code in chooseShareWay. The constructor inflates the layout, looks up the rows and icons,
 * and makes this view the click listener of every icon. initShareWay hides the weixin/pengyouquan
 * and qq/kongjian rows when those targets are unavailable and clears a stored choice that points
 * at a hidden row. It then restores the stored choice, or weibo on a first start with a Weibo
 * login. Clicks toggle one icon through its select method and show or remove a hint bubble through
 * the ShareBubbleHelper singleton, and getChooseShareWay reports the current code.
 */
package com.solrino.kilaaudio.view.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.solrino.base.utils.SpUtils;
import com.solrino.kilaaudio.R;
import com.solrino.router.share.CreateLiveShareLayout;
import com.solrino.share.qq.QQShareImpl;

import account.ServiceHub;

public class KilaCreateLiveShareLayout extends CreateLiveShareLayout implements View.OnClickListener {

    //微信分享行
    private RelativeLayout weixinShareRow;
    //朋友圈分享行
    private RelativeLayout pengyouquanShareRow;
    //QQ分享行
    private RelativeLayout qqShareRow;
    //空间分享行
    private RelativeLayout kongjianShareRow;

    //微博分享Icon
    private ImageView weiboShareImage;
    //微信分享Icon
    private ImageView weixinShareImage;
    //朋友圈分享Icon
    private ImageView pengyouquanShareImage;
    //QQShareIcon
    private ImageView qqShareImage;
    //空间分享Icon
    private ImageView kongjianShareImage;

    //分享方式选择提示气泡
    private LinearLayout shareBubble;

    //当前选中的分享方式：0 无，-100000 微博，-200000 微信，-200001 朋友圈，-300000 QQ，-300001 空间
    private int chooseShareWay;

    public KilaCreateLiveShareLayout(Context context) {
        this(context, null);
    }

    public KilaCreateLiveShareLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here, so every instance inflates
     * create_live_share_layout into itself before the lookups. The casts assume each id exists in
     * that layout with that view type.
     */
    public KilaCreateLiveShareLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.create_live_share_layout, this, true);
        weixinShareRow = (RelativeLayout) findViewById(R.id.rl_create_live_weixin_share);
        pengyouquanShareRow = (RelativeLayout) findViewById(R.id.rl_create_live_pengyouquan_share);
        qqShareRow = (RelativeLayout) findViewById(R.id.rl_create_live_qq_share);
        kongjianShareRow = (RelativeLayout) findViewById(R.id.rl_create_live_kongjian_share);
        weiboShareImage = (ImageView) findViewById(R.id.iv_create_live_weibo_share);
        weixinShareImage = (ImageView) findViewById(R.id.iv_create_live_weixin_share);
        pengyouquanShareImage = (ImageView) findViewById(R.id.iv_create_live_pengyouquan_share);
        qqShareImage = (ImageView) findViewById(R.id.iv_create_live_qq_share);
        kongjianShareImage = (ImageView) findViewById(R.id.iv_create_live_kongjian_share);

        shareBubble = (LinearLayout) findViewById(R.id.ll_share_bubble);

        // Only the icons get listeners; the rows are touched only to change their visibility, and
        // the weibo icon has no row, so it stays as laid out.
        weiboShareImage.setOnClickListener(this);
        weixinShareImage.setOnClickListener(this);
        pengyouquanShareImage.setOnClickListener(this);
        qqShareImage.setOnClickListener(this);
        kongjianShareImage.setOnClickListener(this);
    }

    /**
     * 初始化
     */
    @Override
    public void initShareWay() {
        //微信或朋友圈分享
        boolean isInstalled = ServiceHub.getInstance().getShareService().isShareEnabled(getContext());
        // One isShareEnabled check drives both weixin and pengyouquan rows. The stored way is
        // reset only when it is -200000 or -200001, so a stored qq, kongjian or weibo choice
        // survives this branch.
        if (isInstalled) {
            weixinShareRow.setVisibility(View.VISIBLE);
            pengyouquanShareRow.setVisibility(View.VISIBLE);
        } else {
            if (-200000 == SpUtils.get(getContext(), "CREATE_LIVE_SHARE_WAY", 0)
                    || -200001 == SpUtils.get(getContext(), "CREATE_LIVE_SHARE_WAY", 0)) {
                SpUtils.put(getContext(), "CREATE_LIVE_SHARE_WAY", 0);
            }
            weixinShareRow.setVisibility(View.GONE);
            pengyouquanShareRow.setVisibility(View.GONE);
        }

        //QQ或空间分享
        boolean isQQInstalled = QQShareImpl.getInstance().isQQInstalled(getContext());
        // Same pattern for the qq and kongjian rows: only a stored -300000 or -300001 is reset to
        // 0 when isQQInstalled is false.
        if (isQQInstalled) {
            qqShareRow.setVisibility(View.VISIBLE);
            kongjianShareRow.setVisibility(View.VISIBLE);
        } else {
            if (-300000 == SpUtils.get(getContext(), "CREATE_LIVE_SHARE_WAY", 0)
                    || -300001 == SpUtils.get(getContext(), "CREATE_LIVE_SHARE_WAY", 0)) {
                SpUtils.put(getContext(), "CREATE_LIVE_SHARE_WAY", 0);
            }
            qqShareRow.setVisibility(View.GONE);
            kongjianShareRow.setVisibility(View.GONE);
        }

        //获取上次分享方式
        int shareWay = SpUtils.get(getContext(), "CREATE_LIVE_SHARE_WAY", 0);
        //新用户首次创建页面时微博为默认选中，同时是绑定了微博
        if (SpUtils.get(getContext(), "is_first_start_living", true) && ServiceHub.getInstance().getAccountService().isWeiBoLogin()) {
            // Weibo overrides any stored way when is_first_start_living is set (read with default
            // true, so an absent flag counts as set) and the account service reports a Weibo
            // login. This class only reads that flag and never writes it.
            shareWay = -100000;
        }
        // Each case calls the same toggling select method a click uses, so the icon ends up
        // selected only if it was not already selected. On a freshly built view all icons start
        // unselected, so for example a stored -300000 runs selectQqShare, which selects
        // qqShareImage and sets chooseShareWay to -300000. A value matching no case leaves
        // chooseShareWay and the icons unchanged.
        switch (shareWay) {
            case -300001:
                chooseShareWay = shareWay;
                selectKongjianShare();
                break;
            case -300000:
                chooseShareWay = shareWay;
                selectQqShare();
                break;
            case -200001:
                chooseShareWay = shareWay;
                selectPengyouquanShare();
                break;
            case -200000:
                chooseShareWay = shareWay;
                selectWeixinShare();
                break;
            case -100000:
                chooseShareWay = shareWay;
                selectWeiboShare();
                break;
            // Clears every icon, including any left selected by an earlier call or click.
            case 0:
                chooseShareWay = shareWay;
                weiboShareImage.setSelected(false);
                weixinShareImage.setSelected(false);
                pengyouquanShareImage.setSelected(false);
                qqShareImage.setSelected(false);
                kongjianShareImage.setSelected(false);
                break;
        }
    }

    @Override
    public int getChooseShareWay() {
        return chooseShareWay;
    }

    /**
     * 选中微博分享
     */
    private void selectWeiboShare() {
        // A tap on an already selected icon clears it and sets the code to 0. Otherwise it selects
        // the icon and sets the code. The other four icons are cleared either way, so at most one
        // icon is selected at a time.
        if (weiboShareImage.isSelected()) {
            weiboShareImage.setSelected(false);
            chooseShareWay = 0;
        } else {
            weiboShareImage.setSelected(true);
            chooseShareWay = -100000;
        }
        weixinShareImage.setSelected(false);
        pengyouquanShareImage.setSelected(false);
        qqShareImage.setSelected(false);
        kongjianShareImage.setSelected(false);
    }

    /**
     * 选中微信分享
     */
    private void selectWeixinShare() {
        // Same toggle as selectWeiboShare, with code -200000.
        if (weixinShareImage.isSelected()) {
            weixinShareImage.setSelected(false);
            chooseShareWay = 0;
        } else {
            weixinShareImage.setSelected(true);
            chooseShareWay = -200000;
        }
        weiboShareImage.setSelected(false);
        pengyouquanShareImage.setSelected(false);
        qqShareImage.setSelected(false);
        kongjianShareImage.setSelected(false);
    }

    /**
     * 选中朋友圈分享
     */
    private void selectPengyouquanShare() {
        // Same toggle as selectWeiboShare, with code -200001.
        if (pengyouquanShareImage.isSelected()) {
            pengyouquanShareImage.setSelected(false);
            chooseShareWay = 0;
        } else {
            pengyouquanShareImage.setSelected(true);
            chooseShareWay = -200001;
        }
        weiboShareImage.setSelected(false);
        weixinShareImage.setSelected(false);
        qqShareImage.setSelected(false);
        kongjianShareImage.setSelected(false);
    }

    /**
     * 选中QQ分享
     */
    private void selectQqShare() {
        // Same toggle as selectWeiboShare, with code -300000.
        if (qqShareImage.isSelected()) {
            qqShareImage.setSelected(false);
            chooseShareWay = 0;
        } else {
            qqShareImage.setSelected(true);
            chooseShareWay = -300000;
        }
        weiboShareImage.setSelected(false);
        weixinShareImage.setSelected(false);
        pengyouquanShareImage.setSelected(false);
        kongjianShareImage.setSelected(false);
    }


    /**
     * 选中空间分享
     */
    private void selectKongjianShare() {
        // Same toggle as selectWeiboShare, with code -300001.
        if (kongjianShareImage.isSelected()) {
            kongjianShareImage.setSelected(false);
            chooseShareWay = 0;
        } else {
            kongjianShareImage.setSelected(true);
            chooseShareWay = -300001;
        }
        weiboShareImage.setSelected(false);
        weixinShareImage.setSelected(false);
        pengyouquanShareImage.setSelected(false);
        qqShareImage.setSelected(false);
    }

    @Override
    public void onClick(View v) {
        // Each branch toggles first and then reads isSelected, so the bubble follows the new
        // state. If the icon is now selected, a bubble anchored on it is shown with auto-dismiss
        // on. If it is now cleared, the bubble tagged with that icon's way constant is removed.
        int id = v.getId();
        //选择微博分享
        if (id == R.id.iv_create_live_weibo_share) {
            selectWeiboShare();
            if (weiboShareImage.isSelected()) {
                ShareBubbleHelper.getInstance().showBubble(getContext(), shareBubble, weiboShareImage, ShareBubbleHelper.WEIBO_WAY, true);
            } else {
                ShareBubbleHelper.getInstance().removeBubble(ShareBubbleHelper.WEIBO_WAY);
            }
        } else if (id == R.id.iv_create_live_weixin_share) {  //选择微信分享
            selectWeixinShare();
            if (weixinShareImage.isSelected()) {
                ShareBubbleHelper.getInstance().showBubble(getContext(), shareBubble, weixinShareImage, ShareBubbleHelper.WEIXIN_WAY, true);
            } else {
                ShareBubbleHelper.getInstance().removeBubble(ShareBubbleHelper.WEIXIN_WAY);
            }
        } else if (id == R.id.iv_create_live_pengyouquan_share) {  //选择朋友圈分享
            selectPengyouquanShare();
            if (pengyouquanShareImage.isSelected()) {
                ShareBubbleHelper.getInstance().showBubble(getContext(), shareBubble, pengyouquanShareImage, ShareBubbleHelper.PENGYOUQUAN_WAY, true);
            } else {
                ShareBubbleHelper.getInstance().removeBubble(ShareBubbleHelper.PENGYOUQUAN_WAY);
            }
        } else if (id == R.id.iv_create_live_qq_share) {  //选择QQ分享
            selectQqShare();
            if (qqShareImage.isSelected()) {
                ShareBubbleHelper.getInstance().showBubble(getContext(), shareBubble, qqShareImage, ShareBubbleHelper.QQ_WAY, true);
            } else {
                ShareBubbleHelper.getInstance().removeBubble(ShareBubbleHelper.QQ_WAY);
            }
        } else if (id == R.id.iv_create_live_kongjian_share) {  //选择空间分享
            selectKongjianShare();
            if (kongjianShareImage.isSelected()) {
                ShareBubbleHelper.getInstance().showBubble(getContext(), shareBubble, kongjianShareImage, ShareBubbleHelper.KONGJIAN_WAY, true);
            } else {
                ShareBubbleHelper.getInstance().removeBubble(ShareBubbleHelper.KONGJIAN_WAY);
            }
        }
    }

}
