/*
 * Holds at most two animation configs, one slot per group (0 and 1), advances them by elapsed time
 * and serializes the active ones to a JSON array string. addAnimation fills a slot. A group 0
 * config is armed with its full duration as remaining time and state 1. A group 1 config keeps
 * whatever state it arrives with. updateProgress and toJson both skip any slot whose state is 0,
 * so after resetAll the stored configs stay present but inert until their state changes.
 */
package com.solrino.uxglview;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnimationManager {

    private AniConfig firstAnimation = null;
    private AniConfig secondAnimation = null;
    private static final String KEY_GROUP_ID = "groupID";
    private static final String KEY_TYPE_ID = "typeID";
    private static final String KEY_DURATION = "duration";
    private static final String KEY_PERCENT = "percent";

    /**
     * Any groupId other than 0 or 1 is ignored, and a new config for a slot replaces the previous
     * one without touching it.
     */
    public void addAnimation(AniConfig anconfg){
        // group 0 is started right away, group 1 is only stored
        if(anconfg.groupId == 0){
            this.firstAnimation = anconfg;
            this.firstAnimation.remainingTime = this.firstAnimation.duration;
            this.firstAnimation.state = 1;
        }else if(anconfg.groupId == 1){
            this.secondAnimation = anconfg;
        }
    }

    /**
     * Only state 1 counts as running; a config in some other nonzero state is still updated and
     * serialized, but it is not reported here.
     */
    public boolean isAnyRunning(){
        boolean isFirstRunning = this.firstAnimation != null && this.firstAnimation.state == 1;
        boolean isSecondRunning = this.secondAnimation != null && this.secondAnimation.state == 1;
        return isFirstRunning || isSecondRunning;
    }

    /**
     * Keeps both references but sets remainingTime to -1 and state to 0, which makes later
     * updateProgress and toJson calls skip them.
     */
    public void resetAll(){
        if(this.firstAnimation != null){
            this.firstAnimation.remainingTime = -1;
            this.firstAnimation.state = 0;
        }
        if(this.secondAnimation != null){
            this.secondAnimation.remainingTime = -1;
            this.secondAnimation.state = 0;
        }
    }

    /**
     * Returns "[]" when neither slot is active; with only group 0 active it is a one-element array
     * holding groupID, typeID, duration and percent. If a put throws, the partly filled object is
     * still appended.
     */
    public String toJson(){

        JSONArray arr = new JSONArray();
        if(this.firstAnimation != null && this.firstAnimation.state != 0){
            JSONObject o1 = new JSONObject();
            try {
                o1.put(KEY_GROUP_ID, this.firstAnimation.groupId);
                o1.put(KEY_TYPE_ID, this.firstAnimation.typeId);
                o1.put(KEY_DURATION, this.firstAnimation.duration);
                o1.put(KEY_PERCENT, this.firstAnimation.percent);
            } catch (Exception e) {
                Log.e("UxAnimanager", "exception 1");
            }
            arr.put(o1);
        }
        if(this.secondAnimation != null && this.secondAnimation.state != 0){
            JSONObject o2 = new JSONObject();
            try {
                o2.put(KEY_GROUP_ID, this.secondAnimation.groupId);
                o2.put(KEY_TYPE_ID, this.secondAnimation.typeId);
                o2.put(KEY_DURATION, this.secondAnimation.duration);
                o2.put(KEY_PERCENT, this.secondAnimation.percent);
            } catch (Exception e) {
                Log.e("UxAnimanager", "exception 2");
            }
            arr.put(o2);
        }
        return arr.toString();
    }

    /**
     * dtTime is passed unchanged to each active config's update, and that method alone decides how
     * remaining time and state change.
     */
    public void updateProgress(int dtTime) {
        if(this.firstAnimation != null){
            if(this.firstAnimation.state != 0){
                this.firstAnimation.update(dtTime);
            }
        }

        if(this.secondAnimation != null){
            if(this.secondAnimation.state != 0){
                this.secondAnimation.update(dtTime);
            }
        }
    }

    /**
     * Unlike resetAll this drops the configs entirely, so isAnyRunning returns false and toJson
     * returns "[]" until addAnimation is called again.
     */
    public void clear() {
        if (this.firstAnimation != null) {
            this.firstAnimation = null;
        }

        if (this.secondAnimation != null) {
            this.secondAnimation = null;
        }
    }
}
