/*
 * Callback that hands over an int position together with a View.
 */
package elvefen.ravibharathofficial.Interface;

import android.view.View;

public interface PassIntListener {
    void onPassIntListener(int position, View v);
}
