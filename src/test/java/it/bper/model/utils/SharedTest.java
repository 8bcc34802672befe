/*
 * Takes the stored login through one cycle: nothing is stored at first, setLoginData and a cart
 * count of 3 make the user logged in with token, session, email and name readable, and
 * deleteLoginData clears all of them, the cart count included.
 */
package it.bper.model.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import it.bper.model.server.UserKey;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedTest {

    @Test
    public void loginDataIsKeptUntilLogout() {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric resets shared preferences between tests, so the test starts signed out.
        assertFalse(Shared.isUserLogged(context));

        Shared.setLoginData(context, new UserKey("token-1", "session-1"), "mario.rossi@example.it", "Mario");
        Shared.setCartItemsCount(context, 3);

        assertTrue(Shared.isUserLogged(context));
        UserKey userKey = Shared.getUserData(context);
        assertEquals("token-1", userKey.getUserToken());
        assertEquals("session-1", userKey.getSessionId());
        assertEquals("mario.rossi@example.it", Shared.getUserEmail(context));
        assertEquals("Mario", Shared.getUserName(context));

        Shared.deleteLoginData(context);

        assertFalse(Shared.isUserLogged(context));
        // After logout getUserData still returns a UserKey, not null, with both of its fields
        // null.
        assertNull(Shared.getUserData(context).getSessionId());
        assertNull(Shared.getUserData(context).getUserToken());
        assertNull(Shared.getUserEmail(context));
        // The cart count set before logout returns to 0, so deleteLoginData clears it along with
        // the login.
        assertEquals(0, Shared.getCartItemsCount(context));
    }
}
