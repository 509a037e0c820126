/*
 * Builds a GET for HttpResult by copying the params map into the query string of the full URL.
 */
package httprequest;

import java.util.Map;

import httpbase.HttpResult;
import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * A GET: the params go in the query string.
 */
public class GetRequest<T> extends HttpResult<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request createRequest(String fullUrl) {
        HttpUrl parsed = HttpUrl.get(fullUrl);
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        // Params with a null value are left out; the rest are added after any query already in
        // fullUrl.
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return new Request.Builder().url(urlBuilder.build()).get().build();
    }
}
