/*
 * Runs each parsed BaseResp through validateResponse and then HttpSettings.saveResponse, logging
 * any exception under the TmdHttpClient tag instead of throwing it.
 */
package app.http2;

import android.util.Log;

import com.oblaria.httpclient.model.BaseResp;

import app.common.ExceptionFormatter;
import app.http3.HttpSettings;

/**
 * 处理响应
 */
public class ResponseHandler {
    public static <Data> void handleResponse(BaseResp<Data> response) {
        try {
            validateResponse(response);
            HttpSettings.saveResponse(response);
        } catch (Exception e) {
            Log.e("TmdHttpClient", ExceptionFormatter.format(e));
        }
    }

    public static <Data> void validateResponse(BaseResp<Data> response) {
    }
}
