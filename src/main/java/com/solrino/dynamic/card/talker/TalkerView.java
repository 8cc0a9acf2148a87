/*
 * A feed card that shows a cover image, up to three option lines and opens a user's profile when
 * tapped. Its constructor inflates the layout into the card and fixes the root's height from the
 * screen width. setData then binds the cover, the options and a click listener, all from the same
 * TakerResp. When tapped, the listener first notifies the caller's callback. It then compares the
 * response's user id with the signed-in account id to choose between the own-profile router and
 * the person jump service.
 */
package com.solrino.dynamic.card.talker;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.base.R;
import com.solrino.data.common.DataOptions;
import com.solrino.unitydata.TakerResp;
import com.solrino.base.imageloader.WebpHelper;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.log.Logger;
import com.solrino.base.utils.DensityUtils2;
import com.solrino.base.account.AccountManager;
import account.ServiceHub;
import chat.JumpServiceLocator;
import com.solrino.base.utils.TalkerActionCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.library.view.round.RCRelativeLayout;

import java.util.List;

/**
 * The child views are found once in initView and reused by every setData call.
 */
public class TalkerView extends FrameLayout {

    private ImageView coverImage;
    private View questionRoot;
    private TextView questionOne;
    private TextView questionTwo;
    private TextView questionThree;
    private ImageView userAvatar;
    private RCRelativeLayout rootLayout;


    public TalkerView(Context context) {
        this(context, null);
    }

    public TalkerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TalkerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater from = LayoutInflater.from(context);
        // The layout is inflated with attachToRoot set to true, so this FrameLayout is its parent
        // and findViewById below searches it.
        from.inflate(R.layout.item_talker_view_type, this, true);
        coverImage = findViewById(R.id.iv_talker_bg);
        questionRoot = findViewById(R.id.ll_question_root);
        questionOne = findViewById(R.id.tv_question_one);
        questionTwo = findViewById(R.id.tv_question_two);
        questionThree = findViewById(R.id.tv_question_three);
        rootLayout = findViewById(R.id.root);
        userAvatar = findViewById(R.id.iv_user);
        // The cast assumes rootLayout's parent is a FrameLayout; any other parent type would throw
        // ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
        // scale the card height to the available width, keeping the 351:341 ratio
        int screenWidth = DensityUtils.getScreenWidth(context);
        int screenWidthNew = (screenWidth - DensityUtils.dip2px(context, 24));
        int width = DensityUtils.dip2px(context, 351);
        int height = DensityUtils.dip2px(context, 341);
        // Multiplying before dividing keeps integer precision. For example, a 1080 px screen at 3
        // px per dp gives 1008 * 1023 / 1053 = 979 px.
        int heightNew = screenWidthNew * height / width;
        layoutParams.height = heightNew;
        rootLayout.setLayoutParams(layoutParams);
        // Clipping to the outline makes children follow the rounded shape of the root layout.
        rootLayout.setClipToOutline(true);
    }

    public void setData(final TakerResp taker, String momentId, TalkerActionCallback listener) {
        if (taker == null) {
            return;
        }
        String pictureUrl = taker.getCoverPicUrl();
        if (!TextUtils.isEmpty(pictureUrl)) {
            // WebP covers load without a placeholder, while other formats get the light
            // rounded-rect placeholder; both are requested at full screen size.
            if (pictureUrl.toLowerCase().endsWith("webp")) {
                WebpHelper helper = new WebpHelper();
                ImageLoader.getInstance().displayImage(coverImage, pictureUrl,
                        ImageOptions.create()
                                .size(DensityUtils2.screenWidth, DensityUtils2.screenHeight)
                );
            } else {
                ImageLoader.getInstance().displayImage(coverImage, pictureUrl,
                        ImageOptions.create()
                                .size(DensityUtils2.screenWidth, DensityUtils2.screenHeight)
                                .placeholder(R.drawable.rect_f7f7f7_c9));
            }
        } else {
            // Clearing the drawable stops a reused card from showing the previous cover when the
            // new one has no URL.
            coverImage.setImageDrawable(null);
        }
        Logger.debug(TAG, "figure pictureurl = " + pictureUrl);
        List<DataOptions> options = taker.getOptionsList();
        if (null != options && options.size() > 0) {
            questionRoot.setVisibility(VISIBLE);
            int size = options.size();
            // Options beyond the third are ignored. Each bound line hides itself if its content is
            // empty, so fewer than three lines can show even here.
            if (size >= 3) {
                DataOptions optionsOne = options.get(0);
                DataOptions optionsTwo = options.get(1);
                DataOptions optionsThr = options.get(2);
                bindOption(questionOne, optionsOne);
                bindOption(questionTwo, optionsTwo);
                bindOption(questionThree, optionsThr);
            } else if (size == 2) {
                DataOptions optionsOne = options.get(0);
                DataOptions optionsTwo = options.get(1);
                bindOption(questionOne, optionsOne);
                bindOption(questionTwo, optionsTwo);
                questionThree.setVisibility(GONE);
            } else if (size == 1) {
                DataOptions optionsOne = options.get(0);
                bindOption(questionOne, optionsOne);
                questionThree.setVisibility(GONE);
                questionTwo.setVisibility(GONE);
            }
        } else {
            questionRoot.setVisibility(GONE);
        }
        // A new listener replaces the old one on each setData call and captures this call's taker
        // and callback.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // The callback fires before any navigation, even when the response carries no
                    // user.
                    listener.onTalkerClick();
                }
                if (taker != null && taker.getUserResp() != null) {
                    long uid = taker.getUserResp().getId();
                    if (ServiceHub.getInstance().getAccountService().getAccountId() == uid) {
                        //我的
                        if (getContext() instanceof Activity) {
                            // Opening the own profile needs an Activity, so a non-Activity context
                            // makes the tap do nothing for the signed-in user.
                            AccountManager.getInstance().getProfileRouter().openOwnProfile((Activity) (getContext()), taker.getUserResp());
                        }
                    } else {
                        //其他
                        JumpServiceLocator.getInstance().getPersonJumpService().openAccountInfo(getContext(), uid);
                    }
                }
            }
        });
    }

    /**
     * A null option or one with empty content hides its line; otherwise the line is made visible
     * and given the text.
     */
    private void bindOption(TextView optionsView, DataOptions options) {
        if (null == options || TextUtils.isEmpty(options.getContent())) {
            optionsView.setVisibility(GONE);
        } else {
            optionsView.setVisibility(VISIBLE);
            optionsView.setText(options.getContent());
        }

    }

    public static final String TAG = "TalkerView";
}
