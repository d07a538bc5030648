package app.userinfo;

import g.i.a.i.net.Payload;

/**
 * Application subclass holding one shared AppState instance, and the message's own details
 * (chat, sender, content and file) that sharing copies when it forwards the message.
 */
public class AppApplication extends Payload {
    public AppState appState = new AppState();
    public Info info = new Info();

    public static class Info implements java.io.Serializable {
        public String msgId = "";
        public String chatId = "";
        public int chatType;
        public String senderId = "";
        public String senderName = "";
        public String senderIcon = "";
        public int contentType;
        public String content = "";
        public long sendTime;
        public String filePath = "";
        public String fileName = "";
        public long fileSize;
        public String fileUrl = "";
        public String thumbPath = "";
        public int duration;
        public int width;
        public int height;
        public int sendState;
        public int readState;
        public String extra = "";
    }
}
