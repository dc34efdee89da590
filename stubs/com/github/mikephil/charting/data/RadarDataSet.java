// Stand-in for MPAndroidChart 3.0's RadarDataSet: the entries of one polygon and how to paint it.
// This stand-in draws no legend and highlights nothing, so the label and the highlight settings are
// taken and not used.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarDataSet implements IRadarDataSet {

    private final List<RadarEntry> entries;
    private int color = Color.rgb(140, 234, 255);
    private int fillColor = Color.rgb(140, 234, 255);
    private int fillAlpha = 85;
    private float lineWidth = 2.5f;
    private boolean drawFilled;

    public RadarDataSet(List<RadarEntry> entries, String label) {
        this.entries = entries;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public RadarEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    public void setFillAlpha(int fillAlpha) {
        this.fillAlpha = fillAlpha;
    }

    @Override
    public int getFillAlpha() {
        return fillAlpha;
    }

    public void setLineWidth(float lineWidth) {
        // Kept as given, whereas the library clamps it to 0.2–10 and converts it from dp to
        // pixels.
        this.lineWidth = lineWidth;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
    }

    public void setDrawHighlightCircleEnabled(boolean enabled) {
    }
}
