/*
 * Bottom dialog that lists mute durations; tapping a row reports that row's name and id to an
 * OnRangeSelectListener and closes the dialog. show replaces any instance under the tag, passes
 * the listener through the constructor and the options through setOptions. A null or empty option
 * list falls back to defaults built from two resource arrays that are paired by index. The
 * listener and options live in plain fields, not in the arguments, so a dialog the system
 * recreates has neither, and onCreate closes it. applySkin reloads the divider drawable when the
 * skin changes.
 */
package com.solrino.room.forbid;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.AppConfig;
import com.solrino.base.BasePresenter;
import com.solrino.base.MvpView;
import com.solrino.data.live.DataShutupOptionsBean;
import com.solrino.base.log.Logger;
import com.solrino.base.baseclass.mvp.BaseMVPDialogFragment;
import com.solrino.base.baseclass.mvp.OnItemClickListener;
import com.solrino.base.view.decoration.DividerDecoration;
import com.solrino.room.R;
import com.solrino.room.forbid.adapter.ShutUpRangeAdapter;
import com.solrino.skin.ColorUtils;

import java.util.ArrayList;

import skin.support.widget.SkinCompatSupportable;

/**
 * 用户禁言时间选择.
 */
public class ShutUpRangeListSelectDialog extends BaseMVPDialogFragment implements ShutUpRangeView, SkinCompatSupportable {

    /**
     * show uses this tag to find and remove a previous instance.
     */
    public static final String TAG = ShutUpRangeListSelectDialog.class.getSimpleName();
    public static final String RANGE_LIST_DATA_KEY = "SHUT_UP_RANGE_LIST_DATA";

    /**
     * Created in setupView; the click handler reads the tapped row back from it.
     */
    private ShutUpRangeAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Filled by setOptions before the view exists, then handed to the adapter in setupView.
     */
    private ArrayList<DataShutupOptionsBean> options;
    /**
     * Kept in a field so applySkin can swap its drawable.
     */
    private DividerDecoration divider;
    private OnRangeSelectListener listener;

    @Override
    protected BasePresenter createPresenter() {
        return createRangePresenter();
    }

    @Override
    protected MvpView getUI() {
        return this;
    }

    /**
     * setOptions runs before the commit, so options are in place by the time onCreateViewExecute
     * calls setupView.
     */
    public static void show(FragmentManager fragmentManager,ArrayList<DataShutupOptionsBean> list , OnRangeSelectListener listener) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment prev = fragmentManager.findFragmentByTag(TAG);
        if (null != prev) {
            transaction.remove(prev);
        }
        ShutUpRangeListSelectDialog dialog = new ShutUpRangeListSelectDialog(listener);
        dialog.setOptions(list);
        transaction.add(dialog, TAG);
        transaction.commitAllowingStateLoss();
    }

    /**
     * The system uses this no-argument constructor when it recreates the dialog; an instance built
     * this way has a null listener.
     */
    public ShutUpRangeListSelectDialog() {
    }

    public ShutUpRangeListSelectDialog(OnRangeSelectListener listener){
        this.listener = listener;
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to be called before the dialog is created, which is why it sits in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.LibraryDialog);
        // Registers this dialog so the skin library calls applySkin when the skin changes.
        ColorUtils.registerSkinView(getContext(), this);
        // A dialog restored by the system has no caller to report to, so it closes
        if (savedInstanceState != null && listener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shutup_range_select, container, false);
        setupView(rootView);
        return rootView;
    }

    protected ShutUpRangePresenter createRangePresenter() {
        return  new ShutUpRangePresenter();
    }

    /**
     * If the context is null, the dialog closes without creating the adapter, so the list is never
     * built.
     */
    private void setupView(View rootView){
        Context context = getContext();
        if(context == null){
            Logger.info(TAG,"context is null");
            dismissAllowingStateLoss();
            return;
        }
        adapter = new ShutUpRangeAdapter();
        recyclerView = rootView.findViewById(R.id.recycler);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        recyclerView.setAdapter(adapter);

        divider = new DividerDecoration(context, LinearLayoutManager.VERTICAL, false);
        Drawable dividerDrawable = ColorUtils.getDrawable(R.drawable.live_skin_list_line_e9e8e8);
        if (null != dividerDrawable) {
            divider.setDrawable(dividerDrawable);
        }
        recyclerView.addItemDecoration(divider);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The listener is called only when both the row and the listener are non-null, but
                // every tap closes the dialog.
                DataShutupOptionsBean currentRange = adapter.getItem(position);
                if(currentRange != null && listener != null){
                     listener.onRangeSelected(currentRange.getSlienceTypeName(), currentRange.getSlienceTypeId());
                }
                Logger.info(TAG,"user click shut up time range: " +currentRange);
                dismissAllowingStateLoss();
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        // options is null only when setOptions was never called, because setOptions always stores
        // a list.
        if(null != options){
            adapter.setData(options);
        }
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        // The window is a transparent, full-width sheet pinned to the bottom with wrap-content
        // height and a 0.8 dim behind it.
        Window window = getDialog().getWindow();
        if (null != window && null != activity) {
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.windowAnimations = R.style.main_menu_animstyle;
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height =  WindowManager.LayoutParams.WRAP_CONTENT;
            window.setDimAmount(0.8f);
            window.setAttributes(wlp);
        }
    }

    @Override
    public void applySkin() {
        // divider is null until setupView runs, so a skin change before that is ignored;
        // postInvalidate makes the list redraw with the new drawable.
        if(divider != null){
            Drawable dividerDrawable = ColorUtils.getDrawable(R.drawable.live_skin_list_line_e9e8e8);
            if (null != dividerDrawable) {
                divider.setDrawable(dividerDrawable);
                if(recyclerView != null){
                    recyclerView.postInvalidate();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the reference means a late tap is not reported.
        listener = null;
    }

    /**
     * A non-empty list is stored as given, without a copy; null or size 0 both switch to
     * createDefaultOptions().
     */
    public void setOptions(ArrayList<DataShutupOptionsBean> options){
        if(options != null && options.size() >0){
            this.options = options;
        }else{
            this.options =  createDefaultOptions();
        }
    }

    /**
     * The i-th name is paired with the i-th id. If either array is null, or their lengths differ
     * (for example 4 names and 3 ids), an empty list is returned and the dialog shows no rows.
     */
    private ArrayList<DataShutupOptionsBean> createDefaultOptions(){
        final ArrayList<DataShutupOptionsBean>  result = new ArrayList<DataShutupOptionsBean>();
        //默认的时间
        String[] shut_up_range = AppConfig.getInstance().getContext()
                .getResources().getStringArray(R.array.live_shut_up_list);

        int[] shut_up_id_list = AppConfig.getInstance().getContext()
                .getResources().getIntArray(R.array.live_shut_up_id_list);
        //如果读取失败
        if(shut_up_range == null || shut_up_id_list == null || shut_up_range.length !=shut_up_id_list.length){
            return  result;
        }
        for (int i = 0; i < shut_up_range.length; i++) {
            DataShutupOptionsBean currentRange = new DataShutupOptionsBean();
            currentRange.setSlienceTypeName(shut_up_range[i]);
            currentRange.setSlienceTypeId(shut_up_id_list[i]);
            result.add(currentRange);
        }
        return result;
    }
    /**
     * Receives the name and id of the tapped option.
     */
    public interface OnRangeSelectListener{
        void onRangeSelected(String name, int id);
    }
}
