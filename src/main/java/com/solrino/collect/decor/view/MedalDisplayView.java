/*
 * A strip of three medal slots, numbered 1 to 3, each backed by an ImageView and by an entry in a
 * position-keyed SparseArray of medals. setList replaces the whole set using each medal's own
 * position, addMedal fills the lowest free slot and writes that slot back into the medal, and
 * removeMedal clears the slot the medal records. Each change redraws the affected slots through
 * refreshSlot, which shows either the medal image or an empty groove drawable. getSelectedBody
 * turns the current medals into a request body of content id and position pairs.
 */
package com.solrino.collect.decor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.collect.R;
import com.solrino.collect.decor.network.data.DataMedalDecorRequest;
import com.solrino.collect.decor.network.data.DataMedalPosAndId;
import com.solrino.collect.yocamediaplayer.utils.DisplayUtils;
import com.solrino.data.user.DataUserMedal;

import java.util.ArrayList;
import java.util.List;

/**
 * 勋章显示控件
 */
public class MedalDisplayView extends FrameLayout {
	/**
	 * Created on the first getSelectedBody call and reused by every later call.
	 */
	private DataMedalDecorRequest decorRequest;
	/**
	 * 第一个槽位
	 */
	private final int slotPosition1 = 1;
	/**
	 * 第二个槽位
	 */
	private final int slotPosition2 = 2;
	/**
	 * 第三个槽位
	 */
	private final int slotPosition3 = 3;
	private ImageView medalImageView1;
	private ImageView medalImageView2;
	private ImageView medalImageView3;
	private View medalContainer;
	/**
	 * Holds the medals currently placed, keyed by slot number. The slot count and the request body
	 * are both read from here.
	 */
	private SparseArray<DataUserMedal> medalsByPosition;
	/**
	 * Filled once in initViews with the three image views under keys 1, 2 and 3.
	 */
	private SparseArray<ImageView> imageViewsByPosition;
	/**
	 * Square pixel size used to resize loaded medal images, computed once from the screen width
	 * when the view is built.
	 */
	private int slotSize;

	public MedalDisplayView(@NonNull Context context) {
		this(context, null);
	}

	private DataUserMedal getMedalAt(int position) {
		return medalsByPosition == null ? null : medalsByPosition.get(position);
	}

	private ImageView getImageViewAt(int position) {
		return imageViewsByPosition == null ? null : imageViewsByPosition.get(position);
	}

	public MedalDisplayView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MedalDisplayView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews(context);
	}

	private void initViews(Context context) {
		removeAllViews();
		medalsByPosition = new SparseArray<>();
		imageViewsByPosition = new SparseArray<>();

		medalContainer = inflate(context, R.layout.medal_display_layout, null);
		medalImageView1 = medalContainer.findViewById(R.id.iv_medal1);
		medalImageView2 = medalContainer.findViewById(R.id.iv_medal2);
		medalImageView3 = medalContainer.findViewById(R.id.iv_medal3);

		imageViewsByPosition.put(slotPosition1, medalImageView1);
		imageViewsByPosition.put(slotPosition2, medalImageView2);
		imageViewsByPosition.put(slotPosition3, medalImageView3);

		addView(medalContainer);

		// 三个槽位平分屏幕剩余宽度
		slotSize = (DisplayUtils.getScreenWidth(context)
				- DisplayUtils.dip2px(context, 104.0F)) / 3;
	}

	/**
	 * A null medal shows the groove drawable; positions with no image view are ignored. Loaded
	 * images use slotSize as the resize size and the groove as placeholder.
	 */
	private void refreshSlot(int position, DataUserMedal medal) {
		ImageView imageView = getImageViewAt(position);
		if (imageView == null) {
			return;
		}

		if (medal == null) {
			imageView.setImageResource(com.solrino.collect.R.drawable.collect_icon_medal_decor_groove);
		} else {
			UxinImageLoader.getInstance().displayWithOptions(imageView, medal.getImg(),
					ImageLoadOptions.create().setResizeSizePx(slotSize, slotSize)
							.setCornerRadiusDp(com.solrino.collect.R.drawable.collect_icon_medal_decor_groove));
		}
	}

	/**
	 * Scans slots in the order 1, 2, 3 and returns the first one with no medal, or -1 when all
	 * three are taken or no map exists.
	 */
	private int getMedalPosition() {
		if (medalsByPosition == null) {
			return -1;
		}

		if (getMedalAt(slotPosition1) == null) {
			return slotPosition1;
		} else if (getMedalAt(slotPosition2) == null) {
			return slotPosition2;
		} else if (getMedalAt(slotPosition3) == null) {
			return slotPosition3;
		}

		return -1;
	}

	/**
	 * 添加勋章
	 *
	 * @param medal 勋章数据
	 */
	public void addMedal(DataUserMedal medal) {
		if (medalsByPosition == null) {
			return;
		}

		// 勋章槽位已满
		int position = getMedalPosition();
		if (position == -1) {
			return;
		}

		// The medal is expected to be non-null. It records its slot number here, and removeMedal
		// later reads that number back to find the slot.
		medal.setPosition(position);
		medalsByPosition.put(position, medal);
		refreshSlot(position, medal);
	}

	/**
	 * 是否有空余槽位
	 *
	 * @return true:有空余槽位 false:无空余槽位
	 */
	public boolean hasEmptySlot() {
		if (medalsByPosition == null) {
			return false;
		}

		// Counts stored entries, not empty keys. With medals at slots 1 and 3, the size is 2, so
		// this returns true, and addMedal would then fill slot 2.
		return medalsByPosition.size() < 3;
	}

	/**
	 * 移除勋章
	 *
	 * @param medal 勋章数据
	 */
	public void removeMedal(DataUserMedal medal) {
		if (medalsByPosition == null) {
			return;
		}

		// Uses the position recorded on the medal, so the same medal object that was added or
		// listed has to be passed back in.
		int position = medal.getPosition();
		medalsByPosition.remove(position);

		refreshSlot(position, null);
	}

	/**
	 * 获取勋章显示需要请求的body
	 *
	 * @return 请求的body
	 */
	public DataMedalDecorRequest getSelectedBody() {
		if (decorRequest == null) {
			decorRequest = new DataMedalDecorRequest();
		}

		if (decorRequest.getDataList() == null) {
			decorRequest.setDataList(new ArrayList<>());
		}

		// The same list object is cleared and refilled on every call, so a body returned earlier
		// changes with it.
		decorRequest.getDataList().clear();
		if (medalsByPosition != null && medalsByPosition.size() > 0) {
			int size = medalsByPosition.size();
			// SparseArray iterates in ascending key order, so the entries come out in slot order
			// 1, 2, 3.
			for (int i = 0; i < size; i++) {
				DataUserMedal medal = medalsByPosition.valueAt(i);

				DataMedalPosAndId posAndId = new DataMedalPosAndId();
				posAndId.setContentId(medal.getId());
				posAndId.setPosition(medal.getPosition());

				decorRequest.getDataList().add(posAndId);
			}
		}

		return decorRequest;
	}

	/**
	 * 显示勋章
	 *
	 * @param medals 显示的勋章
	 */
	public void setList(List<DataUserMedal> medals) {
		if (medalsByPosition == null) {
			return;
		}

		// A null list clears the stored medals but returns before any slot is redrawn, so the
		// images already shown stay on screen.
		medalsByPosition.clear();

		if (medals == null) {
			return;
		}

		int size = medals.size();
		for (int index = 0; index < size; index++) {
			DataUserMedal medal = medals.get(index);
			// When two medals share a position, the later one overwrites the earlier. For example,
			// positions [2, 2] keep only the second medal.
			medalsByPosition.put(medal.getPosition(), medal);
		}

		// All three slots are redrawn, so a slot that no medal in the new list claims returns to
		// the groove drawable.
		refreshSlot(slotPosition1, getMedalAt(slotPosition1));
		refreshSlot(slotPosition2, getMedalAt(slotPosition2));
		refreshSlot(slotPosition3, getMedalAt(slotPosition3));
	}

}
