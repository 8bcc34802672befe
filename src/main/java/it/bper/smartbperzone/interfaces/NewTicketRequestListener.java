/*
 * Callback for a ticket request: it reports sending, and the chosen causal with its category.
 */
package it.bper.smartbperzone.interfaces;

import it.bper.model.server.Causal;
import it.bper.model.server.CausalCategory;

public interface NewTicketRequestListener {
    void OnTicketSent();
    void OnCausalCategorySelected(Causal causal, CausalCategory causalCategory);
}
