/*
 * Plain holder for one custom emoticon: an id string, a URL string and an int timestamp. All three
 * fields are public and also have getters and setters, and UserCBInterface passes it to its
 * emoticon callbacks.
 */
package com.taldalia.sdk.user;

public class CustomEmoticon {
    public String emoticon_id = "";
    public String emoticon_url = "";
    public int timestamp = 0;

    public int getTimestamp() {
        return timestamp;
    }
    public String getEmoticon_id() {
        return emoticon_id;
    }
    public String getEmoticon_url() {
        return emoticon_url;
    }
    public void setEmoticon_id(String emoticon_id) {
        this.emoticon_id = emoticon_id;
    }
    public void setEmoticon_url(String emoticon_url) {
        this.emoticon_url = emoticon_url;
    }
    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Static factory returning a fresh instance with empty strings and a zero timestamp.
     */
    public static CustomEmoticon CreateCustomEmoticonObj() {
        CustomEmoticon res = new CustomEmoticon();

        return res;
    }
}
