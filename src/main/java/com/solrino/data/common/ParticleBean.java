package com.solrino.data.common;

import com.solrino.base.network.BaseData;

public class ParticleBean implements BaseData {
    public int alpha;
    public String controlPoint;
    public float duration;
    public String endPoint;
    public int index;
    public boolean isBezier;
    public boolean isGoRight;
    public boolean isLive;
    public boolean isRotateOnly;
    public float rotate;
    public float scale;
    public String startPoint;
    public long startTime;
    public float x;
    public float y;
}
