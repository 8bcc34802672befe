/*
 * Declares the CMS endpoints as Retrofit GET calls, one per static page, each answering with a
 * StaticWebContent body. Paths have no leading slash, so they resolve under the CMS base path set
 * in CmsApiCall rather than at the host root.
 */
package it.bper.smartbperzone.server;

import it.bper.model.server.StaticWebContent;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CmsAppApi {
    @GET("corporate")
    Call<StaticWebContent> getInfo();

    @GET("area-legale")
    Call<StaticWebContent> getAreaLegale();

    @GET("pagamento-e-sicurezza")
    Call<StaticWebContent> getPaymentAndSecurity();

    @GET("post-vendita")
    Call<StaticWebContent> getAfterSales();

    @GET("resi-e-rimborsi")
    Call<StaticWebContent> getReturnsAndRefunds();

    @GET("codici-sconto-e-promozioni")
    Call<StaticWebContent> getCouponsAndPromotions();

    @GET("fattura")
    Call<StaticWebContent> getBill();

    @GET("garanzia")
    Call<StaticWebContent> getWarranty();

    @GET("termini-e-condizioni-generali")
    Call<StaticWebContent> getTermsAndConditions();

    @GET("informativa-privacy")
    Call<StaticWebContent> getPrivacyPolicy();

    @GET("informativa-bper")
    Call<StaticWebContent> getInformativaBper();

    @GET("informativa-bds")
    Call<StaticWebContent> getInformativaBds();

    @GET("cookies")
    Call<StaticWebContent> getCookies();

    @GET("chi-siamo")
    Call<StaticWebContent> getAboutUs();

    /**
     * CmsApiCall exposes this endpoint under the name getHowItWorks.
     */
    @GET("come-acquistare")
    Call<StaticWebContent> getHowToBuy();

    @GET("come-vendere")
    Call<StaticWebContent> getHowToSell();
}
