/*
 * Plays a gift animation from an encrypted package found on disk through a GreenDAO lookup by
 * lottie id, and can swap some image layers for user avatars or other pictures from the package.
 * playLottie clears the per-play uid maps and then calls loadBigGiftConfig, which reads
 * config.json, fills imageConfigMap and starts the avatar downloads. It then installs an image
 * delegate that sends each asset to resolveConfiguredBitmap or decodeImageFile. Avatars that
 * arrive later, from a file on disk or a finished download, are scaled and pushed into the current
 * composition by updateLayerBitmap. Download callbacks compare the lottie id they captured with
 * the current one, so results from an earlier play are dropped.
 */
package com.solrino.room.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.LongSparseArray;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.RenderMode;
import com.solrino.base.imageloader.ImageLoadListener;
import com.solrino.base.imageloader.ImageLoadOptions;
import com.solrino.base.imageloader.UxinImageLoader;
import com.solrino.base.utils.GsonUtil;
import com.solrino.base.utils.device.DeviceUtils;
import com.solrino.basemodule.storage.StoragePaths;
import com.solrino.common.utils.ImageUtil;
import com.solrino.data.lottie.LottieGiftConfigData;
import com.solrino.data.lottie.LottieImageConfig;
import com.solrino.db.data.DataLottie;
import com.solrino.db.gen.DataLottieDao;
import com.solrino.db.greendao.GreenDAOManager;
import com.solrino.room.R;
import com.solrino.sharedbox.identify.avatar.AvatarUrlUtils;
import com.solrino.sharedbox.lottie.download.LottieEncryptHelper;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.jetbrains.annotations.Nullable;

import app.log.AppLogger;

public class RoomLottieView extends LottieAnimationView {

	public static final String ACTION_UPDATE_BITMAP_FROM_LOCAL_FILE = "update_bitmap_from_local_file";
	public static final String ACTION_UPDATE_BITMAP_FROM_DOWNLOAD = "update_bitmap_from_download";
	private static final String TAG = "RoomLottieView";
	/**
	 * Maps a user id to the image asset id whose layer shows that user's avatar. cacheLocalImage
	 * fills it and refreshAvatarBitmap reads it after a download; if one uid serves two configs,
	 * the later config wins.
	 */
	private final LongSparseArray<String> configIdByUid = new LongSparseArray<>();
	/**
	 * Maps a user id to the download target, which is always <imageDir>/<uid>.png.
	 */
	private final LongSparseArray<String> localPathByUid = new LongSparseArray<>();
	// 可替换图片的配置，按图片 id 索引
	private Map<String, LottieImageConfig> imageConfigMap;

	/**
	 * The database row for the current play; its json path is the base folder for data.json,
	 * images, config.json and type-2 image paths.
	 */
	private DataLottie dataLottie;

	/**
	 * Passed to decryptJsonComposition. Set to false as soon as config.json lists any replaceable
	 * image.
	 */
	private boolean useDiskCache = true;
	/**
	 * Stays -1 until the first play. Download callbacks compare their captured id with this field.
	 */
	private long lottieId = -1L;

	public RoomLottieView(Context context) {
		this(context, null);
	}

	public RoomLottieView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoomLottieView(final Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Reports every failure to the caller as a cancel with a null Animator; the exception argument
	 * is not passed on.
	 */
	private static void cancelAdapter(AnimatorListenerAdapter listener, Exception exception) {
		if (listener != null) {
			listener.onAnimationCancel(null);
		}
	}

	/**
	 * Returns early when config.json is missing, decrypts to empty, fails to parse, or lists no
	 * commonReplace entries; in those cases imageConfigMap and useDiskCache keep their previous
	 * values. Type 1 entries use the viewer's uid and avatar, type 0 entries use the
	 * broadcaster's, and other types are only recorded, to be resolved when the image is fetched.
	 */
	private void loadBigGiftConfig(String folderPath, long uId, String sHeadUrl, long broadCastUId, String broadCastSHeadUrl) {
		File file = new File(folderPath, "config.json");
		if (!file.exists()) {
			AppLogger.liveInfo(TAG, "configFile resource is not available");
			return;
		}

		String json = LottieEncryptHelper.decryptJsonToString(file);
		if (TextUtils.isEmpty(json)) {
			AppLogger.liveInfo(TAG, "readBigGiftConfig json = null");
			return;
		}
		LottieGiftConfigData data = null;
		try {
			data = GsonUtil.fromJson(json, LottieGiftConfigData.class);
		} catch (Exception e) {
			AppLogger.liveInfo(TAG, "readBigGiftConfig json error " + json);
		}
		if (data == null) {
			return;
		}
		List<LottieImageConfig> imgs = data.getCommonReplace();
		if (imgs == null || imgs.size() <= 0) {
			return;
		}
		// Sizes the map so the default 0.75 load factor does not trigger a rehash, e.g. 6 entries
		// give 6*4/3+1 = 9.
		imageConfigMap = new HashMap<>((imgs.size() * 4 / 3) + 1);
		for (LottieImageConfig config : imgs) {
			useDiskCache = false;
			imageConfigMap.put(config.getId(), config);
			if (config.getType() == 1) {
				cacheLocalImage(uId, config);
				downloadHeaderImage(config, uId, sHeadUrl, lottieId);
			} else if ((config.getType() == 0)) {
				cacheLocalImage(broadCastUId, config);
				downloadHeaderImage(config, broadCastUId, broadCastSHeadUrl, lottieId);
			}
		}
	}

	/**
	 * Runs after an avatar download finishes. It needs both map entries for the uid, a set
	 * composition that still holds the asset and the downloaded file on disk. It then decodes that
	 * file into a circular bitmap and hands it to updateLayerBitmap.
	 */
	private void refreshAvatarBitmap(long uid) {
		final String imageId = configIdByUid.get(uid);
		final String localFilePath = localPathByUid.get(uid);
		if (TextUtils.isEmpty(imageId) || TextUtils.isEmpty(localFilePath)) {
			return;
		}
		LottieComposition composition = getComposition();
		if (composition == null) {
			return;
		}
		Map<String, LottieImageAsset> assets = composition.getImages();
		if (assets == null || assets.isEmpty()) {
			return;
		}
		final LottieImageAsset asset = assets.get(imageId);
		if (null == asset) {
			return;
		}
		File file = new File(localFilePath);
		if (!file.exists()) {
			return;
		}
		UxinImageLoader.getInstance().prefetchUrl(getContext(), file.getAbsolutePath(),
				ImageLoadOptions.create().enableBitmapResult().enableCircle().enableCircleBorder()
						.setListener(new ImageLoadListener<Bitmap>() {
							@Override
							public boolean onResourceReady(Bitmap resource) {
								updateLayerBitmap(resource, asset, ACTION_UPDATE_BITMAP_FROM_DOWNLOAD);
								return true;
							}

							@Override
							public boolean onLoadFailed(@Nullable Exception exception) {
								AppLogger.liveInfo(TAG, "refreshAvatarBitmap failed, uid=" + uid);
								return true;
							}
						}));
	}

	/**
	 * The bitmap arrives asynchronously, so the current composition is read again here. The layer
	 * is replaced only if that composition still holds an asset with the same id, and the bitmap
	 * is first scaled to the asset's declared width and height.
	 */
	private void updateLayerBitmap(Bitmap bitmap, LottieImageAsset originAsset, String tag) {
		if (bitmap == null || originAsset == null) {
			return;
		}

		AppLogger.common(TAG, "updateBitmap " + tag);

		LottieComposition composition = getComposition();
		if (composition == null) {
			return;
		}
		Map<String, LottieImageAsset> composeAssets = composition.getImages();
		if (composeAssets == null || composeAssets.isEmpty()) {
			return;
		}
		LottieImageAsset asset = composeAssets.get(originAsset.getId());

		if (asset != null) {
			bitmap = ImageUtil.scaleBitmap(bitmap, originAsset.getWidth(), originAsset.getHeight());
			updateBitmap(originAsset.getId(), bitmap);
		}
	}

	/**
	 * On low-memory devices RGB_565 uses two bytes per pixel instead of four and has no alpha
	 * channel.
	 */
	private BitmapFactory.Options getBitmapOptions() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = true;
		options.inDensity = DisplayMetrics.DENSITY_DEFAULT;
		if (DeviceUtils.isMemoryLow()) {
			options.inPreferredConfig = Bitmap.Config.RGB_565;
		}
		return options;
	}

	/**
	 * The order matters: loadBigGiftConfig must run before the delegate is installed and the json
	 * is decrypted, because fetchBitmap reads imageConfigMap and the decrypt call reads
	 * useDiskCache. Any lookup or file failure ends in cancelAdapter, so the caller still gets a
	 * callback.
	 */
	public void playLottie(long lottieId, AnimatorListenerAdapter listener, long uId, String sHeadUrl, long broadCastUId, String broadCastSHeadUrl) {
		this.lottieId = lottieId;
		configIdByUid.clear();
		localPathByUid.clear();
		AbstractDao dao = GreenDAOManager.getInstance().getDaoSession().getDataLottieDao();
		// unique() yields null when no row has this id, which is handled just below.
		dataLottie = (DataLottie) dao.queryBuilder().where(DataLottieDao.Properties.lottieId.eq(lottieId)).unique();
		if (dataLottie == null) {
			AppLogger.liveInfo(TAG, "Could not find the corresponding resources , lottieId : " + lottieId);
			cancelAdapter(listener, null);
			return;
		}

		File jsonFile = new File(dataLottie.getJsonPath(), "data.json");
		File imagesDir = new File(dataLottie.getJsonPath(), "images");

		// Both data.json and the images folder must exist; a partly extracted package is treated
		// as unavailable.
		if (!jsonFile.exists() || !imagesDir.exists()) {
			AppLogger.liveInfo(TAG, "jsonFile or imagesDir resource is not available");
			cancelAdapter(listener, null);
			return;
		}
		loadBigGiftConfig(dataLottie.getJsonPath(), uId, sHeadUrl, broadCastUId, broadCastSHeadUrl);
		final String url = imagesDir.getAbsolutePath();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			setSafeMode(true);
		}
		setRenderMode(RenderMode.HARDWARE);
		addAnimatorListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				if (listener != null) {
					listener.onAnimationEnd(animation);
				}
			}

			@Override
			public void onAnimationStart(Animator animation) {
				super.onAnimationStart(animation);
				if (listener != null) {
					listener.onAnimationStart(animation);
				}
			}
		});

		setImageAssetDelegate(new ImageAssetDelegate() {
			@Override
			public Bitmap fetchBitmap(LottieImageAsset asset) {
				// 有替换配置的图片按配置取图，其余从 images 目录读取
				if (containsImageConfig(asset.getId())) {
					return resolveConfiguredBitmap(asset, url, uId, broadCastUId);
				}
				return decodeImageFile(asset, url);
			}
		});

		// The lambda reports decrypt failures through the same cancel path.
		LottieResult<LottieComposition> result = LottieEncryptHelper.decryptJsonComposition(jsonFile,
				useDiskCache,
				exception -> cancelAdapter(listener, exception));
		// A null result returns before the last-use time is written.
		if (result == null) {
			return;
		}
		LottieComposition composition = result.getValue();
		if (composition != null) {
			setVisibility(VISIBLE);
			setComposition(composition);
			playAnimation();
		} else if (result.getException() instanceof Exception) {
			cancelAdapter(listener, (Exception) result.getException());
		}
		// The last-use time is written whenever a result came back, even if it held no
		// composition.
		try {
			dataLottie.setLastUseTime(System.currentTimeMillis());
			dao.update(dataLottie);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Skips non-positive uids and configs without an id, so those layers never get a download
	 * refresh.
	 */
	private void cacheLocalImage(long uId, LottieImageConfig config) {
		if (uId <= 0 || config == null || TextUtils.isEmpty(config.getId())) {
			return;
		}
		// note configId
		configIdByUid.put(uId, config.getId());

		File icon = new File(StoragePaths.getImageDir(), uId + ".png");
		String localHeaderPath = icon.getAbsolutePath();
		// note 缓存icon本地地址  之后根据此做本地头像刷新
		localPathByUid.put(uId, localHeaderPath);
	}

	/**
	 * The cache key asks for a size equal to the config width and a corner radius of half of it,
	 * which gives a circle; e.g. w=120 gives radius 60. The image is saved to
	 * <imageDir>/<uid>.png. The success callback refreshes the layer only if no other playLottie
	 * call has changed lottieId since the request.
	 */
	private void downloadHeaderImage(final LottieImageConfig config, final long uid, String headercdn, long lottieId) {
		String fileName = uid + ".png";

		String headerUrl = AvatarUrlUtils.resolveAvatarUrl(uid, headercdn);
		if (TextUtils.isEmpty(headerUrl)) {
			return;
		}
		File file = new File(StoragePaths.getImageDir(), fileName);
		config.getH();
		int w = config.getW();
		headerUrl = ImageLoadOptions.create().setResizeSizePx(w).setCornerRadiusPx(w / 2).getCacheKey(headerUrl);
		AppLogger.liveInfo(TAG, "header url:" + headerUrl);
		//下载服务器头像到本地
		UxinImageLoader.getInstance().loadWithCallback(getContext(), headerUrl, file.getAbsolutePath(),
				new ImageLoadListener<File>() {
					@Override
					public boolean onResourceReady(File resource) {
						if (lottieId != RoomLottieView.this.lottieId) {
							return true;
						}
						refreshAvatarBitmap(uid);
						return true;
					}

					@Override
					public boolean onLoadFailed(@Nullable Exception exception) {
						AppLogger.liveInfo(TAG, "downloadHeaderFromUrl failed, uid=" + uid);
						return true;
					}
				});
	}

	/**
	 * Runs synchronously inside fetchBitmap. If the avatar file is absent, it returns the scaled
	 * default header picture. Otherwise it starts an asynchronous circular decode and returns
	 * null, and updateLayerBitmap fills the layer when the decode finishes.
	 */
	private Bitmap loadLocalAvatar(final LottieImageAsset originAsset, final long uid) {
		File iconFile = new File(StoragePaths.getImageDir(), uid + ".png");
		if (!iconFile.exists()) {
			AppLogger.liveInfo(TAG, "image not exist, show default header image");
			Bitmap bmpDefaultPic = BitmapFactory.decodeResource(getResources(), R.drawable.live_room_lottie_header_default);
			if (bmpDefaultPic != null) {
				return ImageUtil.scaleBitmap(bmpDefaultPic, originAsset.getWidth(), originAsset.getHeight());
			}
			return null;
		}
		UxinImageLoader.getInstance().prefetchUrl(getContext(), iconFile.getAbsolutePath(),
				ImageLoadOptions.create().enableBitmapResult().enableCircle().enableCircleBorder()
						.setListener(new ImageLoadListener<Bitmap>() {
							@Override
							public boolean onResourceReady(Bitmap resource) {
								updateLayerBitmap(resource, originAsset, ACTION_UPDATE_BITMAP_FROM_LOCAL_FILE);
								return super.onResourceReady(resource);
							}

							@Override
							public boolean onLoadFailed(@Nullable Exception exception) {
								AppLogger.liveInfo(TAG, "getBitmapFromFileByUid preload failed, uid=" + uid);
								return true;
							}
						}));
		return null;
	}

	/**
	 * Type 2 reads a picture from the package folder, type 1 uses the viewer's avatar and type 0
	 * uses the broadcaster's. An unknown type, a missing type-2 info block or a missing type-2
	 * file falls back to the images folder.
	 */
	private Bitmap resolveConfiguredBitmap(final LottieImageAsset originAsset, final String defaultFolderPath, final long uid,
																				 final long broadCastUId) {
		Bitmap bitmap = null;
		LottieImageConfig config = imageConfigMap.get(originAsset.getId());

		if (config == null) {
			return decodeImageFile(originAsset, defaultFolderPath);
		}
		if (config.getType() == 2) {
			LottieImageConfig.LocalImageInfo info = config.getrInfo();
			if (info != null) {
				String localPath;
				// Avoids a doubled separator: u="gift/" and u="gift" with n="a.png" both give
				// <jsonPath>/gift/a.png.
				if (info.u.endsWith(File.separator)) {
					localPath = dataLottie.getJsonPath() + File.separator + info.u + info.n;
				} else {
					localPath = dataLottie.getJsonPath() + File.separator + info.u + File.separator + info.n;
				}
				File file = new File(localPath);
				if (file.exists()) {
					bitmap = BitmapFactory.decodeFile(localPath, getBitmapOptions());
				} else {
					bitmap = decodeImageFile(originAsset, defaultFolderPath);
				}
			} else {
				bitmap = decodeImageFile(originAsset, defaultFolderPath);
			}
		} else if (config.getType() == 1) {
			bitmap = loadLocalAvatar(originAsset, uid);
		} else if (config.getType() == 0) {
			bitmap = loadLocalAvatar(originAsset, broadCastUId);
		} else {
			bitmap = decodeImageFile(originAsset, defaultFolderPath);
		}
		return bitmap;
	}

	/**
	 * Builds <folder>/<asset fileName>; BitmapFactory returns null when the file is missing or
	 * cannot be decoded.
	 */
	private Bitmap decodeImageFile(final LottieImageAsset originAsset, final String defaultFolderPath) {
		BitmapFactory.Options options = getBitmapOptions();
		String localPath = defaultFolderPath + File.separator + originAsset.getFileName();
		return BitmapFactory.decodeFile(localPath, options);
	}

	/**
	 * Returns false before any config has loaded, so every asset is then read from the images
	 * folder.
	 */
	private boolean containsImageConfig(String mFrom) {
		if (imageConfigMap == null) {
			return false;
		} else {
			return imageConfigMap.containsKey(mFrom);
		}
	}
}
