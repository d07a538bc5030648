package app.api.startup;

import android.content.Context;

import com.google.gson.Gson;

import app.net.ApiResult;
import app.userinfo.PrefUtil;

/**
 * The start pictures: pic2 for ordinary screens, pic3 for tall ones, each a server path and the
 * file name it is saved under. saveBanners keeps them for the next start, loadBanners reads them.
 */
public class StartPicResponse extends ApiResult {

    public static class Pic {
        public String url = "";
        public String fileName = "";
    }

    public Pic pic2 = new Pic();
    public Pic pic3 = new Pic();

    @Override
    public void fitData(String data) {
        StartPicResponse parsed = new Gson().fromJson(data, StartPicResponse.class);
        if (parsed != null) {
            pic2 = parsed.pic2 == null ? new Pic() : parsed.pic2;
            pic3 = parsed.pic3 == null ? new Pic() : parsed.pic3;
        }
    }

    public void saveBanners(Context context) {
        Gson gson = new Gson();
        PrefUtil.putString("start_pic2", gson.toJson(pic2));
        PrefUtil.putString("start_pic3", gson.toJson(pic3));
    }

    public void loadBanners(Context context) {
        Gson gson = new Gson();
        Pic saved2 = gson.fromJson(PrefUtil.getString("start_pic2"), Pic.class);
        Pic saved3 = gson.fromJson(PrefUtil.getString("start_pic3"), Pic.class);
        pic2 = saved2 == null ? new Pic() : saved2;
        pic3 = saved3 == null ? new Pic() : saved3;
    }
}
