package com.solrino.room.usercard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.solrino.room.R;
import com.solrino.room.databinding.LiveDialogVisitorUserinfoCardLayoutBinding;

/**
 * The card of a visitor (a user seen in the room without an account): only the default avatar, the
 * nickname and the IP location, and a close button. RoomFragment shows it for a visitor id tapped
 * in the audience list.
 */
public class VisitorUserCardDialog extends android.app.Dialog {

    private final LiveDialogVisitorUserinfoCardLayoutBinding binding;

    private final long visitId;

    public VisitorUserCardDialog(@NonNull Context context, long visitId, String nickname, String ipLocation) {
        super(context, R.style.customDialog);
        this.visitId = visitId;
        binding = LiveDialogVisitorUserinfoCardLayoutBinding.inflate(LayoutInflater.from(context));
        binding.libraryUserHeaderInfo.setImageResource(R.drawable.pic_me_avatar);
        binding.libraryCardUserNickname.setText(nickname);
        if (TextUtils.isEmpty(ipLocation)) {
            binding.tvIpLocation.setVisibility(View.GONE);
        } else {
            binding.tvIpLocation.setVisibility(View.VISIBLE);
            binding.tvIpLocation.setText(ipLocation);
        }
        binding.libraryCardClose.setOnClickListener(v -> dismiss());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.live_LibraryAnimFade);
        }
    }

    public long getVisitId() {
        return visitId;
    }

    /**
     * Shows a new card and returns it, or null when the activity is already finishing.
     */
    public static VisitorUserCardDialog show(Activity activity, long visitId, String nickname, String ipLocation) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        VisitorUserCardDialog dialog = new VisitorUserCardDialog(activity, visitId, nickname, ipLocation);
        dialog.show();
        return dialog;
    }
}
