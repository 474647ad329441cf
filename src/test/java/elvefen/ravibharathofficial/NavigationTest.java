/*
 * Robolectric tests that drive the splash and the drawer screen through helpers inherited from
 * AppDriver, asserting what a user sees and what ends the activity. Time-based behaviour is
 * reached by advancing the main looper a set number of milliseconds, so each test's waits add up
 * to the delays the app uses. Whether audio is playing, set through playAudio and read back
 * through streamer(), changes what the exit button and the back key do, so several tests run the
 * same steps with and without it.
 */
package elvefen.ravibharathofficial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import elvefen.ravibharathofficial.Fragment.Fragment_Contact;
import elvefen.ravibharathofficial.Utils.TypeWriter;

public class NavigationTest extends AppDriver {

    @Test
    public void splashTypesTheNameThenOpensTheDrawerScreenAfterTwoSeconds() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        TypeWriter name = splash.findViewById(R.id.txt_appname);
        String appName = splash.getString(R.string.app_name);

        // At 120 ms the shown text must be a prefix of the app name but not the whole name.
        idle(120);
        assertTrue(appName.startsWith(name.getText().toString()));
        assertNotEquals(appName, name.getText().toString());
        // At 1120 ms the name is fully typed, and nothing has been started yet.
        idle(1000);
        assertEquals(appName, name.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // 120 + 1000 + 880 makes exactly 2000 ms, the moment the splash must be finishing and a
        // Navigation_Activity must have been started.
        idle(880);
        assertTrue(splash.isFinishing());
        assertNotNull(open(splash, Navigation_Activity.class));
    }

    @Test
    public void homeShowsItsTextsBehindTheClosurePopupWhoseButtonEndsTheActivity() {
        Navigation_Activity home = startApp();
        // The title is compared with its ten leading spaces, so any change in that padding fails
        // here.
        assertEquals("          ARTIST OFFICIAL", ((Toolbar) home.findViewById(R.id.toolbar)).getTitle().toString());
        TextView slogan = home.findViewById(R.id.txt_slogan);
        TextView small = home.findViewById(R.id.slo_txt_small);
        assertNotNull(slogan.getTypeface());
        // assertNotSame only proves the two views do not hold the same Typeface object, not that
        // the fonts look different.
        assertNotSame(slogan.getTypeface(), small.getTypeface());
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_home).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.forward_home).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.forward_audio).getVisibility());

        // The latest dialog right after start is expected to be the closure popup.
        Dialog closure = latestDialog();
        assertTrue(closure.isShowing());
        // A back press on the popup must leave it showing and the activity running, so the popup
        // cannot be dismissed with back.
        closure.onBackPressed();
        assertTrue(closure.isShowing());
        assertFalse(home.isFinishing());

        // The popup's own button both dismisses it and finishes the activity.
        click(closure.findViewById(R.id.close_popup_email));
        assertFalse(closure.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void menuButtonRotatesAndOpensTheDrawerWhichBackAndTheShownSectionClose() {
        Navigation_Activity home = startApp();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Captured before any drawer use so the last assertion can prove that choosing Home keeps
        // this same fragment instance rather than adding a new one.
        Fragment shown = home.getSupportFragmentManager().findFragmentByTag("WebViewFragment");

        View menu = home.findViewById(R.id.openMenuBtn);
        menu.performClick();
        assertTrue(menu.getAnimation() instanceof RotateAnimation);
        settle(home);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        home.onBackPressed();
        settle(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // No toast means the back press was used to close the drawer and was not counted as the
        // first of the two exit presses.
        assertNull(ShadowToast.getTextOfLatestToast());

        click(home, R.id.openMenuBtn);
        settle(home);
        click(home, R.id.homeLay);
        settle(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertSame(shown, home.getSupportFragmentManager().findFragmentByTag("WebViewFragment"));
    }

    @Test
    public void afterARotationTheNextSectionReplacesTheOneShown() {
        ActivityController<Navigation_Activity> screen = Robolectric.buildActivity(Navigation_Activity.class).setup();
        click(screen.get(), R.id.lyrics_lay);
        Navigation_Activity rotated = screen.recreate().get();
        // Runs any tasks the recreated activity posted before the click is made.
        idle(0);
        click(rotated, R.id.contact_lay);
        // A single child shows the section restored after recreation was replaced by Contact
        // rather than stacked under it.
        assertEquals(1, ((ViewGroup) rotated.findViewById(R.id.mainlistviewLayout)).getChildCount());
        assertTrue(rotated.getSupportFragmentManager().findFragmentById(R.id.mainlistviewLayout) instanceof Fragment_Contact);
    }

    @Test
    public void exitFinishesTheTaskAndWhileAudioPlaysAsksFirst() {
        Navigation_Activity home = startApp();
        click(home, R.id.exit_btn);
        assertTrue(home.isFinishing());

        home = startApp();
        playAudio();
        click(home, R.id.exit_btn);
        AlertDialog ask = (AlertDialog) latestDialog();
        assertEquals("Stop playing & exit", text(ask, android.R.id.message));
        assertFalse(home.isFinishing());
        click(ask.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(home.isFinishing());
        assertTrue(streamer().isPlaying());

        // No playAudio call is made here: the negative button above left the stream playing, as
        // the last assert checked, so the exit dialog appears again.
        home = startApp();
        click(home, R.id.exit_btn);
        click(((AlertDialog) latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(home.isFinishing());
        assertFalse(streamer().isPlaying());
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsAndLaterCountsAsAFirstPressAgain() {
        Navigation_Activity home = startApp();
        home.onBackPressed();
        assertEquals("Please click BACK again to exit.", ShadowToast.getTextOfLatestToast());
        idle(2100);
        // Clearing the toasts means the next assertion can only pass if a new toast was shown.
        ShadowToast.reset();
        // 2100 ms after the first press is past the 2000 ms window, so this press counts as a
        // first press again: it shows the toast and does not finish.
        home.onBackPressed();
        assertEquals("Please click BACK again to exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        idle(1000);
        // 1000 ms after the previous press falls inside the window, so this second press finishes
        // the activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());

        home = startApp();
        playAudio();
        home.onBackPressed();
        // With audio playing, the second press inside the window asks for confirmation instead of
        // finishing.
        home.onBackPressed();
        assertEquals("Stop playing & exit", text(latestDialog(), android.R.id.message));
        assertFalse(home.isFinishing());
    }
}
