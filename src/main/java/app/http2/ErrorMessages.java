/*
 * Builds user-facing error text for a failed ApiResponse. The exception's class picks a fixed
 * message, and HttpException uses the HTTP status instead. Any other exception keeps its own
 * message. A version tag is appended to every result except the no-error case.
 */
package app.http2;

import android.net.ParseException;

import com.blankj.utilcode.util.AppUtils;
import com.oblaria.httpclient.model.BaseResp;
import com.google.gson.JsonParseException;
import com.lzy.okgo.exception.HttpException;

import httpmodel.ApiResponse;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.internal.http2.StreamResetException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

/**
 * 获取错误消息
 */
public class ErrorMessages {

    public static String getAppVersionTag() {
        // The app's version name plus a fixed suffix; for example, version 2.1 gives "2.1
        // 10071949".
        return AppUtils.getAppVersionName() + " 10071949";
    }

    public static <Data> String getErrorMessage(ApiResponse<BaseResp<Data>> call) {
        Throwable exception = call.getError();
        // With no exception, the fixed text is returned early, without the version tag.
        if (null == exception) {
            return ("没有错误消息");
        }
        String errorMsg = exception.getMessage();
        if (exception instanceof HttpException) {
            // A code of -1 means no status is known, so the generic network text is used; a code
            // such as 500 gives "500" followed by a fixed word.
            int code = call.getHttpCode();

            if (code != -1) {
                errorMsg = (code + "错误");
            } else {
                errorMsg = ("网络错误");
            }
        } else if (exception instanceof ConnectException) {  // 连接错误
            errorMsg = ("网络连接异常，请检测网络是否连接");
        } else if (exception instanceof UnknownHostException) {   // 服务器地址未知
            errorMsg = ("未知主机异常，请求联系客服处理");
        } else if (exception instanceof ConnectTimeoutException
                || exception instanceof SocketTimeoutException) {   // 连接超时
            errorMsg = ("连接超时");
        } else if (exception instanceof SSLHandshakeException) {  // 证书出错
            errorMsg = ("证书验证异常");
        } else if (exception instanceof JsonParseException
                || exception instanceof JSONException
                || exception instanceof ParseException) {  // 解析错误
            errorMsg = ("解析异常");
        } else if (exception instanceof StreamResetException) {
            errorMsg = ("文件流太大");
        }
        String tag = getAppVersionTag();
        // For example, the timeout text with version 2.1 becomes that text, a newline, then "(v2.1
        // 10071949)".
        errorMsg += "\n(v" + tag + ")";
        return errorMsg;
    }
}
