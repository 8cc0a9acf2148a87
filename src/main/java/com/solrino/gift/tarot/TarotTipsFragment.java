/*
 * Shows a centered dialog with a tips text passed to newInstance and a close icon that dismisses
 * it. onCreate applies the dialog style. onCreateView inflates the content and falls back to a
 * default string when the argument is missing or empty. onActivityCreated then sizes the window to
 * 295dp wide with wrap-content height, applies an animation style and dims the background by half;
 * it does nothing when there is no dialog or window.
 */
package com.solrino.gift.tarot;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.solrino.giftmodule.R;
import com.solrino.sharedbox.utils.DisplayUtils;

import ui.click.DebouncedClickListener;

import org.jetbrains.annotations.NotNull;

public class TarotTipsFragment extends DialogFragment {
    public static final String TAG = "TarotTipsFragment";
    public static final String ARG_CONTENT = "KEY_CONTENT";

    public static TarotTipsFragment newInstance(String content) {
        TarotTipsFragment fragment = new TarotTipsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_CONTENT, content);
        // The content travels in the arguments Bundle, so it survives the fragment being
        // recreated.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() == null) {
            return;
        }

        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        window.setLayout(DisplayUtils.dpToPxInt(295), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.LibraryAnimaAlpha);
        // 0.5f dims the content behind the dialog to half strength.
        window.setDimAmount(0.5f);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gift_fragment_tarot_tips, container, false);
        TextView contentView = view.findViewById(R.id.tv_content);
        ImageView closeView = view.findViewById(R.id.iv_close);
        closeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // dismissAllowingStateLoss lets the close work even after the host's state has
                // been saved, where dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
        String content = getArguments() != null ? getArguments().getString(ARG_CONTENT) : null;
        // A null or empty argument falls back to the default tips string.
        contentView.setText(TextUtils.isEmpty(content) ? getString(R.string.gift_tarot_tips_def) : content);
        return view;
    }

}
