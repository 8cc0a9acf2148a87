/*
 * Mutable state of one animated particle: start, control and end points for a straight or Bezier
 * path, start time and duration, rotation, scale, alpha and position. All of them are public
 * fields that are read and written directly.
 */
package com.solrino.data.common;

import android.graphics.PointF;

import com.solrino.base.network.BaseData;

public class ParticleBean implements BaseData {
    public int alpha;
    public PointF controlPoint;
    public float duration;
    public PointF endPoint;
    public int index;
    public boolean isBezier;
    public boolean isGoRight;
    public boolean isLive;
    public boolean isRotateOnly;
    public float rotate;
    public float scale;
    public PointF startPoint;
    public long startTime;
    public int x;
    public int y;
}
