/*
 * Describes a guard badge by style id, name and grade, and applies that badge to a TextView or
 * picks a resource id by the length of the name.
 */
package com.solrino.data.guard;

import android.text.TextUtils;
import android.widget.TextView;

import com.solrino.base.network.BaseData;

public class GuardStyle implements BaseData {

    private String name;
    private int styleId;
    private int grade;

    public GuardStyle() {
    }

    /**
     * A null view is ignored; otherwise the color resource is resolved through the view's
     * Resources, and the background id and the name are applied directly.
     */
    public void bindTextView(TextView textView, int backgroundId, int colorId) {
        if (null == textView) {
            return;
        }
        textView.setTextColor(textView.getResources().getColor(colorId));
        textView.setBackgroundResource(backgroundId);
        textView.setText(getName());
    }

    // 按团名长度选取资源
    public int getResId(int[] ids) {
        // Sets styleId to 1 as a side effect when it is zero or negative; this doesn't affect
        // which entry is returned.
        if (styleId <= 0) {
            styleId = 1;
        }
        try {
            int length = !TextUtils.isEmpty(name) ? name.length() : 0;
            // Index is name length minus one: "abc" gives ids[2], and a null or empty name gives
            // ids[0]; a name longer than the array falls to ids[0] via the catch, so ids must hold
            // at least one entry.
            return length > 0 ? ids[length - 1] : ids[0];
        } catch (Exception e) {
            return ids[0];
        }
    }

    public GuardStyle(int styleId, String name) {
        this.styleId = styleId;
        this.name = name;
    }

    public GuardStyle(int styleId, String name, int grade) {
        this.styleId = styleId;
        this.name = name;
        this.grade = grade;
    }

    public int getGrade() {
        return grade;
    }

    public String getName() {
        return name;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStyleId(long styleId) {
        // The long is narrowed to int, so values outside the int range wrap.
        this.styleId = (int) styleId;
    }
}
