/*
 * Same flow as the audio and lyrics receivers, for videos. The class's onReceive is empty, so the
 * public onComplete and onNotificationClick fields carry all the behaviour. On completion the user
 * gets a toast and a notification whose action opens the Video folder on external storage. A tap
 * on the download notification opens the system downloads list.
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

public class Download_Receiver extends BroadcastReceiver {

    /**
     * Fixed id, so repeated video completions update one notification instead of stacking.
     */
    private int id = 101;
    @Override
    public void onReceive(Context context, Intent intent) {

    }

    public void callNotify(Context context)
    {
        // The path is the external storage root joined with a fixed Video subfolder.
        Uri uri = Uri.parse(Environment.getExternalStorageDirectory()+ "/Example Artist Official/Video/");
        Intent intent1 = new Intent(Intent.ACTION_VIEW);
        intent1.setDataAndType(uri, "resource/folder");
        // Request code 0 and FLAG_UPDATE_CURRENT make repeated calls update one matching
        // PendingIntent.
        PendingIntent mIntent = PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        // Because setDefaults overwrites its value each time, only sound plus lights remain;
        // auto-cancel removes the notification when it is tapped.
        mBuilder.setContentTitle("Video Downloaded")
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
            callNotify(ctxt);
        }
    };


    //When the download progress notification is clicked
    public BroadcastReceiver onNotificationClick = new BroadcastReceiver() {
        public void onReceive(Context ctxt, Intent intent) {
            System.out.println("Nodify clicked");

            Intent intent2 = new Intent();
            // ACTION_VIEW_DOWNLOADS brings up the system downloads list.
            intent2.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
            ctxt.startActivity(intent2);

        }
    };
}
