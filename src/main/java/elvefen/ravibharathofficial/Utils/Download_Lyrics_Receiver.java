/*
 * Same flow as the audio receiver, for lyrics. onReceive in the class is empty; the public
 * onComplete field shows a toast and posts a notification that can open the Lyrics folder on
 * external storage. The public onNotificationClick field opens the system downloads screen. Unlike
 * the audio version, this notification sets no large icon.
 */
package elvefen.ravibharathofficial.Utils;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import elvefen.ravibharathofficial.R;

public class Download_Lyrics_Receiver extends BroadcastReceiver {

    /**
     * One fixed id per receiver type, so a later lyrics completion replaces the earlier
     * notification.
     */
    private int id = 1001;
    @Override
    public void onReceive(Context context, Intent intent) {

    }

    public void callNotify(Context context)
    {
        // The path is the external storage root plus a fixed Lyrics subfolder, viewed with the
        // "resource/folder" type.
        Uri uri = Uri.parse(Environment.getExternalStorageDirectory()+ "/Example Artist Official/Lyrics/");
        Intent intent1 = new Intent(Intent.ACTION_VIEW);
        intent1.setDataAndType(uri, "resource/folder");
        PendingIntent mIntent = PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        // Of the three setDefaults calls only the last takes effect, because each call overwrites
        // the previous value.
        mBuilder.setContentTitle("Lyrics Downloaded")
                .setContentText("Download completed")
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.cross)
                .setProgress(0,0,false)
                .setDefaults(Notification.FLAG_AUTO_CANCEL)
                .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS)
                .addAction(R.drawable.ic_play, "Open folder", mIntent);
        Notification notification = mBuilder.build();

        mNotifyManager.notify(id, notification);
    }

    public BroadcastReceiver onComplete = new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {
            System.out.println("Download complete.");
            Toast.makeText(ctxt,"Downloaded successfully",Toast.LENGTH_LONG).show();
            // The toast is shown first; the notification stays after the toast has gone.
            callNotify(ctxt);
        }
    };


    //When the download progress notification is clicked
    public BroadcastReceiver onNotificationClick = new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {
            System.out.println("Nodify clicked");

            Intent intent2 = new Intent();
            intent2.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // Starts the system downloads screen from the receiver's context.
            ctxt.startActivity(intent2);

        }
    };
}
