/*
 * Shows a bottom-anchored list of DataShutupOptionsBean options and reports the tapped one to a
 * listener. showRangeList removes any earlier dialog under TAG, builds a new one with the
 * listener, sets its options and adds it. setOptions falls back to a list built from two resource
 * arrays when no options are given. initViews fills a RecyclerView with the options; a tap passes
 * the item's name and type id to the listener and closes the dialog. The list divider follows the
 * current skin, set once in initViews and again through applySkin.
 */
package com.solrino.collect.forbid;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseView;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.collect.R;
import com.solrino.collect.forbid.adapter.ShutUpRangeListSelectAdapter;
import com.solrino.data.live.DataShutupOptionsBean;

import decoration.SpaceItemDecoration2;
import app.log.AppLogger;
import app.appinit.AppResources;
import app.helper.Skinnable;

import java.util.ArrayList;

public class ShutUpRangeListSelectDialog extends BaseMVPDialogFragment<ShutUpRangeListPresenter>
        implements ShutUpRangeListView, Skinnable {
    public static final String TAG = "ShutUpRangeListSelectDialog";
    private RecyclerView recyclerView;
    private ShutUpRangeListSelectAdapter adapter;
    private SpaceItemDecoration2 itemDecoration;
    /**
     * Set only by the constructor, so it is null in a copy the framework recreates with the empty
     * constructor; onCreate closes such a copy.
     */
    private OnRangeSelectedListener listener;
    /**
     * Kept in a field, not in the arguments, so a recreated dialog starts without options.
     */
    private ArrayList<DataShutupOptionsBean> options;
    public static final String SHUT_UP_RANGE_LIST_DATA_KEY = "SHUT_UP_RANGE_LIST_DATA";

    /**
     * Empty constructor, which the framework uses when it recreates the fragment.
     */
    public ShutUpRangeListSelectDialog() {
    }

    public ShutUpRangeListSelectDialog(OnRangeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
        skin.support.SkinCompat.register(getContext(), this);
        // A dialog restored by the system has no caller to report to, so it closes
        if (savedInstanceState != null && listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shutup_range_select, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * Pairs titles[i] with ids[i]: three titles and three ids give three options. If either array
     * is null or their lengths differ, the list is empty and the dialog shows no rows.
     */
    private ArrayList<DataShutupOptionsBean> buildDefaultOptions() {
        ArrayList<DataShutupOptionsBean> data = new ArrayList<>();
        String[] titles = AppResources.getInstance().getStringArray(R.array.collect_shut_up_list);
        int[] ids = AppResources.getInstance().getIntArray(R.array.collect_shut_up_id_list);
        // Names and ids are paired by index, so both arrays must line up
        if (titles != null && ids != null && titles.length == ids.length) {
            for (int i = 0; i <titles.length ; i++) {
                DataShutupOptionsBean optionsBean = new DataShutupOptionsBean();
                optionsBean.setSlienceTypeName(titles[i]);
                optionsBean.setSlienceTypeId(ids[i]);
                data.add(optionsBean);
            }
        }
        return data;
    }

    private void initViews(View view) {
        Context context = getContext();
        // Without a context nothing can be built, so the dialog logs and closes, and recyclerView,
        // adapter and itemDecoration stay null.
        if (context == null) {
            AppLogger.liveInfo(TAG, "context is null");
            dismissAllowingStateLoss();
            return;
        }
        recyclerView = view.findViewById(R.id.recycler);
        adapter = new ShutUpRangeListSelectAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        itemDecoration = new SpaceItemDecoration2(context,
                1, false);
        Drawable drawable = skin.support.SkinCompat.c(R.drawable.collect_skin_list_line_e9e8e8);
        // When the skin yields no drawable, the decoration keeps its own default look.
        if (drawable != null) {
            itemDecoration.setDrawable(drawable);
        }
        recyclerView.addItemDecoration(itemDecoration);
        adapter.setOnItemEventListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // If getItem yields null or no listener is set, nothing is reported, but the click
                // is still logged and the dialog still closes.
                DataShutupOptionsBean dataShutupOptionsBean = adapter.getItem(position);
                if (dataShutupOptionsBean != null && listener != null) {
                    listener.onRangeSelected(dataShutupOptionsBean.getSlienceTypeName(), dataShutupOptionsBean.getSlienceTypeId());
                }
                AppLogger.liveInfo(TAG, "user click shut up time range: " + dataShutupOptionsBean);
                dismissAllowingStateLoss();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // options are null when setOptions was never called, for example after recreation, and the
        // adapter then stays empty.
        if (options != null) {
            adapter.setItems(options);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity context = getActivity();
        Window window = getDialog().getWindow();
        if (window != null && context != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog slides in at the bottom edge at full width, its height follows the
            // content, and the screen behind is dimmed to 0.8.
            params.windowAnimations = R.style.main_menu_animstyle;
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setDimAmount(0.8f);
            window.setAttributes(params);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the listener means the destroyed dialog no longer holds a reference to the
        // caller.
        listener = null;
    }


    @Override
    protected ShutUpRangeListPresenter createPresenter() {
        return new ShutUpRangeListPresenter();
    }

    public interface OnRangeSelectedListener {
        void onRangeSelected(String rangeName, int typeId);
    }

    /**
     * fragmentManager must be non-null, since beginTransaction is called on it straight away.
     * setOptions runs before the dialog is added, so the options are in place when initViews reads
     * them.
     */
    public static void showRangeList(FragmentManager fragmentManager,
                                     ArrayList<DataShutupOptionsBean> options,
                                     OnRangeSelectedListener listener) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(TAG);
        if (prev != null) {
            transaction.remove(prev);
        }

        ShutUpRangeListSelectDialog dialog = new ShutUpRangeListSelectDialog(listener);
        dialog.setOptions(options);
        transaction.add(dialog, TAG);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void applySkin() {
        // Before initViews has run there is no decoration, so a skin change is ignored; after it,
        // the divider is replaced and the list redrawn.
        if (itemDecoration != null) {
            Drawable drawable = skin.support.SkinCompat.c(R.drawable.collect_skin_list_line_e9e8e8);
            if (drawable != null) {
                itemDecoration.setDrawable(drawable);
                if (recyclerView != null) {
                    recyclerView.postInvalidate();
                }
            }
        }
    }

    @Override
    protected BaseView getUI() {
        return this;
    }

    /**
     * An empty list counts the same as null: passing new ArrayList() falls back to the resource
     * defaults.
     */
    public void setOptions(ArrayList<DataShutupOptionsBean> options) {
        // Without given options the built-in list from resources is used
        if (options != null && options.size() > 0) {
            this.options = options;
        } else {
            this.options = buildDefaultOptions();
        }
    }
}
