/*
 * Callback whose parseResponse decodes the body with JsonResponseParser. It uses rawClass if set,
 * else type, else T taken from the first type argument of the subclass's generic superclass, which
 * is then cached in type for later calls.
 */
package app.http2;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import httpcallback.ResponseCallback;
import okhttp3.Response;

public abstract class TypeResolvingParser<T> implements ResponseCallback<T> {

    Class<T> rawClass;
    Type type;

    @Override
    public T parseResponse(Response response) throws Throwable {
        T result;
        if (rawClass != null) {
            result = new JsonResponseParser<T>(rawClass).parseResponse(response);
        } else {
            if (type == null) {
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            }
            result = new JsonResponseParser<T>(type).parseResponse(response);
        }
        return result;
    }
}
