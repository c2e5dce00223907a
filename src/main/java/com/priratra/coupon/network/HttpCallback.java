package com.priratra.coupon.network;

import com.priratra.coupon.dto.BaseDTO;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a Retrofit answer to its HttpDelegate: a succeeded body to onRequestSuccess, any other
 * answer to onRequestError, a failure to onNetworkFailure, then onRequestFinish.
 */
public class HttpCallback<T extends BaseDTO> implements Callback<T> {

    private final HttpDelegate<T> mDelegate;

    public HttpCallback(HttpDelegate<T> delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T result = response.body();
        // A body that reports failure, or no body at all (for example on an HTTP error), goes to
        // onRequestError, which can then receive null.
        if (result != null && result.isSucceeded()) {
            mDelegate.onRequestSuccess(result);
        } else {
            mDelegate.onRequestError(result);
        }
        // Called after either branch, so delegates put their cleanup here.
        mDelegate.onRequestFinish();
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Errors that are not Exceptions are wrapped, so delegates always get an Exception.
        mDelegate.onNetworkFailure(t instanceof Exception ? (Exception) t : new Exception(t));
        mDelegate.onRequestFinish();
    }
}
