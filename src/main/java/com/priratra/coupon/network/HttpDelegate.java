package com.priratra.coupon.network;

import com.priratra.coupon.dto.BaseDTO;

/**
 * What a caller does with the answer to one request; each callback does nothing unless it is
 * overridden. onRequestFinish comes last, whatever the outcome.
 */
public class HttpDelegate<T extends BaseDTO> {

    public void onRequestSuccess(T result) {
    }

    /**
     * result is null when the server sent no body that could be read.
     */
    public void onRequestError(BaseDTO result) {
    }

    public void onNetworkFailure(Exception e) {
    }

    /**
     * Runs after every outcome, so reset per-request state such as a loading view here.
     */
    public void onRequestFinish() {
    }
}
