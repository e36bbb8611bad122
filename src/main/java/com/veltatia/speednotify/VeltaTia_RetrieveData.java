package com.veltatia.speednotify;

import android.net.TrafficStats;

import java.util.ArrayList;
import java.util.List;

public class VeltaTia_RetrieveData {

    private static boolean hasTotals;
    private static long lastReceived, lastSent;

    /**
     * Bytes received and sent since the previous call, from the device's total counters; the
     * first call has nothing to compare with and gives 0 and 0.
     */
    public static List<Long> findData() {
        long received = TrafficStats.getTotalRxBytes();
        long sent = TrafficStats.getTotalTxBytes();
        List<Long> data = new ArrayList<>();
        data.add(hasTotals ? received - lastReceived : 0);
        data.add(hasTotals ? sent - lastSent : 0);
        hasTotals = true;
        lastReceived = received;
        lastSent = sent;
        return data;
    }
}
