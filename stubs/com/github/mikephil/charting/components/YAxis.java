// Stand-in for MPAndroidChart 3.0's YAxis: on a radar chart, the scale from the centre outwards.
// This stand-in draws no labels on it, so the label settings are taken and not used.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /**
     * Both stay 0 until set, whereas the library derives the range from the data.
     */
    private float axisMinimum;
    private float axisMaximum;

    public void setLabelCount(int count, boolean force) {
    }

    public void setDrawLabels(boolean enabled) {
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }
}
