/*
 * Plain holder for total, mobile, wifi and date strings plus a package-private Context, with no
 * behavior.
 */
package com.veltatia.speednotify.modle;

import android.content.Context;

public class DataInfo {

    Context context;
    public String total;
    public String mobile;
    public String wifi;
    public String date;

}
