// Stand-in for the chart library (not served by a registry here): it keeps the data sets, axis maximum
// and limit lines that the screen reads back, and draws nothing.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
    public enum LegendPosition { BELOW_CHART_CENTER }

    public void setPosition(LegendPosition position) {
    }
}
