/*
 * Hosts the two tab fragments in a FragmentTabHost and sends the options menu's settings item to
 * the settings screen. The host builds each tab's fragment from its class when that tab is first
 * shown.
 */
package com.veltatia.speednotify.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.veltatia.speednotify.R;
import com.veltatia.speednotify.VeltaTia_SettingsActivity;
import com.veltatia.speednotify.fragment.VeltaTia_GraphFragment;
import com.veltatia.speednotify.fragment.VeltaTia_HomeFragment;

/**
 * Main screen: the usage tab and the live graph tab, with settings in the options menu.
 */
public class VeltaTia_TabActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        FragmentTabHost tabHost = findViewById(android.R.id.tabhost);
        // setup must come before addTab, since it binds the host to this fragment manager and to
        // the content frame the tab fragments go into.
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        // The tab tags "home" and "graph" also become the fragments' tags, which is how the tests
        // find the fragments.
        tabHost.addTab(tabHost.newTabSpec("home").setIndicator(getString(R.string.tab_home)), VeltaTia_HomeFragment.class, null);
        tabHost.addTab(tabHost.newTabSpec("graph").setIndicator(getString(R.string.tab_graph)), VeltaTia_GraphFragment.class, null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tab, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            startActivity(new Intent(this, VeltaTia_SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
