/*
 * Keeps download and upload samples and speeds in app-wide statics; ZeroSet sets isSetData and
 * appends 300 zero samples to each list per call.
 */
package com.veltatia.speednotify;

import java.util.ArrayList;
import java.util.List;

public class VeltaTia_StoredData {

    public  static List<Long> downloadList = new ArrayList<Long>();
    public static List<Long> uploadList = new ArrayList<Long>();
    public static long downloadSpeed;
    public static long uploadSpeed;
    public static boolean isSetData;

    public static void ZeroSet() {

        isSetData=true;
        for (int i = 0; i < 300; i++) {
            downloadList.add((long) 0);
            uploadList.add((long) 0);
        }
    }
}
