/*
 * Describes the help-desk endpoints: public FAQ and causal lists, the user's tickets with their
 * details and unread count, ticket creation, replies and image upload. Per-user calls put the
 * session id in a path segment and the user token in a UserToken header. The image upload is the
 * exception and sends both as headers. Every call adds an App-Name: Android header.
 */
package it.bper.smartbperzone.server;

import it.bper.model.server.Causal;
import it.bper.model.server.FaqSection;
import it.bper.model.server.Reply;
import it.bper.model.server.Ticket;
import it.bper.model.server.TicketDetail;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface HelpDeskApi {

    /**
     * Needs no session or token, so it works before sign-in.
     */
    @GET("public/faq")
    @Headers({
            "Content-Type: application/json",
            "App-Name: Android"
    })
    Call<List<FaqSection>> getFaq();

    @GET("user/causals")
    @Headers({
            "Content-Type: application/json",
            "App-Name: Android"
    })
    Call<List<Causal>> getCausals();

    @Headers({
            "Content-Type: application/json",
            "App-Name: Android"
    })
    @GET("user/{sessionId}/ticket")
    Call<List<Ticket>> getTicketList(@Path("sessionId") String sessionId, @Header("UserToken") String userToken);

    @Headers({
            "Content-Type: application/json",
            "App-Name: Android"
    })
    @GET("user/{sessionId}/unread")
    Call<Integer> getUnreadTicketsCount(@Path("sessionId") String sessionId, @Header("UserToken") String userToken);

    /**
     * ticketId is an int path segment, so ids from getTicketList are written in decimal into the
     * URL.
     */
    @Headers({
            "Content-Type: application/json",
            "App-Name: Android"
    })
    @GET("user/{sessionId}/ticket/{ticketId}")
    Call<TicketDetail> getTicketDetail(@Path("sessionId") String sessionId, @Header("UserToken") String userToken, @Path("ticketId") int ticketId);

    /**
     * A PUT on the ticket collection creates a ticket; the Void response means success is judged
     * only from the HTTP status.
     */
    @Headers({
            "Content-Type: application/json",
            "App-Name: Android"
    })
    @PUT("user/{sessionId}/ticket")
    Call<Void> addTicket(@Path("sessionId") String sessionId, @Header("UserToken") String userToken, @Body Ticket.TicketRequest ticketRequest);

    /**
     * A POST on one ticket appends a reply to it; as with addTicket, no body is parsed from the
     * answer.
     */
    @Headers({
            "Content-Type: application/json",
            "App-Name: Android"
    })
    @POST("user/{sessionId}/ticket/{ticketId}")
    Call<Void> addReply(@Path("sessionId") String sessionId, @Header("UserToken") String userToken, @Path("ticketId") int ticketId, @Body Reply.Request reply);

    /**
     * No Content-Type is fixed here, so the multipart type with its boundary comes from the
     * request body; the server answers with a list of strings.
     */
    @Headers("App-Name: Android")
    @Multipart
    @POST("helpdesk/addimage")
    Call<List<String>> uploadImage(@Part() MultipartBody.Part file, @Header("SessionId") String sessionId, @Header("UserToken") String userToken);
}
