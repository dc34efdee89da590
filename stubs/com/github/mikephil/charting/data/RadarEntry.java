// Stand-in for MPAndroidChart 3.0's RadarEntry: one point's value. The data that the
// caller passes beside it is not drawn, so it is not kept.
package com.github.mikephil.charting.data;

public class RadarEntry {

    private final float value;

    public RadarEntry(float value, Object data) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
