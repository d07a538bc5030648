/*
 * Holds one message-centre entry as the server sends it, plus two flags the list sets itself. Only
 * hasRead, select and show can change after parsing, through their setters.
 */
package com.gardevo.zhxy.school.utils.http.getMessage;

/** One message of the message centre; select and show are the list's own state in manage mode. */
public class MessageInfo {
    public String msgId;
    public String title;
    public String abs;
    public String receiveTime;
    /**
     * Kept as text, not a boolean; setHasRead stores whatever text it is given.
     */
    public String hasRead;
    public String linkUrl;
    public boolean select;
    public boolean show;

    public String getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getAbs() {
        return abs;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public String getHasRead() {
        return hasRead;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isShow() {
        return show;
    }

    public void setHasRead(String hasRead) {
        this.hasRead = hasRead;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
