/*
 * Callback that reports an int position together with a View.
 */
package elvefen.ravibharathofficial.Interface;

import android.view.View;

public interface VideoPosListener {

    public void onVideoPosListener(int position, View mainView);

}
