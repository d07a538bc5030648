/*
 * Holds one pager tab's type code, its messages, and the position restored when its page is
 * rebuilt.
 */
package app.main.message;

import app.message.MessageInfo2;

import java.util.ArrayList;
import java.util.List;

public class MessageTab {
    public MessageTab(){
        type ="";
        scrollPos = 0;
        messages =new ArrayList<MessageInfo2>();
    }
    public String type;
    public int scrollPos;
    public List<MessageInfo2> messages;
}
