/*
 * Keeps one process-wide record of the dialogs and dialog fragment tags opened while a live room
 * is shown, so that they can all be closed together when the room goes away. Dialogs are held by
 * soft reference and keyed on their hash code, while fragment tags are queued in a list.
 * dismissAll closes the showing dialogs, removes the fragments found for the queued tags in one
 * transaction, and empties both records. bindRoom and release set and clear the room view and
 * presenter that other code reads back through the getters.
 */
package com.solrino.room.panel;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.room.core.LiveRoomPresenter;
import com.solrino.room.core.LiveRoomView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.log.AppLogger;

/**
 * 直播间中Dialog的管理器
 * 从进入直播间到退出，中间生成的所有Dialog都在此类进行管理
 */
public class LiveRoomDialogManager {

    private static final String TAG = "LiveRoomDialogManager";

    /**
     * Holder idiom: the single instance is created on the first getInstance call, and class
     * initialisation makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final LiveRoomDialogManager INSTANCE = new LiveRoomDialogManager();

        static LiveRoomDialogManager get() {
            return INSTANCE;
        }
    }

    public static LiveRoomDialogManager getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Keyed by Dialog.hashCode(). Soft references let a dialog that is no longer used elsewhere be
     * collected under memory pressure. Stays null until the first trackDialog call.
     */
    private SparseArray<SoftReference<Dialog>> dialogs;
    /**
     * Holds the tags of fragments to remove in dismissAll. Stays null until the first
     * addPendingTag call, and duplicate tags are kept.
     */
    private List<String> pendingTags;
    private LiveRoomView roomUI;
    private LiveRoomPresenter roomPresenter;

    public void addPendingTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        if (pendingTags == null) {
            pendingTags = new ArrayList<>();
        }
        pendingTags.add(tag);
    }

    public void trackDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }

        if (dialogs == null) {
            dialogs = new SparseArray<>();
        }

        // Tracking the same dialog again replaces its entry, since the key is its hash code.
        dialogs.put(dialog.hashCode(), new SoftReference<>(dialog));
    }

    public LiveRoomPresenter getRoomPresenter() {
        return roomPresenter;
    }

    public LiveRoomView getRoomUi() {
        return roomUI;
    }

    public void bindRoom(LiveRoomView roomUI, LiveRoomPresenter presenter) {
        this.roomUI = roomUI;
        this.roomPresenter = presenter;

        AppLogger.common(TAG, "roomUI " + roomUI + "roomPresenter " + presenter);
    }

    /**
     * Clears only the room references. Tracked dialogs and pending tags stay until dismissAll is
     * called.
     */
    public void release() {
        this.roomPresenter = null;
        this.roomUI = null;
        AppLogger.common(TAG, "dialog callback release complete");
    }

    /**
     * dismiss all tracked dialog
     *
     * @param manager if not null, will remove all pending dialog fragments
     */
    public void dismissAll(FragmentManager manager) {
        if (dialogs != null) {
            final int size = dialogs.size();
            if (size > 0) {
                // The size is read once before the loop. An exception on any entry ends the loop,
                // but the array is still cleared below.
                for (int i = 0; i < size; i++) {
                    try {
                        SoftReference<Dialog> ref = dialogs.valueAt(i);
                        if (ref != null) {
                            Dialog dialog = ref.get();

                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }

                // Entries for dialogs that were not showing, or were already collected, are
                // dropped here as well.
                dialogs.clear();
            }
        }

        if (manager != null && pendingTags != null && pendingTags.size() > 0) {
            Iterator<String> it = pendingTags.iterator();
            // All matched fragments are removed in this single transaction, which is committed
            // once even if no tag matched.
            FragmentTransaction ft = manager.beginTransaction();
            while (it.hasNext()) {
                try {
                    String tag = it.next();
                    if (TextUtils.isEmpty(tag)) {
                        continue;
                    }

                    Fragment fragment = manager.findFragmentByTag(tag);
                    if (fragment != null) {
                        ft.remove(fragment);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // State loss is allowed so the removal can commit after the host has saved its
            // instance state.
            ft.commitAllowingStateLoss();
            pendingTags.clear();

        }

    }

    public void removeFragment(FragmentManager manager, String tag) {
        if (manager == null || TextUtils.isEmpty(tag)) {
            return;
        }

        FragmentTransaction ft = manager.beginTransaction();
        Fragment fragment = manager.findFragmentByTag(tag);

        if (fragment != null) {
            ft.remove(fragment);
            // Committed only when a fragment matched the tag.
            ft.commitAllowingStateLoss();
        }
    }

    public void removeFragments(FragmentManager manager, String... tags) {
        if (manager == null || tags == null || tags.length == 0) {
            return;
        }

        FragmentTransaction ft = manager.beginTransaction();
        Fragment fragment;
        boolean removed = false;
        for (String tag : tags) {
            if (TextUtils.isEmpty(tag)) {
                continue;
            }

            fragment = manager.findFragmentByTag(tag);
            if (fragment != null) {
                ft.remove(fragment);
                removed = true;
            }
        }

        // For example, tags {"", "x"} with no fragment tagged "x" leave removed false, so nothing
        // is committed.
        if (removed) {
            ft.commitAllowingStateLoss();
        }
    }

    public void removePendingTag(String tag) {
        if (TextUtils.isEmpty(tag) || pendingTags == null) {
            return;
        }
        // List.remove drops only the first matching entry, so a tag added twice needs two calls to
        // remove it.
        pendingTags.remove(tag);
    }

    public void untrackDialog(Dialog dialog) {
        if (dialog != null && dialogs != null) {
            // SparseArray.remove ignores a key that is not present, so untracking an unknown
            // dialog does nothing.
            dialogs.remove(dialog.hashCode());
        }
    }
}
