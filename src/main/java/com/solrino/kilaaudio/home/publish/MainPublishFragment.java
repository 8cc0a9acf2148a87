/*
 * Full-page publish entrance hosted in an activity. The live-room entry opens live creation and
 * then finishes the activity with a fade. The dynamic entry opens the dynamic-publish screen and
 * sends an analytics click event, but leaves the page open. Tapping the background container also
 * closes the page. The two entries use a BaseClickListener, while the background uses the
 * fragment's own onClick.
 */
package com.solrino.kilaaudio.home.publish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.kilaaudio.R;
import com.solrino.router.ServiceManager;
import com.solrino.router.jump.JumpManager;
import com.solrino.video.publish.PublishDynamicActivity;

import java.util.HashMap;

import listener.BaseClickListener;

public class MainPublishFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Routes the two entry views; which one was tapped is told by the view id.
     */
    private BaseClickListener clickListener = new BaseClickListener() {
        @Override
        public void onViewClick(View v) {
            if (v.getId() == R.id.create_live_room_layout) {
                jumpToCreateLive();
                closePage();
            } else if (v.getId() == R.id.create_dynamic_layout) {
                jumpToDynamicPublish();
            }
        }
    } ;


    private void jumpToCreateLive(){
        // Launches only when the service manager and its live service both exist. closePage still
        // runs afterwards either way.
        if (ServiceManager.getInstance() != null && ServiceManager.getInstance().getLiveService() != null){
            JumpManager.getInstance().getLiveJumper().launchCreateLive(getContext());
        }
    }

    private void jumpToDynamicPublish() {
        PublishDynamicActivity.launch(getContext());
        // Initial capacity 2 for the single uid entry; the event is sent after the launch call.
        HashMap<String, String> fromPageMap = new HashMap<>(2);
        fromPageMap.put("uid", String.valueOf(ServiceManager.getInstance().getAccountService().getUid()));
        trackClickEvent("produce",
                "click_tabbar_post",
                "1",
                getSourcePageId(),
                fromPageMap);
    }

    private void closePage() {
        if (getActivity() != null) {
            getActivity().finish();
            // Called right after finish(): enter animation 0 means none, and the exiting page
            // fades out.
            getActivity().overridePendingTransition(0, R.anim.ease_fade_out);
        }
    }

    public void trackClickEvent(String topic, String eid, String source, String sourcePageId, HashMap<String, String> fromPageMap) {
        // Builds the event from topic and id, tags it with type, source page and params, then
        // sends it.
        AnalyticsManager.getInstance().createEvent(topic, eid).setType(source).setSourcePageId(sourcePageId)
                .setParams(fromPageMap).send();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_publish_main, container, false);
        mRootView.findViewById(R.id.create_live_room_layout).setOnClickListener(clickListener);
        mRootView.findViewById(R.id.create_dynamic_layout).setOnClickListener(clickListener);
        // The background goes to onClick, and only parent_container closes the page from there.
        mRootView.findViewById(R.id.parent_container).setOnClickListener(this);
        return mRootView;
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.parent_container:
                closePage();
                break;
            default:
                // don't process this click event.
                break;
        }
    }
}
