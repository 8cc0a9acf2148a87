/*
 * Binds a list of topic entries to RecyclerView rows, each row showing a topic title above up to
 * three material slots. setData replaces the backing list and triggers a full rebind.
 * onCreateViewHolder inflates the layout id that getItemViewType returns, and HomeTopicViewHolder
 * looks up the title, the slot container and the views inside each of the three slots once.
 * onBindViewHolder then fills slots by list index, hides slots whose data is missing and trims the
 * dividers. It also wires clicks that open the topic's material list, the mixing screen or the
 * video player, and the record button reports an analytics event.
 */
package com.solrino.video.material.topic;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.NumberFormatUtil;
import com.solrino.collect.login.visitor.ThrottleClickListener;
import com.solrino.common.analytics.AnalyticsManager;
import com.solrino.live.network.entity.data.DataLogin;
import com.solrino.video.R;
import com.solrino.video.material.dubbing.MaterialListActivity;
import com.solrino.video.material.dubbing.MixingActivity;
import com.solrino.video.network.data.DataMaterial;
import com.solrino.video.network.data.DataMaterialDetail;
import com.solrino.video.network.data.DataSelectPia;
import com.solrino.video.network.data.DataTopicDetail;
import com.solrino.video.pia.activity.DubbingVideoPlayActivity;

import app.log.AppLogger;
import ui.click.DebouncedClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a single list of entries and a single view type; the Context passed to either constructor
 * is used both to inflate rows and to read the provider format string.
 */
public class SelectPiaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "SelectPiaAdapter";

    private Context context;

    /**
     * Set only by the Fragment constructor; the Activity constructor leaves it null.
     */
    private Fragment fragment;

    /**
     * Set only by the Activity constructor; the Fragment constructor leaves it null.
     */
    private Activity activity;

    /**
     * Starts empty in both constructors and is refilled in place by setData, so the adapter keeps
     * its own list rather than the caller's.
     */
    private List<DataSelectPia> selectPias;

    /**
     * Serves as both the only view type and the layout that onCreateViewHolder inflates.
     */
    private final int layoutRes = R.layout.video_item_home_topic;

    public SelectPiaAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
        selectPias = new ArrayList<>();
    }

    public SelectPiaAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        selectPias = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return selectPias == null ? 0 : selectPias.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, and because that type is a layout id,
        // onCreateViewHolder can inflate it directly.
        return layoutRes;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry at this position skips all binding, so the holder keeps whatever an earlier
        // bind left in it.
        if (holder instanceof HomeTopicViewHolder) {
            HomeTopicViewHolder viewHolder = (HomeTopicViewHolder) holder;
            DataSelectPia dataSelectPia = selectPias.get(position);
            if (dataSelectPia != null) {
                // All three slots are made visible first because a recycled holder may still carry
                // slots hidden by an earlier, shorter row; the loop and the size checks below hide
                // them again as needed.
                viewHolder.content1.setVisibility(View.VISIBLE);
                viewHolder.content2.setVisibility(View.VISIBLE);
                viewHolder.content3.setVisibility(View.VISIBLE);

                // Declared final so the click listeners created below can capture it, and each of
                // them checks it again when clicked.
                final DataTopicDetail themeDetail = dataSelectPia.getThemeResp();
                List<DataMaterialDetail> materialCombinationRespList =
                        dataSelectPia.getMaterialCombinationRespList();
                // With no topic, the title and the row click are cleared, and the slot clicks
                // below only log.
                if (themeDetail != null) {
                    viewHolder.titleView.setText(themeDetail.getTitle());
                    viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the material list for this topic, using the context of the
                            // tapped view.
                            MaterialListActivity.launch(v.getContext(), themeDetail.getId());
                        }
                    });
                } else {
                    viewHolder.titleView.setText(null);
                    viewHolder.rootLayout.setOnClickListener(null);
                }

                // size is the full list length, not the number of filled slots, and after the loop
                // it decides which slots and dividers stay visible.
                int size = 0;
                if (materialCombinationRespList != null && materialCombinationRespList.size() > 0) {
                    viewHolder.contentLayout.setVisibility(View.VISIBLE);
                    size = materialCombinationRespList.size();
                    // Index i maps straight to slot i + 1, and entries at index 3 or later match
                    // no branch and are not shown. For a list of five, size is 5, three slots are
                    // filled and the size >= 3 branch sets the dividers.
                    for (int i = 0; i < size; i++) {
                        final DataMaterialDetail dataMaterialDetail =
                                materialCombinationRespList.get(i);
                        // Null entries and entries without material are skipped and their slot
                        // hidden, but they still count toward size.
                        if (dataMaterialDetail == null) {
                            hideSlot(viewHolder, i);
                            continue;
                        }
                        final DataMaterial dataMaterial = dataMaterialDetail.getMaterialResp();
                        if (dataMaterial == null) {
                            hideSlot(viewHolder, i);
                            continue;
                        }

                        // Each of the three branches fills its slot the same way: a cover loaded
                        // at 92 by 52 dp with a placeholder for loading and errors and a 200 ms
                        // fade, then the title, the formatted reference count and the provider
                        // line.
                        if (i == 0) {
                            UxinImageLoader.getInstance().displayWithOptions(viewHolder.coverImage1,
                                    dataMaterial.getCoverPic(),
                                    ImageLoadOptions.create()
                                            .setResizeMode(2)
                                            .setResizeSizeDp(92, 52)
                                            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                                            .setFadeDuration(200));
                            viewHolder.materialName1.setText(dataMaterial.getTitle());
                            // formatCount turns the raw reference count into display text.
                            viewHolder.dubbingNum1.setText(NumberFormatUtil.formatCount(dataMaterial.getReferenceCount()));
                            final DataLogin userResp = dataMaterialDetail.getUserResp();
                            // Without a user the provider line is cleared, not left as is, so a
                            // recycled slot does not show the previous row's provider.
                            if (userResp != null) {
                                viewHolder.materialProvider1.setText(String.format
                                        (context.getString(R.string.video_dubbing_material_provider),
                                                userResp.getNickname()));
                            } else {
                                viewHolder.materialProvider1.setText(null);
                            }
                            // The record button opens the mixing screen for this material within
                            // this topic and reports record_click after the launch call; with no
                            // topic, nothing launches and nothing is reported.
                            viewHolder.dubbingButton1.setOnClickListener(new ThrottleClickListener() {
                                @Override
                                public void onThrottleClick(View v) {
                                    if (themeDetail != null) {
                                        MixingActivity.launch(v.getContext(), dataMaterial.getId(), themeDetail.getId());
                                        trackEvent(v.getContext(), "record_click");
                                    } else {
                                        AppLogger.common(TAG, "when jumpMix,themeDetail is null");
                                    }
                                }
                            });
                            // Tapping the rest of the slot opens the dubbing video player with
                            // this material's id, a null third argument, the topic id and a fixed
                            // value of 2.
                            viewHolder.content1.setOnClickListener(new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    if (themeDetail != null) {
                                        DubbingVideoPlayActivity.STARTER.launch
                                                (v.getContext(),
                                                        dataMaterial.getId(), null, themeDetail.getId(), 2);
                                    } else {
                                        AppLogger.common(TAG, "when jumpTopicVideo,themeDetail is null");
                                    }

                                }
                            });
                        } else if (i == 1) {
                            // Same fill and click wiring as the first slot, aimed at the second
                            // slot's views.
                            UxinImageLoader.getInstance().displayWithOptions(viewHolder.coverImage2,
                                    dataMaterial.getCoverPic(),
                                    ImageLoadOptions.create()
                                            .setResizeMode(2)
                                            .setResizeSizeDp(92, 52)
                                            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                                            .setFadeDuration(200));
                            viewHolder.materialName2.setText(dataMaterial.getTitle());
                            viewHolder.dubbingNum2.setText(NumberFormatUtil.formatCount(dataMaterial.getReferenceCount()));
                            final DataLogin userResp = dataMaterialDetail.getUserResp();
                            if (userResp != null) {
                                viewHolder.materialProvider2.setText(String.format
                                        (context.getString(R.string.video_dubbing_material_provider),
                                                userResp.getNickname()));
                            } else {
                                viewHolder.materialProvider2.setText(null);
                            }
                            viewHolder.dubbingButton2.setOnClickListener(new ThrottleClickListener() {
                                @Override
                                public void onThrottleClick(View v) {
                                    if (themeDetail != null) {
                                        MixingActivity.launch(v.getContext(), dataMaterial.getId(), themeDetail.getId());
                                        trackEvent(v.getContext(), "record_click");
                                    } else {
                                        AppLogger.common(TAG, "when jumpMix,themeDetail is null");
                                    }
                                }
                            });
                            viewHolder.content2.setOnClickListener(new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    if (themeDetail != null) {
                                        DubbingVideoPlayActivity.STARTER.launch
                                                (v.getContext(),
                                                        dataMaterial.getId(), null, themeDetail.getId(), 2);
                                    } else {
                                        AppLogger.common(TAG, "when jumpTopicVideo,themeDetail is null");
                                    }
                                }
                            });

                        } else if (i == 2) {
                            // The option calls here come in a different order, but they set the
                            // same resize mode, size, placeholder and fade as the other two slots.
                            UxinImageLoader.getInstance().displayWithOptions(viewHolder.coverImage3,
                                    dataMaterial.getCoverPic(),
                                    ImageLoadOptions.create()
                                            .setResizeSizeDp(92, 52)
                                            .setPlaceholderAndErrorDrawable(R.drawable.bg_placeholder_94_53)
                                            .setResizeMode(2)
                                            .setFadeDuration(200));
                            viewHolder.materialName3.setText(dataMaterial.getTitle());
                            viewHolder.dubbingNum3.setText(NumberFormatUtil.formatCount(dataMaterial.getReferenceCount()));

                            final DataLogin userResp = dataMaterialDetail.getUserResp();
                            if (userResp != null) {
                                viewHolder.materialProvider3.setText(String.format
                                        (context.getString(R.string.video_dubbing_material_provider),
                                                userResp.getNickname()));
                            } else {
                                viewHolder.materialProvider3.setText(null);
                            }
                            viewHolder.dubbingButton3.setOnClickListener(new ThrottleClickListener() {
                                @Override
                                public void onThrottleClick(View v) {
                                    if (themeDetail != null) {
                                        MixingActivity.launch(v.getContext(), dataMaterial.getId(), themeDetail.getId());
                                        trackEvent(v.getContext(), "record_click");
                                    } else {
                                        AppLogger.common(TAG, "when jumpMix,themeDetail is null");
                                    }
                                }
                            });
                            viewHolder.content3.setOnClickListener(new DebouncedClickListener() {
                                @Override
                                public void onDebouncedClick(View v) {
                                    if (themeDetail != null) {
                                        DubbingVideoPlayActivity.STARTER.launch
                                                (v.getContext(),
                                                        dataMaterial.getId(), null, themeDetail.getId(), 2);
                                    } else {
                                        AppLogger.common(TAG, "when jumpTopicVideo,themeDetail is null");
                                    }
                                }
                            });
                        }
                    }

                    // The last visible slot's divider is hidden so no line trails the list. With
                    // one item that is divider1, with two divider2, and with three or more
                    // divider3.
                    if (size == 1) {
                        viewHolder.content2.setVisibility(View.GONE);
                        viewHolder.content3.setVisibility(View.GONE);
                        viewHolder.divider1.setVisibility(View.GONE);
                    } else if (size == 2) {
                        viewHolder.content3.setVisibility(View.GONE);
                        // divider1 is shown again explicitly because a recycled holder may have
                        // had it hidden by an earlier one-item row.
                        viewHolder.divider1.setVisibility(View.VISIBLE);
                        viewHolder.divider2.setVisibility(View.GONE);
                    } else if (size >= 3) {
                        // The first two dividers are restored for the same reason, since an
                        // earlier shorter row may have hidden one of them.
                        viewHolder.divider1.setVisibility(View.VISIBLE);
                        viewHolder.divider2.setVisibility(View.VISIBLE);
                        viewHolder.divider3.setVisibility(View.GONE);
                    }
                } else {
                    // With no materials the whole slot container is hidden; the title and row
                    // click set above still apply, and the slot views inside keep their earlier
                    // state until a later bind fills them.
                    viewHolder.contentLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemViewType. It is inflated against parent without
        // attaching, so RecyclerView can add the view itself.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new HomeTopicViewHolder(view);
    }

    /**
     * Caches every view a row needs, so binding does no view lookups.
     */
    public static class HomeTopicViewHolder extends RecyclerView.ViewHolder {

        View rootLayout;

        TextView titleView;

        View contentLayout;

        View content1, content2, content3;

        ImageView coverImage1, coverImage2, coverImage3;

        TextView materialName1, materialName2, materialName3;

        TextView dubbingNum1, dubbingNum2, dubbingNum3;

        TextView materialProvider1, materialProvider2, materialProvider3;

        View dubbingButton1, dubbingButton2, dubbingButton3;

        View divider1, divider2, divider3;

        public HomeTopicViewHolder(View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.rl_home_topic);
            titleView = itemView.findViewById(R.id.tv_home_topic_title);
            contentLayout = itemView.findViewById(R.id.ll_topic_content);

            content1 = itemView.findViewById(R.id.home_topic_content1);
            content2 = itemView.findViewById(R.id.home_topic_content2);
            content3 = itemView.findViewById(R.id.home_topic_content3);

            // The three slots reuse the same child ids, so each lookup is scoped to its own slot
            // view; searching itemView would find only the first slot's views.
            coverImage1 = content1.findViewById(R.id.cover_iv);
            materialName1 = content1.findViewById(R.id.material_name);
            dubbingNum1 = content1.findViewById(R.id.dubbing_human_num);
            materialProvider1 = content1.findViewById(R.id.material_provider);
            dubbingButton1 = content1.findViewById(R.id.tv_item_dubbing);
            divider1 = content1.findViewById(R.id.home_topic_diliver_line);

            coverImage2 = content2.findViewById(R.id.cover_iv);
            materialName2 = content2.findViewById(R.id.material_name);
            dubbingNum2 = content2.findViewById(R.id.dubbing_human_num);
            materialProvider2 = content2.findViewById(R.id.material_provider);
            dubbingButton2 = content2.findViewById(R.id.tv_item_dubbing);
            divider2 = content2.findViewById(R.id.home_topic_diliver_line);

            coverImage3 = content3.findViewById(R.id.cover_iv);
            materialName3 = content3.findViewById(R.id.material_name);
            dubbingNum3 = content3.findViewById(R.id.dubbing_human_num);
            materialProvider3 = content3.findViewById(R.id.material_provider);
            dubbingButton3 = content3.findViewById(R.id.tv_item_dubbing);
            divider3 = content3.findViewById(R.id.home_topic_diliver_line);

        }
    }

    /**
     * Copies the entries into the adapter's own list, clearing that list in place when it exists;
     * the argument must not be null, because addAll would throw. notifyDataSetChanged then rebinds
     * every row, as no finer change is worked out.
     */
    public void setData(List<DataSelectPia> selectPias) {
        if (this.selectPias == null) {
            this.selectPias = new ArrayList<>();
        } else {
            this.selectPias.clear();
        }
        this.selectPias.addAll(selectPias);
        notifyDataSetChanged();
    }

    /**
     * Maps a list index to its slot; indexes outside 0 to 2 do nothing, which matches the bind
     * loop, where entries past the third have no slot.
     */
    private void hideSlot(HomeTopicViewHolder viewHolder, int index) {
        if (index == 0) {
            viewHolder.content1.setVisibility(View.GONE);
        } else if (index == 1) {
            viewHolder.content2.setVisibility(View.GONE);
        } else if (index == 2) {
            viewHolder.content3.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the named event through the analytics manager, under the page key "default" with
     * type "1", using the context of the clicked view.
     */
    private void trackEvent(Context context, String eventName) {
        AnalyticsManager.getInstance().createEventBuilderForPage(
                context,
                "default", eventName).setType("1").report();
    }
}
