/*
 * Keeps the picked images in its own list and mirrors every change into the grid adapter, the
 * adapter's counts and the publish button through addImages. Images arrive by three paths: the
 * fragment arguments, a new intent of the host activity and the selector's activity result. Each
 * path appends through addImages up to PublishDynamicActivity.MAX_IMAGE_COUNT. The title and
 * introduction fields cut themselves to their maximum lengths as they change. Publishing copies
 * the images and both texts into a new bundle, starts PublishDynamicActivity and finishes the
 * host. Back and the cancel button ask for confirmation only when something is composed.
 */
package com.solrino.video.publish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.basemodule.storage.ImagePickerHelper;
import com.solrino.video.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.image.Image;
import video.binding.PublishImageFragmentBinding;

/**
 * The image-and-text composer PublishImageActivity hosts: the picked images (argument "img_list") in a
 * grid, a title and an introduction (argument "introduce") with their counters. Publishing hands the
 * post to PublishDynamicActivity, the app's publish page, in the same fragment bundle the image
 * selector returns.
 */
public class PublishImageFragment extends BaseFragment implements ImagePickAdapter.ImageOperateListener {

    /** PublishImageActivity passes the selector's result on under this request code. */
    static final int REQUEST_CODE_IMAGE_SELECT = 2;
    /**
     * KEY_IMG_LIST is only read here. publish writes the images under
     * PublishDynamicActivity.EXTRA_IMG_LIST instead, and writes the texts under KEY_TITLE and
     * KEY_INTRODUCE.
     */
    static final String KEY_IMG_LIST = "img_list";
    static final String KEY_INTRODUCE = "introduce";
    static final String KEY_TITLE = "title";

    private PublishImageFragmentBinding binding;
    private ImagePickAdapter imgPickerAdapter;
    /**
     * The only list of picked images. The adapter only ever receives copies of it, so the grid
     * changes only when addImages hands over a new copy.
     */
    private final ArrayList<Image> images = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = PublishImageFragmentBinding.inflate(inflater, container, false);
        imgPickerAdapter = new ImagePickAdapter(getContext());
        imgPickerAdapter.setListener(this);
        // Three columns of image cells.
        binding.rlvImgPicker.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.rlvImgPicker.setAdapter(imgPickerAdapter);

        // The counters are bound before the introduction is filled in. That way the text from the
        // arguments passes through the watcher, where it is cut to MAX_CONTENT_LENGTH and counted.
        bindCounter(binding.etImgTitle, binding.tvImgTitleNum, PublishDynamicActivity.MAX_TITLE_LENGTH);
        bindCounter(binding.etImgDes, binding.tvImgDesNum, PublishDynamicActivity.MAX_CONTENT_LENGTH);

        Bundle arguments = getArguments();
        if (arguments != null) {
            String introduce = arguments.getString(KEY_INTRODUCE);
            if (!TextUtils.isEmpty(introduce)) {
                binding.etImgDes.setText(introduce);
            }
        }
        // This runs even with null arguments, so the adapter counts and the publish button are set
        // from the start.
        addImages(arguments);

        binding.ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackKeyPressed returns true when it has shown the confirmation dialog. Only
                // when nothing is composed, or onBackKeyPressed returns false for lack of an
                // activity, does cancel finish at once.
                if (!onBackKeyPressed() && getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        binding.tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
        return binding.getRoot();
    }

    private void bindCounter(final EditText editText, final TextView counter, final int max) {
        // The counter reads current/max, e.g. "0/20" for an empty field whose max is 20.
        counter.setText(editText.length() + "/" + max);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting inside afterTextChanged fires this watcher once more, and that second
                // pass finds the length equal to max and only refreshes the counter. E.g. pasting
                // 25 characters with max 20 keeps the first 20 and shows "20/20".
                if (s.length() > max) {
                    s.delete(max, s.length());
                }
                counter.setText(s.length() + "/" + max);
                // Typing in either field, the title included, rechecks the publish button, though
                // only the images and the introduction decide it.
                updatePublishEnabled();
            }
        });
    }

    /** Appends the images of a fragment bundle ("img_list"), as the selector and the activity's new intents hand them. */
    private void addImages(@Nullable Bundle bundle) {
        // A null bundle adds nothing and only refreshes the adapter and the button, which
        // onImgDelete relies on.
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable(KEY_IMG_LIST);
            if (serializable instanceof List) {
                for (Object item : (List<?>) serializable) {
                    // Items that are not an Image are skipped, and once the cap is reached the
                    // rest are dropped. E.g. with 7 held and a cap of 9, only the first 2 images
                    // of a new batch are kept. Equal images are not filtered out.
                    if (item instanceof Image && images.size() < PublishDynamicActivity.MAX_IMAGE_COUNT) {
                        images.add((Image) item);
                    }
                }
            }
        }
        // The adapter exists only after onCreateView. Images that arrive earlier stay in the list
        // and are shown when onCreateView calls addImages.
        if (imgPickerAdapter != null) {
            imgPickerAdapter.setCounts(PublishDynamicActivity.MAX_IMAGE_COUNT, images.size());
            imgPickerAdapter.setItems(new ArrayList<>(images));
        }
        updatePublishEnabled();
    }

    private void updatePublishEnabled() {
        if (binding != null) {
            // The button is enabled by at least one image or by an introduction that is not all
            // whitespace. A title alone does not enable it.
            binding.tvPublish.setEnabled(!images.isEmpty()
                || binding.etImgDes.getText().toString().trim().length() > 0);
        }
    }

    private boolean hasContent() {
        // Unlike the button rule, any title or introduction character counts here, whitespace
        // included, so back asks before leaving even a blank-looking post.
        return !images.isEmpty() || (binding != null
            && (binding.etImgDes.length() > 0 || binding.etImgTitle.length() > 0));
    }

    private void publish() {
        Activity activity = getActivity();
        if (activity == null || binding == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // A copy of the list goes into the bundle, so later changes to images do not reach the
        // bundle.
        bundle.putSerializable(PublishDynamicActivity.EXTRA_IMG_LIST, new ArrayList<>(images));
        bundle.putString(KEY_TITLE, binding.etImgTitle.getText().toString());
        bundle.putString(KEY_INTRODUCE, binding.etImgDes.getText().toString());
        Intent intent = new Intent(activity, PublishDynamicActivity.class);
        intent.putExtra(PublishDynamicActivity.EXTRA_FRAGMENT_DATA, bundle);
        intent.putExtra(KEY_SOURCE_PAGE, PublishImageActivity.PAGE_TAG);
        startActivity(intent);
        // The composer finishes once PublishDynamicActivity is started, so it does not stay in the
        // back stack behind the publish page.
        activity.finish();
    }

    /** PublishImageActivity's onNewIntent: the new intent's fragment bundle carries more picked images. */
    public void handleNewIntent(Intent intent) {
        addImages(intent.getBundleExtra(PublishImageActivity.EXTRA_FRAGMENT_DATA));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests, cancelled picks and null data are ignored. The picked images
        // come in the result's fragment bundle, where addImages reads them under "img_list".
        if (requestCode == REQUEST_CODE_IMAGE_SELECT && resultCode == Activity.RESULT_OK && data != null) {
            addImages(data.getBundleExtra(PublishImageActivity.EXTRA_FRAGMENT_DATA));
        }
    }

    /** With something composed, back asks before the post is dropped. */
    @Override
    public boolean onBackKeyPressed() {
        if (!hasContent() || getActivity() == null) {
            return false;
        }
        // Only a confirm listener is given, and it finishes the activity. It checks getActivity
        // again because the fragment may be detached by the time of the click.
        CommonUseDialog.showCommonDialog(getActivity(), 0,
            R.string.video_really_want_to_cancle_release,
            R.string.video_reluctantly_cancle,
            R.string.hand_slipped, new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View v) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        // Returning true marks the back press as handled, so neither back nor the cancel button
        // finishes the activity until the dialog is confirmed.
        return true;
    }

    @Override
    public void onImgClick(int position, Image image, boolean isLongClick) {
    }

    @Override
    public void onImgDelete(int position, Image image) {
        // remove(Object) drops the first held image that is equal to the one in the tapped cell.
        images.remove(image);
        // addImages(null) adds nothing, but it hands the adapter a fresh copy and new counts and
        // rechecks the publish button after the removal.
        addImages(null);
    }

    @Override
    public void onImgAdd() {
        if (getActivity() == null) {
            return;
        }
        // The selector opens from the host activity under PublishImageActivity's request code. The
        // builder chain receives the free slots, MAX_IMAGE_COUNT minus the images held, e.g. 5
        // when 4 are held of a cap of 9.
        ImagePickerHelper.pickImages(
            MultiImageSelector.h().n().b(4).g(PublishDynamicActivity.MAX_IMAGE_COUNT - images.size())
                .t(true).v(true).u(false).c()
                .C(getResources().getString(R.string.video_select_img_title)).l(true).k(true),
            getActivity(), PublishImageActivity.REQUEST_CODE_IMAGE_SELECT);
    }
}
