package it.bper.smartbperzone.pay.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the private preferences file "pay_ventis". Renaming SHARED_FILE or any key
 * leaves previously stored values unreachable.
 */
public class PayShared {
    private static final String SHARED_FILE = "pay_ventis";

    private static final String ACCESS_TOKEN = "access_token";
    private static final String PUBLIC_KEY = "public_key";
    private static final String USER_ID = "user_id";
    private static final String CARD_TOKEN = "card_token";
    private static final String BANK_CODE = "bank_code";

    private static final String SURNAME = "surname";
    private static final String E_COMMERCE_NUMBER = "e_commerce_number";
    private static final String PAY_NUMBER = "pay_number";

    /**
     * With a null default, getters return null when a key is absent, and putString with null
     * removes the key rather than storing a value.
     */
    private static final String DEFAULT_STRING = null;

    private static final String CARD_REQUESTED = "card_requested";
    private static final String CARDS_COUNT = "cards_count";

    private static final String USER_IMAGE = "user_image";
    private static final long DEFAULT_LONG = -1;

    private PayShared() {
    }

    /**
     * Restituisce la configurazione predefinita dei file di tipo preferences
     *
     * @param context il context
     * @return la configurazione predefinita dei file di tipo preferences
     */
    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(SHARED_FILE, Context.MODE_PRIVATE);
    }

    /**
     * Restituisce l'editor dei file di tipo preferences
     *
     * @param context il context
     * @return l'editor dei file di tipo preferences
     */
    private static SharedPreferences.Editor getEditor(Context context) {
        return getPref(context).edit();
    }

    public static void resetPref(Context context){
        // Clears every key, including the card flag, card count and user image that deleteData
        // keeps. apply writes to disk asynchronously.
        getEditor(context).clear().apply();
    }

    public static void deleteData(Context context){
        // Each line opens its own editor and commits synchronously, so this makes eight separate
        // disk writes. Because null means remove, USER_ID goes even though it is stored as a long.
        getEditor(context).putString(ACCESS_TOKEN, DEFAULT_STRING).commit();
        getEditor(context).putString(PUBLIC_KEY, DEFAULT_STRING).commit();
        getEditor(context).putString(USER_ID, DEFAULT_STRING).commit();
        getEditor(context).putString(CARD_TOKEN, DEFAULT_STRING).commit();
        getEditor(context).putString(BANK_CODE, DEFAULT_STRING).commit();
        getEditor(context).putString(SURNAME, DEFAULT_STRING).commit();
        getEditor(context).putString(E_COMMERCE_NUMBER, DEFAULT_STRING).commit();
        getEditor(context).putString(PAY_NUMBER, DEFAULT_STRING).commit();
    }

    /**
     * Salva il token Auth
     *
     * @param context  il context
     * @param authData il token Auth
     */
    public static void setAuthData(Context context, String authData) {
        // commit writes synchronously, so the token is on disk before this returns.
        getEditor(context).putString(ACCESS_TOKEN, authData).commit();
    }

    /**
     * Elimina il token Auth
     *
     * @param context il context
     */
    public static void deleteAuthData(Context context) { getEditor(context).putString(ACCESS_TOKEN, DEFAULT_STRING).apply(); }

    /**
     * Restituisce il token di autenticazione
     *
     * @param context il context
     * @return il token di autenticazione
     */
    public static String getAuthData(Context context) {
        return getPref(context).getString(ACCESS_TOKEN, DEFAULT_STRING);
    }

    /**
     * Salva la chiave pubblica
     *
     * @param context   il context
     * @param publicKey la chiave pubblica
     */
    public static void setPublicKey(Context context, String publicKey) {
        getEditor(context).putString(PUBLIC_KEY, publicKey).commit();
    }

    /**
     * Restituisce la chiave pubblica
     *
     * @param context il context
     * @return la chiave pubblica
     */
    public static String getPublicKey(Context context) {
        return getPref(context).getString(PUBLIC_KEY, DEFAULT_STRING);
    }

    /**
     * Salva l'id dell'utente
     *
     * @param context    il context
     * @param userId id dell'utente
     */
    public static void setUserId(Context context, Long userId) {
        // A null userId throws NullPointerException on unboxing. The value is stored as a long, so
        // reading this key with getString would throw ClassCastException.
        getEditor(context).putLong(USER_ID, userId).apply();
    }

    public static Long getUserId(Context context) {
        // Returns 0, never null, when no id is stored.
        return getPref(context).getLong(USER_ID, 0);
    }

    /**
     * Salva un booleano che restituesce se ha già richiesto la card
     *
     * @param context   il context
     * @param cardRequested   booleano
     */
    public static void setCardRequested(Context context, Boolean cardRequested) {
        // A null cardRequested throws NullPointerException on unboxing.
        getEditor(context).putBoolean(CARD_REQUESTED, cardRequested).commit();
    }

    /**
     * Restituisce il surname
     *
     * @param context il context
     * @return il surname
     */
    public static String getSurname(Context context) {
        // Returns an empty string when absent, unlike getAuthData and getPublicKey, which return
        // null.
        return getPref(context).getString(SURNAME, "");
    }

    /**
     * Salva il surname
     *
     * @param context  il context
     * @param surname  il surname
     */
    public static void setSurname(Context context, String surname) {
        getEditor(context).putString(SURNAME, surname).commit();
    }


    /**
     * Restituisce il numero delle carte
     *
     * @param context il context
     * @return num carte
     */
    public static int getCardsCount(Context context) {
        // -1 means never set, which differs from a stored count of 0.
        return getPref(context).getInt(CARDS_COUNT, -1);
    }

    /**
     * Salva il n delle carte
     *
     * @param context il context
     * @param cardsCount num aggiornato delle carte
     */
    public static void setCardsCount(Context context, int cardsCount) {
        getEditor(context).putInt(CARDS_COUNT, cardsCount).commit();
    }

    /**
     * Restituisce l'user image
     *
     * @param context il context
     * @return user image
     */
    public static String getUserImage(Context context) {
        return getPref(context).getString(USER_IMAGE, "");
    }

    /**
     * Salva l'user image
     *
     * @param context  il context
     * @param userImage immagine dell'utente
     */
    public static void setUserImage(Context context, String userImage) {
        getEditor(context).putString(USER_IMAGE, userImage).commit();
    }

    public static String getECommerceNumber(Context context) {
        return getPref(context).getString(E_COMMERCE_NUMBER, "");
    }

    /**
     * Salva il numero utilizzato in ecommerce
     *
     */
    public static void setECommerceNumber(Context context, String number) {
        getEditor(context).putString(E_COMMERCE_NUMBER, number).commit();
    }

    public static String getPayNumber(Context context) {
        return getPref(context).getString(PAY_NUMBER, "");
    }

    /**
     * Salva il numero utilizzato in pay
     *
     */
    public static void setPayNumber(Context context, String number) {
        // Uses apply, not commit, so the write finishes asynchronously after this returns.
        getEditor(context).putString(PAY_NUMBER, number).apply();
    }

}
