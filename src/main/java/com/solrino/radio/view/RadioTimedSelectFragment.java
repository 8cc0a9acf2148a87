/*
 * Shows a bottom-anchored dialog listing timed-shutdown choices and applies the chosen one to
 * TimingCloseManager when confirmed. onCreateView inflates the layout, wires cancel and confirm to
 * onClick and then calls initData. initData reads the arguments written by newInstance, loads two
 * parallel string arrays and preselects the row whose label matches the passed one. Row taps from
 * RadioTimedSelectAdapter update selectedIndex and selectedType, and picking the last row hands
 * off to RadioTimedCustomSelectFragment instead. On confirm, the value at the same index reports
 * an analytics event and then sets the countdown, and every dismissal removes this dialog's tag
 * from DialogStackManager.
 */
package com.solrino.radio.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.ResourceUtils;
import com.solrino.base.utils.toast.ToastUtils;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.data.radio.DataRadioDramaSet;
import com.solrino.radio.R;
import com.solrino.radio.play.forground.RadioPlayServiceManager;
import com.solrino.radio.play.forground.TimingCloseManager;
import com.solrino.radio.play.DialogStackManager;
import app.log.AppLogger;
import app.time.TimeUtils;
import decoration.SpaceItemDecoration2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class RadioTimedSelectFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = "RadioTimedSelectFragment";
    public static final String KEY_TIMED_SELECT_TYPE = "timed_select_type";
    public static final String CURRENT_VALUE = "current";
    public static final String KEY_RADIO_DRAMA_ID = "radio_drama_id";
    public static final String KEY_RADIO_DRAMA_SET_ID = "radio_drama_set_id";
    private TextView cancelView;
    private TextView titleView;
    private TextView confirmView;
    private RecyclerView timeListView;
    /**
     * Label of the chosen option, first taken from the arguments and then from row taps; onClick
     * compares it with the current countdown text to skip re-applying the same choice.
     */
    private String selectedType = "";
    /**
     * Row index shared by the label list and the value list; it is 0 when the passed label is not
     * in the list.
     */
    private int selectedIndex = 0;
    private RadioTimedSelectAdapter timeAdapter;
    /**
     * Parallel lists read from resources: entry i of timeDescribeList is the label shown, and
     * entry i of timeValueList is the value applied on confirm, either CURRENT_VALUE or an
     * hour-minute string for TimeUtils.parseHourMinute.
     */
    private List<String> timeDescribeList;
    private List<String> timeValueList;

    /**
     * Ids carried through to analytics and to the custom picker; they are 0 when the arguments
     * omit them.
     */
    private long radioDramaId = 0;
    private long radioDramaSetId = 0;

    /**
     * Runs from onCreateView after timeListView is found. A fragment that is not yet added skips
     * the list setup and leaves timeValueList null, so a later confirm only dismisses.
     */
    private void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key yields null here; indexOf(null) then returns -1 and the first row is
            // preselected.
            selectedType = arguments.getString(KEY_TIMED_SELECT_TYPE);
            radioDramaId = arguments.getLong(KEY_RADIO_DRAMA_ID, 0);
            radioDramaSetId = arguments.getLong(KEY_RADIO_DRAMA_SET_ID, 0);
        }
        if (!isAdded()) {
            return;
        }
        timeDescribeList = Arrays.asList(
                getResources().getStringArray(R.array.radio_audio_timing_time_describe_list));
        timeValueList = Arrays.asList(
                getResources().getStringArray(R.array.radio_audio_timing_time_list));
        // A label matching the third entry gives index 2; an unmatched label gives -1, which
        // becomes 0 on the next line.
        int index = timeDescribeList.indexOf(selectedType);
        selectedIndex = index < 0 ? 0 : index;
        timeAdapter = new RadioTimedSelectAdapter(getContext(), selectedIndex);
        timeAdapter.setListener(new RadioTimedSelectAdapter.TimedSelectListener() {
            @Override
            public void onItemSelected(int position) {
                selectedIndex = position;
                selectedType = timeDescribeList.get(selectedIndex);
                // The last entry opens the custom time picker
                if (position == timeDescribeList.size() - 1) {
                    // Dismissing first keeps the two pickers from showing together; the custom
                    // picker receives the current label, both ids and the row index.
                    dismiss();
                    RadioTimedCustomSelectFragment
                            .newInstance(selectedType, radioDramaId, radioDramaSetId, selectedIndex)
                            .show(getFragmentManager(), "RadioTimedCustomSelectFragment");
                }
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        timeListView.setLayoutManager(linearLayoutManager);
        timeListView.setAdapter(timeAdapter);
        SpaceItemDecoration2 spaceItemDecoration2 = new SpaceItemDecoration2(getContext(), 1, false);
        timeListView.addItemDecoration(spaceItemDecoration2);
        timeAdapter.setData(timeDescribeList);
    }

    /**
     * Stores the preselected label and both ids in the arguments bundle that initData reads, so
     * they are still there when the fragment is recreated.
     */
    public static RadioTimedSelectFragment newInstance(
            String timeSelectType, long radioDramaId, long radioDramaSetId) {
        RadioTimedSelectFragment fragment = new RadioTimedSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TIMED_SELECT_TYPE, timeSelectType);
        bundle.putLong(KEY_RADIO_DRAMA_ID, radioDramaId);
        bundle.putLong(KEY_RADIO_DRAMA_SET_ID, radioDramaSetId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The dialog exists by now, so its window can be styled: pinned to the bottom, full width,
     * content height, fade animation and no dimming behind it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.LibraryAnimFade);
            window.setDimAmount(0f);
        }
    }

    /**
     * Cancel and confirm both dismiss the dialog first; only confirm goes on to apply the
     * selection.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_common_confirm) {
            // Confirming the label the countdown already shows changes nothing and sends no
            // analytics event.
            if (TextUtils.equals(TimingCloseManager.getInstance().getCountDownText(), selectedType)) {
                return;
            }

            // The size check keeps selectedIndex inside the value list even if it is shorter than
            // the label list.
            if (timeValueList != null && timeValueList.size() > selectedIndex) {
                String timeValue = timeValueList.get(selectedIndex);
                if (timeValue == null) {
                    return;
                }
                // The event carries both ids, the chosen row index as clickType and, when a set is
                // playing, that set's type.
                HashMap<String, String> map = new HashMap<>(8);
                map.put("radioId", String.valueOf(radioDramaId));
                map.put("radiosetId", String.valueOf(radioDramaSetId));
                map.put("clickType", String.valueOf(selectedIndex));
                DataRadioDramaSet currentSet = RadioPlayServiceManager.getInstance().getCurrentSet();
                if (currentSet != null) {
                    map.put("setType", String.valueOf(currentSet.getType()));
                }
                AnalyticsManager.getInstance().createEvent("radio_play", "set_radio_shutdownTime")
                        .setEventType("1")
                        .setPageName("Android_RadioFragment")
                        .setParams(map)
                        .report();

                // The CURRENT_VALUE entry sets the label and calls setCountDownAction with 4 and
                // zero time; any other value is parsed as hour-minute and passed with 1.
                if (timeValue.equals(CURRENT_VALUE)) {
                    TimingCloseManager.getInstance().setCountDownText(selectedType);
                    TimingCloseManager.getInstance().setCountDownAction(4, 0L, false);
                } else {
                    long timeInMillis = TimeUtils.parseHourMinute(timeValue);
                    TimingCloseManager.getInstance().setCountDownText(selectedType);
                    TimingCloseManager.getInstance().setCountDownAction(1, timeInMillis, false);
                    // getString needs an attached fragment, so once detached the toast is skipped,
                    // though the countdown has already been set.
                    if (!isAdded()) {
                        return;
                    }

                    // A zero or negative parse result still sets the countdown but shows no
                    // success toast.
                    if (timeInMillis > 0) {
                        AppLogger.radioInfo(TAG, "timed success timeInMillis = " + timeInMillis);
                        ToastUtils.showText(getString(R.string.radio_audio_timing_success));
                    }
                }
            }
        }
    }


    /**
     * setStyle must run before the dialog is created, which is why it sits in onCreate.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.LibraryDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.radio_layout_timing_select, container, false);
        cancelView = rootView.findViewById(R.id.tv_common_cancel);
        titleView = rootView.findViewById(R.id.tv_title);
        confirmView = rootView.findViewById(R.id.tv_common_confirm);
        timeListView = rootView.findViewById(R.id.rv_time_list);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        // initData must follow the findViewById calls because it configures timeListView.
        initData();
        return rootView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // This runs on every dismissal, including the one just before the custom picker opens.
        DialogStackManager.getInstance().removeTag("tag_time_selected_fragment");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GradientDrawable gradientDrawable = new GradientDrawable();
        float dp9 = DensityUtils.dpToPx(getContext(), 9);
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, giving
        // 9dp rounded top corners and square bottom corners.
        gradientDrawable.setCornerRadii(new float[]{dp9, dp9, dp9, dp9, 0, 0, 0, 0});
        gradientDrawable.setColor(ResourceUtils.getColor(R.color.radio_color_FA1B1919));
        view.setBackground(gradientDrawable);
    }
}
