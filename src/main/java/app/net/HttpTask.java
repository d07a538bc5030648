package app.net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gardevo.zhxy.R;
import com.gardevo.zhxy.application.PJIMApplication;
import com.gardevo.zhxy.utils.LogUtil;

import app.card.BusinessCardManager;
import app.card.UrlUtils;

import java.io.IOException;
import java.util.List;

import k.b0;
import k.c0;
import k.d0;
import k.s;
import k.x;
import k.z;

/**
 * HTTPclient excutor 执行体
 */

public class HttpTask implements Runnable {
    public ApiRequest packHttp;
    public ApiResult down;
    public ResultListener listener;
    /**
     * Bound to the main looper so listener.result runs on the UI thread, while run works on a
     * background thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (listener != null) {
                listener.result(down);
            }
        }
    };

    static {
        x.b("application/json; charset=utf-8");
    }

    public interface ResultListener {

        void result(ApiResult result);
    }

    public HttpTask(ApiRequest packHttpUp, ApiResult pDown, ResultListener listener) {
        super();
        this.packHttp = packHttpUp;
        this.listener = listener;
        // A null result is replaced by a no-op subclass so run can always set code and errStr
        // without a null check.
        if (pDown == null) {
            this.down = new ApiResult() {
                @Override
                public void fitData(String str) {

                }
            };
        } else {
            this.down = (pDown);
        }

    }

    @Override
    public void run() {
        z client = new z();
        // 表单参数
        s.a formBuider = new s.a();
        // The form always starts with the token field, empty when no user info is loaded.
        List<m.a.a.a> upEntity = packHttp.getHttpParams();
        String token = "";
        if (BusinessCardManager.getInstance().getUseInfo() != null) {
            token = BusinessCardManager.getInstance().getUseInfo().getToken();
        }
        formBuider.a("token", token);
        if (upEntity != null) {
            for (m.a.a.a param : upEntity) {
                // Entries with a null name or value are left out of the form.
                if (param.a() != null && param.getValue() != null)
                    formBuider.a(param.a(), param.getValue());
            }
        }
        c0 body = formBuider.a();
        // upEntity is dereferenced here, so a null parameter list throws even though the loop
        // above allows it.
        LogUtil.info("znh_up_str", UrlUtils.getBaseUrl() + packHttp.getUrl() + "  " + upEntity.toString());
        // 构建请求，请求头带token
        b0.a requestBuilder = new b0.a();
        // The URL path is joined with an extra "/", while the log line above joins it without one.
        requestBuilder.b(UrlUtils.getBaseUrl() + "/" + packHttp.getUrl());
        requestBuilder.a("token", BusinessCardManager.getInstance().token);
        requestBuilder.a(body);
        b0 request = requestBuilder.a();
        try {
            // 同步执行请求
            d0 response = client.a(request).D();
            if (response.r()) {
                String result = response.a().j();
                // fitParent runs on this worker thread, so fitData implementations must not touch
                // views.
                down.fitParent(result);
                LogUtil.info("znh", "DOWN " + packHttp.getUrl() + ":" + result);
                handler.sendMessage(new Message());
            } else {
                // -1 marks an HTTP failure status, and -999 below marks an IOException, so callers
                // can tell them apart.
                down.code = (-1);
                down.errStr = (PJIMApplication.getResString(R.string.reqErr));
                handler.sendMessage(new Message());
            }
        } catch (IOException e) {
            e.printStackTrace();
            down.code = (-999);
            down.errStr = (PJIMApplication.getResString(R.string.netConnectFail));
            handler.sendMessage(new Message());
        }
    }

    public void start2() {
        new Thread(this).start();
    }
}
