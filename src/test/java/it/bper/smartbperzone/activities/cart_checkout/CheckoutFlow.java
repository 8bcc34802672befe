package it.bper.smartbperzone.activities.cart_checkout;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.concurrent.atomic.AtomicInteger;

import it.bper.model.utils.Shared;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.server.CartApiCall;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stubs.server.State;
import stubs.server.StubServer;

import static org.junit.Assert.assertEquals;

/** What the cart and checkout tests share: a fresh cart filled through the app's own client. */
final class CheckoutFlow {

    static final String USER_ID = "1";

    private CheckoutFlow() {
    }

    private static Object savedFactory;

    /**
     * Forgets the view-model factory that lifecycle keeps in a static field with the first
     * application it saw (call before each test): each Robolectric test has its own application,
     * and view models built by that factory would read the preferences of an earlier test's one.
     */
    static void forgetViewModelFactory() {
        savedFactory = swapViewModelFactory(null);
    }

    /** Puts back the factory found before the test, so that later tests find what they found before (call after each test). */
    static void restoreViewModelFactory() {
        swapViewModelFactory(savedFactory);
    }

    private static Object swapViewModelFactory(Object factory) {
        try {
            java.lang.reflect.Field instance = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            instance.setAccessible(true);
            Object old = instance.get(null);
            instance.set(null, factory);
            return old;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Drops the seed user's current cart and puts one unit of each sku in a new one. */
    static void newCart(StubServer server, Context context, String... skus) {
        server.state().closeCart(USER_ID);
        addToCart(context, skus);
    }

    static void addToCart(Context context, String... skus) {
        AtomicInteger ok = new AtomicInteger();
        for (String sku : skus) {
            CartApiCall.addToCurrentCart(Shared.getUserData(context), sku, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    ok.addAndGet(response.isSuccessful() ? 1 : 1000);
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ok.addAndGet(1000);
                }
            });
            int want = ok.get() + 1;
            TestSupport.waitFor(() -> ok.get() >= want);
            assertEquals(want, ok.get());
        }
    }

    /** Ships to and bills the seed user's first address, and pays with the saved card of that session. */
    static JsonObject readyCart(StubServer server, String cardSession) {
        JsonObject cart = cart(server);
        JsonObject address = State.list(server.state().user(USER_ID), "addresses").get(0).getAsJsonObject().deepCopy();
        address.add("SiglaProvincia", address.get("SiglaProv"));
        cart.add("Destinatario", address);
        cart.add("Mittente", address.deepCopy());
        if (cardSession != null) {
            for (JsonElement card : State.list(server.state().user(USER_ID), "cards")) {
                if (cardSession.equals(State.str(card.getAsJsonObject(), "CreditCardSession"))) {
                    cart.add("PaymentDataCC", card.deepCopy());
                }
            }
            cart.addProperty("TipoPagamentoId", "1");
        }
        return cart;
    }

    /** The seed user's current cart in the stub. */
    static JsonObject cart(StubServer server) {
        return server.state().cart(server.state().currentCartId(USER_ID));
    }

    static void setStock(StubServer server, String sku, int qty) {
        for (JsonElement p : State.array(server.state().section("catalog"), "products")) {
            for (JsonElement v : State.array(p.getAsJsonObject(), "Variants")) {
                if (sku.equals(State.str(v.getAsJsonObject(), "Sku"))) {
                    v.getAsJsonObject().addProperty("Qty", qty);
                }
            }
        }
    }

    /** Lays a list out on a phone-sized screen so that its rows exist. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
