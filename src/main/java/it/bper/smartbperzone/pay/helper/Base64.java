package it.bper.smartbperzone.pay.helper;

/**
 * Base64 encoding of raw bytes, on one line with no breaks.
 */
public class Base64 {

    private Base64() {
    }

    public static String encodeBytes(byte[] source) {
        return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
    }
}
