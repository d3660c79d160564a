package com.pay;

/**
 * Java to C: calls into the native game library "game", made on the GL thread.
 */
public class MyJavaToC {

    public static native void OnBackKey();

    public static native void ADOver(int result);
}
