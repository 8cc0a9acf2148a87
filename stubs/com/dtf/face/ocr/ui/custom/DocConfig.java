// Stand-in for the Alibaba Cloud real-person face/OCR SDK (com.dtf): the OCR screen's look, parsed
// from the host's JSON: each picture as Base64 or as a path. (The dialog getters need
// resource.ResourceLoader.DialogConfig, not in the build yet.)
package com.dtf.face.ocr.ui.custom;

public class DocConfig {
    private String infoNoticeIconBase64;
    private String infoNoticeIconPath;
    private String cleanIconBase64;
    private String cleanIconPath;
    private String stageDefaultBgBase64;
    private String stageDefaultBgPath;
    private String stageSelectedBgBase64;
    private String stageSelectedBgPath;
    private String stageDoneBgBase64;
    private String stageDoneBgPath;
    private String chooseEnterIconBase64;
    private String chooseEnterIconPath;
    private String frontDefaultImgBase64;
    private String frontDefaultImgPath;
    private String backDefaultImgBase64;
    private String backDefaultImgPath;
    private String takePhotoIconBase64;
    private String takePhotoIconPath;
    private String exitIconBase64;
    private String exitIconPath;
    private String flashOnIconBase64;
    private String flashOnIconPath;
    private String flashOffIconBase64;
    private String flashOffIconPath;
    private String takePhotoExitIconBase64;
    private String takePhotoExitIconPath;
    private String photoRetakeIconBase64;
    private String photoRetakeIconPath;
    private String photoConfirmIconBase64;
    private String photoConfirmIconPath;
    private String takeRequestExitIconBase64;
    private String takeRequestExitIconPath;
    private String takeRequestImgBase64;
    private String takeRequestImgPath;
    private String livenessImgBase64;
    private String livenessImgPath;
    private String dialogIdentifyFailExitIconBase64;
    private String dialogIdentifyFailExitIconPath;
    private String dialogIdentifyFailImgBase64;
    private String dialogIdentifyFailImgPath;
    private String livenessLoadingImgBase64;
    private String livenessLoadingImgPath;

    public String getInfoNoticeIconBase64() {
        return infoNoticeIconBase64;
    }

    public void setInfoNoticeIconBase64(String value) {
        this.infoNoticeIconBase64 = value;
    }

    public String getInfoNoticeIconPath() {
        return infoNoticeIconPath;
    }

    public void setInfoNoticeIconPath(String value) {
        this.infoNoticeIconPath = value;
    }

    public String getCleanIconBase64() {
        return cleanIconBase64;
    }

    public void setCleanIconBase64(String value) {
        this.cleanIconBase64 = value;
    }

    public String getCleanIconPath() {
        return cleanIconPath;
    }

    public void setCleanIconPath(String value) {
        this.cleanIconPath = value;
    }

    public String getStageDefaultBgBase64() {
        return stageDefaultBgBase64;
    }

    public void setStageDefaultBgBase64(String value) {
        this.stageDefaultBgBase64 = value;
    }

    public String getStageDefaultBgPath() {
        return stageDefaultBgPath;
    }

    public void setStageDefaultBgPath(String value) {
        this.stageDefaultBgPath = value;
    }

    public String getStageSelectedBgBase64() {
        return stageSelectedBgBase64;
    }

    public void setStageSelectedBgBase64(String value) {
        this.stageSelectedBgBase64 = value;
    }

    public String getStageSelectedBgPath() {
        return stageSelectedBgPath;
    }

    public void setStageSelectedBgPath(String value) {
        this.stageSelectedBgPath = value;
    }

    public String getStageDoneBgBase64() {
        return stageDoneBgBase64;
    }

    public void setStageDoneBgBase64(String value) {
        this.stageDoneBgBase64 = value;
    }

    public String getStageDoneBgPath() {
        return stageDoneBgPath;
    }

    public void setStageDoneBgPath(String value) {
        this.stageDoneBgPath = value;
    }

    public String getChooseEnterIconBase64() {
        return chooseEnterIconBase64;
    }

    public void setChooseEnterIconBase64(String value) {
        this.chooseEnterIconBase64 = value;
    }

    public String getChooseEnterIconPath() {
        return chooseEnterIconPath;
    }

    public void setChooseEnterIconPath(String value) {
        this.chooseEnterIconPath = value;
    }

    public String getFrontDefaultImgBase64() {
        return frontDefaultImgBase64;
    }

    public void setFrontDefaultImgBase64(String value) {
        this.frontDefaultImgBase64 = value;
    }

    public String getFrontDefaultImgPath() {
        return frontDefaultImgPath;
    }

    public void setFrontDefaultImgPath(String value) {
        this.frontDefaultImgPath = value;
    }

    public String getBackDefaultImgBase64() {
        return backDefaultImgBase64;
    }

    public void setBackDefaultImgBase64(String value) {
        this.backDefaultImgBase64 = value;
    }

    public String getBackDefaultImgPath() {
        return backDefaultImgPath;
    }

    public void setBackDefaultImgPath(String value) {
        this.backDefaultImgPath = value;
    }

    public String getTakePhotoIconBase64() {
        return takePhotoIconBase64;
    }

    public void setTakePhotoIconBase64(String value) {
        this.takePhotoIconBase64 = value;
    }

    public String getTakePhotoIconPath() {
        return takePhotoIconPath;
    }

    public void setTakePhotoIconPath(String value) {
        this.takePhotoIconPath = value;
    }

    public String getExitIconBase64() {
        return exitIconBase64;
    }

    public void setExitIconBase64(String value) {
        this.exitIconBase64 = value;
    }

    public String getExitIconPath() {
        return exitIconPath;
    }

    public void setExitIconPath(String value) {
        this.exitIconPath = value;
    }

    public String getFlashOnIconBase64() {
        return flashOnIconBase64;
    }

    public void setFlashOnIconBase64(String value) {
        this.flashOnIconBase64 = value;
    }

    public String getFlashOnIconPath() {
        return flashOnIconPath;
    }

    public void setFlashOnIconPath(String value) {
        this.flashOnIconPath = value;
    }

    public String getFlashOffIconBase64() {
        return flashOffIconBase64;
    }

    public void setFlashOffIconBase64(String value) {
        this.flashOffIconBase64 = value;
    }

    public String getFlashOffIconPath() {
        return flashOffIconPath;
    }

    public void setFlashOffIconPath(String value) {
        this.flashOffIconPath = value;
    }

    public String getTakePhotoExitIconBase64() {
        return takePhotoExitIconBase64;
    }

    public void setTakePhotoExitIconBase64(String value) {
        this.takePhotoExitIconBase64 = value;
    }

    public String getTakePhotoExitIconPath() {
        return takePhotoExitIconPath;
    }

    public void setTakePhotoExitIconPath(String value) {
        this.takePhotoExitIconPath = value;
    }

    public String getPhotoRetakeIconBase64() {
        return photoRetakeIconBase64;
    }

    public void setPhotoRetakeIconBase64(String value) {
        this.photoRetakeIconBase64 = value;
    }

    public String getPhotoRetakeIconPath() {
        return photoRetakeIconPath;
    }

    public void setPhotoRetakeIconPath(String value) {
        this.photoRetakeIconPath = value;
    }

    public String getPhotoConfirmIconBase64() {
        return photoConfirmIconBase64;
    }

    public void setPhotoConfirmIconBase64(String value) {
        this.photoConfirmIconBase64 = value;
    }

    public String getPhotoConfirmIconPath() {
        return photoConfirmIconPath;
    }

    public void setPhotoConfirmIconPath(String value) {
        this.photoConfirmIconPath = value;
    }

    public String getTakeRequestExitIconBase64() {
        return takeRequestExitIconBase64;
    }

    public void setTakeRequestExitIconBase64(String value) {
        this.takeRequestExitIconBase64 = value;
    }

    public String getTakeRequestExitIconPath() {
        return takeRequestExitIconPath;
    }

    public void setTakeRequestExitIconPath(String value) {
        this.takeRequestExitIconPath = value;
    }

    public String getTakeRequestImgBase64() {
        return takeRequestImgBase64;
    }

    public void setTakeRequestImgBase64(String value) {
        this.takeRequestImgBase64 = value;
    }

    public String getTakeRequestImgPath() {
        return takeRequestImgPath;
    }

    public void setTakeRequestImgPath(String value) {
        this.takeRequestImgPath = value;
    }

    public String getLivenessImgBase64() {
        return livenessImgBase64;
    }

    public void setLivenessImgBase64(String value) {
        this.livenessImgBase64 = value;
    }

    public String getLivenessImgPath() {
        return livenessImgPath;
    }

    public void setLivenessImgPath(String value) {
        this.livenessImgPath = value;
    }

    public String getDialogIdentifyFailExitIconBase64() {
        return dialogIdentifyFailExitIconBase64;
    }

    public void setDialogIdentifyFailExitIconBase64(String value) {
        this.dialogIdentifyFailExitIconBase64 = value;
    }

    public String getDialogIdentifyFailExitIconPath() {
        return dialogIdentifyFailExitIconPath;
    }

    public void setDialogIdentifyFailExitIconPath(String value) {
        this.dialogIdentifyFailExitIconPath = value;
    }

    public String getDialogIdentifyFailImgBase64() {
        return dialogIdentifyFailImgBase64;
    }

    public void setDialogIdentifyFailImgBase64(String value) {
        this.dialogIdentifyFailImgBase64 = value;
    }

    public String getDialogIdentifyFailImgPath() {
        return dialogIdentifyFailImgPath;
    }

    public void setDialogIdentifyFailImgPath(String value) {
        this.dialogIdentifyFailImgPath = value;
    }

    public String getLivenessLoadingImgBase64() {
        return livenessLoadingImgBase64;
    }

    public void setLivenessLoadingImgBase64(String value) {
        this.livenessLoadingImgBase64 = value;
    }

    public String getLivenessLoadingImgPath() {
        return livenessLoadingImgPath;
    }

    public void setLivenessLoadingImgPath(String value) {
        this.livenessLoadingImgPath = value;
    }

}
