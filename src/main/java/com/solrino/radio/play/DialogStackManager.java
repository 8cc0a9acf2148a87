/*
 * Keeps one shared list of DialogFragment tags, so that dialogs shown without a host page can be
 * torn down together when the page changes. Callers show a dialog with showDialog or showFragment,
 * and they record its tag with addTag, dismissAndAddTag or removeTagAndCheck. Before a switch,
 * isSwitchForbidden checks the current page and the recorded tags. dismissAllTagged then removes
 * every recorded fragment from both given FragmentManagers, empties the list and posts a sticky
 * ActivityFinishEvent. Every removal and addition commits with commitAllowingStateLoss, so it can
 * run after the activity has saved its state.
 */
package com.solrino.radio.play;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.gift.refining.GiftRefiningDialog;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.event2.ActivityFinishEvent;
import app.eventbus.EventBusHelper;
import app.fragment.contract.FragmentProvider;
import app.log.AppLogger;

/**
 * 用于显示无依赖dialog的栈管理工具类.
 * 1，通过{@link #showDialog(FragmentManager, DialogFragment, String)}显示dialog
 * 2，当需要进行页面切换时，在页面切换前调用{@link #dismissAllTagged(FragmentActivity, FragmentManager)}
 * 3，通过{@link #addTag(String)}将dialog的tag添加进管理栈
 *
 */
public class DialogStackManager {

    /**
     * DialogFragment的tag列表.
     */
    private List<String> tagStack = new ArrayList<>();
    /**
     * Tags that callers pass to the methods below. The manager treats every tag the same except
     * three: DANMU_ACTION_TAG, DANMU_FILTER_WORD_TAG and DANMU_DELETE_TAG, which isSwitchForbidden
     * skips. GASHAPON_TAG is also special, because isSwitchForbidden checks it even when no tag is
     * recorded.
     */
    public static final String BASE_GIFT_PANEL_TAG = "BaseGiftPanelFragment";
    public static final String DOUBLE_HIT_TAG = "double_hit_fragment";
    public static final String DRAW_CARD_TAG = "draw_card_fragment_tag";
    public static final String GASHAPON_TAG = "gashapon_dialog";
    public static final String ADD_MUSIC_PLAYLIST_TAG = "AddMusicPlaylistDialog";
    public static final String RADIO_BUY_SINGLE_SET_TAG = "RadioBuySingleSetFragment";
    /**
     * Log tag for the AppLogger calls in isSwitchForbidden.
     */
    public static final String TAG = "m";
    public static final String SINGER_LIST_TAG = "tag_singer_list";
    public static final String RADIO_MORE_ACTION_TAG = "tag_radio_more_action_fragment";
    public static final String AUDIO_QUALITY_TAG = "tag_audio_quality_fragment";
    public static final String DOWNLOAD_TAG = "tag_download_fragment";
    public static final String POSTER_TAG = "tag_poster_fragment";
    public static final String TIME_SELECTED_TAG = "tag_time_selected_fragment";
    public static final String RADIO_PLAY_LIST_TAG = "tag_radio_play_list";
    public static final String RADIO_VIP_TAG = "tag_radio_vip";
    public static final String RADIO_PAY_TAG = "tag_radio_pay";
    public static final String RADIO_END_OF_PLAY_TAG = "tag_radio_end_of_play";
    public static final String REPORT_DANMAKU_TAG = "tag_report_danmaku";
    public static final String MULTIPLE_PLAY_TAG = "tag_multiple_play";
    public static final String SAVE_COVER_TAG = "tag_sava_cover";
    public static final String RADIO_DANMAKU_FILTER_TAG = "tag_radio_danmaku_filter";
    public static final String DANMU_ACTION_TAG = "tag_danmu_action";
    public static final String DANMU_FILTER_WORD_TAG = "tag_danmu_filter_word";
    public static final String DANMU_SETTING_TAG = "tag_danmu_setting";
    public static final String DANMU_LIST_TAG = "tag_danmu_list";
    public static final String DANMU_DELETE_TAG = "tag_danmu_delete";
    public static final String LISTEN_LIST_CREATE_TAG = "tag_listen_list_create";
    public static final String MUSIC_INTRO_TAG = "tag_music_intro";//音乐介绍弹窗
    public static final String BIG_GIFT_TAG = "radio_big_gift_fragment";//礼物特效中大礼物弹窗
    public static final String SUIT_MALL_TAG = "SuitMallPanelDialog";
    public static final String SHELL_MALL_TAG = "ShellMallPanelDialog";
    /**
     * Taken from the dialog class's own TAG constant, so a lookup here uses the same string that
     * dialog is registered under.
     */
    public static final String GIFT_REFINING_TAG = GiftRefiningDialog.TAG;




    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches this class. JVM class
     * initialization makes that creation happen exactly once, even across threads.
     */
    private static class SingletonHolder {
        private static DialogStackManager INSTANCE = new DialogStackManager();

        static DialogStackManager getInstance() {
            return INSTANCE;
        }
    }

    public static DialogStackManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Private, so getInstance is the only way to reach the shared tag list.
     */
    private DialogStackManager() {
    }

    /**
     * 移除列表中所有tag对应的fragment，防止新的页面的同名弹窗被覆盖.
     * @param activity FragmentActivity
     */
    private void removeTaggedFragmentsFromActivity(@NonNull FragmentActivity activity) {
        // Looks up each recorded tag in the activity's own FragmentManager. The transaction is
        // begun only at the first match, so nothing is committed when no tagged dialog is present.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = null;
        for (String tag : tagStack) {
            if (TextUtils.isEmpty(tag)) {
                continue;
            }
            Fragment oldDialog = fragmentManager.findFragmentByTag(tag);
            if (oldDialog == null) {
                continue;
            }
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            transaction.remove(oldDialog);
        }
        if (transaction != null) {
            // commitAllowingStateLoss lets the removal go through even after onSaveInstanceState,
            // where commit would throw. The cost is that the removal can be lost if the activity
            // is later restored from saved state.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Same loop as above, run on a caller-supplied manager. findFragmentByTag on the activity's
     * manager does not search child managers, so dialogs added there are only reached this way.
     */
    private void removeTaggedFragments(@NonNull FragmentManager fragmentManager) {
        FragmentTransaction transaction = null;
        for (String tag : tagStack) {
            if (TextUtils.isEmpty(tag)) {
                continue;
            }
            Fragment oldDialog = fragmentManager.findFragmentByTag(tag);
            if (oldDialog == null) {
                continue;
            }
            if (transaction == null) {
                transaction = fragmentManager.beginTransaction();
            }
            transaction.remove(oldDialog);
        }
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 通过FragmentManager显示DialogFragment.
     * @param fragmentManager FragmentManager
     * @param dialogFragment DialogFragment
     * @param tag tag
     */
    public void showDialog(FragmentManager fragmentManager, DialogFragment dialogFragment, String tag) {
        // Only adds and commits; the tag is not recorded. A dialog shown this way is removed by
        // dismissAllTagged only if its tag was also passed to addTag.
        if (fragmentManager == null || dialogFragment == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(dialogFragment, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 添加展示标签，禁止重复的tag添加.
     * @param tag tag
     */
    public void addTag(String tag) {
        // Null tags are ignored and duplicates are skipped. This keeps at most one copy of each
        // tag, so a single remove in removeTag drops it completely.
        if (tagStack == null) {
            tagStack = new ArrayList<>();
        }
        if (tag != null && !tagStack.contains(tag)) {
            tagStack.add(tag);
        }
    }

    /**
     * Returns false for a null activity or tag instead of throwing.
     */
    public boolean isTagShowing(FragmentActivity activity, String tag) {
        return activity != null && tag != null && activity.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    /**
     * 依次遍历标签列表，移除所有的dialog.
     * @param activity FragmentActivity，移除弹窗应该一直使用当前正在展示的activity中的FragmentManager，保证能正确让所有标签对应的dialog消失
     */
    public void dismissAllTagged(FragmentActivity activity, @NotNull FragmentManager fragmentManager) {
        // Does nothing when no tag is recorded, so the sticky event is posted only if something
        // was tracked. Both managers are searched before the list is cleared, because both loops
        // read it. Example: with ["tag_radio_pay"] recorded, the dialog is removed from whichever
        // manager holds it, the list becomes empty and one event is posted.
        if (tagStack != null && tagStack.size() > 0) {
            removeTaggedFragmentsFromActivity(activity);
            removeTaggedFragments(fragmentManager);
            tagStack.clear();
            EventBusHelper.postSticky(new ActivityFinishEvent());
        }
    }

    /**
     * Forgets the tags but leaves the fragments attached. Those dialogs stay on screen, and
     * dismissAllTagged will no longer remove them.
     */
    public void clearTags() {
        if (tagStack != null) {
            tagStack.clear();
        }
    }

    /**
     * 移除指定tag对应的fragment，防止新的页面的同名弹窗被覆盖,并且将这个tag添加到列表中.
     * @param activity FragmentActivity
     * @return 返回activity中的fragmentManager，以便于后续使用
     */
    public FragmentManager dismissAndAddTag(FragmentActivity activity, String tag) {
        // Returns null for null arguments. showFragment checks its own arguments first, so it
        // never receives null here.
        if(null == activity || null == tag){
            return null;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment oldDialog = fragmentManager.findFragmentByTag(tag);
        if (oldDialog != null) {
            // The removal is committed as its own transaction before the tag is recorded. A later
            // add under the same tag therefore does not leave an older fragment that
            // findFragmentByTag could return instead.
            transaction.remove(oldDialog);
            transaction.commitAllowingStateLoss();
        }
        addTag(tag);
        return fragmentManager;
    }

    /**
     * Records the tag and reports whether a fragment with that tag is already attached to the
     * activity's manager; nothing is removed. Null arguments give false and record nothing.
     */
    public boolean removeTagAndCheck(FragmentActivity activity, String tag) {
        if(null == activity || null == tag){
            return false;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment oldDialog = fragmentManager.findFragmentByTag(tag);
        addTag(tag);

        return oldDialog != null;

    }

    /**
     * 在标签列表中含有某些DialogFragment标签时，无法 切换页面（切换类型或者屏幕方向）.
     * @return true 当前不允许切换页面，false 当前允许切换页面
     */
    public boolean isSwitchForbidden(FragmentActivity activity) {



        // When the activity's current page is a RadioHomeFragment, switching is refused unless its
        // slide is animating and not locked. Example: animating and unlocked falls through to the
        // tag checks, while not animating returns true at once.
        if(activity instanceof FragmentProvider) {
            AppLogger.radioInfo(TAG,"ForbidSwitchScreen current show not player detail page");
            BaseFragment currentFragment = ((FragmentProvider) activity).getCurrentFragment();
            if(currentFragment instanceof RadioHomeFragment){
                RadioHomeFragment radioHomeFragment = (RadioHomeFragment) currentFragment;
                if(!radioHomeFragment.isSlideAnimating()){
                    return true;
                }
                if(radioHomeFragment.isSlideLocked()){
                    return true;
                }

            }
        }

        // With no tags recorded, a gashapon dialog still present in the activity forbids
        // switching. Example: an empty list plus an attached fragment under GASHAPON_TAG gives
        // true.
        if((tagStack == null || tagStack.size() == 0) && isTagShowing(activity, GASHAPON_TAG)){
            AppLogger.radioInfo(TAG,"ForbidSwitchScreen dialog tag = gashapon_dialog");
            return true;
        }

        // Exempt tags are skipped; the first non-exempt recorded tag forbids switching. Example:
        // ["tag_danmu_action", "tag_radio_pay"] and ["tag_radio_pay", "tag_danmu_action"] both give true.
        for (String s : tagStack) {  // 如果列表中含有DialogFragment标签对应的字符串，禁止切换页面
            if(DANMU_ACTION_TAG.equals(s)){
                continue;
            }


            if(DANMU_FILTER_WORD_TAG.equals(s)){
                continue;
            }
            if(DANMU_DELETE_TAG.equals(s)){
                continue;
            }
            AppLogger.radioInfo(TAG,"ForbidSwitchScreen dialog tag = " + s);
            return true;
        }
        return false;
    }

    /**
     * 移除指定Fragment.
     * @param activity
     * @param tag
     */
    public void removeFragment(FragmentActivity activity, String tag) {
        // Null arguments return before anything is removed or posted.
        if(null == activity || null == tag){
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment oldDialog = fragmentManager.findFragmentByTag(tag);
        if (oldDialog != null) {
            transaction.remove(oldDialog);
            transaction.commitAllowingStateLoss();
        }

        // The sticky event is posted whether or not a fragment was found. The tag stays in
        // tagStack, so removeTag is still needed to stop it counting in isSwitchForbidden.
        EventBusHelper.postSticky(new ActivityFinishEvent());

    }

    /**
     * Removes the tag from the list only; the fragment itself stays attached.
     */
    public void removeTag(String tag) {
        if(null == tag){
            return;
        }
        if(null != tagStack){
            tagStack.remove(tag);
        }
    }

    /**
     * Returns null for null arguments or when no fragment carries the tag.
     */
    public Fragment findFragment(FragmentActivity activity, String tag) {
        if (activity != null && tag != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();

            return fragmentManager.findFragmentByTag(tag);
        }

        return null;

    }

    public void showFragment(FragmentActivity activity, String tag, Fragment fragment) {

        if (activity != null && tag != null && fragment != null) {
            // dismissAndAddTag removes any fragment already under this tag and records the tag.
            // Its removal commit is queued ahead of the add below, so the new fragment ends up as
            // the only one under that tag.
            FragmentManager fragmentManager = dismissAndAddTag(activity, tag);

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(fragment, tag);
            transaction.commitAllowingStateLoss();

        }


    }
}
