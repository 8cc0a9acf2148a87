/*
 * Dialog anchored to the bottom of the screen that lets the user pick a goods template for a novel
 * and then opens NovelGoodsEditActivity with it. show() puts the novel id and request page into
 * the arguments. onViewCreated sets up the horizontal list, reads those arguments and calls
 * loadGoodsTemplates, whose result decides whether the list or the empty view is shown. The
 * adapter reports picks through onGoodsSelected, which stores the goods and enables the confirm
 * button, so confirming is possible only after a pick.
 */
package com.solrino.novel.write.story.goods;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.novel.request.NovelApiClient;
import ui.click.DebouncedClickListener;
import com.solrino.base.network.ApiResponseCallback;
import com.solrino.base.utils.DensityUtils;
import com.solrino.common.utils.RouteUtils;
import com.solrino.data.novel.DataNovelGoods;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataNovelGoodsTemplate;
import com.solrino.novel.network.response.ResponseNovelGoodsTemplate;

import decoration.SpaceItemDecoration4;

public class NovelGoodsTemplateDialogFragment extends DialogFragment implements NovelGoodsTemplateAdapter.OnGoodsSelectedListener {


	/**
	 * Argument key for the page name that is passed to the template request.
	 */
	public static final String KEY_REQUEST_PAGE = "requestPage";
	private View rootView;
	private View ensureView;
	private View loadingView;
	private RecyclerView contentList;
	private View emptyView;

	private NovelGoodsTemplateAdapter adapter;
	private long novelId;
	/**
	 * Stays null until the adapter reports a selection, and the confirm button stays disabled
	 * until then.
	 */
	private DataNovelGoods selectedGoods;
	private String requestPage;

	public NovelGoodsTemplateDialogFragment() {
		super();
	}

	/**
	 * The dialog's window exists by this point, so it can be set to fade, pinned to the bottom
	 * edge, and sized to full width and content height.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Window window = getDialog().getWindow();
		if (window != null) {
			window.setWindowAnimations(R.style.LibraryAnimFade);
			//设置对话框的布局位置
			WindowManager.LayoutParams wlp = window.getAttributes();
			wlp.gravity = Gravity.BOTTOM;
			window.setAttributes(wlp);
			//设置对话框的长宽
			window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStyle has to run in onCreate, before the dialog is created, for the no-title style
		// and the LibraryDialog theme to apply.
		setStyle(STYLE_NO_TITLE, R.style.LibraryDialog);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_novel_goods_template_dialog, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		ensureView = rootView.findViewById(R.id.tv_ensure);
		loadingView = rootView.findViewById(R.id.pb_loading);
		contentList = rootView.findViewById(R.id.rv_content);
		emptyView = rootView.findViewById(R.id.empty_view);
		// Templates scroll horizontally, with 20 dp of spacing between items.
		contentList.setLayoutManager(new LinearLayoutManager(rootView.getContext(), RecyclerView.HORIZONTAL, false));
		contentList.addItemDecoration(new SpaceItemDecoration4(DensityUtils.dip2px(rootView.getContext(), 20.0F)));
		adapter = new NovelGoodsTemplateAdapter();
		contentList.setAdapter(adapter);
		adapter.setListener(this);
		rootView.findViewById(R.id.ll_help).setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				// Opens the help page through the app's router.
				RouteUtils.open(getContext(), "https://help.example/Forapp/novelproduct");
			}
		});

		// Disabled until onGoodsSelected receives a non-null goods.
		ensureView.setEnabled(false);
		ensureView.setOnClickListener(new DebouncedClickListener() {
			@Override
			public void onDebouncedClick(View v) {
				if (selectedGoods != null) {
					// The edit result returns to the host activity under request code 200, the
					// same code the list presenter uses for editing. dismissAllowingStateLoss lets
					// the dialog close even if the host has already saved its state.
					NovelGoodsEditActivity.launchForResult((Activity) getContext(), 200, novelId, selectedGoods);
					dismissAllowingStateLoss();
				}
			}
		});

		// Without arguments, novelId stays 0 and requestPage stays null, and the request still
		// runs.
		if (getArguments() != null) {
			novelId = getArguments().getLong("novel_id");
			requestPage = getArguments().getString(KEY_REQUEST_PAGE);
		}

		loadGoodsTemplates();


	}

	/**
	 * The loading indicator is hidden on every outcome. A null response, null data, a null or
	 * empty list and a failure all end in the empty view.
	 */
	private void loadGoodsTemplates() {
		loadingView.setVisibility(View.VISIBLE);
		NovelApiClient.getInstance().fetchNovelGoodsTemplate(requestPage, novelId, new ApiResponseCallback<ResponseNovelGoodsTemplate>() {
			@Override
			public void onSuccess(ResponseNovelGoodsTemplate data) {
				// Views are updated only while isDetached() returns false.
				if (!isDetached()) {
					loadingView.setVisibility(View.GONE);
					if (data == null || data.getData() == null) {
						showEmptyState(true);
						return;
					}
					DataNovelGoodsTemplate template = data.getData();
					if (template.getResps() != null && template.getResps().size() > 0) {
						showEmptyState(false);
						adapter.setItems(template.getResps());
					} else {
						showEmptyState(true);
					}
				}
			}

			@Override
			public void onFailure2(Throwable throwable) {
				if (!isDetached()) {
					loadingView.setVisibility(View.GONE);
					showEmptyState(true);
				}
			}
		});
	}

	/**
	 * Switches the list and the empty view as a pair, so exactly one of them is visible.
	 */
	public void showEmptyState(boolean isShow) {
		if (isShow) {
			contentList.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			contentList.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
	}


	/**
	 * Builds a new fragment on every call and shows it under a fixed tag. The values travel in the
	 * arguments Bundle, which is why onViewCreated reads them from getArguments().
	 */
	public static void show(FragmentManager fm, long novelId, String requestPage) {
		Bundle args = new Bundle();
		args.putLong("novel_id", novelId);
		args.putString(KEY_REQUEST_PAGE, requestPage);
		NovelGoodsTemplateDialogFragment fragment = new NovelGoodsTemplateDialogFragment();
		fragment.setArguments(args);
		fragment.show(fm, "NovelGoodsTemplateDialogFragment");
	}

	/**
	 * A null goods disables the confirm button again.
	 */
	@Override
	public void onGoodsSelected(DataNovelGoods goods) {
		selectedGoods = goods;
		ensureView.setEnabled(goods != null);
	}



}
