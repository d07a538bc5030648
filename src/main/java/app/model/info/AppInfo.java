package app.model.info;

/** One person chip of a member list: the name, the user id (url), the picture path (summary) and an optional label (iconUrl). */
public class AppInfo {
    public String name;
    public String url;
    public String summary;
    public String iconUrl;
}
