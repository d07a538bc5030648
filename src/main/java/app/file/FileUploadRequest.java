/*
 * Uploads one file to the server as a multipart form POST over OkHttp and reports the outcome
 * through a ResultListener. The caller sets uploadFile, and optionally fileType, before calling
 * start. start maps fileType to a server directory, builds the form from the file, that directory
 * and the session token, and sends it asynchronously. The reply or the network error is written
 * into the ApiResult the caller passed in. That result is then handed to the listener on OkHttp's
 * background callback thread.
 */
package app.file;

import com.gardevo.zhxy.utils.LogUtil;

import app.card.BusinessCardManager;
import app.card.UrlUtils;
import app.net.ApiRequest;
import app.net.ApiResult;
import app.net.HttpTask.ResultListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;

public class FileUploadRequest extends ApiRequest {
    public File uploadFile;

    /**
     * Starts as the picture directory. start overwrites it from fileType before sending, and
     * getHttpParams reports whatever value it holds when called.
     */
    public String uploadPath = "/uploadfiles/im/imuser/pic/";

    //文件类型 1-图片、2-视频、3-头像、4-群头像、其他-文件
    public int fileType = 1;

    @Override
    public String getUrl() {
        return "/uploadIm";
    }

    @Override
    public File getFile() {
        return uploadFile;
    }

    @Override
    public List<org.apache.http.NameValuePair> getHttpParams() {
        // Emptied first so that only this request's pair is returned.
        nameValue.clear();
        add("iplatform_file_upload_path", uploadPath);
        return nameValue;
    }

    public void setFileType(int type) {
        this.fileType = type;
    }

    @Override
    public void start(ApiResult down, ResultListener listener) {
        /*1. 创建OkHttpClient对象*/
        OkHttpClient okHttpClient = new OkHttpClient();
        /*2. 使用保存提交参数信息的对象*/
        MultipartBody.Builder builder = new MultipartBody.Builder();
        //设置builder对象类型
        builder.setType(MultipartBody.FORM);
        //添加文件
        builder.addFormDataPart("file", uploadFile.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), uploadFile));
        // fileType picks the directory. For example, 3 gives the user head-photo path and 4 the
        // group head-photo path. Any value outside 1 to 4, such as 0 or 5, falls through to the
        // other directory.
        if (fileType == 1) {
            //普通图片
            uploadPath = "/uploadfiles/im/imuser/pic/";
        } else if (fileType == 3) {
            //头像
            uploadPath = "/uploadfiles/im/imuser/headphoto/";
        } else if (fileType == 4) {
            //群头像
            uploadPath = "/uploadfiles/im/imgroup/headphoto/";
        } else if (fileType == 2) {
            //视频
            uploadPath = "/uploadfiles/im/imuser/video/";
        } else {
            uploadPath = "/uploadfiles/im/imuser/other/";
        }
        //添加其它参数
        builder.addFormDataPart("iplatform_file_upload_path", uploadPath);
        // The same token is sent both as a form field here and as a request header below.
        builder.addFormDataPart("token", BusinessCardManager.getInstance().getToken());
        //创建RequestBody对象
        MultipartBody body = builder.build();
        LogUtil.info("dev", "UP " + getUrl() + ":" + builder.toString());
        //构建Request对象
        Request.Builder rbuilder = new Request.Builder();
        //设置通用的请求头信息
        rbuilder.addHeader("token", BusinessCardManager.getInstance().getToken());
        //设置提交参数
        rbuilder.post(body);
        // The full address joins the base URL from UrlUtils with getUrl's "/uploadIm".
        rbuilder.url(UrlUtils.getBaseUrl() + getUrl());
        Request request = rbuilder.build();
        //创建Call对象
        Call call = okHttpClient.newCall(request);
        //调用请求
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure code becomes -1 and errStr carries the exception message
                // before the listener is told.
                down.code = -1;
                down.errStr = "链接错误： " + e.getMessage();
                listener.result(down);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only 2xx replies are parsed. The body is read once as text and passed to
                // fitParent, which fills the result before the listener runs. Any other status
                // gives code -1 with the HTTP status number in errStr.
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    down.fitParent(string);
                    LogUtil.info("dev", "DOWN " + getUrl() + ":" + string);
                    listener.result(down);
                } else {
                    down.code = -1;
                    down.errStr = "code read err" + response.code();
                    response.close();
                    listener.result(down);
                }
            }
        });

    }
}
