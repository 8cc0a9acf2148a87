/*
 * Holds a room pendant's state as network data. It has a skeleton part, an animation part, a list
 * of clothing skins, a list of red packets being sent, a red packet display count and a red packet
 * guide config. The three nested static classes are plain value holders, and each pairs an id with
 * a file name. Their fields are package-private, so other classes in this package can read and
 * write them without the accessors.
 */
package com.solrino.room.network.data;

import com.solrino.base.network.BaseData;

import java.util.ArrayList;
import java.util.List;

public class PendantState implements BaseData {
    /**
     * Skeleton part, carrying its file name, a default skin name and creation and update
     * timestamps.
     */
    public static class PendantSkeleton {
        long id;
        long createTime;
        long updateTime;
        String defaultSkinName;
        String fileName;

        public long getCreateTime() {
            return createTime;
        }

        public String getDefaultSkinName() {
            return defaultSkinName;
        }

        public String getFileName() {
            return fileName;
        }

        public long getId() {
            return id;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setDefaultSkinName(String defaultSkinName) {
            this.defaultSkinName = defaultSkinName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Animation part, carrying a basic status string, a file name and a default animation name.
     */
    public static class PendantAnimation {

        long id;
        String basicStatus;
        String fileName;
        String defaultAnimation;//defaultName

        public void setBasicStatus(String basicStatus) {
            this.basicStatus = basicStatus;
        }

        public String getBasicStatus() {
            return basicStatus;
        }

        /**
         * Returns defaultAnimation under the name defaultName. setDefaultName below writes the
         * same field.
         */
        public String getDefaultName() {
            return defaultAnimation;
        }

        public String getFileName() {
            return fileName;
        }

        public long getId() {
            return id;
        }

        public void setDefaultName(String defaultName) {
            this.defaultAnimation = defaultName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setId(long id) {
            this.id = id;
        }
    }

    /**
     * Declared as ArrayList rather than List, so the getter and setter both require that concrete
     * type.
     */
    private ArrayList<DataRedPacketInfo> sendRedPacketInfoList;

    private List<Clothing> clothing;
    private PendantAnimation animation;
    private PendantSkeleton skeleton;
    /**
     * Has a getter but no setter in this class. The same holds for redPacketGuideConfig, so
     * neither can be changed through this class's public methods.
     */
    private int showRedPacketNum;
    private DataRedPacketGuideConfig redPacketGuideConfig;

    public int getShowRedPacketNum() {
        return showRedPacketNum;
    }

    public DataRedPacketGuideConfig getRedPacketGuideConfig() {
        return redPacketGuideConfig;
    }

    public PendantAnimation getAnimation() {
        return animation;
    }

    public List<Clothing> getClothing() {
        return clothing;
    }


    public ArrayList<DataRedPacketInfo> getSendRedPacketInfoList() {
        return sendRedPacketInfoList;
    }

    public PendantSkeleton getSkeleton() {
        return skeleton;
    }

    public void setAnimation(PendantAnimation animation) {
        this.animation = animation;
    }

    public void setClothing(List<Clothing> clothing) {
        this.clothing = clothing;
    }

    public void setSendRedPacketInfoList(
            ArrayList<DataRedPacketInfo> sendRedPacketInfoList) {
        this.sendRedPacketInfoList = sendRedPacketInfoList;
    }

    public void setSkeleton(PendantSkeleton skeleton) {
        this.skeleton = skeleton;
    }

    /**
     * One clothing skin, with its skin name, file, timestamps and a list of partition names.
     */
    public static class Clothing {

        long id;
        long createTime;
        long updateTime;
        String skinName;
        String fileName;
        /**
         * The list is returned and stored by reference, so changes made through the getter's
         * result show up in this object.
         */
        List<String> partitions;

        public long getCreateTime() {
            return createTime;
        }

        public String getFileName() {
            return fileName;
        }

        public long getId() {
            return id;
        }

        public List<String> getPartitions() {
            return partitions;
        }

        public String getSkinName() {
            return skinName;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setPartitions(List<String> partitions) {
            this.partitions = partitions;
        }

        public void setSkinName(String skinName) {
            this.skinName = skinName;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }
    }
}
