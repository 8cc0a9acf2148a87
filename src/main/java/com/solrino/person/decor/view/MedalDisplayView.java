/*
 * Three medal slots, numbered 1 to 3. Each slot number maps both to a fixed ImageView and, when
 * the slot is filled, to a medal. addMedal fills the first free slot and writes that slot number
 * onto the medal. removeMedal clears a slot using that stored number, and setList restores slots
 * from the medals' own positions. Empty slots show the groove drawable. getSelectedBody turns the
 * filled slots into one reused request of content id and position pairs.
 */
package com.solrino.person.decor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoader;
import com.solrino.base.imageloader.ImageOptions;
import com.solrino.collect.yocamediaplayer.utils.DensityUtils;
import com.solrino.data.user.DataUserMedal;
import com.solrino.person.R;
import com.solrino.collect.decor.network.data.DataMedalDecorRequest;
import com.solrino.collect.decor.network.data.DataMedalPosAndId;

import java.util.ArrayList;
import java.util.List;

/**
 * 装扮勋章展示
 */
public class MedalDisplayView extends FrameLayout {

    /**
     * medalViews always holds the three slot views. medalsByPosition holds entries only for filled
     * slots.
     */
    private SparseArray<ImageView> medalViews;
    private SparseArray<DataUserMedal> medalsByPosition;
    private ImageView medalView1, medalView2, medalView3;
    private View medalContainer;
    /**
     * One request object is reused and rebuilt on each getSelectedBody call.
     */
    private DataMedalDecorRequest selectedBodyRequest;
    private int medalSize;
    private final int slot1Position = 1;
    private final int slot2Position = 2;
    private final int slot3Position = 3;

    /**
     * 构造函数
     */
    public MedalDisplayView(@NonNull Context context) {
        this(context, null);
    }

    public MedalDisplayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MedalDisplayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private DataUserMedal getMedal(int position) {
        if (medalsByPosition == null) {
            return null;
        }
        return medalsByPosition.get(position);
    }

    private ImageView getMedalView(int position) {
        if (medalViews == null) {
            return null;
        }
        return medalViews.get(position);
    }

    /**
     * 初始化控件
     */
    private void initView(Context context) {
        removeAllViews();
        medalsByPosition = new SparseArray<>();
        medalViews = new SparseArray<>();
        medalContainer = inflate(context, R.layout.medal_display_layout, null);
        medalView1 = medalContainer.findViewById(R.id.iv_medal1);
        medalView2 = medalContainer.findViewById(R.id.iv_medal2);
        medalView3 = medalContainer.findViewById(R.id.iv_medal3);
        medalViews.put(slot1Position, medalView1);
        medalViews.put(slot2Position, medalView2);
        medalViews.put(slot3Position, medalView3);
        addView(medalContainer);
        // Placeholder size in pixels. For a 1080px-wide screen at density 3, 104dp is 312px, and
        // (1080 - 312) / 3 = 256.
        medalSize = (DensityUtils.getScreenWidth(context) - DensityUtils.dip2px(context, 104f)) / 3;
    }

    /**
     * 更新图片样式
     *
     * @param medal 勋章
     */
    private void updateMedalImage(int position, DataUserMedal medal) {
        // A position outside 1 to 3 has no view, so nothing is drawn for it.
        ImageView imageView = getMedalView(position);
        if (imageView == null) {
            return;
        }
        // A null medal marks the slot as empty and shows the groove image.
        if (medal == null) {
            imageView.setImageResource(R.drawable.person_icon_medal_decor_groove);
        } else {
            ImageLoader.getInstance().display(imageView, medal.getImg()
                    , ImageOptions.create().setPlaceholderAndErrorDrawable(medalSize, medalSize).placeholder(R.drawable.person_icon_medal_decor_groove));
        }
    }

    /**
     * 获取第一个空位，没有空位返回-1
     */
    private int getMedalPosition() {
        if (medalsByPosition == null) {
            return -1;
        }
        if (getMedal(slot1Position) == null) {
            return slot1Position;
        }
        if (getMedal(slot2Position) == null) {
            return slot2Position;
        }
        if (getMedal(slot3Position) == null) {
            return slot3Position;
        }
        return -1;
    }

    /**
     * 按顺序放入第一个空位
     *
     * @param medal 勋章
     */
    public void addMedal(DataUserMedal medal) {
        if (medalsByPosition == null) {
            return;
        }
        // Slots are tried in the order 1, 2, 3. When all three are filled, the medal is ignored
        // and its position is left unchanged. The medal must be non-null.
        int position = getMedalPosition();
        if (position != -1) {
            // The slot number is stored on the medal so that removeMedal can find the slot later.
            medal.setPosition(position);
            medalsByPosition.put(position, medal);
            updateMedalImage(position, medal);
        }
    }

    /**
     * 是否有空位
     */
     public boolean hasFreeSlot() {
        if (medalsByPosition == null) {
            return false;
        }
        // This counts stored entries rather than checking slots 1 to 3, so a medal restored by
        // setList under any other position also counts.
        return medalsByPosition.size() < 3;
     }

    /**
     * 移除勋章
     *
     * @param medal 勋章
     */
    public void removeMedal(DataUserMedal medal) {
        if (medalsByPosition == null) {
            return;
        }
        // This relies on the position the medal already carries. Removing a missing key does
        // nothing, but the slot at that position is still redrawn as empty.
        int position = medal.getPosition();
        medalsByPosition.remove(position);
        updateMedalImage(position, null);
    }

    /**
     * 获取当前穿戴的列表
     */
    public DataMedalDecorRequest getSelectedBody() {
        if (selectedBodyRequest == null) {
            selectedBodyRequest = new DataMedalDecorRequest();
        }
        if (selectedBodyRequest.getDataList() == null) {
            selectedBodyRequest.setDataList(new ArrayList<>());
        }
        // The same object is returned each time and its list is cleared first. A reference
        // returned by an earlier call therefore sees the new contents.
        selectedBodyRequest.getDataList().clear();
        if (medalsByPosition != null && medalsByPosition.size() > 0) {
            int size = medalsByPosition.size();
            // SparseArray keeps its keys in ascending order, so the list comes out ordered by
            // position.
            for (int i = 0; i < size; i++) {
                DataUserMedal medal = medalsByPosition.valueAt(i);
                DataMedalPosAndId data = new DataMedalPosAndId();
                data.setContentId(medal.getId());
                data.setPosition(medal.getPosition());
                selectedBodyRequest.getDataList().add(data);
            }
        }
        return selectedBodyRequest;
    }

    /**
     * 恢复穿戴列表
     */
    public void setList(List<DataUserMedal> list) {
        if (medalsByPosition == null) {
            return;
        }
        // With a null list, the map is emptied but the slot images keep showing the old medals.
        medalsByPosition.clear();
        if (list != null) {
            int count = list.size();
            for (int i = 0; i < count; i++) {
                DataUserMedal medal = list.get(i);
                // Two medals with the same position leave only the later one in that slot.
                medalsByPosition.put(medal.getPosition(), medal);
            }
            // All three slots are redrawn, so slots without a restored medal go back to the groove
            // image.
            updateMedalImage(1, getMedal(1));
            updateMedalImage(2, getMedal(2));
            updateMedalImage(3, getMedal(3));
        }
    }
}
