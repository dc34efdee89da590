// Stand-in for MPAndroidChart 3.0's XAxis: on a radar chart, the axis around the web, one label per point.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
