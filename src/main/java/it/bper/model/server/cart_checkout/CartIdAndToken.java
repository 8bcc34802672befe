package it.bper.model.server.cart_checkout;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/*
    CartIdAndToken


==========================================================================================================
   Classe value object che rappresenta identificativo e token del carrello.
   In aggiunta, viene estesa dalla classe "Cart".
 */

public class CartIdAndToken {

    /**
     * @var String Identificativo del carrello
     */
    @SerializedName("SessionID")
    private String id;

    /**
     * @var String Token del carrello
     */
    @SerializedName("Mac")
    private String cartToken;

    /**
     * @param id        Identificativo del carrello.
     * @param cartToken Token del carrello.
     */
    public CartIdAndToken(String id, String cartToken) {
        // id is read from "SessionID" and cartToken from "Mac"; these keys differ from the field
        // names and must stay as the server sends them.
        this.id = id;
        this.cartToken = cartToken;
    }

    /**
     * @return {@link CartIdAndToken#id}
     */
    public String getId() {
        return id;
    }

    /**
     * @return {@link CartIdAndToken#cartToken}
     */
    public String getCartToken() {
        return cartToken;
    }

    @Override
    public String toString() {
        return "CartId: " + id + ", CartToken: " + cartToken;
    }

    /**
     * TextUtils.isEmpty is true for null and for "", so both values must be present and non-empty.
     */
    public boolean isValid(){
        return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(cartToken);
    }

}
