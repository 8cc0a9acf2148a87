/*
 * Developer dialog that lists the image and colour resources behind the skin-aware views currently
 * shown in the host activity. onCreate binds the views and the refresh button. Each refresh
 * empties the shared imageInfos list, unwraps the stored context to an Activity, walks the whole
 * window tree from the decor view, and hands the filled list to a ResImageAdapter. The collect
 * methods append to imageInfos in tree order; each entry names its resource through
 * DevResourceManager and holds either a drawable id or a colour id.
 */
package skin.support.ui_module.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.common.R;

import java.util.ArrayList;
import java.util.List;

import skin.support.ui_module.DevResourceManager;
import skin.support.widget.BackgroundTintHelper;
import skin.support.widget.ImageHelper;
import skin.support.widget.SkinBottomNavigationView;
import skin.support.widget.SkinCompatConstraintLayout;
import skin.support.widget.SkinCompatCoordinatorlayout;
import skin.support.widget.SkinCompatEditText;
import skin.support.widget.SkinCompatFrameLayout;
import skin.support.widget.SkinCompatImageView;
import skin.support.widget.SkinCompatLinearLayout;
import skin.support.widget.SkinCompatRecyclerView;
import skin.support.widget.SkinCompatRelativeLayout;
import skin.support.widget.SkinCompatScrollView;
import skin.support.widget.SkinCompatTextView;
import skin.support.widget.SkinTextHelper;
import skin.support.widget.SkinViewPager;

// 反查全部资源 进行一一对应显示
public class ResImageDialog extends Dialog {

    private RecyclerView resNameList;
    private ResImageAdapter adapter;
    private TextView refreshButton;
    private TextView classNameView;
    /**
     * Context used on refresh to find the host activity; setHostActivity can replace it after
     * construction.
     */
    private Context context;
    /**
     * Filled by the collect methods and, after a refresh, the same list object the adapter
     * displays.
     */
    private List<DevImageInfoData> imageInfos = new ArrayList<>();
    private String className;

    public ResImageDialog(@NonNull Context context) {
        super(context, R.style.liveDialog);
        this.context = context;
    }

    public ResImageDialog(@NonNull Context context, String className) {
        super(context, R.style.liveDialog);
        this.context = context;
        this.className = className;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dev_dialog_image_all);
        initViews();
        setupListeners();
    }

    private void setupListeners() {

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first keeps results from an earlier refresh from piling up, since every
                // collect method only appends.
                imageInfos.clear();
                collectResources(context);
            }
        });
    }

    private void initViews() {
        classNameView = findViewById(R.id.class_name);
        refreshButton = findViewById(R.id.get_res_name);
        resNameList = findViewById(R.id.rv_res_name);
        resNameList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ResImageAdapter();
        resNameList.setAdapter(adapter);
        // The class name label is set only when a non-empty name was passed to the constructor.
        if (!TextUtils.isEmpty(className)) {
            classNameView.setText(className);
        }
    }

    private boolean isVisibleOnScreen(View view) {
        if (view == null) {
            return false;
        }
        Rect rect = new Rect();
        // getLocalVisibleRect is false when no part of the view is visible, and the extra empty
        // check also drops a zero-area result.
        return view.getLocalVisibleRect(rect) && !rect.isEmpty();
    }


    private void showImages(List<DevImageInfoData> imageInfos) {
        if (imageInfos == null) {
            return;
        }
        // Keeps the list passed in; coming from collectResources it is the same list object, so
        // the field is unchanged.
        this.imageInfos = imageInfos;
        // 显示结果
        adapter.setImageInfos(imageInfos);
    }

    /**
     * Depth-first walk: a ViewGroup adds its own background and then visits each child in order,
     * so parents come before their children in the list. Only skin image, text and edit-text
     * leaves add entries; other leaves add nothing.
     */
    private void collectRecursively(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            collectFromGroup(group);
            // 递归子View
            for (int i = 0; i < group.getChildCount(); i++) {
                collectRecursively(group.getChildAt(i));
            }
        } else if (view instanceof SkinCompatImageView) {
            SkinCompatImageView iv = (SkinCompatImageView) view;
            // Hidden or fully clipped image views are skipped, as are views marked to be ignored
            // for skinning.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (!isVisibleOnScreen(iv)) {
                return;
            }
            if (!iv.isIgnoredForSkin()) {
                ImageHelper helper = iv.getImageHelper();
                BackgroundTintHelper helper2 = iv.getBackgroundTintHelper();
                int imageResId = 0;
                int backgroundResId = 0;
                int backgroundColorId = 0;
                // 布局中的图片(包括background-src 设置的background不在这里获取)
                if (helper != null) {
                    imageResId = helper.getImageDrawableId();
                }
                // 布局中的background
                if (helper2 != null) {
                    backgroundResId = helper2.getDrawableId();
                    backgroundColorId = helper2.getBackgroundColorId();
                }
                // An image view can add up to two entries: its image drawable, then either its
                // background drawable or, when that id is 0, its background colour.
                if (imageResId != 0) {
                    DevImageInfoData imageInfo = new DevImageInfoData();
                    imageInfo.setResImgName(DevResourceManager.getInstance().getResourceEntryName2(iv, imageResId));
                    imageInfo.setDrawableId(imageResId);
                    imageInfos.add(imageInfo);
                }
                if (backgroundResId != 0) {
                    DevImageInfoData imageInfo = new DevImageInfoData();
                    imageInfo.setResImgName(DevResourceManager.getInstance().getResourceEntryName2(iv, backgroundResId));
                    imageInfo.setDrawableId(backgroundResId);
                    imageInfos.add(imageInfo);
                } else if (backgroundColorId != 0) {
                    DevImageInfoData imageInfo = new DevImageInfoData();
                    imageInfo.setResImgName(DevResourceManager.getInstance().getResourceEntryName2(iv, backgroundColorId));
                    imageInfo.setBackgroundColorId(backgroundColorId);
                    imageInfos.add(imageInfo);
                }
            }
        } else if (view instanceof SkinCompatTextView) {
            SkinCompatTextView tv = (SkinCompatTextView) view;
            // 过滤不可见元素
            if (tv.getVisibility() != View.VISIBLE) {
                return;
            }
            if (!isVisibleOnScreen(tv)) {
                return;
            }
            SkinTextHelper helper = tv.getTextHelper();
            BackgroundTintHelper backgroundHelper = tv.getBackgroundTintHelper();
            if (helper != null) {
                // Slots 0 to 3 stand for left, top, right and bottom. A non-zero slot only
                // triggers a lookup; the id actually listed is the one read back from the matching
                // side getter, and it is skipped when that is 0.
                Integer[] compoundDrawableRes = helper.getCompoundDrawableIds();
                for (int i = 0; i < compoundDrawableRes.length; i++) {
                    if (compoundDrawableRes[i] != 0) {
                        int modelRes = 0;
                        if (i == 0) {
                            modelRes = helper.getLeftDrawableId();
                        } else if (i == 1) {
                            modelRes = helper.getTopDrawableId();
                        } else if (i == 2) {
                            modelRes = helper.getRightDrawableId();
                        } else if (i == 3) {
                            modelRes = helper.getBottomDrawableId();
                        }
                        if (modelRes != 0) {
                            DevImageInfoData imageInfoData = new DevImageInfoData();
                            imageInfoData.setResImgName(DevResourceManager.getInstance().getResourceEntryName2(tv, modelRes));
                            imageInfoData.setDrawableId(modelRes);
                            imageInfos.add(imageInfoData);
                        }
                    }
                }
            }
            if (backgroundHelper != null) {
                int backgroundRes = backgroundHelper.getDrawableId();
                int backgroundColor = backgroundHelper.getBackgroundColorId();
                // For text views the background colour is checked before the background drawable,
                // the reverse of the image-view order, so at most one background entry is added.
                if (backgroundColor != 0) {
                    DevImageInfoData imageInfoData = new DevImageInfoData();
                    imageInfoData.setResImgName(DevResourceManager.getInstance().getResourceEntryName2(tv, backgroundColor));
                    imageInfoData.setBackgroundColorId(backgroundColor);
                    imageInfos.add(imageInfoData);
                } else if (backgroundRes != 0) {
                    DevImageInfoData imageInfoData = new DevImageInfoData();
                    imageInfoData.setResImgName(DevResourceManager.getInstance().getResourceEntryName2(tv, backgroundRes));
                    imageInfoData.setDrawableId(backgroundRes);
                    imageInfos.add(imageInfoData);

                }
            }
        } else if (view instanceof SkinCompatEditText) {
            // Edit texts are not filtered by visibility. The getDrawableId value is checked first
            // and listed as a drawable; otherwise the getBackgroundColorId value is listed as a
            // colour.
            SkinCompatEditText et = (SkinCompatEditText) view;
            BackgroundTintHelper backgroundTintHelper = et.getBackgroundTintHelper();
            if (backgroundTintHelper != null) {
                int backgroundColor = backgroundTintHelper.getDrawableId();
                int backgroundRes = backgroundTintHelper.getBackgroundColorId();
                if (backgroundColor != 0) {
                    DevImageInfoData imageInfoData = new DevImageInfoData();
                    imageInfoData.setResImgName(DevResourceManager.getInstance().getResourceEntryName2(et, backgroundColor));
                    imageInfoData.setDrawableId(backgroundColor);
                    imageInfos.add(imageInfoData);
                } else if (backgroundRes != 0) {
                    DevImageInfoData imageInfoData = new DevImageInfoData();
                    imageInfoData.setResImgName(DevResourceManager.getInstance().getResourceEntryName2(et, backgroundRes));
                    imageInfoData.setBackgroundColorId(backgroundRes);
                    imageInfos.add(imageInfoData);
                }
            }
        }
    }

    @Nullable
    private static BackgroundTintHelper findTintHelper(View view) {
        if (view instanceof SkinCompatConstraintLayout) {
            return ((SkinCompatConstraintLayout) view).getBackgroundTintHelper();
        } else if (view instanceof SkinCompatFrameLayout) {
            return ((SkinCompatFrameLayout) view).getBackgroundTintHelper();
        } else if (view instanceof SkinCompatRelativeLayout) {
            return ((SkinCompatRelativeLayout) view).getBackgroundTintHelper();
        } else if (view instanceof SkinCompatLinearLayout) {
            return ((SkinCompatLinearLayout) view).getBackgroundTintHelper();
        } else if (view instanceof SkinBottomNavigationView) {
            return ((SkinBottomNavigationView) view).getBackgroundTintHelper();
        } else if (view instanceof SkinCompatCoordinatorlayout) {
            return ((SkinCompatCoordinatorlayout) view).getBackgroundTintHelper();
        } else if (view instanceof SkinCompatRecyclerView) {
            return ((SkinCompatRecyclerView) view).getBackgroundTintHelper();
        } else if (view instanceof SkinCompatScrollView) {
            return ((SkinCompatScrollView) view).getBackgroundTintHelper();
        } else if (view instanceof SkinViewPager) {
            return ((SkinViewPager) view).getBackgroundTintHelper();
        }
        return null;
    }

    /**
     * Group backgrounds are collected without the visibility checks used for leaves; a drawable id
     * is preferred over a colour id, giving at most one entry.
     */
    private void collectFromGroup(ViewGroup group) {
        if (group == null) {
            return;
        }
        BackgroundTintHelper helper = findTintHelper(group);
        if (helper != null) {
            int backgroundResId = helper.getDrawableId();
            int backgroundColorId = helper.getBackgroundColorId();
            if (backgroundResId != 0) {
                DevImageInfoData imageInfo = new DevImageInfoData();
                imageInfo.setResImgName(DevResourceManager.getInstance().getResourceEntryName2(group, backgroundResId));
                imageInfo.setDrawableId(backgroundResId);
                imageInfos.add(imageInfo);
            } else if (backgroundColorId != 0) {
                DevImageInfoData imageInfo = new DevImageInfoData();
                imageInfo.setResImgName(DevResourceManager.getInstance().getResourceEntryName2(group, backgroundColorId));
                imageInfo.setBackgroundColorId(backgroundColorId);
                imageInfos.add(imageInfo);
            }
        }
    }

    // 一次收集后的操作
    private void collectResources(Context context) {
        // The dialog's context may be a wrapper, so it is unwrapped to an Activity; without one
        // the list stays empty and the adapter is not updated.
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        // Starting from the decor view's root covers every view in the activity's window, not only
        // the content frame.
        View root = activity.getWindow().getDecorView().getRootView();
        collectRecursively(root);
        showImages(imageInfos);
    }

    /**
     * Follows getBaseContext through nested ContextWrappers until an Activity appears; a chain
     * that ends in anything else gives null.
     */
    public Activity findActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public void setHostActivity(Activity context) {
        this.context = context;
    }

}
