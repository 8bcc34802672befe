package it.bper.model;

import it.bper.model.server.cart_checkout.Cart;

/**
 * Result of a cart request: the cart, or the error that stopped it.
 */
public class CartResponse {

    private final Cart cart;
    private final ServerError error;

    public CartResponse(Cart cart) {
        this.cart = cart;
        this.error = null;
    }

    public CartResponse(ServerError error) {
        this.cart = null;
        this.error = error;
    }

    public Cart getCart() {
        return cart;
    }

    /**
     * Null when the request succeeded.
     */
    public ServerError getError() {
        return error;
    }
}
