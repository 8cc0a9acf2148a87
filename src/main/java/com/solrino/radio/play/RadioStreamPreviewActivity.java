/*
 * Full-screen host for the radio preview. start packs the ids into intent extras and launches this
 * activity, with a slide-from-bottom transition only when the caller is an Activity, and then
 * posts a PreviewOpenEvent. On create it lays content out under the status bar, parses the intent
 * and calls init. initFragment places a RadioPreviewFragment built from the parsed fields into
 * fl_container. finishWithTransition closes with the matching slide animation.
 */
package com.solrino.radio.play;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import uxa.UxaPageProvider;
import com.solrino.base.event.bus.EventBus;
import com.solrino.base.utils.DensityUtils;
import com.solrino.radio.R;

public class RadioStreamPreviewActivity extends RadioStreamActivity {

    public static void start(
            Context context,
            long dramaId,
            int comeFrom,
            long setId,
            boolean isRestoreScene) {
        Intent intent = new Intent(context, RadioStreamPreviewActivity.class);
        intent.putExtra("come_from", comeFrom);
        intent.putExtra("radio_set_id", dramaId);
        intent.putExtra("radio_id", setId);
        intent.putExtra("is_restore_scene", isRestoreScene);

        // 此处是获得上个页面的id
        if (context instanceof UxaPageProvider) {
            intent.putExtra(
                    "key_source_page",
                    ((UxaPageProvider) context).getUxaPageId());
        }
        context.startActivity(intent);
        // Only an Activity can override the pending transition; other contexts start with the
        // default animation.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
        }
        // Posted right after the launch request so listeners learn a preview is opening.
        EventBus.post(new PreviewOpenEvent());
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        setContentView(R.layout.radio_activity_stream);

        final View contentView = findViewById(android.R.id.content);
        if (null != contentView) {
            // Content is drawn under the status bar, and top padding equal to the status bar
            // height keeps it from being covered.
            contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            contentView.setPadding(0, DensityUtils.getStatusBarHeight(this), 0, 0);
        }
        // The intent is parsed before init so its values are read before the fragment is set up.
        parseIntent(getIntent());
        init();
    }

    @Override
    protected void initFragment() {
        // The fragment manager is fetched lazily and reused on later calls.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        RadioPreviewFragment radioPreviewFragment = RadioPreviewFragment.newInstance(
                    this, comeFrom, this.radioSetId, radioId, isRestoreScene);
        // replace swaps out any earlier fragment in fl_container; commitAllowingStateLoss lets the
        // commit run even after state was saved.
        fragmentManager.beginTransaction()
                .replace(R.id.fl_container, radioPreviewFragment, "radio_fragment")
                .commitAllowingStateLoss();
    }


    /**
     * overridePendingTransition must follow finish directly for the exit animation to apply.
     */
    public void finishWithTransition(boolean animal) {
        finish();
        overridePendingTransition(R.anim.slide_bottom_in_ex, R.anim.slide_bottom_out);
    }
}
