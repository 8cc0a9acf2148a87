/*
 * Shows a bottom-anchored dialog that lists sound quality options and reports the one the user
 * picks. newInstance packs the dark-background flag, VIP-icon flag, option list and current type
 * into the arguments. onCreateView inflates the layout, then initViews reads those arguments back
 * and builds the adapter. A click is forwarded to selectListener, marked as selected and followed
 * by dismiss(). onDismiss then notifies dismissListener and removes a tag from DialogStackManager.
 * Both listeners are held only in fields set through the setters, not in the arguments.
 */
package com.solrino.radio.down.layer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.radio.callback.RadioDramaSetListener;
import app.radio.listener.SoundQualityListener;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.data.radio.DataRadioSoundQuality;
import com.solrino.radio.R;
import com.solrino.radio.play.DialogStackManager;

import java.io.Serializable;
import java.util.List;

public class AudioQualityFragment extends DialogFragment {

    private RadioDramaSetListener dismissListener;
    private SoundQualityListener selectListener;

    private RecyclerView recyclerView;

    private ConstraintLayout rootLayout;

    private SoundQualityAdapter adapter;


    private boolean isBlackBackground;
    protected static final String KEY_IS_BLACK_BACKGROUND = "is_black_background";

    private boolean isShowVipIcon;
    protected static final String KEY_IS_SHOW_VIP_ICON = "is_show_vip_icon";

    private List<DataRadioSoundQuality> qualityList;
    protected static final String KEY_AUDIO_QUALITY_LIST = "audio_quality_list";

    private int qualityType;
    protected static final String KEY_AUDIO_QUALITY_TYPE = "audio_quality_type";

    public static final String TAG = "AudioQualityFragment";

    /**
     * The list is cast to Serializable, so the caller must pass an implementation that is one (for
     * example ArrayList), or the cast on the putSerializable line throws.
     */
    public static AudioQualityFragment newInstance(boolean isBlackBackground, boolean isShowVipIcon, List<DataRadioSoundQuality> soundQualityList, int currentQualityType) {
        AudioQualityFragment audioQualityFragment = new AudioQualityFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_BLACK_BACKGROUND, isBlackBackground);
        bundle.putBoolean(KEY_IS_SHOW_VIP_ICON, isShowVipIcon);
        bundle.putSerializable(KEY_AUDIO_QUALITY_LIST, (Serializable) soundQualityList);
        bundle.putInt(KEY_AUDIO_QUALITY_TYPE, currentQualityType);
        audioQualityFragment.setArguments(bundle);
        return audioQualityFragment;

    }

    public void setDismissListener(RadioDramaSetListener listener) {
        this.dismissListener = listener;
    }

    public void setSelectListener(SoundQualityListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * The window is shaped here because the dialog already exists by this callback: it sits at the
     * bottom, spans the full width, wraps its content height, fades in and dims what is behind it
     * to 0.6.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (null != dialog && null != dialog.getWindow()) {
            Window window = dialog.getWindow();
            if (null != window) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setWindowAnimations(com.solrino.radio.R.style.LibraryAnimFade);
                window.setDimAmount(0.6f);
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set in onCreate because setStyle only takes effect if it runs before the
        // dialog is created.
        setStyle(STYLE_NORMAL, com.solrino.radio.R.style.LibraryDialog);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.solrino.radio.R.layout.radio_layout_audio_quality, container, false);
        // The RecyclerView has to be found before initViews, which attaches the layout manager and
        // adapter to it.
        recyclerView = view.findViewById(R.id.rv_audio_quality);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        Bundle bundle = getArguments();
        // Without arguments, the fields keep their defaults (false, false, a null list, type 0),
        // and those reach the adapter unchanged.
        if (null != bundle) {
            isBlackBackground = bundle.getBoolean(KEY_IS_BLACK_BACKGROUND);
            // This is an unchecked cast; the element type is trusted to match what newInstance
            // stored.
            qualityList = (List<DataRadioSoundQuality>) bundle.getSerializable(KEY_AUDIO_QUALITY_LIST);
            qualityType = bundle.getInt(KEY_AUDIO_QUALITY_TYPE);
            isShowVipIcon = bundle.getBoolean(KEY_IS_SHOW_VIP_ICON);
        }

        adapter = new SoundQualityAdapter(getContext(), qualityList, qualityType, isBlackBackground, isShowVipIcon);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(new SoundQualityListener() {
            @Override
            public void onSoundQualityChanged(boolean isVip, DataRadioSoundQuality audioQualityTypeBean) {
                if (null != selectListener) {
                    selectListener.onSoundQualityChanged(isVip, audioQualityTypeBean);
                }
                // The outside listener hears of the choice first, then the adapter highlights the
                // new type, and dismiss() closes the dialog, which leads on to onDismiss.
                adapter.setSelectedType(audioQualityTypeBean.getType());
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (null != dismissListener) {
            dismissListener.onDismiss();
        }

        // This runs on every dismissal, whether after a selection or otherwise, and uses this
        // literal key rather than the TAG constant.
        DialogStackManager.getInstance().removeTag("tag_audio_quality_fragment");

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        GradientDrawable gradientDrawable = new GradientDrawable();
        // GradientDrawable takes eight values as x/y pairs in the order top-left, top-right,
        // bottom-right, bottom-left, so only the first four carry the 9 dp radius.
        float radius = DensityUtils.dip2px(getContext(), 9f);
        // Only the top corners are rounded
        gradientDrawable.setCornerRadii(new float[]{
                radius, radius, radius, radius,
                0f, 0f, 0f, 0f});

        // The colour follows the dark-background argument, and the drawable replaces whatever
        // background the inflated layout had.
        if (isBlackBackground) {
            gradientDrawable.setColor(ResourceUtils.getColor(R.color.radio_color_FA1B1919));
        } else {
            gradientDrawable.setColor(ResourceUtils.getColor(R.color.white));
        }

        view.setBackground(gradientDrawable);
    }

}
