/*
 * Wraps asynchronous requests made through CityApiCall into LiveData streams of GenericResponse,
 * for instant cashback operations and for browsing locals, hotels and provinces. Each public
 * method builds a fresh MutableLiveData, publishes a loading state at once, starts the request
 * with a Retrofit Callback, and returns the LiveData before the request finishes. The callback
 * later replaces the value with success or error. Nothing is cached between calls apart from the
 * singleton itself, so calling a method twice starts two requests and yields two independent
 * LiveData objects. Errors become a ServerError built from the HTTP code and message, from an
 * error message inside a successful body, or from the thrown failure.
 */
package it.bper.smartbperzone.repositories;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.bper.model.GenericResponse;
import it.bper.model.ServerError;
import it.bper.model.server.CityArea;
import it.bper.model.server.CityLocal;
import it.bper.model.server.CityLocalList;
import it.bper.model.server.CityMapLocalsResponse;
import it.bper.model.server.CreditCard;
import it.bper.model.server.UserKey;
import it.bper.model.server.instant_cashback.InstantCashbackClaim;
import it.bper.model.server.instant_cashback.InstantCashbackDetail;
import it.bper.model.server.instant_cashback.InstantCashbackRecapPayment;
import it.bper.model.server.instant_cashback.InstantCashbackSection;
import it.bper.model.server.instant_cashback.InstantCashbackToPay;
import it.bper.model.server.instant_cashback.InstantCashbackTransactionCheck;
import it.bper.model.server.instant_cashback.InstantCashbackWebViewData;
import it.bper.smartbperzone.server.CityApiCall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressWarnings("unused")
public class CityRepository {

    /**
     * Set through double-checked locking in getInstance; volatile makes sure that a thread seeing
     * a non-null value also sees a fully constructed object.
     */
    private static volatile CityRepository INSTANCE;

    /**
     * Lazily creates the single instance. The unlocked null check keeps later calls cheap, and the
     * second check inside the lock stops two threads that both saw null from creating two
     * instances.
     */
    public static CityRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (CityRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CityRepository();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Claims instant cashback for a card at a terminal of the local with localId. A 2xx response
     * with a body is still treated as an error when the body carries a non-empty error message.
     * For example, a 200 whose body message is "Card not valid" produces ServerError(200, "Card
     * not valid"). Only a null or empty message yields success with the body.
     */
    public LiveData<GenericResponse<InstantCashbackClaim>> instantCashbackClaim(@NonNull UserKey userKey,
                                                                                @NonNull String card,
                                                                                @NonNull String terminal, int localId) {
        MutableLiveData<GenericResponse<InstantCashbackClaim>> responseLiveData = new MutableLiveData<>();
        // The loading value is set synchronously, before the request starts, so an observer of the
        // returned LiveData sees loading first. setValue must run on the main thread, so this
        // method and the callbacks below are expected to run there.
        responseLiveData.setValue(GenericResponse.loading());

        CityApiCall.instantCashbackClaim(userKey, terminal, card, localId, new Callback<InstantCashbackClaim>() {
            @Override
            public void onResponse(Call<InstantCashbackClaim> call,
                                   Response<InstantCashbackClaim> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (!TextUtils.isEmpty(response.body().getErrorMessage())) {
                        responseLiveData.setValue(GenericResponse.error(new ServerError(response.code(), response.body().getErrorMessage())));
                    } else {
                        responseLiveData.setValue(GenericResponse.success(response.body(), response.message()));
                    }
                } else {
                    // Reached for a non-2xx status or for a 2xx with no body; the HTTP status code
                    // and reason phrase become the error.
                    responseLiveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<InstantCashbackClaim> call, Throwable t) {
                // Reached for transport failures and for exceptions while building the request or
                // reading the response; there is no HTTP code here, so the Throwable itself is
                // wrapped.
                responseLiveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return responseLiveData;
    }

    /**
     * Books with an already saved card. The response type is Void, so Retrofit always gives a null
     * body and success depends only on a 2xx status. Observers receive success with null data, and
     * only the message carries information.
     */
    public LiveData<GenericResponse<Void>> instantCashbackBookingSavedCard(UserKey userKey, int bookingId, int dbId, CreditCard creditCard) {
        MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.loading());

        CityApiCall.instantCashbackBookingSavedCard(userKey, bookingId, dbId, creditCard, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                responseData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return responseData;
    }

    /**
     * Starts a booking with a new card and publishes the InstantCashbackWebViewData body unchanged
     * on success. A 2xx with an empty body counts as an error rather than as success with null
     * data.
     */
    public LiveData<GenericResponse<InstantCashbackWebViewData>> instantCashbackBookingNewCard(UserKey userKey, int bookingId) {
        MutableLiveData<GenericResponse<InstantCashbackWebViewData>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.loading());

        CityApiCall.instantCashbackBookingNewCard(userKey, bookingId, new Callback<InstantCashbackWebViewData>() {
            @Override
            public void onResponse(Call<InstantCashbackWebViewData> call, Response<InstantCashbackWebViewData> response) {
                if (response.isSuccessful() && response.body() != null) {
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<InstantCashbackWebViewData> call, Throwable t) {
                responseData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return responseData;
    }

    /**
     * Applies the same success and error mapping as instantCashbackBookingNewCard, here for
     * starting payment of the booking with bookingId.
     */
    public LiveData<GenericResponse<InstantCashbackWebViewData>> instantCashbackInitPayment(UserKey userKey, int bookingId) {
        MutableLiveData<GenericResponse<InstantCashbackWebViewData>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.loading());

        CityApiCall.instantCashbackInitPayment(userKey, bookingId, new Callback<InstantCashbackWebViewData>() {
            @Override
            public void onResponse(Call<InstantCashbackWebViewData> call, Response<InstantCashbackWebViewData> response) {
                if (response.isSuccessful() && response.body() != null) {
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<InstantCashbackWebViewData> call, Throwable t) {
                responseData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return responseData;
    }

    /**
     * Fetches the instant cashback sections and orders them by section id, highest first, before
     * publishing.
     */
    public LiveData<GenericResponse<List<InstantCashbackSection>>> getInstantCashbackList(UserKey userKey) {
        MutableLiveData<GenericResponse<List<InstantCashbackSection>>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.loading());

        CityApiCall.getInstantCashbackList(userKey, new Callback<List<InstantCashbackSection>>() {
            @Override
            public void onResponse(Call<List<InstantCashbackSection>> call,
                                   Response<List<InstantCashbackSection>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<InstantCashbackSection> data = response.body();
                    // The comparator compares t1 to the first argument, which reverses the natural
                    // order, so ids 1, 3, 2 come out as 3, 2, 1. Integer.compare avoids the
                    // overflow that subtracting ids could cause at extreme values. The sort works
                    // in place, so the published list is the same object the converter returned.
                    Collections.sort(data, (instantCashbackSection, t1) ->
                            Integer.compare(t1.getSectionId(), instantCashbackSection.getSectionId()));
                    liveData.setValue(GenericResponse.success(data, response.message()));
                } else {
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<List<InstantCashbackSection>> call, Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return liveData;
    }

    /**
     * Loads the instant cashback detail for one local. Unlike the claim and recap calls, no error
     * message inside the body is checked here.
     */
    public LiveData<GenericResponse<InstantCashbackDetail>> getInstantCashbackDetail(UserKey userKey, int localId) {
        MutableLiveData<GenericResponse<InstantCashbackDetail>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.loading());

        CityApiCall.getInstantCashbackDetail(userKey, localId, new Callback<InstantCashbackDetail>() {
            @Override
            public void onResponse(Call<InstantCashbackDetail> call,
                                   Response<InstantCashbackDetail> response) {
                if (response.isSuccessful() && response.body() != null) {
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<InstantCashbackDetail> call, Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return liveData;
    }

    /**
     * Lists pending instant cashback items in the order the server sent them; an empty list is
     * still success.
     */
    public LiveData<GenericResponse<List<InstantCashbackToPay>>> getInstantCashbackToPay(UserKey userKey) {
        MutableLiveData<GenericResponse<List<InstantCashbackToPay>>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.loading());

        CityApiCall.getInstantCashbackToPay(userKey, new Callback<List<InstantCashbackToPay>>() {
            @Override
            public void onResponse(Call<List<InstantCashbackToPay>> call,
                                   Response<List<InstantCashbackToPay>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<List<InstantCashbackToPay>> call, Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return liveData;
    }

    /**
     * Loads the payment recap for a booking and applies the body error-message rule of
     * instantCashbackClaim. A non-empty message turns a 2xx into an error that carries the HTTP
     * code.
     */
    public LiveData<GenericResponse<InstantCashbackRecapPayment>> getInstantCashbackRecap(UserKey userKey, int bookingId) {
        MutableLiveData<GenericResponse<InstantCashbackRecapPayment>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.loading());

        CityApiCall.getInstantCashbackRecap(userKey, bookingId, new Callback<InstantCashbackRecapPayment>() {
            @Override
            public void onResponse(Call<InstantCashbackRecapPayment> call,
                                   Response<InstantCashbackRecapPayment> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (!TextUtils.isEmpty(response.body().getErrorMessage())) {
                        liveData.setValue(GenericResponse.error(
                                new ServerError(response.code(), response.body().getErrorMessage())));
                    } else {
                        liveData.setValue(GenericResponse.success(response.body(), response.message()));
                    }
                } else {
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }

            }

            @Override
            public void onFailure(Call<InstantCashbackRecapPayment> call, Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return liveData;
    }

    /**
     * Checks a transaction by id. The branches appear in the reverse order of
     * instantCashbackClaim, but the rule is the same: a null or empty body error message means
     * success, and any other text means an error carrying the HTTP code.
     */
    public LiveData<GenericResponse<InstantCashbackTransactionCheck>> checkTransaction(@NonNull UserKey userKey, @NonNull String transactionId) {
        MutableLiveData<GenericResponse<InstantCashbackTransactionCheck>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.loading());

        CityApiCall.checkTransaction(userKey, transactionId, new Callback<InstantCashbackTransactionCheck>() {
            @Override
            public void onResponse(Call<InstantCashbackTransactionCheck> call,
                                   Response<InstantCashbackTransactionCheck> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (TextUtils.isEmpty(response.body().getErrorMessage())) {
                        liveData.setValue(GenericResponse.success(response.body(), response.message()));
                    } else {
                        liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.body().getErrorMessage())));
                    }
                } else {
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<InstantCashbackTransactionCheck> call, Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return liveData;
    }

    /**
     * Pages through hotels in one province. The query joins two key:value terms with a pipe, so
     * province "MO" gives "category:hotel|province:MO". A null province is concatenated as the
     * text "null".
     */
    public LiveData<GenericResponse<CityLocalList>> getHotels(String province, int page, int size) {
        MutableLiveData<GenericResponse<CityLocalList>> liveData = new MutableLiveData<>();
        String query = "category:hotel|province:" + province;
        liveData.setValue(GenericResponse.loading());

        CityApiCall.getHotels(query, page, size, new Callback<CityLocalList>() {
            @Override
            public void onResponse(Call<CityLocalList> call,
                                   Response<CityLocalList> response) {
                if (response.isSuccessful() && response.body() != null) {
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<CityLocalList> call, Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return liveData;
    }

    /**
     * Pages through locals in a province, optionally narrowed by a filter; page and size are
     * passed on unchanged.
     */
    public LiveData<GenericResponse<CityLocalList>> getCityLocals(String province, CityLocalList.CityFilter filter,
                                                                  int page, int size) {
        MutableLiveData<GenericResponse<CityLocalList>> liveData = new MutableLiveData<>();
        // The filter's toString output is appended right after the province with no separator
        // added here, so any separator has to come from that string. With a null filter, province
        // "MO" gives just "province:MO".
        String filterString = filter != null ? filter.toString() : "";
        String query = "province:" + province + filterString;
        liveData.setValue(GenericResponse.loading());

        CityApiCall.getLocalsByCity(query, page, size, new Callback<CityLocalList>() {
            @Override
            public void onResponse(Call<CityLocalList> call,
                                   Response<CityLocalList> response) {
                if (response.isSuccessful() && response.body() != null) {
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<CityLocalList> call, Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return liveData;
    }

    /**
     * Builds one flat, alphabetically sorted list of provinces from the nested countries, regions
     * and provinces that the areas endpoint returns. The CityArea object itself is not published.
     */
    public LiveData<GenericResponse<List<CityArea.Province>>> getProvinces() {
        MutableLiveData<GenericResponse<List<CityArea.Province>>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.loading());

        CityApiCall.getAreas(new Callback<CityArea>() {
            @Override
            public void onResponse(Call<CityArea> call, Response<CityArea> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<CityArea.Province> provinces = new ArrayList<>();

                    // Flattening collects every province in country order, then region order,
                    // before sorting. Provinces that appear under more than one region are not
                    // deduplicated.
                    for (CityArea.Country country : response.body().getCountries()) {
                        List<CityArea.Region> regions = country.getRegions();

                        for (CityArea.Region region : regions) {
                            provinces.addAll(region.getProvinces());
                        }
                    }

                    // Both names are lowercased with the default locale, so case does not affect
                    // order: "modena" and "Bologna" sort as Bologna, modena. Names that compare
                    // equal keep their flattened order because Collections.sort is stable.
                    Collections.sort(provinces, (province, t1) ->
                            province.getName().toLowerCase().compareTo(t1.getName().toLowerCase()));
                    liveData.setValue(GenericResponse.success(provinces, response.message()));
                } else {
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<CityArea> call, Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return liveData;
    }

    /**
     * Finds locals around a point. lat, lng, radius and category go to CityApiCall unchanged, and
     * the response is published without reshaping.
     */
    public LiveData<GenericResponse<CityMapLocalsResponse>> getCityLocalsByPosition(double lat, double lng,
                                                                                         double radius, String category) {
        MutableLiveData<GenericResponse<CityMapLocalsResponse>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.loading());

        CityApiCall.getLocalsByPosition(lat, lng, radius, category, new Callback<CityMapLocalsResponse>() {
            @Override
            public void onResponse(Call<CityMapLocalsResponse> call, Response<CityMapLocalsResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<CityMapLocalsResponse> call, Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return liveData;
    }

    /**
     * Loads a local's detail and sets a LocalType on that same object from its content before
     * publishing it. Observers therefore receive a detail whose type is already set.
     */
    public LiveData<GenericResponse<CityLocal.Detail>> getLocalDetails(int localId) {
        MutableLiveData<GenericResponse<CityLocal.Detail>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.loading());

        CityApiCall.getLocalDetail(localId, new Callback<CityLocal.Detail>() {
            @Override
            public void onResponse(Call<CityLocal.Detail> call,
                                   Response<CityLocal.Detail> response) {
                if (response.isSuccessful() && response.body() != null) {
                    CityLocal.Detail detail = response.body();
                    // Deals take precedence: a detail with a non-empty deals list is typed DEALS
                    // even if it also has instant cashback, and an empty deals list falls through
                    // to the cashback check. When neither applies, the error always uses code 500,
                    // whatever the real status was, for example 200.
                    if (detail.getDeals() != null && !detail.getDeals().isEmpty()) {
                        detail.setLocalType(CityLocal.Detail.LocalType.DEALS);
                        liveData.setValue(GenericResponse.success(response.body(), response.message()));
                    } else if (detail.getInstantCashback() != null) {
                        // Reached only when deals are null or empty and an instant cashback object
                        // is present.
                        detail.setLocalType(CityLocal.Detail.LocalType.INSTANT_CASHBACK);
                        liveData.setValue(GenericResponse.success(response.body(), response.message()));
                    } else {
                        // Neither deals nor instant cashback: reported as a server error
                        liveData.setValue(GenericResponse.error(
                                new ServerError(500, response.message())));
                    }
                } else {
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<CityLocal.Detail> call, Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return liveData;
    }
}
