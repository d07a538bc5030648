/*
 * Runs one ApiRequest on a background thread with OkHttp and delivers the filled ApiResult on the
 * main thread. start2 spawns the thread. run builds a form from the token and the request's
 * parameters, posts it synchronously and lets the result parse the reply through fitParent. It
 * then sends an empty message to handler, whose handleMessage calls the listener. Each outcome
 * writes the result before sending the message, so the listener sees its final state.
 */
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

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

/**
 * HTTPclient excutor 执行体
 */

public class HttpTask implements Runnable {
    public ApiRequest packHttp;
    public ApiResult down;
    public ResultListener listener;
    /**
     * Bound to the main looper, so the listener runs on the UI thread whichever thread sent the
     * message.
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
        MediaType.parse("application/json; charset=utf-8");
    }

    public interface ResultListener {

        void result(ApiResult result);
    }

    public HttpTask(ApiRequest packHttpUp, ApiResult pDown, ResultListener listener) {
        super();
        this.packHttp = packHttpUp;
        this.listener = listener;
        // A null result is replaced by an ApiResult that ignores data, so the listener still
        // receives a code and errStr.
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
        OkHttpClient client = new OkHttpClient();
        // 表单参数
        FormBody.Builder formBuider = new FormBody.Builder();
        List<org.apache.http.NameValuePair> upEntity = packHttp.getHttpParams();
        String token = "";
        if (BusinessCardManager.getInstance().getUseInfo() != null) {
            token = BusinessCardManager.getInstance().getUseInfo().getToken();
        }
        // The form token comes from the user info and is empty when there is none; the header
        // below instead uses BusinessCardManager.getToken.
        formBuider.add("token", token);
        if (upEntity != null) {
            for (org.apache.http.NameValuePair param : upEntity) {
                // Pairs with a null name or value are skipped, so unset fields such as a null
                // groupCode are not sent.
                if (param.getName() != null && param.getValue() != null)
                    formBuider.add(param.getName(), param.getValue());
            }
        }
        RequestBody body = formBuider.build();
        LogUtil.info("znh_up_str", UrlUtils.getBaseUrl() + packHttp.getUrl() + "  " + upEntity.toString());
        // 构建请求，请求头带token
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(UrlUtils.getBaseUrl() + "/" + packHttp.getUrl());
        requestBuilder.addHeader("token", BusinessCardManager.getInstance().getToken());
        requestBuilder.post(body);
        Request request = requestBuilder.build();
        try {
            // 同步执行请求
            Response response = client.newCall(request).execute();
            // A non-2xx status gives code -1 with the request-error text, and an IOException gives
            // -999 with the no-connection text. Each of the three outcomes sends one message.
            if (response.isSuccessful()) {
                String result = response.body().string();
                down.fitParent(result);
                LogUtil.info("znh", "DOWN " + packHttp.getUrl() + ":" + result);
                handler.sendMessage(new Message());
            } else {
                response.close();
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
