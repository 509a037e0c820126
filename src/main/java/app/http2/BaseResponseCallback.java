package app.http2;

import com.oblaria.httpclient.model.BaseResp;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * http基础回调类
 */
public abstract class BaseResponseCallback<Data> extends qm.a_2<BaseResp<Data>> {

    protected Type type;
    /**
     * This is the last call seen by handleResponse; getErrorMessage reads it.
     */
    private vm.d_2<BaseResp<Data>> call;


    @Override
    public void b(vm.d_2<BaseResp<Data>> aCall) {
        // b, f and a all end in handleResponse. f and a call the superclass first; b does not.
        handleResponse(aCall);
    }

    @Override
    public void f(vm.d_2<BaseResp<Data>> aCall) {
        super.f(aCall);
        handleResponse(aCall);
    }

    @Override
    public void a(vm.d_2<BaseResp<Data>> aCall) {
        super.a(aCall);
        handleResponse(aCall);
    }

    @Override
    public void d() {
        super.d();
    }

    @Override
    public BaseResp<Data> h(Response response) throws Throwable {
        // type comes from setType. Every parsed body passes through ResponseHandler before it is
        // returned.
        BaseResp<Data> data = new BaseRespParser<Data>(type).h(response);
        ResponseHandler.handleResponse(data);
        return data;
    }

    @Override
    public void e(xm.d_2<BaseResp<Data>, ? extends xm.d_2> result) {
        super.e(result);
    }

    public abstract void onSuccess(Data data);

    public abstract void onFailure(String error);

    public String getErrorMessage() {
        if (call != null && call.g() && call.a() != null) {
            return call.a().c();
        }
        return null;
    }

    /**
     * When call.g() is true, the body's d() chooses onSuccess with b() or onFailure with c().
     * Otherwise onFailure gets the ErrorMessages text. Exceptions from the callbacks are printed
     * and swallowed.
     */
    private void handleResponse(vm.d_2<BaseResp<Data>> response) {
        call = response;
        if (call.g()) {
            BaseResp<Data> baseResp = response.a();
            if ((baseResp).d()) {
                try {
                    onSuccess(baseResp.b());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    onFailure(baseResp.c());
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
