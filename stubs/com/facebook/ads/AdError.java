// Stand-in for Facebook Audience Network's error; no stand-in fails, so none is made.
package com.facebook.ads;

public interface AdError {

    String getErrorMessage();
}
