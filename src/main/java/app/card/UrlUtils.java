package app.card;

import android.text.TextUtils;

public class UrlUtils {
    public static String imagePathPrefix = "/h/YOUR_APP_ID";
    public static String imageSizeSuffix = "?_ps_=80_80";
    public static String videoPath = "/video?file=";

    public static String buildImageUrl(String imgRelativePath) {
        String imgAbsPath = getBaseUrl() + imgRelativePath + imageSizeSuffix;
        return imgAbsPath;
    }

    /**
     * Leaves url unchanged when it is empty, already has a token, or there is no token. Otherwise
     * it appends with "?" or "&". For example, "/a?x=1" becomes "/a?x=1&token=T".
     */
    public static String appendToken(String url) {
        String token = BusinessCardManager.getInstance().getUseInfo().getToken();
        if (TextUtils.isEmpty(url) || url.contains("token=") || token == null) {
            //do nothing
        } else if (!url.contains("?")) {
            url += "?token=" + token;
        } else {
            url += "&token=" + token;
        }
        return url;
    }

    /**
     * The backend's address: the "zhxy.base_url" setting when it is given (a host points it at a
     * server of its own), else the portal's fixed address.
     */
    public static String getBaseUrl() {
        return System.getProperty("zhxy.base_url", "https://portal.campus.example");
    }

    /**
     * Prefixes anything not starting with "http", which covers https as well. null and "" both
     * give "".
     */
    public static String toFullUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                url = UrlUtils.getBaseUrl() + url;
            }
        } else {
            url = "";
        }
        return url;
    }

}
