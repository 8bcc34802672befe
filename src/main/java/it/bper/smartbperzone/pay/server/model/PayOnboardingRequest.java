package it.bper.smartbperzone.pay.server.model;

/**
 * Body of the card request of the wallet onboarding. No screen builds it.
 */
public class PayOnboardingRequest {
}
