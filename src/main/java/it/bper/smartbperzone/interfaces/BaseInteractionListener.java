/*
 * Callback for reporting a tap on a product given by its id.
 */
package it.bper.smartbperzone.interfaces;

public interface BaseInteractionListener {
    void onProductClick(int productId);
}
