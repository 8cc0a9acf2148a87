package micstatus;

/**
 * @Des 直播间麦序状态View
 */
public interface MicStatusView {

    /**
     * 设置麦序状态的图标是否使用禁麦状态
     *
     * @param asDisable 是否禁麦
     */
    void setMicEnabled(boolean asDisable);

    /**
     * 设置麦序状态的文字描述
     *
     * @param text 要显示的文字
     */
    void setStatusText(String text);

    /**
     * 头像是否靠近麦序状态图标
     *
     * @param leftMargin 是否靠近
     */
    void setAvatarMicStatus(boolean leftMargin);

    /**
     * 头像附近扩散波纹是否展示
     *
     * @param show 是否展示
     */
    void setAvatarSpeakStatus(boolean show);

    /**
     * 设置麦序状态文字描述的备注
     *
     * @param title 备注标题
     * @param des   备注描述
     */
    void setMicExtraDes(String title, String des);
}
