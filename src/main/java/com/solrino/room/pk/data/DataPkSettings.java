/*
 * Holds PK configuration as plain fields, with getters and setters, and adds helpers that resolve
 * which choice is the default. getSelectedDuration and getSelectedPattern return the first entry
 * flagged as default. If none is flagged they flag the first entry in place, and for a null or
 * empty list they build a fallback entry. setSelectedDuration rewrites the duration flags by
 * value, and that changes what getSelectedDuration returns next. isVoicePKFuncType and
 * isVoiceFourPkFuncType check membership in the two func-type lists. The nested entity classes
 * carry the JSON key "default" in a field named defaultX.
 */
package com.solrino.room.pk.data;

import com.google.gson.annotations.SerializedName;
import com.solrino.base.network.BaseData;
import com.solrino.data.pk.RandomMatchPkConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataPkSettings implements BaseData {
    public static final int PK_TYPE_OLD = 2;
    public static final int PK_TYPE_NEW = 3;
    public static final int VOICE_CONNECT = 4; // 语音互通
    public static final int FRIEND_PK_TYPE_NEW = 5; // 怼好友

    private int pkType;
    private long pkKillReadyDuration;
    private long pkKillStartDuration;
    private long pkKillExecDuration;
    /**
     * The entries' defaultX flags are changed in place by getSelectedDuration and
     * setSelectedDuration, so this list carries the current selection.
     */
    private List<DurationEntity> duration;
    private List<PatternEntity> pattern;
    private List<VoiceInterCommunicateEntity> voiceInterCommunicate;
    private List<PkPanelColor> pkPanelColorConfig;
    private RandomMatchPkConfig randomMatchPkConfig;
    private boolean anchorSwitch;// 主播开关
    private boolean globalSwitch;// 全局开关
    /**
     * Consulted only through isVoicePKFuncType in this class.
     */
    private List<Integer> funcTypePkSwitch;// 开启的PK模式，功能类型
    /**
     * Consulted only through isVoiceFourPkFuncType in this class.
     */
    private List<Integer> fourPkfuncTypeSwitch;// 四排互通开关配置
    private int punishTime;//惩罚时间
    private int inviteTime;//邀约时间
    private int pkFirstSendDoubleEndShowDuration; // PK发起双方界面持续展示时间
    /**
     * Raw list, so its element type is not checked at compile time.
     */
    private List pkLevelIconList; // pk等级图标与等级的对应类
    private List<String> pkLevelColorList; // pk 等级与颜色列表
    private boolean randomPkEntranceSwitch;
    private boolean anchorLineSwitch; //主播授权互动开关
    private boolean globalLineSwitch;// 全局互动开关
    private boolean fourLineSwitch;//四排互动开关
    private String pkingShowTabs; // PK进行中支持Tab展现
    private String noPkShowTabs;// 无PK支持Tab展现

    // 怼好友
    private boolean friendPkEntranceSwitch;// 是否支持怼好友入口
    private boolean friendPkAcceptSearchSwitch;// 是否支持怼别人接自己的入口
    private boolean friendPkAcceptUnfollowSwitch;// 是否支持非互关关系接怼入口
    private int friendPkDuration;// 怼好友默认时长
    /**
     * Same entry type as duration, but no selection helper here reads or changes its flags.
     */
    private ArrayList<DurationEntity> friendPkDurationOptions;// 怼好友时长选项
    private boolean randomFourPkEntranceSwitch;// 四排怼入口开关
    private boolean friendFourPkEntranceSwitch;// 怼好友四排入口开关

    private DataRandomVoiceConfigObj randomVoiceConfig;

    public List<DurationEntity> getDuration() {
        return duration;
    }

    public List<Integer> getFourPkfuncTypeSwitch() {
        return fourPkfuncTypeSwitch;
    }

    public int getFriendPkDuration() {
        return friendPkDuration;
    }

    public ArrayList<DurationEntity> getFriendPkDurationOptions() {
        return friendPkDurationOptions;
    }

    public List<Integer> getFuncTypePkSwitch() {
        return funcTypePkSwitch;
    }


    public int getInviteTime() {
        return inviteTime;
    }

    public String getNoPkShowTabs() {
        return noPkShowTabs;
    }

    public List<PatternEntity> getPattern() {
        return pattern;
    }

    public int getPkFirstSendDoubleEndShowDuration() {
        return pkFirstSendDoubleEndShowDuration;
    }

    public long getPkKillExecDuration() {
        return pkKillExecDuration;
    }

    public long getPkKillReadyDuration() {
        return pkKillReadyDuration;
    }

    public long getPkKillStartDuration() {
        return pkKillStartDuration;
    }

    public List<String> getPkLevelColorList() {
        return pkLevelColorList;
    }

    public List getPkLevelIconList() {
        return pkLevelIconList;
    }

    public List<PkPanelColor> getPkPanelColorConfig() {
        return pkPanelColorConfig;
    }

    public int getPkType() {
        return pkType;
    }

    public String getPkingShowTabs() {
        return pkingShowTabs;
    }

    public int getPunishTime() {
        return punishTime;
    }

    public RandomMatchPkConfig getRandomMatchPkConfig() {
        return randomMatchPkConfig;
    }

    public DataRandomVoiceConfigObj getRandomVoiceConfig() {
        return randomVoiceConfig;
    }

    /**
     * Resolves the duration choice in three cases. With a null or empty list it returns a new
     * fallback entry, which is not stored, so setSelectedDuration still sees an empty list.
     * Otherwise it returns the first flagged entry. Failing that, it flags the first entry and
     * returns it.
     */
    public DurationEntity getSelectedDuration() {
        if (duration == null || duration.size() == 0) {
            DurationEntity durationEntity = new DurationEntity("10分钟", "10", true);
            return durationEntity;
        }
        for (int i = 0; i < duration.size(); i++) {
            DurationEntity durationEntity = duration.get(i);
            // When several entries are flagged, the earliest wins. With entries "5", "10" and "15"
            // where both "10" and "15" are flagged, this returns "10".
            if (durationEntity.isDefaultX()) {
                return durationEntity;
            }
        }

        //  如果都是没有默认选中,则默认时间中的第一个为默认
        DurationEntity durationEntity = duration.get(0);
        // The flag is written into the list entry, so later calls return the same entry through
        // the loop above.
        durationEntity.setDefaultX(true);
        return durationEntity;
    }

    /**
     * Follows the same rules as getSelectedDuration over pattern, with a fallback whose value is
     * "1". When no entry is flagged, the first entry is flagged in place.
     */
    public PatternEntity getSelectedPattern() {
        if (pattern == null || pattern.size() == 0) {
            PatternEntity durationEntity = new PatternEntity("随机匹配", "1", true);
            return durationEntity;
        }
        for (int i = 0; i < pattern.size(); i++) {
            PatternEntity durationEntity = pattern.get(i);
            if (durationEntity.isDefaultX()) {
                return durationEntity;
            }
        }
        //  如果都是没有默认选中,则默认模式中的第一个为默认
        PatternEntity durationEntity = pattern.get(0);
        durationEntity.setDefaultX(true);
        return durationEntity;
    }

    public List<VoiceInterCommunicateEntity> getVoiceInterCommunicate() {
        // Unlike the other two helpers, the fallback list is stored in the field, so repeated
        // calls return the same one-entry list. A caller still holding the old empty list does not
        // see it.
        if (voiceInterCommunicate == null || voiceInterCommunicate.size() == 0) {
            voiceInterCommunicate = new ArrayList<>();
            VoiceInterCommunicateEntity voiceInterCommunicateEntity = new VoiceInterCommunicateEntity("语音互通", "1", true);
            voiceInterCommunicate.add(voiceInterCommunicateEntity);

        }
        return voiceInterCommunicate;
    }

    public boolean isAnchorLineSwitch() {
        return anchorLineSwitch;
    }

    public boolean isAnchorSwitch() {
        return anchorSwitch;
    }

    public boolean isFourLineSwitch() {
        return fourLineSwitch;
    }

    public boolean isFriendFourPkEntranceSwitch() {
        return friendFourPkEntranceSwitch;
    }

    public boolean isFriendPkAcceptSearchSwitch() {
        return friendPkAcceptSearchSwitch;
    }

    public boolean isFriendPkAcceptUnfollowSwitch() {
        return friendPkAcceptUnfollowSwitch;
    }

    public boolean isFriendPkEntranceSwitch() {
        return friendPkEntranceSwitch;
    }

    public boolean isGlobalLineSwitch() {
        return globalLineSwitch;
    }

    public boolean isGlobalSwitch() {
        return globalSwitch;
    }

    public boolean isRandomFourPkEntranceSwitch() {
        return randomFourPkEntranceSwitch;
    }

    public boolean isRandomPkEntranceSwitch() {
        return randomPkEntranceSwitch;
    }

    /**
     * A null funcType or a null or empty list gives false. Null elements are skipped.
     * Integer.equals compares values, so boxed numbers outside the small-integer cache still match
     * where == would not.
     */
    public boolean isVoiceFourPkFuncType(Integer funcType) {
        if (null == funcType || null == fourPkfuncTypeSwitch || fourPkfuncTypeSwitch.isEmpty()) {
            return false;
        }
        for (Integer type : fourPkfuncTypeSwitch) {
            if (null != type && type.equals(funcType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same membership rules as isVoiceFourPkFuncType, applied to funcTypePkSwitch.
     */
    public boolean isVoicePKFuncType(Integer funcType) {
        if (null == funcType || null == funcTypePkSwitch || funcTypePkSwitch.isEmpty()) {
            return false;
        }
        for (Integer type : funcTypePkSwitch) {
            if (null != type && type.equals(funcType)) {
                return true;
            }
        }
        return false;
    }

    public void setAnchorSwitch(boolean anchorSwitch) {
        this.anchorSwitch = anchorSwitch;
    }

    public void setDuration(List<DurationEntity> duration) {
        this.duration = duration;
    }

    public void setFourLineSwitch(boolean fourLineSwitch) {
        this.fourLineSwitch = fourLineSwitch;
    }

    public void setFourPkfuncTypeSwitch(List<Integer> fourPkfuncTypeSwitch) {
        this.fourPkfuncTypeSwitch = fourPkfuncTypeSwitch;
    }

    public void setFriendFourPkEntranceSwitch(boolean friendFourPkEntranceSwitch) {
        this.friendFourPkEntranceSwitch = friendFourPkEntranceSwitch;
    }

    public void setFriendPkAcceptSearchSwitch(boolean friendPkAcceptSearchSwitch) {
        this.friendPkAcceptSearchSwitch = friendPkAcceptSearchSwitch;
    }

    public void setFriendPkAcceptUnfollowSwitch(boolean friendPkAcceptUnfollowSwitch) {
        this.friendPkAcceptUnfollowSwitch = friendPkAcceptUnfollowSwitch;
    }

    public void setFriendPkDuration(int friendPkDuration) {
        this.friendPkDuration = friendPkDuration;
    }

    public void setFriendPkDurationOptions(ArrayList<DurationEntity> friendPkDurationOptions) {
        this.friendPkDurationOptions = friendPkDurationOptions;
    }

    public void setFriendPkEntranceSwitch(boolean friendPkEntranceSwitch) {
        this.friendPkEntranceSwitch = friendPkEntranceSwitch;
    }

    public void setFuncTypePkSwitch(List<Integer> funcTypePkSwitch) {
        this.funcTypePkSwitch = funcTypePkSwitch;
    }

    public void setGlobalSwitch(boolean globalSwitch) {
        this.globalSwitch = globalSwitch;
    }


    public void setInviteTime(int inviteTime) {
        this.inviteTime = inviteTime;
    }

    public void setNoPkShowTabs(String noPkShowTabs) {
        this.noPkShowTabs = noPkShowTabs;
    }


    public void setPattern(List<PatternEntity> pattern) {
        this.pattern = pattern;
    }

    public void setPkFirstSendDoubleEndShowDuration(int pkFirstSendDoubleEndShowDuration) {
        this.pkFirstSendDoubleEndShowDuration = pkFirstSendDoubleEndShowDuration;
    }

    public void setPkKillExecDuration(long pkKillExecDuration) {
        this.pkKillExecDuration = pkKillExecDuration;
    }

    public void setPkKillReadyDuration(long pkKillReadyDuration) {
        this.pkKillReadyDuration = pkKillReadyDuration;
    }

    public void setPkKillStartDuration(long pkKillStartDuration) {
        this.pkKillStartDuration = pkKillStartDuration;
    }

    public void setPkLevelColorList(List<String> pkLevelColorList) {
        this.pkLevelColorList = pkLevelColorList;
    }

    public void setPkLevelIconList(List pkLevelIconList) {
        this.pkLevelIconList = pkLevelIconList;
    }

    public void setPkPanelColorConfig(List<PkPanelColor> pkPanelColorConfig) {
        this.pkPanelColorConfig = pkPanelColorConfig;
    }

    public void setPkType(int pkType) {
        this.pkType = pkType;
    }

    public void setPkingShowTabs(String pkingShowTabs) {
        this.pkingShowTabs = pkingShowTabs;
    }

    public void setPunishTime(int punishTime) {
        this.punishTime = punishTime;
    }

    public void setRandomFourPkEntranceSwitch(boolean randomFourPkEntranceSwitch) {
        this.randomFourPkEntranceSwitch = randomFourPkEntranceSwitch;
    }

    public void setRandomMatchPkConfig(RandomMatchPkConfig randomMatchPkConfig) {
        this.randomMatchPkConfig = randomMatchPkConfig;
    }

    public void setRandomPkEntranceSwitch(boolean randomPkEntranceSwitch) {
        this.randomPkEntranceSwitch = randomPkEntranceSwitch;
    }

    public void setRandomVoiceConfig(DataRandomVoiceConfigObj randomVoiceConfig) {
        this.randomVoiceConfig = randomVoiceConfig;
    }

    /**
     * Sets defaultX on every duration entry: true where its value equals the argument's value,
     * false otherwise. The argument's own flag is not touched. If no entry matches, or the
     * argument is null, every flag is cleared, and the next getSelectedDuration then flags the
     * first entry. Entries sharing the value all become flagged, and getSelectedDuration returns
     * the first of them. A null or empty list makes this a no-op.
     */
    public void setSelectedDuration(DurationEntity selectedDuration) {
        if (duration == null || duration.size() == 0) {
            return;
        }
        for (int i = 0; i < duration.size(); i++) {
            DurationEntity looper = duration.get(i);
            // This goes through DurationEntity.equals, which reads the argument's value. A
            // DurationEntity passed with a null value therefore fails here.
            if (looper.equals(selectedDuration)) {
                duration.get(i).setDefaultX(true);
            } else {
                duration.get(i).setDefaultX(false);
            }
        }
    }

    public void setVoiceInterCommunicate(List<VoiceInterCommunicateEntity> voiceInterCommunicate) {
        this.voiceInterCommunicate = voiceInterCommunicate;
    }

    @Override
    public String toString() {
        // Only six of the fields appear in the text.
        return "DataPkSettings{" + "anchorSwitch=" + anchorSwitch + ", globalSwitch=" + globalSwitch + ", pattern=" + pattern
                + ", duration=" + duration + ", voiceInterCommunicate=" + voiceInterCommunicate + ", pkType=" + pkType + '}';
    }

    /**
     * Equality is by value alone: name and flag are ignored. Serializable, unlike the other two
     * nested entity types.
     */
    public static class DurationEntity implements Serializable {
        private String name;
        private String value;
        /**
         * "default" is a Java keyword and can't be a field name, so the JSON key is mapped onto
         * defaultX.
         */
        @SerializedName("default")
        private boolean defaultX;

        public DurationEntity() {
        }

        public DurationEntity(String name, String value, boolean defaultItem) {
            this.name = name;
            this.value = value;
            this.defaultX = defaultItem;
        }

        /**
         * Entries ("A", "10", false) and ("B", "10", true) are equal. The argument's value is
         * dereferenced first, so it must be non-null. When this entry's value is null and the
         * argument's is not, the result is false.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof DurationEntity) {
                return ((DurationEntity) obj).getValue().equals(this.getValue());
            }
            return false;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public boolean isDefaultX() {
            return defaultX;
        }

        public void setDefaultX(boolean defaultX) {
            this.defaultX = defaultX;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "DurationEntity{" + "name='" + name + '\'' + ", value='" + value + '\'' + ", defaultX=" + defaultX + '}';
        }
    }

    /**
     * Same shape as DurationEntity but without an equals override, so two instances match only if
     * they are the same object.
     */
    public static class PatternEntity {

        private String name;
        private String value;
        @SerializedName("default")
        private boolean defaultX;

        public PatternEntity() {
        }

        public PatternEntity(String name, String value, boolean defaultItem) {
            this.name = name;
            this.value = value;
            this.defaultX = defaultItem;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public boolean isDefaultX() {
            return defaultX;
        }

        public void setDefaultX(boolean defaultX) {
            this.defaultX = defaultX;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Same shape as PatternEntity; getVoiceInterCommunicate builds one with value "1" as its
     * fallback entry.
     */
    public static class VoiceInterCommunicateEntity {

        private String name;
        private String value;
        @SerializedName("default")
        private boolean defaultX;

        public VoiceInterCommunicateEntity() {
        }

        public VoiceInterCommunicateEntity(String name, String value, boolean defaultItem) {
            this.name = name;
            this.value = value;
            this.defaultX = defaultItem;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public boolean isDefaultX() {
            return defaultX;
        }

        public void setDefaultX(boolean defaultX) {
            this.defaultX = defaultX;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
