/*
 * Displays live download and upload speeds as text and as a two-line chart, fed by the static
 * lists and speed values in VeltaTia_StoredData. onCreateView builds the first chart with
 * SetGraphs, then liveData starts a worker thread that, once a second, posts AddDataSets to
 * vHandler; AddDataSets rebuilds every entry from the stored lists, rescales both Y axes and
 * refreshes the text through SpeedSet. SetGraphs must run before the first posted update, because
 * AddDataSets does nothing until the chart holds data. The worker's own thread name is its run
 * flag: onPause sets it to "stopped", and onResume resets it and starts a new worker if the old
 * one has exited. A native ad is requested only when a connection is reported, and AdLoad fills it
 * in once loaded.
 */
package com.veltatia.speednotify.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.veltatia.speednotify.VeltaTia_DataService;
import com.veltatia.speednotify.VeltaTia_StoredData;
import com.veltatia.speednotify.VeltaTia_apicheck;
import com.veltatia.speednotify.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows live download and upload speeds as text and as a line chart built from the lists in
 * VeltaTia_StoredData. The chart is rebuilt every second while the fragment is resumed, and a
 * native ad is shown when a connection exists.
 */
public class VeltaTia_GraphFragment extends Fragment {

    private TextView DownloadSpeed;
    private NativeAd nativeAd;
    private LinearLayout adViewLayout;
    LineChart lineChart;
    private TextView UploadSpeed;
    /**
     * Point at the shared lists in VeltaTia_StoredData (reference assignment, not copies), so each
     * rebuild sees whatever the list holds at that moment.
     */
    protected List<Long> Dlist;
    protected List<Long> Ulist;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * posted chart updates run there rather than on the worker thread.
     */
    private Handler vHandler = new Handler();
    /**
     * Keeps at most two decimals, e.g. 1.46484375 formats as "1.46" and 2.0 as "2".
     */
    DecimalFormat df = new DecimalFormat("#.##");
    protected ArrayList<Float> mDownload;
    protected ArrayList<Float> mUpload;
    private ArrayList<Entry> downloadEntries, uploadEntries;
    private LinearLayout nativeAdContainer;
    /**
     * Worker created by liveData; its name, not an interrupt, controls whether its loop keeps
     * going.
     */
    private Thread thread;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_graph, container, false);
        DownloadSpeed = view.findViewById(R.id.text_download);
        UploadSpeed = view.findViewById(R.id.text_upload);
        DownloadSpeed.setText(" ");
        UploadSpeed.setText(" ");
        lineChart=view.findViewById(R.id.lineChart);
        setRetainInstance(true);
        mDownload = new ArrayList<>();
        mUpload = new ArrayList<>();
        boolean isOnline;
        // nativeAdContainer is only looked up here, so it stays null when offline; it is used only
        // by AdLoad callbacks, which follow a load request made in this branch.
        isOnline = VeltaTia_apicheck.HasConnected(getContext());
        if (isOnline) {
            nativeAdContainer=view.findViewById(R.id.native_ad_container);
            nativeAdContainer.setVisibility(View.GONE);
            nativeAdContainer.setVisibility(View.VISIBLE);

            nativeAd = new NativeAd(getActivity(), getString(R.string.fb_native));
            nativeAd.setAdListener(new AdLoad());
            nativeAd.loadAd();
        }
        // Builds the chart data before the worker starts, so the first AddDataSets call finds a
        // non-null LineData.
        SetGraphs();
        liveData();
        return view;
    }

    public void liveData()
    {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop ends only when its own name becomes "stopped"; an InterruptedException
                // is caught and the loop carries on.
                while(!Thread.currentThread().getName().equals("stopped"))
                {
                    // Each pass queues one AddDataSets on the handler's thread, since the chart
                    // and text views are updated from there.
                    vHandler.post(new Runnable() {
                        public void run() {
                            AddDataSets();
                        }
                    });
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.setName("started");
        thread.start();
    }


    //to set the first graph
    private void SetGraphs() {
        Dlist= VeltaTia_StoredData.downloadList;
        Ulist=VeltaTia_StoredData.uploadList;
        downloadEntries= new ArrayList<>();
        uploadEntries = new ArrayList<>();
        float max = 0;
        // Index i reads both lists, so the upload list needs at least as many entries as the
        // download list. Values are divided by 1024 and the label unit is KB/s, e.g. 307200
        // becomes 300.
        for(int i=0;i<Dlist.size();i++) {
            Log.e("testing",String.valueOf(Dlist.size()));
            float download = Dlist.get(i) / 1024f;
            float upload = Ulist.get(i) / 1024f;
            downloadEntries.add(new Entry(i, download));
            uploadEntries.add(new Entry(i, upload));
            if(max < download) max = download;
            if(max < upload) max = upload;
        }
        // Initial scale has only two choices: a peak of 300 KB/s gives a 1024 top, a peak of 100
        // gives 512. AddDataSets recomputes this with a finer tier table on the first tick.
        float maxLimit = max < 256 ? 512 : 1024;
        LineDataSet downloadSet,uploadSet;
        downloadSet = new LineDataSet(downloadEntries, "Download");
        uploadSet = new LineDataSet(uploadEntries, "Upload");

        downloadSet.setLineWidth(2f); // line thickness
        downloadSet.setCircleRadius(1f); // size of the circle
        downloadSet.setDrawValues(false);  //draw or not text labels
        downloadSet.setColor(Color.rgb(0, 128 , 0));
        downloadSet.setCircleColor(Color.rgb(0, 128 , 0));
        downloadSet.setCircleColorHole(Color.rgb(0, 128 , 0));

        uploadSet.setLineWidth(2f); // line thickness
        uploadSet.setCircleRadius(1f); // size of the circle
        uploadSet.setDrawValues(false);
        uploadSet.setColor(Color.RED);
        uploadSet.setCircleColor(Color.RED);
        uploadSet.setCircleColorHole(Color.RED);

        // collect the data sets for the chart
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // Upload is added first, so download, added last, is drawn above it.
        dataSets.add(uploadSet);
        dataSets.add(downloadSet);

        // Limit line to show maximum
        String unit=" KB/s";
        String maxsp= df.format(max)+unit;
        // The dashed line sits at the peak value on the KB-scaled left axis and is labelled with
        // it, e.g. "300 KB/s".
        LimitLine ll1 = new LimitLine(max,maxsp);
        ll1.setLineWidth(1f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        ll1.setTextSize(12f);
        ll1.setTypeface(Typeface.DEFAULT);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setDrawAxisLine(true);
        // X values are list indices, and the axis is fixed at positions 0 to 299 with 11 forced
        // labels, independent of how many entries exist.
        xAxis.setLabelCount(11, true);
        xAxis.setAxisMinValue(0);
        xAxis.setAxisMaxValue(299);
        // Labels stay hidden on the first draw and are switched on at each refresh.
        xAxis.setDrawLabels(false);
        xAxis.setTypeface(Typeface.DEFAULT);
        xAxis.enableGridDashedLine(5f, 5f, 1f); // for X-axis dashed lines

        YAxis leftAxis = lineChart.getAxisLeft();
        // Nine forced labels split 0..maxLimit into eight steps, e.g. a 1024 top gives steps of
        // 128.
        leftAxis.setLabelCount(9,true);
        leftAxis.setAxisMaxValue(maxLimit);
        //set the minimum as 0
        leftAxis.setAxisMinValue(0);
        leftAxis.setTextSize(12f);
        leftAxis.enableGridDashedLine(5f,5f,1f);
        leftAxis.removeAllLimitLines(); // remove previous limit lines
        leftAxis.addLimitLine(ll1);
        leftAxis.setDrawLimitLinesBehindData(true);

        lineChart.getAxisRight().setEnabled(true);
        //change the right side axis
        YAxis rightAxis=lineChart.getAxisRight();
        rightAxis.enableGridDashedLine(5f,5f,1f);
        rightAxis.setLabelCount(9,true);
        rightAxis.setTextSize(12f);
        rightAxis.setDrawGridLines(false);
        // The right axis shows the same range in MB, e.g. 1024 KB on the left maps to 1 on the
        // right, so its eight steps are 0.125 apart.
        rightAxis.setAxisMaxValue(maxLimit/1024);
        rightAxis.setAxisMinValue(0);


        LineData data = new LineData(dataSets);

        // set data
        lineChart.setData(data);

        //graph properties
        lineChart.setDrawGridBackground(true); //enable the graph background
        lineChart.setGridBackgroundColor(Color.rgb(230,230,230)); // set graph background color
        lineChart.setTouchEnabled(false); // disables touch interaction
    }

    //to draw live graphss after it is setup
    private void AddDataSets() {

        // Null only if SetGraphs never set data; then the whole refresh is skipped.
        LineData data = lineChart.getData();
        Log.e("datatest", String.valueOf(VeltaTia_StoredData.downloadList.size()));
        if(data!=null) {
            Dlist = VeltaTia_StoredData.downloadList;
            Ulist = VeltaTia_StoredData.uploadList;

            downloadEntries = new ArrayList<>();
            uploadEntries = new ArrayList<>();
            // Updates the speed text on every tick before the chart is rebuilt.
            SpeedSet();
            float max = 0;
            for (int i = 0; i < Dlist.size(); i++) {
                float download = Dlist.get(i) / 1024f;
                float upload = Ulist.get(i) / 1024f;
                downloadEntries.add(new Entry(i, download));
                uploadEntries.add(new Entry(i, upload));
                if (max < download) max = download;
                if (max < upload) max = upload;
            }
            float maxLimit;
            // maximum expressed in the chosen unit, used for the limit line label
            float maxShown;
            String unit;
            // Picks a label unit and a left-axis top that leaves headroom above the peak. For a
            // 900 KB/s peak: not ≤896 but <1024, so " KB/s" with a 2048 top. For 1500: <1792, so "
            // MB/s", maxShown 1500/1024 ≈ 1.46 and a 2048 top. Empty lists leave max at 0, giving
            // "0 KB/s" and a 256 top.
            if(max <= 224){
                unit=" KB/s";
                maxShown = max;
                maxLimit = 256;
            } else if(max <= 256){
                unit=" KB/s";
                maxShown = max;
                maxLimit = 512;
            } else if(max <= 896){
                unit=" KB/s";
                maxShown = max;
                maxLimit = 1024;
            } else if(max < 1024){
                unit=" KB/s";
                maxShown = max;
                maxLimit = 2048;
            } else if(max < 1792){
                unit=" MB/s";
                maxShown = max/1024;
                maxLimit = 2048;
            } else if(max < 3584){
                unit=" MB/s";
                maxShown = max/1024;
                maxLimit = 4096;
            } else if(max < 7168){
                unit=" MB/s";
                maxShown = max/1024;
                maxLimit = 8192;
            } else if(max < 14336){
                unit=" MB/s";
                maxShown = max/1024;
                maxLimit = 16384;
            } else {
                unit=" MB/s";
                maxShown = max/1024;
                maxLimit = 32768;
            }

            LineDataSet downloadSet, uploadSet;
            downloadSet = new LineDataSet(downloadEntries, "Download");
            uploadSet = new LineDataSet(uploadEntries, "Upload");

            downloadSet.setLineWidth(2f);
            downloadSet.setCircleRadius(1f);
            downloadSet.setDrawValues(false);
            downloadSet.setColor(Color.rgb(0, 128, 0));
            downloadSet.setCircleColor(Color.rgb(0, 128, 0));
            downloadSet.setCircleColorHole(Color.rgb(0, 128, 0));
            downloadSet.setValueTextSize(15f);
            downloadSet.setDrawCircleHole(false);

            uploadSet.setLineWidth(2f); // line thickness
            uploadSet.setCircleRadius(1f); // size of the circle
            uploadSet.setColor(Color.RED);
            uploadSet.setCircleColor(Color.RED);
            uploadSet.setCircleColorHole(Color.RED);
            uploadSet.setHighLightColor(Color.rgb(0, 102, 0));
            uploadSet.setDrawValues(false);
            uploadSet.setDrawCircleHole(false);

            // Limit line to show maximum
            String maxsp= df.format(maxShown)+unit;
            // The line is placed at max in KB to match the left axis; only its label uses maxShown
            // in the chosen unit.
            LimitLine ll1 = new LimitLine(max,maxsp);
            ll1.setLineWidth(1f);
            ll1.enableDashedLine(10f, 10f, 0f);
            ll1.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            ll1.setTextSize(12f);
            ll1.setLineColor(Color.rgb(51,153,51));
            ll1.setTypeface(Typeface.DEFAULT);

            XAxis xAxis = lineChart.getXAxis();
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setDrawGridLines(true);
            xAxis.setDrawAxisLine(true);
            xAxis.setLabelCount(11, true);
            xAxis.setAxisMinValue(0);
            xAxis.setAxisMaxValue(299);
            // Labels that SetGraphs hid are shown from the first refresh on.
            xAxis.setDrawLabels(true);
            xAxis.setTypeface(Typeface.DEFAULT);
            xAxis.enableGridDashedLine(5f, 5f, 1f); // for X-axis dashed lines

            YAxis leftAxis = lineChart.getAxisLeft();
            leftAxis.setLabelCount(9,true);
            leftAxis.setAxisMaxValue(maxLimit);
            leftAxis.setAxisMinValue(0);
            leftAxis.enableGridDashedLine(5f,5f,1f);
            leftAxis.removeAllLimitLines(); // remove previous limit lines
            leftAxis.addLimitLine(ll1);
            leftAxis.setDrawLimitLinesBehindData(true);

            lineChart.getAxisRight().setEnabled(true);
            //change the right side axis
            YAxis rightAxis=lineChart.getAxisRight();
            rightAxis.setLabelCount(9,true);
            rightAxis.setAxisMaxValue(maxLimit/1024);
            rightAxis.setAxisMinValue(0);
            rightAxis.enableGridDashedLine(5f,5f,1f);
            rightAxis.setDrawGridLines(false);


            // The chart keeps its existing LineData object; its old sets and values are cleared
            // and replaced by the sets built on this tick, upload first as in SetGraphs.
            data.removeDataSet(0);
            data.removeDataSet(1);
            data.clearValues();
            data.addDataSet(uploadSet);
            data.addDataSet(downloadSet);

            Legend l = lineChart.getLegend();
            l.setTextSize(15f);
            l.setTypeface(Typeface.DEFAULT);
            l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);

            // notifyDataChanged recomputes the data's bounds and notifyDataSetChanged lets the
            // chart pick up the new sets and axis limits; invalidate then redraws.
            lineChart.setData(data);
            data.notifyDataChanged(); // let the data know a dataSet changed
            lineChart.notifyDataSetChanged(); // let the lineChart know it's data has changed

            lineChart.invalidate(); // refresh
        }
    }
    /**
     * Formats the current stored speeds with B/s, KB/s or MB/s units, e.g. 500 gives "500 B/s" and
     * 2097152 gives "2 MB/s".
     */
    public void SpeedSet(){
        String down = " ";
        String up = " ";
        // Reads the latest stored speeds on each call, so the text follows whatever was last
        // written to VeltaTia_StoredData.
        long downloadSpeed= VeltaTia_StoredData.downloadSpeed;
        long uploadSpeed= VeltaTia_StoredData.uploadSpeed;

        // Thresholds are powers of 1024, e.g. 1536 gives "1.5 KB/s" and 1000 gives "1000 B/s" with
        // no decimals.
        if (downloadSpeed < 1024)
            down = downloadSpeed + " B/s";
        else if (downloadSpeed < 1024 * 1024)
            down = df.format(downloadSpeed / 1024.) + " KB/s";
        else if (downloadSpeed >= 1024 * 1024)
            down = df.format(downloadSpeed / (1024 * 1024.)) + " MB/s";

        if (uploadSpeed < 1024)
            up = uploadSpeed + " B/s";
        else if (uploadSpeed < 1024 * 1024)
            up = df.format(uploadSpeed / 1024.) + " KB/s";
        else if (uploadSpeed >= 1024 * 1024)
            up = df.format(uploadSpeed / (1024 * 1024.)) + " MB/s";

        // Text size and bold typeface are reapplied on every call along with the text.
        DownloadSpeed.setText(down);
        UploadSpeed.setText(up);
        DownloadSpeed.setTextSize(18.0f);
        DownloadSpeed.setTypeface(Typeface.DEFAULT_BOLD);
        UploadSpeed.setTextSize(18.0f);
        UploadSpeed.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void onPause()
    {
        super.onPause();
        // The worker notices the new name at its next loop check, up to about a second later, so
        // one more update may still be posted.
        thread.setName("stopped");
        Log.e("astatus","onPause");
    }
    public void onResume()
    {
        super.onResume();
        // Sets the static notification_status flag in VeltaTia_DataService to true on every
        // resume.
        VeltaTia_DataService.notification_status = true;
        // Resetting the name first keeps a still-running worker alive; only if it has already
        // exited is a new one started, so at most one loop is restarted here.
        thread.setName("started");
        Log.e("astatus","onResume");
        if(!thread.isAlive())
            liveData();
    }
    /**
     * Receives load results for the native ad requested in onCreateView.
     */
    class AdLoad implements AdListener {
        @Override
        public void onError(Ad ad, AdError error) {
            // Failures are only logged; the ad container keeps whatever it already shows.
            Log.d("MyLog","error is : "+error.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            try {
                // Inflated without attaching, then added explicitly to the container.
                adViewLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.ad_unit, nativeAdContainer, false);
                nativeAdContainer.addView(adViewLayout);
                ImageView nativeAdIcon = adViewLayout.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adViewLayout.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adViewLayout.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = adViewLayout.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adViewLayout.findViewById(R.id.native_ad_body);
                Button nativeAdCallToAction = adViewLayout.findViewById(R.id.native_ad_call_to_action);
                nativeAdTitle.setText(nativeAd.getAdTitle());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                nativeAdBody.setText(nativeAd.getAdBody());
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
                nativeAdMedia.setNativeAd(nativeAd);
                LinearLayout adChoicesContainer = adViewLayout.findViewById(R.id.ad_choices_container);
                AdChoicesView adChoicesView = new AdChoicesView(getActivity(), nativeAd, true);
                adChoicesContainer.addView(adChoicesView);
                List<View> adViews = new ArrayList<>();
                adViews.add(nativeAdTitle);
                adViews.add(nativeAdCallToAction);
                // The whole container is registered, with only the title and call-to-action given
                // as the clickable views.
                nativeAd.registerViewForInteraction(nativeAdContainer, adViews);
            } catch (Exception e) {
                // Any exception while filling the ad is printed, which can leave a partly
                // populated ad view in the container.
                e.printStackTrace();
            }
        }

        /**
         * Clicks need no extra handling here.
         */
        @Override
        public void onAdClicked(Ad ad) {
        }

        /**
         * Impressions need no extra handling here.
         */
        @Override
        public void onLoggingImpression(Ad ad) {
        }
    }

}
