/*
 * Abstract callback that parses each response into a BaseResp, passes it to ResponseHandler, and
 * routes success, failure and cached results through one handler. That handler calls the abstract
 * onSuccess(Data) or onFailure(String). The last ApiResponse seen is kept so that getErrorMessage
 * can read its message. type, set through setType, is the Type the parser decodes into.
 */
package app.http2;

import com.oblaria.httpclient.model.BaseResp;

import java.lang.reflect.Type;

import httpbase.HttpResult;
import httpcallback.ResponseCallback;
import httpmodel.ApiResponse;
import okhttp3.Response;

/**
 * http基础回调类
 */
public abstract class BaseResponseCallback<Data> implements ResponseCallback<BaseResp<Data>> {

    protected Type type;
    /**
     * The most recent response handled; null until the first callback arrives.
     */
    private ApiResponse<BaseResp<Data>> call;


    @Override
    public void onSuccess(ApiResponse<BaseResp<Data>> aCall) {
        // onSuccess, onFailure and onCacheSuccess all end in handleResponse. onFailure and
        // onCacheSuccess call the interface's default first; onSuccess does not.
        handleResponse(aCall);
    }

    @Override
    public void onFailure(ApiResponse<BaseResp<Data>> aCall) {
        ResponseCallback.super.onFailure(aCall);
        handleResponse(aCall);
    }

    @Override
    public void onCacheSuccess(ApiResponse<BaseResp<Data>> aCall) {
        ResponseCallback.super.onCacheSuccess(aCall);
        handleResponse(aCall);
    }

    @Override
    public void onComplete(ApiResponse<BaseResp<Data>> response) {
        ResponseCallback.super.onComplete(response);
    }

    @Override
    public BaseResp<Data> parseResponse(Response response) throws Throwable {
        // The parsed body goes to ResponseHandler before it is returned, so validation and saving
        // happen as part of parsing.
        BaseResp<Data> data = new BaseRespParser<Data>(type).parseResponse(response);
        ResponseHandler.handleResponse(data);
        return data;
    }

    @Override
    public void onRequest(HttpResult<BaseResp<Data>, ? extends HttpResult> result) {
        ResponseCallback.super.onRequest(result);
    }

    public abstract void onSuccess(Data data);

    public abstract void onFailure(String error);

    /**
     * Returns the server's message only for a successful call with a body; failed calls, and any
     * call before the first one is handled, give null.
     */
    public String getErrorMessage() {
        if (call != null && call.isSuccessful() && call.getBody() != null) {
            return call.getBody().getMsg();
        }
        return null;
    }

    /**
     * When the call succeeded, the body's isOk() chooses onSuccess with getData() or onFailure with getMsg().
     * Otherwise onFailure gets the ErrorMessages text. Exceptions from the callbacks are printed
     * and swallowed.
     */
    private void handleResponse(ApiResponse<BaseResp<Data>> response) {
        // Stored before dispatch so that getErrorMessage, called from inside onSuccess or
        // onFailure, sees this response.
        call = response;
        if (call.isSuccessful()) {
            BaseResp<Data> baseResp = response.getBody();
            if ((baseResp).isOk()) {
                try {
                    onSuccess(baseResp.getData());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    onFailure(baseResp.getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                String errorMsg = ErrorMessages.getErrorMessage(response);
                onFailure(errorMsg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setType(Type type) {
        this.type = type;
    }
}
