/*
 * Keeps the state of a song-guessing game round: game id, round number, countdown deadline and
 * seconds, state code, current singer uid, players, song and grade result. The player methods work
 * on the players list. Because Player equality compares uid only, contains and remove locate a
 * player by uid, while getSingPlayer and setPlayerOut compare uid directly. addPlayer caps the
 * table at four players. GrabResult is a separate data holder for one row of the mic-grab list.
 */
package com.solrino.data.unuse;

import com.solrino.base.network.BaseData;

import java.util.ArrayList;
import java.util.List;

/**
 * 猜歌游戏
 */

public class DataMusicEncounter implements BaseData {

    public long gameId;//当前游戏id
    public int progress;//当前轮数
    public long timeStamp;//倒计时截止时间戳
    public int state;//当前状态
    public int countDownTimes;//当前倒计时秒数
    public long currentSingerUID;
    /**
     * Starts non-null but is public and can be reassigned; isAllPlayerOut, setPlayerOut and
     * removePlayer check it for null before use.
     */
    public ArrayList<Player> players = new ArrayList<>();
    public Song song;
    public GradeResult gradeResult;

    public boolean addPlayer(Player player) {

        // The join time is stamped before the checks below, so a player who is rejected still has
        // joinTime overwritten.
        player.joinTime = System.currentTimeMillis();

        // With four players seated, a fifth is refused. A player whose uid is already listed is
        // refused too, since contains uses Player.equals. In both cases the method returns false.
        if (players.size() < 4 && !players.contains(player)) {
            return players.add(player);
        }

        return false;
    }

    /**
     * 获取正在唱歌的玩家信息
     */
    public Player getSingPlayer() {

        // Linear scan that returns the first player whose uid equals currentSingerUID. It returns
        // null when none matches, for example when currentSingerUID is still the default 0 and no
        // player has uid 0.
        for (Player player : players) {

            if (player.uid == currentSingerUID) {
                return player;
            }
        }

        return null;
    }

    /**
     * 是否所有玩家都已淘汰
     */
    public boolean isAllPlayerOut() {

        // A null or empty list falls through to true, so a game with no players counts as all out.
        if (players != null) {

            for (Player player : players) {
                if (!player.isOut) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 设置玩家淘汰
     */
    public void setPlayerOut(long uid) {
        if (players != null) {
            // Marks every player with that uid; an unknown uid changes nothing and raises no
            // error.
            for (Player player : players) {
                if (player.uid == uid) {
                    player.isOut = true;
                }
            }
        }
    }

    public boolean removePlayer(Player player) {
        if (players != null && !players.isEmpty()) {
            // Removes the first listed player with the same uid, so the argument can be a new
            // Player object rather than the listed instance.
            return players.remove(player);
        }

        return false;
    }

    @Override
    public String toString() {
        return "DataMusicEncounter{" +
                "gameId=" + gameId +
                ", progress=" + progress +
                ", timeStamp=" + timeStamp +
                ", state=" + state +
                ", countDownTimes=" + countDownTimes +
                ", currentSingerUID=" + currentSingerUID +
                ", players=" + players +
                ", song=" + song +
                ", gradeResult=" + gradeResult +
                '}';
    }

    /**
     * One seat in the game. uid is its identity in equals, and the remaining fields are per-game
     * counters and flags.
     */
    public static class Player {

        public long uid;
        public String nickName;
        public boolean isOut;//该玩家是否已经淘汰
        public boolean isOnMic;//是否上麦

        public int score;//积分
        public int grabTimes;//抢麦次数
        public int successTimes;//抢麦成功次数
        public long joinTime;//加入时间

        public Player(long uid, String nickName) {
            this.uid = uid;
            this.nickName = nickName;
        }

        @Override
        public boolean equals(Object obj) {

            // Anything that is not a Player, including null, is never equal.
            if (obj == null || !(obj instanceof Player)) return false;

            Player player = (Player) obj;

            // Nickname, score and flags are ignored, so two objects for the same uid are equal
            // even if their counters differ.
            return player.uid == this.uid;
        }

        @Override
        public String toString() {
            return "Player{" +
                    "uid=" + uid +
                    ", nickName='" + nickName + '\'' +
                    ", isOut=" + isOut +
                    ", score=" + score +
                    ", grabTimes=" + grabTimes +
                    ", successTimes=" + successTimes +
                    ", joinTime=" + joinTime +
                    '}';
        }
    }

    /**
     * Stores the lyrics list reference as passed in.
     */
    public static class Song {

        public String title;//歌名
        public List<String> lyrics;//歌词
        public String singer;//歌手

        public Song(String title, List<String> lyrics, String singer) {
            this.title = title;
            this.lyrics = lyrics;
            this.singer = singer;
        }
    }

    /**
     * Pairs the uid that gave the score with the current score value.
     */
    public static class GradeResult {

        public long uid;//打分的uid
        public int grade;//当前分数

        public GradeResult(long uid, int grade) {
            this.uid = uid;
            this.grade = grade;
        }

        @Override
        public String toString() {
            return "GradeResult{" +
                    "uid=" + uid +
                    ", grade=" + grade +
                    '}';
        }
    }


    //抢麦列表信息
    public static class GrabResult implements BaseData {

        /**
         * Unlike the nested types above, these fields are private and are reached only through
         * getters and setters.
         */
        private int grabTimes;
        private double grabSuccessRate;
        private int rank;
        private int score;
        private String nickName;
        private String headUrl;

        public int getGrabTimes() {
            return grabTimes;
        }

        public void setGrabTimes(int grabTimes) {
            this.grabTimes = grabTimes;
        }

        public double getGrabSuccessRate() {
            return grabSuccessRate;
        }

        public void setGrabSuccessRate(double grabSuccessRate) {
            this.grabSuccessRate = grabSuccessRate;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }
    }
}
