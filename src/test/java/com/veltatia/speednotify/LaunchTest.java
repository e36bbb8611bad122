/*
 * Checks the launch path. The manifest's launcher entry is the splash screen, which loads an
 * interstitial only when a network is active, and which opens the tab screen and finishes in both
 * cases. The tab screen has both tabs and opens settings from its menu.
 */
package com.veltatia.speednotify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;

import com.veltatia.speednotify.activity.VeltaTia_SplashActivity;
import com.veltatia.speednotify.activity.VeltaTia_TabActivity;
import com.veltatia.speednotify.fragment.VeltaTia_HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * FacebookAd is static, so a value left by an earlier test in the same run could let the
     * offline test pass. Clearing it makes each test's own launch decide.
     */
    @Before
    public void noAdYet() {
        VeltaTia_SplashActivity.FacebookAd = null;
    }

    private VeltaTia_SplashActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails early if the manifest names a different launcher activity.
        assertEquals(VeltaTia_SplashActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(VeltaTia_SplashActivity.class, launch).setup().get();
    }

    @Test
    public void splashLeavesAnInterstitialAndOpensTheMainScreen() {
        VeltaTia_SplashActivity splash = launch();
        // Robolectric's default network is connected mobile data, so the splash counts as online
        // here.
        assertNotNull(VeltaTia_SplashActivity.FacebookAd);
        assertEquals(VeltaTia_TabActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes itself, so going back from the tab screen does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineSplashRequestsNoAdButStillOpensTheMainScreen() {
        // With no active network the splash skips the ad, but it must still hand over to the tab
        // screen.
        Device.offline();
        launch();
        assertNull(VeltaTia_SplashActivity.FacebookAd);
        assertEquals(VeltaTia_TabActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainScreenHasTheTwoTabsAndItsMenuOpensSettings() {
        VeltaTia_TabActivity tabs = Robolectric.buildActivity(VeltaTia_TabActivity.class).setup().get();
        FragmentTabHost tabHost = tabs.findViewById(android.R.id.tabhost);
        assertNotNull(shadowOf(tabHost).getSpecByTag("home"));
        assertNotNull(shadowOf(tabHost).getSpecByTag("graph"));
        // The home tab is current after setup, so its fragment is already attached under its tab
        // tag.
        assertTrue(tabs.getSupportFragmentManager().findFragmentByTag("home") instanceof VeltaTia_HomeFragment);

        shadowOf(tabs).clickMenuItem(R.id.action_settings);
        assertEquals(VeltaTia_SettingsActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
