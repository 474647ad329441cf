/*
 * Subclasses supply width and height, while the centre coordinates are fixed and shared by all.
 */
package elvefen.ravibharathofficial.Utils;

public abstract class RevealAnimationSetting {

    public abstract int getWidth();

    public abstract int getHeight();

    public static int getCenterX() {
        return 320;
    }

    public static int getCenterY() {
        return 640;
    }

}
