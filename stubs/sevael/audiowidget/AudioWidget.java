/*
 * Stand-in for the floating audio widget library (no registry serves it): a plain widget that
 * keeps its listeners and whether it is shown, and draws nothing.
 */
package sevael.audiowidget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class AudioWidget {

    private final Controller controller = new Controller();
    private boolean shown;

    public Controller controller() {
        return controller;
    }

    public void hide() {
        shown = false;
    }

    public interface OnControlsClickListener {
    }

    public interface OnWidgetStateChangedListener {
    }

    public static class Controller {

        private OnControlsClickListener controlsClickListener;
        private OnWidgetStateChangedListener widgetStateChangedListener;

        public void onControlsClickListener(OnControlsClickListener listener) {
            controlsClickListener = listener;
        }

        public void onWidgetStateChangedListener(OnWidgetStateChangedListener listener) {
            widgetStateChangedListener = listener;
        }
    }

    public static class Builder {

        private Drawable albumDrawable;

        public Builder(Context context) {
        }

        public Builder defaultAlbumDrawable(Drawable drawable) {
            albumDrawable = drawable;
            return this;
        }

        public AudioWidget build() {
            return new AudioWidget();
        }
    }
}
