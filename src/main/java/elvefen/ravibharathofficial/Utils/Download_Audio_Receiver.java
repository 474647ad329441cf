/*
 * Reports finished audio downloads. The class's own onReceive does nothing; the work is done by
 * two public receiver fields that a caller registers itself. onComplete shows a toast and then
 * calls callNotify, which posts a notification whose action opens the Music folder on external
 * storage. onNotificationClick opens the system downloads screen.
 */
package elvefen.ravibharathofficial.Utils;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import elvefen.ravibharathofficial.R;

public class Download_Audio_Receiver extends BroadcastReceiver  {
    /**
     * Fixed notification id, so each new completion replaces the previous audio notification
     * instead of adding another; it differs from 1001 and 101 used by the lyrics and video
     * receivers, so those do not overwrite this one.
     */
    private int id = 1021;
    @Override
    public void onReceive(Context context, Intent intent) {

    }

    public void callNotify(Context context)
    {
        // The folder path is the external storage root joined with a fixed subfolder; the
        // "resource/folder" type set next asks for an app that can browse a folder.
        Uri uri = Uri.parse(Environment.getExternalStorageDirectory()+ "/Example Artist Official/Music/");
        Intent intent1 = new Intent(Intent.ACTION_VIEW);
        intent1.setDataAndType(uri, "resource/folder");
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching existing PendingIntent and
        // updates its extras instead of creating a new one.
        PendingIntent mIntent = PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        // setDefaults replaces its value on each call, so only the last one, sound plus lights,
        // applies; setProgress(0,0,false) shows no progress bar, and auto-cancel clears the
        // notification when tapped.
        mBuilder.setContentTitle("Audio Downloaded")
                .setContentText("Download completed")
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.cross)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.circle_rb))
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

            // ACTION_VIEW_DOWNLOADS opens the system list of downloads.
            Intent intent2 = new Intent();
            intent2.setAction(DownloadManager.ACTION_VIEW_DOWNLOADS);
            ctxt.startActivity(intent2);

        }
    };

}
