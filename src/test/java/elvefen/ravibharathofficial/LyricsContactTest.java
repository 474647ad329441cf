/*
 * Robolectric tests of the lyrics download and the contact section's popups, built on AppDriver.
 * Each test starts the app with startApp, taps drawer entries and text rows, then inspects the
 * dialog latestDialog returns, the toasts, the clipboard or the started intent. The lyrics test
 * also fires the download-complete broadcast and reads the notification it produces.
 */
package elvefen.ravibharathofficial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LyricsContactTest extends AppDriver {

    static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, so a test must copy something before calling
        // this; with no clip, getPrimaryClip gives null and the call fails.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void lyricsDownloadGoesToTheFolderItsNoticeOpens() {
        Navigation_Activity home = startApp();
        click(home, R.id.lyrics_lay);
        // The first tap comes before the permission is granted, so it must only toast and enqueue
        // nothing.
        click(home, R.id.download_lyrics);
        assertEquals("Permission denied.", ShadowToast.getTextOfLatestToast());
        assertNull(lastDownload());

        shadowOf((Application) context()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(home, R.id.download_lyrics);
        assertEquals("Start downloading...", ShadowToast.getTextOfLatestToast());
        String saved = shadowOf(lastDownload()).getDestination().getPath();
        // The zip is saved under the Lyrics folder by way of LegacyStorageRequest.
        assertTrue(saved.endsWith("/Example Artist Official/Lyrics/AAYATHAMAA_LYRICS.zip"));

        ShadowToast.reset();
        home.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        idle(0);
        assertEquals(1, ShadowToast.shownToastCount());
        NotificationManager notices = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification done = shadowOf(notices).getNotification(1001);
        assertEquals("Lyrics Downloaded", shadowOf(done).getContentTitle().toString());
        // The notification's first action carries an intent whose data is the saved file's folder.
        // For a saved path ending "/Lyrics/AAYATHAMAA_LYRICS.zip", the expected path is everything
        // up to and including "/Lyrics/".
        Intent openFolder = shadowOf(done.actions[0].actionIntent).getSavedIntent();
        assertEquals(saved.substring(0, saved.lastIndexOf('/') + 1), openFolder.getData().getPath());
    }

    @Test
    public void contactPopupsShowTheTextsAndCopyTheAddressAndBankLines() {
        Navigation_Activity home = startApp();
        click(home, R.id.contact_lay);
        click(home, R.id.support_txt);
        assertTrue(text(latestDialog(), R.id.detailed_txtview).startsWith("First of all, thank you"));
        // The first popup is closed so that latestDialog then refers to the popup opened by the
        // next tap.
        click(latestDialog().findViewById(R.id.close_popup));
        click(home, R.id.how_txt);
        assertTrue(text(latestDialog(), R.id.detailed_txtview).startsWith("Your support can help"));

        click(home, R.id.address_txt);
        // A tap on the address text copies its lines to the clipboard and confirms with a toast.
        click(latestDialog().findViewById(R.id.address_txtview));
        assertTrue(clipboard().startsWith("Jane Doe\nAddress: 12, Sample Street"));
        assertEquals("Address Copied into Clipboard", ShadowToast.getTextOfLatestToast());

        click(home, R.id.bank_txt);
        Dialog bank = latestDialog();
        // The two bank lines are tapped in turn, so the second copy must replace the first on the
        // clipboard.
        click(bank.findViewById(R.id.bank_txt_two));
        assertEquals(text(bank, R.id.bank_txt_two), clipboard());
        click(bank.findViewById(R.id.bank_txt_one));
        assertEquals(text(bank, R.id.bank_txt_one), clipboard());
    }

    @Test
    public void emailPopupsVisibleRowOpensAMailChooser() {
        Navigation_Activity home = startApp();
        click(home, R.id.contact_lay);
        click(home, R.id.email_txt);
        Dialog email = latestDialog();
        // The first email row is hidden. A tap on the second row starts a chooser that wraps a
        // mailto intent carrying the subject.
        assertEquals(View.GONE, email.findViewById(R.id.emailonelay).getVisibility());
        click(email.findViewById(R.id.email_two_layout));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("ministry@mail.example", mail.getData().getSchemeSpecificPart());
        assertEquals("Official App - through app", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
