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

import k.b0;
import k.c0;
import k.d0;
import k.e_2;
import k.f_2;
import k.x;
import k.y;
import k.z;

/**
 * Uploads one file as multipart form data; start bypasses the shared request path.
 */
public class FileUploadRequest extends ApiRequest {
    public File uploadFile;

    /**
     * This value only feeds getHttpParams; start overwrites it from fileType on every call.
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
    public List<m.a.a.a> getHttpParams() {
        nameValue.clear();
        add("iplatform_file_upload_path", uploadPath);
        return nameValue;
    }

    /**
     * Must be called before start, since start picks the folder from fileType.
     */
    public void setFileType(int type) {
        this.fileType = type;
    }

    @Override
    public void start(ApiResult down, ResultListener listener) {
        /*1. 创建OkHttpClient对象*/
        z okHttpClient = new z();
        /*2. 使用保存提交参数信息的对象*/
        y.a builder = new y.a();
        //设置builder对象类型
        builder.a(y.h);
        //添加文件
        builder.a("file", uploadFile.getName(),
                c0.a(x.b("application/octet-stream"), uploadFile));
        // Folder choice: 1 pic, 2 video, 3 headphoto, 4 group headphoto, anything else other; the
        // result is written back into uploadPath.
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
        builder.a("iplatform_file_upload_path", uploadPath);
        // The token goes both as a form field and as a request header.
        builder.a("token", BusinessCardManager.getInstance().token);
        //创建RequestBody对象
        y body = builder.a();
        LogUtil.info("dev", "UP " + getUrl() + ":" + builder.toString());
        //构建Request对象
        b0.a rbuilder = new b0.a();
        //设置通用的请求头信息
        rbuilder.a("token", BusinessCardManager.getInstance().token);
        //设置提交参数
        rbuilder.a(body);
        // The absolute URL is built here from the base URL plus "/uploadIm".
        rbuilder.b(UrlUtils.getBaseUrl() + getUrl());
        b0 request = rbuilder.a();
        //创建Call对象
        e_2 call = okHttpClient.a(request);
        //调用请求
        call.a(new f_2() {
            // Network failure: code -1 and the message are reported through the same listener as
            // success.
            @Override
            public void a(e_2 call, IOException e) {
                down.code = -1;
                down.errStr = "链接错误： " + e.getMessage();
                listener.result(down);
            }

            @Override
            public void a(e_2 call, d0 response) throws IOException {
                // Only a successful HTTP status is parsed; otherwise the status goes into errStr
                // with code -1.
                if (response.r()) {
                    String string = response.a().j();
                    // fitParent gets the whole body and presumably calls fitData; the callback
                    // runs on the HTTP client's thread, not the caller's.
                    down.fitParent(string);
                    LogUtil.info("dev", "DOWN " + getUrl() + ":" + string);
                    listener.result(down);
                } else {
                    down.code = -1;
                    down.errStr = "code read err" + response.s();
                    listener.result(down);
                }
            }
        });

    }
}
