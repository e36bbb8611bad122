// Stand-in for the chart library (not served by a registry here): it keeps the data sets, axis maximum
// and limit lines that the screen reads back, and draws nothing.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class ComponentBase {
    public void setEnabled(boolean enabled) {
    }

    public void setTextSize(float size) {
    }

    public void setTypeface(Typeface typeface) {
    }
}
