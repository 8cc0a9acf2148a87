/*
 * Drives a media-picker grid in a RecyclerView: an optional camera tile sits at adapter position
 * 0, and the entries of items follow as image or video tiles, so every lookup subtracts one from
 * the position while showCamera is true. Tapping an image's select frame adds or removes it in
 * selectedImages, which keeps 1-based checked orders and is capped at maxCount. A scale animation
 * then ends in either a full refresh or a payload refresh of single tiles. Video tiles can be
 * picked only while no image is selected, and an illegal video opens a reusable error dialog.
 */
package me.nereo.multi_image_selector.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.R;
import me.nereo.multi_image_selector.ResourceFormatter;
import me.nereo.multi_image_selector.bean.LocalVideo;
import me.nereo.multi_image_selector.image.IMultiTypeSign;
import me.nereo.multi_image_selector.image.Image;
import me.nereo.multi_image_selector.utils.DurationFormatter;
import me.nereo.multi_image_selector.utils.GifUtils;
import me.nereo.multi_image_selector.view.SquareFrameLayout;

public class NImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes; TYPE_CAMERA is returned only for position 0 while showCamera is true, and
     * any non-video item counts as TYPE_IMAGE.
     */
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_VIDEO = 2;


    /**
     * A selected thumbnail is drawn at 1.2x; both animations interpolate between normalScale and
     * this value, and updateSelectStatus sets these same end values directly.
     */
    private final float pressedScale = 1.2f;
    private final float normalScale = 1.0f;
    private Context context;
    private List<IMultiTypeSign> items;

    /**
     * Selected images in selection order; each entry's checkedOrder is the number shown on its
     * badge, and the list size decides the disable overlays on image tiles and video tiles.
     */
    private List<Image> selectedImages;
    private boolean showCamera = false;
    private boolean selectable = true;
    private ImageSelectCallback listener;
    /**
     * Screen width divided by the column count, worked out once in the constructor; for example,
     * 1080 px over 4 columns gives 270.
     */
    final int columnWidth;

    private LayoutInflater inflater;
    /**
     * Selection cap, taken from the constructor's limit; it is checked by the camera tile, by
     * toggling and by previewing.
     */
    private int maxCount;
    /**
     * Largest image size, compared with image.getSize(); the check runs only when this value is
     * above zero, so the default of 0 allows any size.
     */
    private int sizeLimit;
    /**
     * Created on the first showErrorDialog call and then reused; errorMessageView is the message
     * TextView inside it, so the text can be swapped on later calls.
     */
    AlertDialog errorDialog;
    TextView errorMessageView;

    /**
     * Treats LocalVideo.getMaxVideoTime() as milliseconds and converts it to minutes, truncated to
     * one decimal. Going through Double.toString keeps binary noise out of the BigDecimal, so
     * 90000 gives 1.5 and 100000 (1.666…) gives 1.6.
     */
    private double getMaxVideoTimeMinutes() {
        double rawMin = LocalVideo.getMaxVideoTime() * 1.0 / 1000.0 / 60.0;
        BigDecimal tmp = new BigDecimal(Double.toString(rawMin));
        tmp = tmp.setScale(1, BigDecimal.ROUND_DOWN);
        return tmp.doubleValue();
    }

    /**
     * Uses the same truncation as getMaxVideoTimeMinutes, but prints whole values without a
     * decimal part: 60000 gives 1.0 and is shown as "1", while 90000 is shown as "1.5".
     */
    private String getMaxVideoTimeText() {
        double rawMin = LocalVideo.getMaxVideoTime() * 1.0 / 1000.0 / 60.0;
        BigDecimal tmp = new BigDecimal(Double.toString(rawMin));
        tmp = tmp.setScale(1, BigDecimal.ROUND_DOWN);
        double value = tmp.doubleValue();
        if (Math.round(value) - value != 0) {
            return String.valueOf(value);
        } else {
            return String.format("%.0f", value);
        }
    }

    /**
     * column must be non-zero because it divides the display width. The width is read from the
     * default display when the adapter is built and is not updated later.
     */
    public NImageGridAdapter(Context context, boolean showCamera, int column, int limit){
        super();
        items = new ArrayList<>();
        selectedImages = new ArrayList<>();
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.showCamera = showCamera;
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        manager.getDefaultDisplay().getSize(outSize);

        this.columnWidth = outSize.x / column;
        this.maxCount = limit;
    }

    /**
     * Maps an adapter position to an entry of items and returns null for the camera slot; for
     * example, with the camera shown, position 3 reads items[2].
     */
    public IMultiTypeSign getItem(int position){
        if(showCamera){
            if(position == 0){
                return null;
            }
            return items.get(position - 1);
        }else{
            return items.get(position);
        }
    }
    public List<Image> getSelectedImages() {
        return selectedImages;
    }


    public boolean hasSelectedImages(){
        return selectedImages != null && !selectedImages.isEmpty();
    }

    public boolean isShowCamera(){ return showCamera;}

    /**
     * A non-empty list is stored by reference, so later addItems calls also grow the caller's
     * list. A null or empty argument clears the current list instead. selectedImages is left as it
     * is in both cases.
     */
    public void setItems(List<IMultiTypeSign> items) {
        if(items != null && items.size() > 0){
            this.items = items;
        }else{
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Call this after setItems, because each path is resolved by scanning items. An image's order
     * is its index in data plus one, so the paths ["a","b"] give a the order 1 and b the order 2.
     * Paths that match nothing are skipped, and the contains check stops an image that is already
     * selected from being added twice.
     */
    public void restoreSelected(ArrayList<String> data) {
        if(data != null && data.size() > 0){
            for(int i = 0; i < data.size(); i++) {
                Image image = findImageByPath(data.get(i));
                if (image != null) {
                    image.setCheckedOrder(i + 1);
                    if(!selectedImages.contains(image)){
                        selectedImages.add(image);
                    }
                }
            }
            if(selectedImages.size() > 0){
                notifyDataSetChanged();
            }

        }
    }

    /**
     * Linear scan that returns the first Image whose path matches without regard to case; video
     * entries are passed over.
     */
    private Image findImageByPath(String path){
        if(items == null || items.size() <= 0){
            return null;
        }
        IMultiTypeSign item;
        for(int i = 0, l = items.size(); i < l; i++){
            item = items.get(i);
            if(item instanceof Image) {
                Image image = (Image) item;
                if (image.path.equalsIgnoreCase(path)) {
                    return image;
                }
            }
        }
        return null;
    }


    public void setSizeLimit(int sizeLimit) {
        this.sizeLimit=sizeLimit;
    }

    public void setListener(ImageSelectCallback listener){
        this.listener=listener;
    }

    /**
     * Returns early when nothing changes; otherwise every position shifts by one, so the whole
     * grid is refreshed.
     */
    public void setShowCamera(boolean isShow){
        if(showCamera == isShow){
            return;
        }
        this.showCamera = isShow;
        notifyDataSetChanged();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public int getItemCount() {
        // Counts one extra slot for the camera tile; with the camera shown and 5 items, the count
        // is 6.
        return showCamera ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(showCamera){
            if(position == 0){
                return TYPE_CAMERA;
            }
            IMultiTypeSign t = items.get(position - 1);
            if(t instanceof LocalVideo){
                return TYPE_VIDEO;
            }
            return TYPE_IMAGE;
        }
        IMultiTypeSign t = items.get(position);
        if(t instanceof LocalVideo){
            return TYPE_VIDEO;
        }
        return TYPE_IMAGE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if(payloads.isEmpty()){
            onBindViewHolder(holder, position);
        }else{
            // With no items, nothing is bound, not even the camera tile.
            if(items.size() == 0){
                return;
            }
            if(holder instanceof ImageViewHolder){
                if(showCamera && position < 1){
                    ((ImageViewHolder)holder).cameraText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(selectedImages.size() >= maxCount){
                                Toast.makeText(context, String.format(context.getResources().getString(R.string.select_photo_more_than_max), maxCount), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if(listener != null){
                                listener.onCameraClick();
                            }
                        }
                    });
                    return;
                }
                IMultiTypeSign t = items.get(showCamera ? position - 1 : position);
                if(t == null || !(t instanceof Image)) {
                    return;
                }
                Image image = (Image)t;
                if(selectable) {
                    ((ImageViewHolder)holder).selectStatusFrame.setVisibility(View.VISIBLE);
                    updateSelectStatus((ImageViewHolder) holder, image);
                }else{
                    ((ImageViewHolder)holder).selectStatusFrame.setVisibility(View.GONE);
                }
                // A path that no longer exists on disk gets the error background and no load
                // request.
                File file = new File(image.path);
                if (file.exists()) {
                    RequestOptions options = new RequestOptions();
                    options.centerCrop();

                    RequestBuilder<Drawable> request = Glide
                            .with(context)
                            .load(file)
                            .apply(options);
                    request.into(((ImageViewHolder)holder).imageView);


                    if(GifUtils.isGif(image.path)){
                        ((ImageViewHolder)holder).gifTag.setVisibility(View.VISIBLE);
                    }else{
                        ((ImageViewHolder)holder).gifTag.setVisibility(View.GONE);
                    }
                } else {
                    ((ImageViewHolder)holder).rootView.setBackgroundResource(R.drawable.mis_default_error);
                }

            }else if(holder instanceof VideoViewHolder) {
                IMultiTypeSign t = items.get(showCamera ? position - 1 : position);
                if (t == null || !(t instanceof LocalVideo)) {
                    return;
                }
                LocalVideo video = (LocalVideo) t;

                RequestOptions options = new RequestOptions();
                options.centerCrop();

                RequestBuilder<Drawable> request = Glide
                        .with(context)
                        .load(video.getThumbPath())
                        .apply(options);
                request.into(((VideoViewHolder) holder).imageView);

                ((VideoViewHolder) holder).durationView.setText(DurationFormatter.format(video.getDuration()));
                // Any selected image dims every video tile; this matches the click rule in
                // setVideoClickListener, which rejects videos in that state.
                if(selectedImages.size() > 0){
                    ((VideoViewHolder)holder).disableOverlay.setVisibility(View.VISIBLE);
                }else{
                    ((VideoViewHolder)holder).disableOverlay.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(isShowCamera() && viewType==TYPE_CAMERA) {
            View view = inflater.inflate(R.layout.mis_list_item_camera, parent, false);
            ImageViewHolder holder = new ImageViewHolder(view);
            if(selectable) {
                setCameraTopMargin(holder.cameraText, 37);
            }else{
                setCameraTopMargin(holder.cameraText, 45);
            }
            return holder;
        }else{
            RecyclerView.ViewHolder holder;
            if(viewType==TYPE_VIDEO){
                View view = inflater.inflate(R.layout.mis_list_item_video, parent, false);
                holder = new VideoViewHolder(view);
            }else {
                View view = inflater.inflate(R.layout.mis_list_item_image, parent, false);
                holder = new ImageViewHolder(view);
            }
            return holder;
        }
    }

    /**
     * The view's layout params must be RelativeLayout.LayoutParams, or the cast throws.
     */
    public  void setCameraTopMargin(View view, int valueDP){
        RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)view.getLayoutParams();
        params.topMargin = dpToPx(context,valueDP);
        view.setLayoutParams(params);
    }
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 37 dp at density 2.75 gives
     * 101.75 + 0.5, which is 102 px. A null context returns 0.
     */
    public static int dpToPx(Context context, float dp) {
        if (context == null) {
            return 0;
        }
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The memory cache is cleared on the calling thread, and the disk cache is cleared on a
        // new thread; after either, reattached tiles load their thumbnails from the source files
        // again.
        Glide.get(context).clearMemory();
        // Glide clears its disk cache only off the main thread.
        final Glide glide = Glide.get(context);
        new Thread(glide::clearDiskCache).start();
    }

    /**
     * Appends to the current list and notifies the range starting at the old size; a null or empty
     * argument does nothing.
     */
    public void addItems(List<IMultiTypeSign> items){
        if(items != null && items.size() > 0){
            int originSize = this.items.size();
            this.items.addAll(items);
            notifyItemRangeChanged(originSize, items.size());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(items.size() == 0){
            return;
        }
        if(holder instanceof ImageViewHolder){
            if(showCamera && position < 1){
                ((ImageViewHolder)holder).cameraText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(selectedImages.size() >= maxCount){
                            Toast.makeText(context, String.format(context.getResources().getString(R.string.select_photo_more_than_max), maxCount), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if(listener != null){
                            listener.onCameraClick();
                        }
                    }
                });
                return;
            }
            IMultiTypeSign t = items.get(showCamera ? position - 1 : position);
            if(t == null || !(t instanceof Image)) {
                return;
            }
            Image image = (Image)t;
            if(selectable) {
                ((ImageViewHolder)holder).selectStatusFrame.setVisibility(View.VISIBLE);
                updateSelectStatus((ImageViewHolder) holder, image);
            }else{
                ((ImageViewHolder)holder).selectStatusFrame.setVisibility(View.GONE);
            }
            File file = new File(image.path);
            if (file.exists()) {
                RequestOptions options = new RequestOptions();
                options.centerCrop();

                RequestBuilder<Drawable> request = Glide
                        .with(context)
                        .load(file)
                        .apply(options);
                request.into(((ImageViewHolder)holder).imageView);

                if(GifUtils.isGif(image.path)){
                    ((ImageViewHolder)holder).gifTag.setVisibility(View.VISIBLE);
                }else{
                    ((ImageViewHolder)holder).gifTag.setVisibility(View.GONE);
                }
            } else {
                ((ImageViewHolder)holder).rootView.setBackgroundResource(R.drawable.mis_default_error);
            }

            // The listeners are rebuilt on every full bind, so each one resolves its item through
            // getItem with the position current at bind time.
            setItemClickListeners((ImageViewHolder) holder, position);
        }else if(holder instanceof VideoViewHolder) {
            IMultiTypeSign t = items.get(showCamera ? position - 1 : position);
            if (t != null && t instanceof LocalVideo) {
                LocalVideo video = (LocalVideo) t;

                RequestOptions options = new RequestOptions();
                options.centerCrop();

                RequestBuilder<Drawable> request = Glide
                        .with(context)
                        .load(video.getThumbPath())
                        .apply(options);
                request.into(((VideoViewHolder) holder).imageView);

                ((VideoViewHolder) holder).durationView.setText(DurationFormatter.format(video.getDuration()));
                if(selectedImages.size() > 0){
                    ((VideoViewHolder)holder).disableOverlay.setVisibility(View.VISIBLE);
                }else{
                    ((VideoViewHolder)holder).disableOverlay.setVisibility(View.GONE);
                }
            }
            setVideoClickListener((VideoViewHolder) holder, position);
        }
    }

    @Override
    public long getItemId(int position) {
        // The item id is the adapter position itself, so an id follows the slot and not the media
        // entry.
        return position;
    }

    private void resetScale(ImageView imageView){
        imageView.setScaleX(normalScale);
        imageView.setScaleY(normalScale);
    }

    private void enlargeScale(ImageView imageView){
        imageView.setScaleY(pressedScale);
        imageView.setScaleX(pressedScale);
    }

    /**
     * Installs two listeners on a tile: the select frame toggles selection, and the thumbnail asks
     * the listener to preview the image.
     */
    private void setItemClickListeners(ImageViewHolder holder, final int position){
        holder.selectStatusFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IMultiTypeSign t = getItem(position);
                if(t == null || !(t instanceof Image)) {
                    return;
                }
                final Image image = (Image)getItem(position);
                if (image == null) {
                    return;
                }
                // The size check runs before the listener is consulted, so an oversized image is
                // rejected with a toast and onImageCheck is never called.
                if (sizeLimit > 0 && image.getSize() > sizeLimit) {
                    Toast.makeText(context, context.getResources().getString(R.string.gif_select_limit_toast_big), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The toggle happens only when selection is enabled, a listener is set, and its
                // onImageCheck approves the image.
                if (selectable && listener != null && listener.onImageCheck(image)) {
                    toggleImageSelection(holder, image, position);
                }
            }
        });

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    IMultiTypeSign t = getItem(position);
                    if(t == null || !(t instanceof Image)) {
                        return;
                    }
                    if(selectedImages != null && selectedImages.size() < maxCount){
                        //能够再选图片的话。或者已经选择的图片没有选完，直接点击预览的话，一律都是预览所有图片
                        listener.onImagePreview(holder.imageView, (Image) t);
                    }else{
                        //选择的图片写满了，再想预览已经选择了的图片数组里的
                        Image img = (Image)t;
                        if(img.getCheckedOrder() > 0) {
                            listener.onImagePreview(holder.imageView, (Image) t);
                        }
                    }
                }
            }
        });
    }

    /**
     * Tapping a video is rejected with a toast while any image is selected. Otherwise islegal()
     * must return 0 for the video to reach onVideoSelected. Any other value is passed on as a
     * string or plurals resource id to showErrorDialog.
     */
    private void setVideoClickListener(VideoViewHolder holder, final int position){
        if(holder != null) {
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(selectedImages.size() != 0){
                        Toast.makeText(context, context.getResources().getString(R.string.select_only_choose_one), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    IMultiTypeSign t = getItem(position);
                    if(t == null || !(t instanceof LocalVideo)) {
                        return;
                    }
                    LocalVideo video = (LocalVideo)t;
                    int errCode = video.islegal();
                    if(errCode == 0) {
                        listener.onVideoSelected(video);
                    }else{
                        showErrorDialog(context, errCode);
                    }
                }
            });
        }
    }


    /**
     * errCode is a resource id. For the too-long plural, the truncated minute value picks the
     * plural form and the text version fills the message, while every other code is read as a
     * plain string. The dialog is built on the first call with the context given then; its cancel
     * button, spacer and title are hidden, and the confirm and close views both dismiss it.
     */
    private void showErrorDialog(Context context, int errCode){
        String message;
        if (errCode == R.plurals.select_video_too_long) {
            message= ResourceFormatter.format(context, errCode, getMaxVideoTimeMinutes(), getMaxVideoTimeText());
        }else{
            message=context.getString(errCode);
        }
        if(errorDialog == null){
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View privacyPolicyView = View.inflate(context, R.layout.dialog_select_video_error, null);
            TextView disAgree = (TextView) privacyPolicyView.findViewById(R.id.tv_dialog_cancel);
            privacyPolicyView.findViewById(R.id.view_offset_space).setVisibility(View.GONE);
            disAgree.setVisibility(View.GONE);
            TextView agree = (TextView) privacyPolicyView.findViewById(R.id.tv_dialog_confirm);
            TextView textViewMessage = (TextView) privacyPolicyView.findViewById(R.id.tv_dialog_message);
            errorMessageView = textViewMessage;
            View dialogTitle = privacyPolicyView.findViewById(R.id.tv_dialog_title);
            dialogTitle.setVisibility(View.GONE);
            View dialogClose = privacyPolicyView.findViewById(R.id.iv_dialog_close);
            agree.setText(context.getString(R.string.select_tip_know));

            builder.setView(privacyPolicyView);
            errorDialog = builder.create();
            // Makes the window background transparent, so only what the inflated layout draws
            // itself is visible.
            errorDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorDialog.dismiss();
                }
            });
            dialogClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    errorDialog.dismiss();
                }
            });
        }
        // This relies on errorMessageView, which is set only in the creation branch above. Showing
        // the dialog again after dismissing it refreshes an open dialog with the new message.
        errorMessageView.setText(message);
        if(errorDialog.isShowing()){
            errorDialog.dismiss();
        }
        errorDialog.show();
    }


    /** Animate selection */
    private void animateSelect(final ImageViewHolder holder, final int position) {
        // Scales the tile from 1.0x to 1.2x over 300 ms, then picks a refresh. With maxCount 9, a
        // size of 1 redraws the whole grid because video overlays appear, sizes 2 to 8 redraw only
        // this tile with payload 1, and a size of 9 redraws everything so that unselected tiles
        // get their disable overlay.
        final ImageView imageView = holder.imageView;

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(300);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                // 使用浮动值作为比例因子
                float value = (float) animation.getAnimatedValue();
                // At an animated value of 0.5, the scale is 1.0 + 0.2 × 0.5, which is 1.1.
                float scale = normalScale + (pressedScale - normalScale) * value; // 缩放范围从 1.0x 到 1.2x
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);

            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 播放动画结束后刷新界面
                if (selectedImages.size() == 1) {
                    // 刚选择了第一个图片，其他子项的右上角有些要变
                    notifyDataSetChanged();
                } else if (selectedImages.size() < maxCount) {
                    notifyItemChanged(position, 1);
                } else {
                    // 选满了
                    notifyDataSetChanged();
                }
            }
        });

        animator.start();
    }

    /** Animate deselection */
    private void animateDeselect(final ImageViewHolder holder, final int position) {
        // Runs the select animation in reverse, from 1.2x back to 1.0x. The size seen here is the
        // size after removal: with maxCount 9, a size of 8 means the cap was just left, so the
        // whole grid is redrawn to drop the overlays, while a size of 7 redraws only this tile.
        final ImageView imageView = holder.imageView;

        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(300);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation


            ) {
                // 使用浮动值作为比例因子
                float value = (float) animation.getAnimatedValue();
                // The value runs from 1 down to 0, so the scale goes from 1.2 to 1.0, passing 1.1
                // halfway.
                float scale = normalScale + (pressedScale - normalScale) * value; // 缩放范围从 1.2x 到 1.0x
                imageView.setScaleX(scale);
                imageView.setScaleY(scale);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 播放动画结束后刷新界面
                if (selectedImages.size() == 0) {
                    // 刚取消第一个图片的选择，其他子项的右上角有些要变，并且所有的都不显示半透明框
                    notifyDataSetChanged();
                } else if (selectedImages.size() < maxCount-1) {
                    // 选中的图片发生了变化，刷新
                    notifyItemChanged(position, 1);
                } else{
                    notifyDataSetChanged();
                }
            }
        });
        animator.start();
    }

    /**
     * Finds the image in selectedImages by equality and shows the stored entry's order. A selected
     * tile gets the filled box, no overlay and the enlarged scale. An unselected tile gets an
     * empty box, scale 1.0, and an overlay only while the cap is reached.
     */
    private void updateSelectStatus(ImageViewHolder holder, Image image) {
        holder.selectStatusFrame.setVisibility(View.VISIBLE);
        int index = selectedImages.indexOf(image);
        if (index != -1) {
            Image t = selectedImages.get(index);
            holder.selectStatusView.setBackgroundResource(R.drawable.icon_fotomix_selectbox_pitchon);
            holder.selectStatusView.setText(String.valueOf(t.getCheckedOrder()));
            holder.disableOverlay.setVisibility(View.GONE);
            enlargeScale(holder.imageView);
        } else {
            holder.selectStatusView.setBackgroundResource(R.drawable.icon_fotomix_selectbox_default);
            holder.selectStatusView.setText("");
            if (selectedImages.size() >= maxCount) {
                holder.disableOverlay.setVisibility(View.VISIBLE);
            } else {
                holder.disableOverlay.setVisibility(View.GONE);
            }
            resetScale(holder.imageView);
        }
    }

    private int indexOfImage(Image image){
        return selectedImages.indexOf(image);
    }

    /**
    * 这是用户点击的一瞬间触发的
    */
    private void toggleImageSelection(ImageViewHolder holder, Image image, int position) {
        // 是否已经存在于选择列表中
        int index=indexOfImage(image);
        // Removing an image drops it from the list, moves every higher order down by one and
        // animates the tile back to normal size. Adding an image is refused with a toast at the
        // cap; otherwise the image gets the next order, and its badge is set at once, before the
        // animation's refresh arrives.
        if (index != -1) {
            // 取消选择的情况
            Image removedImage=selectedImages.get(index);
            selectedImages.remove(index);

            // With orders [1,2,3,4] and order 2 removed, the remaining images renumber to 1, 2 and
            // 3.
            updateCheckedOrders(removedImage.getCheckedOrder());

            animateDeselect(holder, position);
        } else {
            // 选择的情况
            if(selectedImages.size() >= maxCount){
                Toast.makeText(context, String.format(context.getResources().getString(R.string.select_photo_more_than_max), maxCount), Toast.LENGTH_SHORT).show();
                return;
            }
            // The new order is the current size plus one, so a fourth pick gets 4.
            image.setCheckedOrder(selectedImages.size() + 1);
            selectedImages.add(image);

            // 更新选择状态
            holder.selectStatusView.setText(String.valueOf(image.getCheckedOrder()));
            holder.selectStatusView.setBackgroundResource(R.drawable.icon_fotomix_selectbox_pitchon);

            animateSelect(holder, position);
        }
    }

    /**
     * Each selected image whose order is above the removed one is moved down by one. Its tile is
     * refreshed with payload 1 at its position in items, plus one when the camera tile is shown.
     */
    private void updateCheckedOrders(int removedOrder) {
        for (Image i : selectedImages) {
            int order = i.getCheckedOrder();
            if (order > removedOrder) {
                i.setCheckedOrder(order - 1);
                int index = items.indexOf(i);
                if (showCamera) {
                    notifyItemChanged(index + 1, 1); // +1考虑CAMERA占位符
                } else {
                    notifyItemChanged(index, 1); // 使用数据模型中的真实索引
                }
            }
        }
    }



    /**
     * Serves both image tiles and the camera tile. cameraText is looked up only while the camera
     * is shown, and an id missing from the inflated layout leaves its field null. The class is an
     * inner class because its constructor reads isShowCamera().
     */
    class ImageViewHolder extends RecyclerView.ViewHolder{
        SquareFrameLayout rootView;
        FrameLayout selectStatusFrame;
        TextView selectStatusView;
        ImageView imageView;
        TextView cameraText;
        ImageView gifTag;
        View disableOverlay;  // 半透明覆盖层
        public ImageViewHolder(View itemView) {
            super(itemView);
            rootView = (SquareFrameLayout) itemView.findViewById(R.id.root_item_image);
            selectStatusFrame = (FrameLayout) itemView.findViewById(R.id.fl_select_status_frame);
            selectStatusView = (TextView) itemView.findViewById(R.id.tv_select_status);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            disableOverlay = itemView.findViewById(R.id.disable_overlay_frameLayout);
            if(isShowCamera()){
                cameraText = itemView.findViewById(R.id.tv_camera);
            }
            gifTag = itemView.findViewById(R.id.iv_gif_tag);
        }
    }


    /**
     * Holds one video tile, including its thumbnail, duration label and the overlay shown while
     * images are selected. Like ImageViewHolder, it reads the adapter's camera flag when it is
     * built.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder{
        SquareFrameLayout rootView;
        ImageView imageView;
        TextView cameraText;
        TextView durationView;
        ImageView gifTag;
        View disableOverlay;  // 半透明覆盖层
        public VideoViewHolder(View itemView) {
            super(itemView);
            rootView = (SquareFrameLayout) itemView.findViewById(R.id.root_item_image);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            disableOverlay = itemView.findViewById(R.id.disable_overlay_frameLayout);
            if(isShowCamera()){
                cameraText = itemView.findViewById(R.id.tv_camera);
            }
            durationView = itemView.findViewById(R.id.tv_video_timer);
            gifTag = itemView.findViewById(R.id.iv_gif_tag);
        }
    }
}
