/*
 * Binds view_media_picker by inflating it straight into a parent given by the caller and then
 * binding that parent, so the parent itself becomes the binding's root. It exposes a cover image,
 * delete and play buttons, a video cover layout and a RecyclerView, all resolved inside that
 * parent. Unlike the other layouts, there is no detached inflate form and no attach flag, since
 * the content always ends up inside parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.solrino.collect.R;

public final class MediaPickerBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class because it is whatever parent was passed in. bind
     * never casts it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ShapeableImageView coverImage;

    @NonNull
    public final AppCompatImageView deleteImage;

    @NonNull
    public final AppCompatImageView playVideoImage;

    @NonNull
    public final ConstraintLayout videoCoverLayout;

    @NonNull
    public final RecyclerView imageList;

    private MediaPickerBinding(@NonNull View rootView, @NonNull ShapeableImageView coverImage,
            @NonNull AppCompatImageView deleteImage, @NonNull AppCompatImageView playVideoImage,
            @NonNull ConstraintLayout videoCoverLayout, @NonNull RecyclerView imageList) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.deleteImage = deleteImage;
        this.playVideoImage = playVideoImage;
        this.videoCoverLayout = videoCoverLayout;
        this.imageList = imageList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MediaPickerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is required, because it is both the container the layout is inflated into and the
        // view that gets bound.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent. Its return value is
        // not kept, because bind works on parent.
        inflater.inflate(R.layout.view_media_picker, parent);
        // Binding parent rather than the inflated view means lookups search everything in parent,
        // including any children it already had before this call.
        return bind(parent);
    }

    @NonNull
    public static MediaPickerBinding bind(@NonNull View rootView) {
        int id;
        // 任一必需子视图缺失时跳出并报告其 ID
        missingId: {
            // 封面预览图
            id = R.id.cover_iv;
            // findChildViewById checks the descendants of rootView, never rootView itself.
            ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            // 删除图片
            id = R.id.iv_delete;
            AppCompatImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
            if (deleteImage == null) {
                break missingId;
            }

            // 播放视频按钮
            id = R.id.iv_play_video;
            AppCompatImageView playVideoImage = ViewBindings.findChildViewById(rootView, id);
            if (playVideoImage == null) {
                break missingId;
            }

            // 视频封面布局
            id = R.id.rl_video_cover;
            ConstraintLayout videoCoverLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoCoverLayout == null) {
                break missingId;
            }

            // 图片选择列表
            id = R.id.rlv_img_picker;
            RecyclerView imageList = ViewBindings.findChildViewById(rootView, id);
            if (imageList == null) {
                break missingId;
            }

            // No cast happens here, so any View with these five descendants can be bound.
            return new MediaPickerBinding(rootView, coverImage, deleteImage, playVideoImage,
                    videoCoverLayout, imageList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
