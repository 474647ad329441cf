/*
 * Stand-in for the floating audio widget library (no registry serves it): a plain widget that
 * takes the calls the app makes and draws nothing.
 */
package sevael.audiowidget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class AudioWidget {

    private final Controller controller = new Controller();

    public Controller controller() {
        return controller;
    }

    public void hide() {
    }

    public interface OnControlsClickListener {
    }

    public interface OnWidgetStateChangedListener {
    }

    public static class Controller {

        public void onControlsClickListener(OnControlsClickListener listener) {
        }

        public void onWidgetStateChangedListener(OnWidgetStateChangedListener listener) {
        }
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder defaultAlbumDrawable(Drawable drawable) {
            return this;
        }

        public AudioWidget build() {
            return new AudioWidget();
        }
    }
}
