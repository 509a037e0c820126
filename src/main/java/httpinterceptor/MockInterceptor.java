package httpinterceptor;

import java.io.IOException;
import java.io.InputStream;

import httpcore.ApiClient;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Debug builds: answers a request from the asset "mock" + its path + ".json" when the app ships
 * one (e.g. mock/mytio/user/info.tio_x.json); any other request goes to the server.
 */
public class MockInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String asset = "mock" + request.url().encodedPath() + ".json";
        byte[] bytes;
        try (InputStream in = ApiClient.getInstance().getContext().getAssets().open(asset)) {
            okio.Buffer buffer = new okio.Buffer();
            buffer.readFrom(in);
            bytes = buffer.readByteArray();
        } catch (IOException | RuntimeException e) {
            return chain.proceed(request);
        }
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("mock")
                .body(ResponseBody.create(MediaType.parse("application/json"), bytes)).build();
    }
}
