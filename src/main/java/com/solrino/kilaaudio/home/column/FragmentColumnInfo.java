/*
 * Renders the info tab of a column: an introduction shown as a sized image or as text, a row of
 * guest avatars, a notes block, and a blank overlay. The column object comes in a bundle from
 * newInstance or setColumnInfo and is read back when the view is created. initData then builds
 * every section from that object, and it can be run again whenever new data arrives. Tapping a
 * guest opens that user's profile unless it is the signed-in user.
 */
package com.solrino.kilaaudio.home.column;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import chat.JumpServiceLocator;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.DensityUtils;
import com.solrino.collect.login.account.LoginInfoManager;
import com.solrino.data.column.DataColumnInfo;
import com.solrino.kilaaudio.R;
import com.solrino.kilaaudio.app.AppInitializer;

import java.util.List;

public class FragmentColumnInfo extends HeaderViewPagerFragment<ColumnBasePresenter> {

    private static final String TAG = "FragmentColumnInfo";
    private View container;
    private View descLayout;
    private TextView descContent;
    private ImageView introPic;
    private View guestLayout;
    private ViewGroup guestContainer;
    private View payWarnLayout;
    private TextView payWarnLabel;
    private TextView payWarnContent;
    /**
     * Source of every section. When it is null, initData hides the intro, guest and notes
     * sections.
     */
    private DataColumnInfo columnInfo;
    private View blankView;


    /**
     * Builds one avatar item per guest and returns null for a null guest, which showGuests skips.
     */
    private View createGuestView(DataColumnInfo.GuestListBean guest) {
        if (null == guest) {
            return null;
        }
        View guestView = LayoutInflater.from(getContext()).inflate(
                R.layout.fragment_columninfo_guestitem, null);

        TextView name = guestView.findViewById(R.id.column_info_guestitem_name);
        ImageView head = guestView.findViewById(R.id.column_info_guestitem_head);
        View vipView = guestView.findViewById(R.id.iv_is_vip);
        name.setText(guest.getNickname());

        // The avatar is requested with a 100:100 resize size.
        UxinImageLoader.getInstance().displayWithOptions(head,
                guest.getHeadPortraitUrl(),
                ImageLoadOptions.create()
                        .setPlaceholderAndErrorDrawable(R.drawable.pic_me_avatar)
                        .setResizeSizePx(100, 100)
                        .setLegacyThumbnail(100));
        // Only an isVip value of exactly 1 shows the VIP badge; any other value hides it.
        if (1 == guest.getIsVip()) {
            vipView.setVisibility(View.VISIBLE);
        } else {
            vipView.setVisibility(View.GONE);
        }

        // The guest is stored on the view so the shared click handler can read it back from the
        // tapped view.
        guestView.setTag(guest);
        guestView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataColumnInfo.GuestListBean guestListBean
                        = (DataColumnInfo.GuestListBean) view.getTag();
                // Tapping your own avatar does nothing; any other id opens that account's page.
                if (guestListBean.getId() == LoginInfoManager.getInstance().getUid()) {
                    return;
                }

                JumpServiceLocator.getInstance().getPersonJumpService()
                        .openAccountInfo(getContext(), guestListBean.getId());
            }
        });
        return guestView;
    }

    private void initData() {
        // setColumnInfo may call this while the fragment is not attached, when the views and
        // getString are unusable, so it bails out.
        if (!isAdded()) {
            return;
        }
        if (null == columnInfo) {
            descLayout.setVisibility(View.GONE);
            guestLayout.setVisibility(View.GONE);
            payWarnLayout.setVisibility(View.GONE);
            return;
        }

        // 简介视图
        descLayout.setVisibility(View.VISIBLE);
        // A non-empty introduce picture replaces the text introduction entirely; the text is used
        // only when there is no picture.
        if (!TextUtils.isEmpty(columnInfo.getIntroducePic())) {

            descContent.setVisibility(View.GONE);
            introPic.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams layoutParams = introPic.getLayoutParams();
            int deviceWidth = DensityUtils.getScreenWidth(AppInitializer.getInstance().getContext());
            // The image spans the screen width minus 24 dp. For example, on a 1080 px screen at
            // density 3, this gives 1080 - 72 = 1008 px.
            layoutParams.width = deviceWidth
                    - DensityUtils.dip2px(AppInitializer.getInstance().getContext(),
                    24f);
            // Scales the height to keep the image's aspect ratio. A 750x1000 picture at 1008 px
            // wide gets 1008 * 1000 / 750 = 1344 px. When the width is 0 or less, the height from
            // the layout is left unchanged, which also avoids dividing by zero.
            if (columnInfo.getIntroducePicWidth() > 0) {
                layoutParams.height =
                        layoutParams.width * columnInfo.getIntroducePicHeight() /
                                columnInfo.getIntroducePicWidth();
            }
            introPic.setLayoutParams(layoutParams);
            UxinImageLoader.getInstance().displayWithOptions(introPic,
                    columnInfo.getIntroducePic(),
                    ImageLoadOptions.create()
                            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_home_cover));
        } else {
            descContent.setVisibility(View.VISIBLE);
            introPic.setVisibility(View.GONE);

            // An empty introduction falls back to a template string formatted with the column
            // title.
            String content = columnInfo.getIntroduce();
            if (TextUtils.isEmpty(content)) {
                descContent.setText(String.format(
                        AppInitializer.getInstance().getString4(R.string.column_info_intro_empty_des), columnInfo.getTitle()));
            } else {
                descContent.setText(content);
            }
        }


        // 嘉宾视图
        List<DataColumnInfo.GuestListBean> guests = columnInfo.getGuestList();
        if (guests == null || guests.size() < 1) {
            guestLayout.setVisibility(View.GONE);
        } else {
            guestLayout.setVisibility(View.VISIBLE);
            showGuests(guests);
        }

        //付费警告
        String payWarn = columnInfo.getNotes();
        if (TextUtils.isEmpty(payWarn)) {
            payWarnLayout.setVisibility(View.GONE);
        } else {
            payWarnLayout.setVisibility(View.VISIBLE);
            payWarnContent.setText(payWarn);
        }

        // The label is set whether or not the notes section is visible; paid columns get the
        // pay-warning label and free ones get the intro label.
        if (columnInfo.isCharge()) {
            payWarnLabel.setText(getString(R.string.column_info_paywarn_label));
        } else {
            payWarnLabel.setText(getString(R.string.column_info_intro_label));
        }

        updatePayWarn(columnInfo.isCharge(), columnInfo.isHasBuy());

    }

    private void initListener(View view) {
    }

    private void initView(View view) {
        container = view.findViewById(R.id.ll_container);
        descLayout = view.findViewById(R.id.colume_info_desc);
        descContent = view.findViewById(R.id.column_info_desc_content);
        introPic = view.findViewById(R.id.column_info_desc_intro_pic);
        guestLayout = view.findViewById(R.id.column_info_guest);
        guestContainer = view.findViewById(R.id.column_info_guest_container);
        payWarnLayout = view.findViewById(R.id.column_info_payywarn);
        payWarnLabel = view.findViewById(R.id.column_info_payywarn_label);
        payWarnContent = view.findViewById(R.id.column_info_payywarn_content);
        blankView = view.findViewById(R.id.columninfo_blank_view);
    }

    /**
     * Clears the existing avatars first, so repeated initData calls do not append duplicates.
     */
    private void showGuests(List<DataColumnInfo.GuestListBean> guests) {
        if (null == guests || guests.size() < 1) {
            guestLayout.setVisibility(View.GONE);
            return;
        }
        guestLayout.setVisibility(View.VISIBLE);
        guestContainer.removeAllViews();
        for (DataColumnInfo.GuestListBean guest : guests) {
            View guestView = createGuestView(guest);
            if (null == guestView) {
                continue;
            }
            guestContainer.addView(guestView);
        }
    }


    /**
     * ***************************Presenter******************************
     */

    @Override
    protected ColumnBasePresenter createPresenter() {
        return new ColumnBasePresenter();
    }

    /**
     * ****************************getUI*********************************
     */

    @Override
    protected BaseView getUI() {
        return null;
    }

    /**
     * Stores the column under the key "FragmentColumnInfo", which onCreateViewExecute reads back.
     */
    public static FragmentColumnInfo newInstance(DataColumnInfo dataColumnInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("FragmentColumnInfo", dataColumnInfo);
        FragmentColumnInfo fragmentColumnInfo = new FragmentColumnInfo();
        fragmentColumnInfo.setData(bundle);
        return fragmentColumnInfo;
    }

    /**
     * Also rewrites the bundle, so a later view creation reads this newer column rather than the
     * one from newInstance.
     */
    public void setColumnInfo(DataColumnInfo dataColumnInfo) {
        this.columnInfo = dataColumnInfo;
        Bundle bundle = new Bundle();
        bundle.putSerializable("FragmentColumnInfo", columnInfo);
        setData(bundle);
        initData();
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public View getContentView() {
        return container;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_columninfo, null);
        // Reads the column back before initView and initData, which both depend on it.
        columnInfo = (DataColumnInfo) getData().getSerializable("FragmentColumnInfo");
        initView(rootView);
        initListener(rootView);
        initData();
        return rootView;
    }

    /**
     * Shows the blank view only for a paid column the user has not bought. It returns early when
     * called before the views exist.
     */
    public void updatePayWarn(boolean isCharge, boolean hasBuy) {
        if (null == blankView) {
            return;
        }
        if (isCharge && !hasBuy) {
            blankView.setVisibility(View.VISIBLE);
        } else {
            blankView.setVisibility(View.GONE);
        }
    }
}
