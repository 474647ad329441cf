/*
 * Stand-in for the audio streamer library's track description (no registry serves that library):
 * the fields the app fills and reads, nothing more.
 */
package dm.audiostreamer;

public class MediaMetaData {

    private String mediaTitle;
    private String mediaUrl;
    private String mediaArt;
    private String mediaArtist;

    public String getMediaTitle() {
        return mediaTitle;
    }

    public void setMediaTitle(String mediaTitle) {
        this.mediaTitle = mediaTitle;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaArt() {
        return mediaArt;
    }

    public void setMediaArt(String mediaArt) {
        this.mediaArt = mediaArt;
    }

    public String getMediaArtist() {
        return mediaArtist;
    }

    public void setMediaArtist(String mediaArtist) {
        this.mediaArtist = mediaArtist;
    }
}
