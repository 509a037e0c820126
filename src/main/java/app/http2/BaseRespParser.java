/*
 * Turns an OkHttp response into a BaseResp by streaming its body through a Gson JsonReader into
 * the Type given at construction. A null response or a null body gives null. HTTP 403 is not
 * parsed; it is raised as an IOException that carries the status message.
 */
package app.http2;

import com.oblaria.httpclient.model.BaseResp;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.lang.reflect.Type;

import httpcallback.ResponseParser;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.json.JsonUtil;

/**
 * 基础响应解析器
 */
public class BaseRespParser<Data> implements ResponseParser<BaseResp<Data>> {
    /**
     * Full type to decode into; it should describe BaseResp<Data>, since the result is cast to
     * that.
     */
    private final Type type;

    public BaseRespParser(Type type) {
        this.type = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public BaseResp<Data> parseResponse(Response response) throws Throwable {
        if (response == null) return null;
        if (response.code() == 403) throw new IOException("403 " + response.message());
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        BaseResp<Data> baseResponse = (BaseResp<Data>) JsonUtil.fromJson(jsonReader, type);
        response.close();
        return baseResponse;
    }
}
