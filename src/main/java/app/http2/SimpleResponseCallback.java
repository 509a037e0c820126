/*
 * Response callback whose success and failure handlers do nothing.
 */
package app.http2;

/**
 * 简单的响应回调
 */
public class SimpleResponseCallback<Data> extends BaseResponseCallback<Data> {
    @Override
    public void onSuccess(Data data) {

    }

    @Override
    public void onFailure(String error) {

    }
}
