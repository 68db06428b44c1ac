// Stand-in for Facebook Audience Network, which can't run here: see README.md.
package com.facebook.ads;

/** Why a load failed; the stand-in fails every load whose placement id is empty. */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
