package constants;

public class AppConstants {

    /**
     * Prefix of the per-account flag (account id appended) that tells whether the host's more
     * button still shows its prompt (LiveRoomLevelThreeContainer.showMoreTips).
     */
    public static final String SHOW_MORE_HOST_PROMPT = "show_more_host_prompt";
}
