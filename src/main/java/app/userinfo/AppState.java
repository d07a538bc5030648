package app.userinfo;

/**
 * The body of one chat message as the message lists, favourites and sharing pass it around: its
 * type (1 text, 2 image, 5 voice, 6 video, 10 location, 11 file, 500 chat record), content (text
 * or JSON), sender and time, and the media sizes and paths.
 */
public class AppState {
    public int type;
    public String content = "";
    public long senderId;
    public long sendTime;
    public String path = "";
    public String filePath = "";
    public String remotePath = "";
    public int duration;
    public int width;
    public int height;
    public int cutWidth;
    public int cutHeight;

    public long getTime() {
        return sendTime;
    }

    public int getType() {
        return type;
    }
}
