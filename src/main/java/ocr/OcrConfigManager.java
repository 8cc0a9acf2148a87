/*
 * Gives the OCR screens their configuration, read lazily from the JSON in
 * ResourceLoader.configJson into one shared DocConfig. The static icon and image getters each
 * fetch a base64 string and a path from that config and pass both to ResourceLoader. The loader
 * returns a Drawable or a Bitmap, depending on the getter. Error codes map to dialog configs, and
 * two optional custom Fragment classes are kept on the singleton. reset() clears the fragments and
 * the cached config, so the next getDocConfig() call parses the JSON again.
 */
package ocr;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.alibaba.fastjson.JSON;
import com.dtf.face.log.RecordService;
import com.dtf.face.ocr.ui.custom.DocConfig;

import resource.ResourceLoader;

public class OcrConfigManager {
    /**
     * Optional custom Fragment for the OCR screen; when null, no custom class has been set.
     */
    public Class<? extends Fragment> ocrCustomFragment;
    public Class<? extends Fragment> takePhotoCustomFragment;
    /**
     * Lazily created singleton; see getInstance().
     */
    public static OcrConfigManager instance;
    /**
     * Static, so every instance shares one cached config; a null value with configLoaded true is
     * replaced by a default on the next read.
     */
    public static DocConfig docConfig;
    /**
     * Guards the JSON parse; getDocConfig() parses only while this is false.
     */
    public static boolean configLoaded = false;

    /**
     * Although this is an instance method, it also clears the static config state. Any later
     * static getter then reparses ResourceLoader.configJson.
     */
    public void reset() {
        this.ocrCustomFragment = null;
        this.takePhotoCustomFragment = null;
        docConfig = null;
        configLoaded = false;
    }

    public static Drawable getInfoNoticeIcon() {
        // Calls getDocConfig() twice; only the first call can trigger parsing, and the second
        // returns the cached object.
        return ResourceLoader.loadDrawable(getDocConfig().getInfoNoticeIconBase64(), getDocConfig().getInfoNoticeIconPath());
    }

    public static Drawable getCleanIcon() {
        return ResourceLoader.loadDrawable(getDocConfig().getCleanIconBase64(), getDocConfig().getCleanIconPath());
    }

    public static Drawable getStageDefaultBg() {
        return ResourceLoader.loadDrawable(getDocConfig().getStageDefaultBgBase64(), getDocConfig().getStageDefaultBgPath());
    }

    public static Drawable getStageSelectedBg() {
        return ResourceLoader.loadDrawable(getDocConfig().getStageSelectedBgBase64(), getDocConfig().getStageSelectedBgPath());
    }

    public static Drawable getStageDoneBg() {
        return ResourceLoader.loadDrawable(getDocConfig().getStageDoneBgBase64(), getDocConfig().getStageDoneBgPath());
    }

    public static Drawable getChooseEnterIcon() {
        return ResourceLoader.loadDrawable(getDocConfig().getChooseEnterIconBase64(), getDocConfig().getChooseEnterIconPath());
    }

    public static Drawable getFrontDefaultImg() {
        return ResourceLoader.loadDrawable(getDocConfig().getFrontDefaultImgBase64(), getDocConfig().getFrontDefaultImgPath());
    }

    public static Drawable getBackDefaultImg() {
        return ResourceLoader.loadDrawable(getDocConfig().getBackDefaultImgBase64(), getDocConfig().getBackDefaultImgPath());
    }

    public static Drawable getTakePhotoIcon() {
        return ResourceLoader.loadDrawable(getDocConfig().getTakePhotoIconBase64(), getDocConfig().getTakePhotoIconPath());
    }

    /**
     * Unlike the Drawable getters above, this one and a few below go through
     * ResourceLoader.loadBitmap and return a raw Bitmap.
     */
    public static Bitmap getExitIcon() {
        return ResourceLoader.loadBitmap(getDocConfig().getExitIconBase64(), getDocConfig().getExitIconPath());
    }

    public static Drawable getFlashOnIcon() {
        return ResourceLoader.loadDrawable(getDocConfig().getFlashOnIconBase64(), getDocConfig().getFlashOnIconPath());
    }

    public static Drawable getFlashOffIcon() {
        return ResourceLoader.loadDrawable(getDocConfig().getFlashOffIconBase64(), getDocConfig().getFlashOffIconPath());
    }

    public static Drawable getTakePhotoExitIcon() {
        return ResourceLoader.loadDrawable(getDocConfig().getTakePhotoExitIconBase64(), getDocConfig().getTakePhotoExitIconPath());
    }

    public static Drawable getPhotoRetakeIcon() {
        return ResourceLoader.loadDrawable(getDocConfig().getPhotoRetakeIconBase64(), getDocConfig().getPhotoRetakeIconPath());
    }

    public static Drawable getPhotoConfirmIcon() {
        return ResourceLoader.loadDrawable(getDocConfig().getPhotoConfirmIconBase64(), getDocConfig().getPhotoConfirmIconPath());
    }

    public static Bitmap getTakeRequestExitIcon() {
        return ResourceLoader.loadBitmap(getDocConfig().getTakeRequestExitIconBase64(), getDocConfig().getTakeRequestExitIconPath());
    }

    public static Bitmap getTakeRequestImg() {
        return ResourceLoader.loadBitmap(getDocConfig().getTakeRequestImgBase64(), getDocConfig().getTakeRequestImgPath());
    }

    public static Bitmap getLivenessImg() {
        return ResourceLoader.loadBitmap(getDocConfig().getLivenessImgBase64(), getDocConfig().getLivenessImgPath());
    }

    public static Bitmap getDialogIdentifyFailExitIcon() {
        return ResourceLoader.loadBitmap(getDocConfig().getDialogIdentifyFailExitIconBase64(), getDocConfig().getDialogIdentifyFailExitIconPath());
    }

    public static Bitmap getDialogIdentifyFailImg() {
        return ResourceLoader.loadBitmap(getDocConfig().getDialogIdentifyFailImgBase64(), getDocConfig().getDialogIdentifyFailImgPath());
    }

    public static Bitmap getLivenessLoadingImg() {
        return ResourceLoader.loadBitmap(getDocConfig().getLivenessLoadingImgBase64(), getDocConfig().getLivenessLoadingImgPath());
    }

    /**
     * Starts from an empty DialogConfig so that an unknown or null code still returns an object.
     * For example, "Z1028" gives the network-error config, "Z6001" gives the too-many-failures
     * config, and "Z9999" or null falls through unchanged.
     */
    public static ResourceLoader.DialogConfig getDialogConfig(Context context, String errorCode) {
        ResourceLoader.DialogConfig dialogConfig = new ResourceLoader.DialogConfig();
        // The string literal is the receiver of equals, so a null errorCode just fails each test.
        if ("Z1042".equals(errorCode) || "Z1028".equals(errorCode)) {
            dialogConfig = getDocConfig().getDialogNetworkErrConfig(context);
        } else if ("Z1008".equals(errorCode)) {
            dialogConfig = getDocConfig().getDialogExitConfig(context);
        } else if ("Z6001".equals(errorCode)) {
            dialogConfig = getDocConfig().getDialogFailTooManyConfig(context);
        } else if ("Z1019".equals(errorCode)) {
            dialogConfig = getDocConfig().getDialogNoPermissionConfig(context);
        }
        return dialogConfig;
    }

    /**
     * Double-checked creation: the first null test skips the lock once the instance exists, and
     * the second test inside the lock keeps two racing threads from both creating one.
     */
    public static OcrConfigManager getInstance() {
        if (instance == null) {
            synchronized (OcrConfigManager.class) {
                if (instance == null) {
                    instance = new OcrConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the cached DocConfig and never returns null. On the first call, or the first after
     * reset(), it parses the JSON and sets configLoaded.
     */
    public static DocConfig getDocConfig() {
        if (!configLoaded) {
            synchronized (OcrConfigManager.class) {
                // There is no second configLoaded test inside the lock, so two threads that both
                // saw false will each run this parse, and the later result overwrites the earlier
                // one.
                docConfig = JSON.toJavaObject(ResourceLoader.configJson, DocConfig.class);
                configLoaded = true;
            }
        }
        // If the parse produced null, this creates an empty DocConfig and caches it, so later
        // calls return that same default object.
        if (docConfig == null) {
            docConfig = new DocConfig();
        }
        return docConfig;
    }

    /**
     * Passing null clears the custom fragment without recording an event; a non-null class is
     * logged by its fully qualified name.
     */
    public void setOcrCustomFragment(Class<? extends Fragment> fragmentClass) {
        this.ocrCustomFragment = fragmentClass;
        if (fragmentClass != null) {
            RecordService.getInstance().recordEvent(2, "customContent", "type", "doc", "msg", "ocrContent", "className", fragmentClass.getName());
        }
    }

    public Class<? extends Fragment> getOcrCustomFragment() {
        return ocrCustomFragment;
    }

    /**
     * Same pattern as setOcrCustomFragment, but the event is tagged "ocrTakePhoto".
     */
    public void setTakePhotoCustomFragment(Class<? extends Fragment> fragmentClass) {
        this.takePhotoCustomFragment = fragmentClass;
        if (fragmentClass != null) {
            RecordService.getInstance().recordEvent(2, "customContent", "type", "doc", "msg", "ocrTakePhoto", "className", fragmentClass.getName());
        }
    }

    public Class<? extends Fragment> getTakePhotoCustomFragment() {
        return takePhotoCustomFragment;
    }
}
