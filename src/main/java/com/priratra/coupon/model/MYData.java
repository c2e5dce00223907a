package com.priratra.coupon.model;

import java.io.Serializable;

/**
 * Base of the models the API answers with.
 */
public class MYData implements Serializable {
    /**
     * Kept fixed so serialized instances still read back after fields are added.
     */
    private static final long serialVersionUID = 1L;

    public String id;
}
