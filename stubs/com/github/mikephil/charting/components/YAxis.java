// Stand-in for the chart library (not served by a registry here): it keeps what it is given and draws nothing.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
