// Stand-in for MPAndroidChart 3.0's IRadarDataSet: what RadarChart reads of a data set to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.RadarEntry;

public interface IRadarDataSet {

    int getEntryCount();

    RadarEntry getEntryForIndex(int index);

    int getColor();

    int getFillColor();

    int getFillAlpha();

    float getLineWidth();

    boolean isDrawFilledEnabled();
}
