/*
 * Parses a response body into T, choosing the route from a Class or a Type given at construction.
 * A Class, or a Type that is a plain Class, goes to parseClass. parseClass reads String,
 * JSONObject and JSONArray directly and sends other classes to JsonUtil. A ParameterizedType goes
 * to parseParameterized and any other Type to parseType; both stream the body through a
 * JsonReader, and a null body gives null.
 */
package app.http2;

import com.oblaria.httpclient.model.BaseResp;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import httpcallback.ResponseParser;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import app.json.JsonUtil;

/**
 * JSON 响应解析器
 */
@SuppressWarnings("unchecked")
public class JsonResponseParser<T> implements ResponseParser<T> {
    /**
     * Set by the Class constructor; when present, it takes priority over type.
     */
    Class<T> rawClass;
    Type type;

    public JsonResponseParser(Class<T> clazz) {
        rawClass = clazz;
    }

    public JsonResponseParser(Type type) {
        this.type = type;
    }

    @Override
    public T parseResponse(Response response) throws Throwable {
        if (rawClass != null) {
            Class<T> tClass = rawClass;
            return parseClass(response, tClass);
        } else {
            // When neither was given, T is read from the first type argument of the generic
            // superclass and cached in type. This needs a subclass that fixes T, such as an
            // anonymous JsonResponseParser<Foo> subclass; otherwise the cast to ParameterizedType
            // fails.
            if (type == null) {
                Type genType = getClass().getGenericSuperclass();
                type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            }
            if (type instanceof ParameterizedType) {
                ParameterizedType parameterizedType = (ParameterizedType) type;
                return parseParameterized(response, parameterizedType);
            } else if (type instanceof Class) {
                Class<T> _class = (Class<T>) type;
                return parseClass(response, _class);
            } else {
                return parseType(response, type);
            }
        }
    }

    private T parseClass(Response response, Class<T> clazz) throws Exception {
        if (clazz == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        T t;
        // These three read the whole body as a string, and body.string() also closes the body, so
        // only the streaming branch closes the response itself.
        if (clazz == String.class) {
            t = (T) body.string();
        } else if (clazz == JSONObject.class) {
            t = (T) new JSONObject(body.string());
        } else if (clazz == JSONArray.class) {
            t = (T) new JSONArray(body.string());
        } else {
            JsonReader jsonReader = new JsonReader(body.charStream());
            t = (T) JsonUtil.fromJson(jsonReader, clazz);
            response.close();
        }
        return t;
    }

    private T parseParameterized(Response response, ParameterizedType parameterizedType) {
        if (parameterizedType == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        Type rawType = parameterizedType.getRawType();
        // Only the first type argument is read, which is enough for BaseResp<X>; both BaseResp
        // branches and the fallback decode the full parameterized type the same way.
        Type typeArgument = parameterizedType.getActualTypeArguments()[0];
        if (rawType == BaseResp.class) {
            if (typeArgument == Void.class) {
                BaseResp<Void> simpleResponse = (BaseResp<Void>) JsonUtil.fromJson(jsonReader, parameterizedType);
                response.close();
                //noinspection unchecked
                return (T) simpleResponse;
            } else {
                BaseResp<?> baseResponse = (BaseResp<?>) JsonUtil.fromJson(jsonReader, parameterizedType);
                response.close();
                return (T) baseResponse;
            }
        }
        T userObj = (T) JsonUtil.fromJson(jsonReader, parameterizedType);
        response.close();
        return userObj;
    }

    private T parseType(Response response, Type type) {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        T t = (T) JsonUtil.fromJson(jsonReader, type);
        response.close();
        return t;
    }
}
