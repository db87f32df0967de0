/*
 * Drives the settings screen's language sheet under Robolectric. Each test starts a fresh catalog
 * server, launches the app to its home screen, taps the settings button and builds the Setting
 * activity that the tap started. One test picks Arabic and follows the restart intent through
 * SplashActivity to HomeActivity, checking that Arabic resources and the LanguageTool flags then
 * apply. The other taps the English and cancel cards and checks that the sheet only closes.
 */
package com.app.aflamytop.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.AppHost.launchHome;
import static stubserver.AppHost.next;
import static stubserver.AppHost.server;
import static stubserver.AppHost.waitFor;

import android.app.Dialog;
import android.content.Intent;

import com.app.aflamytop.R;
import com.app.aflamytop.ui.home.HomeActivity;
import com.app.aflamytop.ui.splash.SplashActivity;
import com.app.aflamytop.utility.LanguageTool;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    private Setting setting;

    @Before
    public void open() throws Exception {
        // server() stops any earlier server and reloads catalog.json, so each test starts from
        // unchanged data; it must run before launchHome, because the splash's HTTPS requests go
        // through the proxy settings that server() sets.
        server();
        launchHome().findViewById(R.id.Setting).performClick();
        setting = next(Setting.class);
    }

    private Dialog openLanguageSheet() {
        setting.layLanguage.performClick();
        // The sheet appears through the click's work on the main looper, so the looper is idled
        // until a dialog exists and is showing; the null check comes first because no dialog may
        // have been shown yet.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void arabicIsSavedAndTheRestartAppliesIt() {
        // English is the expected starting language, which is why the other test treats the
        // English card as choosing the current language.
        assertEquals("English", setting.txtLanguage.getText().toString());
        openLanguageSheet().findViewById(R.id.cardArabic).performClick();
        assertTrue(setting.isFinishing());

        // getNextStartedActivity consumes this intent, so next() further down sees only the intent
        // that SplashActivity starts afterwards.
        Intent restart = shadowOf(setting).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The splash is built from the restart intent itself, so it receives whatever that intent
        // carries; its string resources must now resolve in Arabic.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        assertEquals("الإعدادات", splash.getString(R.string.setting));
        assertTrue(LanguageTool.IsLanguage(LanguageTool.Arabic));
        assertFalse(LanguageTool.IsLanguage(LanguageTool.English));
        HomeActivity home = next(HomeActivity.class);
        assertEquals("-1", home.getString(R.string.number));
    }

    @Test
    public void currentLanguageOrCancelOnlyClosesTheSheet() {
        // The sheet is reopened for each card, and each click must dismiss it.
        for (int card : new int[] {R.id.cardEnglish, R.id.cardCancel}) {
            Dialog sheet = openLanguageSheet();
            sheet.findViewById(card).performClick();
            assertFalse(sheet.isShowing());
        }
        // This is checked once after both clicks, so null means neither card started an activity.
        assertNull(shadowOf(setting).getNextStartedActivity());
        assertFalse(setting.isFinishing());
    }
}
