package it.bper.smartbperzone.repositories;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.bper.model.GenericResponse;
import it.bper.model.ServerError;
import it.bper.model.server.Causal;
import it.bper.model.server.FaqSection;
import it.bper.model.server.Reply;
import it.bper.model.server.Ticket;
import it.bper.model.server.TicketDetail;
import it.bper.model.server.UserKey;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.server.HelpDeskApi;
import it.bper.smartbperzone.utils.Utils;

import java.util.Collections;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton wrapper around HelpDeskApi. Each public method returns a new LiveData that starts as
 * loading and then gets exactly one success or error value from the Retrofit callback.
 */
public class HelpDeskRepository {
    private static volatile HelpDeskRepository INSTANCE = null;
    private final HelpDeskApi helpDeskApi;

    /**
     * Singleton pattern method
     * @return instance of {@link HelpDeskRepository}
     */
    public static HelpDeskRepository getInstance() {
        // The check and the creation both run under the class lock, so concurrent first callers
        // share one instance. The inner block takes the same monitor again, which Java allows
        // because monitors are reentrant.
        synchronized (HelpDeskRepository.class) {
            if (INSTANCE == null) synchronized (HelpDeskRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HelpDeskRepository();
                }
            }
            return INSTANCE;
        }
    }

    /**
     * Unique Private constructor
     */
    private HelpDeskRepository() {
        // Lenient parsing lets Gson accept JSON that strict mode would reject. Date fields in the
        // help desk models are parsed with this pattern.
        Gson gson = new GsonBuilder().setLenient().setDateFormat("yyyy-MM-dd'T'HH:mm:sss").create();
        // Retrofit requires the base URL to end with a slash so relative endpoint paths resolve
        // beneath it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://helpdesk.api.example/api/client/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        helpDeskApi = retrofit.create(HelpDeskApi.class);
    }

    /**
     * Logged-out users always get 0. Logged-in users get the stored count until the refresh
     * interval elapses, unless forceUpdate asks for the server.
     */
    public LiveData<GenericResponse<Integer>> getUnreadTicketsCount(Context context, boolean forceUpdate) {
        MutableLiveData<GenericResponse<Integer>> liveData = new MutableLiveData<>();
        // setValue must run on the main thread, so this and every other public method here must be
        // called from it. Retrofit delivers callbacks on the Android main thread, which allows
        // setValue inside them.
        liveData.setValue(GenericResponse.loading());
        if (Shared.isUserLogged(context)) {
            UserKey userKey = Shared.getUserData(context);
            if (Utils.isTimeToUnreadTicketsUpdate(context) || forceUpdate) {
                Callback<Integer> callback = new Callback<Integer>() {
                    @Override
                    public void onResponse(@NonNull Call<Integer> call, @NonNull Response<Integer> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // The refresh time is recorded only on a successful response with a
                            // body, so a failed call leaves the next call still due to refresh.
                            Utils.setTimeUnreadTicketsUpdate(context);
                            // Stored so that non-forced calls within the interval can be answered
                            // without the network.
                            Shared.setUnreadTicketsCount(context, response.body());
                            liveData.setValue(GenericResponse.success(response.body(), response.message()));
                        } else {
                            liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Integer> call, @NonNull Throwable t) {
                        liveData.setValue(GenericResponse.error(new ServerError(t)));
                    }
                };
                helpDeskApi.getUnreadTicketsCount(userKey.getSessionId(), userKey.getUserToken()).enqueue(callback);
            } else {
                // A count of 0 here may come from an earlier logged-out call that cleared the
                // stored value.
                int unreadTickets = Shared.getUnreadTicketsCount(context);
                liveData.setValue(GenericResponse.success(unreadTickets, "ok"));
            }
        } else {
            // Clears the stored count, so a cached read before the next refresh returns 0 instead
            // of an older value.
            Shared.setUnreadTicketsCount(context, 0);
            liveData.setValue(GenericResponse.success(0, "ok"));
        }
        return liveData;
    }

    public LiveData<GenericResponse<List<FaqSection>>> getFaq() {
        MutableLiveData<GenericResponse<List<FaqSection>>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.loading());
        Callback<List<FaqSection>> callback = new Callback<List<FaqSection>>() {
            @Override
            public void onResponse(@NonNull Call<List<FaqSection>> call, @NonNull Response<List<FaqSection>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<FaqSection>> call, @NonNull Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        };
        helpDeskApi.getFaq().enqueue(callback);
        return liveData;
    }

    public LiveData<GenericResponse<List<Ticket>>> getTickets(UserKey userKey) {
        MutableLiveData<GenericResponse<List<Ticket>>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.loading());
        Callback<List<Ticket>> callback = new Callback<List<Ticket>>() {
            @Override
            public void onResponse(@NonNull Call<List<Ticket>> call, @NonNull Response<List<Ticket>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Sorts the response list in place before publishing it. A pair where either
                    // ticket or either date is null compares as equal.
                    Collections.sort(response.body(), (t0, t1) -> {
                        if (t0 != null && t1 != null && t0.getRequestDate() != null && t1.getRequestDate() != null) {
                            // The operands are swapped (t1 against t0), so the newest request date
                            // comes first.
                            return t1.getRequestDate().compareTo(t0.getRequestDate());
                        } else return 0;
                    });
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Ticket>> call, @NonNull Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        };
        helpDeskApi.getTicketList(userKey.getSessionId(), userKey.getUserToken()).enqueue(callback);
        return liveData;
    }

    public LiveData<GenericResponse<TicketDetail>> getTicketDetail(UserKey userKey, int ticketId) {
        MutableLiveData<GenericResponse<TicketDetail>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.loading());
        Callback<TicketDetail> callback = new Callback<TicketDetail>() {
            @Override
            public void onResponse(@NonNull Call<TicketDetail> call, @NonNull Response<TicketDetail> response) {
                if (response.isSuccessful() && response.body() != null) {
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<TicketDetail> call, @NonNull Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        };
        helpDeskApi.getTicketDetail(userKey.getSessionId(), userKey.getUserToken(), ticketId).enqueue(callback);
        return liveData;
    }

    public LiveData<GenericResponse<Void>> addReply(UserKey userKey, int ticketId, Reply.Request item) {
        MutableLiveData<GenericResponse<Void>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.loading());
        Callback<Void> callback = new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // A Void call has no body, so the HTTP status alone decides success and the
                // success value carries null data.
                if (response.isSuccessful()) {
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        };
        helpDeskApi.addReply(userKey.getSessionId(), userKey.getUserToken(), ticketId, item).enqueue(callback);
        return liveData;
    }

    public LiveData<GenericResponse<List<Causal>>> getCausals() {
        MutableLiveData<GenericResponse<List<Causal>>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.loading());
        Callback<List<Causal>> callback = new Callback<List<Causal>>() {
            @Override
            public void onResponse(@NonNull Call<List<Causal>> call, @NonNull Response<List<Causal>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Causal>> call, @NonNull Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        };
        helpDeskApi.getCausals().enqueue(callback);
        return liveData;
    }

    public LiveData<GenericResponse<Void>> addTicket(UserKey userKey, Ticket.TicketRequest ticketRequest) {
        MutableLiveData<GenericResponse<Void>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.loading());
        Callback<Void> callback = new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // Same as addReply: only the status is checked, and success carries null data.
                if (response.isSuccessful()) {
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        };
        helpDeskApi.addTicket(userKey.getSessionId(), userKey.getUserToken(), ticketRequest).enqueue(callback);
        return liveData;
    }

    /**
     * Publishes the list of strings returned for the uploaded part. A successful response without
     * a body is reported as an error with its status code.
     */
    public LiveData<GenericResponse<List<String>>> uploadTicketImage(MultipartBody.Part part, UserKey userKey) {
        MutableLiveData<GenericResponse<List<String>>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.loading());
        Callback<List<String>> callback = new Callback<List<String>>() {
            @Override
            public void onResponse(Call<List<String>> call, Response<List<String>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<String>> call, @NonNull Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        };
        helpDeskApi.uploadImage(part, userKey.getSessionId(), userKey.getUserToken()).enqueue(callback);
        return liveData;
    }
}
