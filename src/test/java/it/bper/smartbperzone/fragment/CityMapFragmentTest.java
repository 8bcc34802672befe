/*
 * Robolectric tests of the city map tab, where the Maps SDK does not render. showMap builds a
 * GoogleMap over dynamic proxies of the SDK's delegate interfaces. These proxies answer camera and
 * visible-region queries with a chosen centre and a region of the given width and height in
 * metres. showMap hands that map to the callback the fragment left on its MapView, which it finds
 * by reflection. Every marker the proxies create and every marker click listener they receive goes
 * into two static lists, so tapMarker can replay a click on a drawn marker. The locals the
 * fragment keeps are read from the activity's HomeViewModel, and the back end is a stub server
 * shared by the class.
 */
package it.bper.smartbperzone.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.os.IInterface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import it.bper.model.server.CityMapLocal;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.activities.home.HomeActivity;
import it.bper.smartbperzone.viewmodel.HomeViewModel;
import stubs.server.StubServer;

import static it.bper.smartbperzone.TestSupport.findText;
import static it.bper.smartbperzone.TestSupport.waitFor;
import static it.bper.smartbperzone.activities.city.CityActivityTest.layout;
import it.bper.smartbperzone.activities.city.CityActivityTest;
import it.bper.smartbperzone.activities.city.LocalBusinessDetailsActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityMapFragmentTest {

    private static StubServer server;
    /** The markers the map drew and the marker click listeners it was given. */
    private static final List<Object> MARKERS = new CopyOnWriteArrayList<>();
    /**
     * Neither list is ever cleared, so the tests only compare sizes with a count taken earlier or
     * read the last entry. The copy-on-write lists let the proxies add entries while the test
     * thread polls their size.
     */
    private static final List<Object> MARKER_CLICKS = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /** "search this area" asks for the locals around the map's centre and lists their categories; a category narrows them. */
    @Test
    public void searchThisAreaFindsTheLocalsAndFiltersThem() {
        // The visible region is 2000 m wide and 3000 m high around this centre.
        CityMapFragment map = showMap(new LatLng(44.6458, 10.9255), 2000, 3000);
        View mapView = map.getView().findViewById(R.id.map_view);
        TestSupport.layout(mapView.getRootView(), 1920);
        assertTrue(TestSupport.reachable(mapView));
        // Tapping "search this area" sends the region to the stub server; the answer fills both
        // the filter list and the view model's markers.
        map.getView().findViewById(R.id.txv_search_area).performClick();
        RecyclerView filters = map.getView().findViewById(R.id.rcv_map_filters);
        waitFor(() -> filters.getAdapter().getItemCount() == 3);
        assertEquals(3, markers(map).size());

        // The markers are drawn on the fake map after the view model is updated, so the test waits
        // for them and keeps their count. The wait at the next comment then waits for markers
        // drawn after filtering.
        waitFor(() -> MARKERS.size() >= 3);
        int drawn = MARKERS.size();
        // Picking the restaurant category leaves one local in the view model, which is then
        // redrawn as a new marker.
        CityActivityTest.click(filters, "Ristoranti");
        waitFor(() -> markers(map).size() == 1);
        assertEquals("Trattoria del Portico", markers(map).get(0).getShortTitle());

        // a tap on its marker previews the local; its card opens the local's page
        waitFor(() -> MARKERS.size() > drawn);
        // The last marker created belongs to the filtered drawing. It goes to the last listener
        // registered, because every showMap in the class adds one more.
        tapMarker(MARKERS.get(MARKERS.size() - 1));
        RecyclerView cards = map.getView().findViewById(R.id.rcv_locals);
        waitFor(() -> cards.getAdapter().getItemCount() == 1);
        // The preview list holds the single local; its details button starts the local's page.
        layout(cards).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_see_details).performClick();
        Intent next = shadowOf(map.requireActivity()).getNextStartedActivity();
        assertEquals(LocalBusinessDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The stub data gives this restaurant id 1; -1 is the default, so a missing extra fails
        // the assertion.
        assertEquals(1, next.getIntExtra("local_id", -1));
    }

    /** The visible radius takes the map's height on a portrait map: a local near its top edge is found (slip 4). */
    @Test
    public void searchThisAreaCoversThePortraitHeight() {
        // Hotel Estense lies 490 m north of the centre, inside a map 300 m wide and 1400 m high
        CityMapFragment map = showMap(new LatLng(44.6458, 10.9301), 300, 1400);
        // With a height of 1400 the region reaches 700 m north of the centre (700 / 111320 ≈
        // 0.00629°), so a local 490 m north lies inside it. The half-width of 150 m would not
        // reach it.
        map.getView().findViewById(R.id.txv_search_area).performClick();
        waitFor(() -> !markers(map).isEmpty());
        // The "Hotel" category appears only if the hotel near the top edge came back in the
        // answer.
        assertNotNull(findText(layout(map.getView().findViewById(R.id.rcv_map_filters)), "Hotel"));

        // A map wider than the largest search area is refused without a request.
        CityMapFragment wide = showMap(new LatLng(44.6458, 10.9301), 600000, 300);
        // Here the width is 600000 m: the tap should end in the "too wide" message.
        wide.getView().findViewById(R.id.txv_search_area).performClick();
        waitFor(() -> findText(wide.getView(), "L'area è troppo ampia") != null);
        // The empty-result text is absent, so the refusal message is the only answer shown.
        assertNull(findText(wide.getView(), "Nessuna offerta"));
    }

    /**
     * Opens the map tab and hands the fragment's map-ready callback a map whose camera looks at the
     * centre and whose visible region is width by height metres (the Maps SDK does not render here).
     */
    private static CityMapFragment showMap(LatLng centre, double width, double height) {
        // Opens the home screen directly on the map page, which adds a CityMapFragment to the
        // activity's fragment manager.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.getIntent(RuntimeEnvironment.getApplication(), HomeActivity.BottomBarPage.CITY_MAP)).setup().get();
        CityMapFragment fragment = null;
        // The loop keeps the last CityMapFragment it meets among the activity's fragments.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof CityMapFragment) {
                fragment = (CityMapFragment) f;
            }
        }
        // One degree of latitude is taken as 111320 m; for a height of 3000 this gives dLat = 1500
        // / 111320 ≈ 0.01347°.
        double dLat = height / 2 / 111320;
        // A degree of longitude shrinks with the cosine of the latitude. At 44.6458° the cosine is
        // about 0.7115, so a degree is about 79200 m, and a width of 2000 gives dLng ≈ 1000 /
        // 79200 ≈ 0.01263°.
        double dLng = width / 2 / (111320 * Math.cos(Math.toRadians(centre.latitude)));
        LatLng nearLeft = new LatLng(centre.latitude - dLat, centre.longitude - dLng);
        LatLng farRight = new LatLng(centre.latitude + dLat, centre.longitude + dLng);
        // VisibleRegion takes its corners as near-left, near-right, far-left, far-right, then the
        // bounds. The two mixed corners are built from one coordinate of each extreme.
        VisibleRegion region = new VisibleRegion(nearLeft, new LatLng(nearLeft.latitude, farRight.longitude),
                new LatLng(farRight.latitude, nearLeft.longitude), farRight, new LatLngBounds(nearLeft, farRight));
        // The static icon and camera-update factories get proxies too, so calls the fragment makes
        // on them have something to answer them.
        BitmapDescriptorFactory.zza(fake(zzi.class, centre, region));
        CameraUpdateFactory.zza(fake(ICameraUpdateFactoryDelegate.class, centre, region));
        GoogleMap googleMap = new GoogleMap(fake(IGoogleMapDelegate.class, centre, region));
        // Calling the stored callback with the fake map stands in for the SDK finishing map
        // creation.
        mapReadyCallback(fragment.getView().findViewById(R.id.map_view)).onMapReady(googleMap);
        return fragment;
    }

    private static List<CityMapLocal> markers(CityMapFragment fragment) {
        // A provider keyed on the activity returns the activity's HomeViewModel, the one holding
        // the markers that the assertions read.
        return new ViewModelProvider(fragment.requireActivity()).get(HomeViewModel.class).getMarkers();
    }

    /** Hands a marker the map drew to the click listener the map was given. */
    private static void tapMarker(Object marker) {
        // The most recent listener is used because earlier showMap calls in the class registered
        // their own.
        Object listener = MARKER_CLICKS.get(MARKER_CLICKS.size() - 1);
        for (Method method : listener.getClass().getMethods()) {
            // The listener method that takes a single marker-type argument is the click callback;
            // that type is the one the proxies record as drawn markers.
            if (method.getParameterTypes().length == 1 && method.getParameterTypes()[0] == zzx.class) {
                try {
                    // The listener's class may not be public, so the method is made accessible
                    // before invoking.
                    method.setAccessible(true);
                    method.invoke(listener, marker);
                    return;
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no marker click");
    }

    /** The callback MapView keeps until its map is created. */
    private static OnMapReadyCallback mapReadyCallback(MapView mapView) {
        try {
            // For each of MapView's declared fields, the field's object is searched for its first
            // List field; that list's first element is returned as the pending callback.
            for (Field helper : MapView.class.getDeclaredFields()) {
                helper.setAccessible(true);
                Object lifecycle = helper.get(mapView);
                for (Field list : lifecycle.getClass().getDeclaredFields()) {
                    if (List.class.isAssignableFrom(list.getType())) {
                        list.setAccessible(true);
                        return (OnMapReadyCallback) ((List<?>) list.get(lifecycle)).get(0);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no map callback");
    }

    /** A Maps SDK interface answering with the camera, the visible region and empty defaults. */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, LatLng centre, VisibleRegion region) {
        // Each call on the proxy is answered from its method name and return type. Results that
        // are interfaces are themselves proxies, so call chains through the SDK keep working.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            Class<?> r = method.getReturnType();
            // The listener is stored, and the call then falls through to the checks below; a void
            // method ends up returning null.
            if (method.getName().equals("setOnMarkerClickListener")) {
                MARKER_CLICKS.add(args[0]);
            } else if (args != null && args.length == 1 && r == boolean.class && args[0] instanceof IInterface) {
                // the SDK's own equality between two of its objects
                return proxy == args[0];
            }
            // The Object methods are answered by identity, so proxies behave consistently in hash
            // sets and maps.
            switch (method.getName()) {
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                case "toString":
                    return type.getSimpleName();
                default:
                    break;
            }
            // The camera always sits at the given centre, at zoom 14 with no tilt or bearing.
            if (r == CameraPosition.class) {
                return new CameraPosition(centre, 14, 0, 0);
            } else if (r == VisibleRegion.class) {
                return region;
            } else if (r == LatLng.class) {
                return centre;
            } else if (r == com.google.android.gms.dynamic.IObjectWrapper.class) {
                return ObjectWrapper.wrap(new Point(0, 0));
            } else if (r.isInterface()) {
                Object made = fake(r, centre, region);
                if (r == zzx.class) {
                    MARKERS.add(made);
                }
                return made;
            } else if (r == boolean.class) {
                return false;
            } else if (r == float.class) {
                return 0F;
            } else if (r == int.class) {
                return 0;
            } else if (r == double.class) {
                return 0D;
            } else if (r == long.class) {
                return 0L;
            }
            // Other types, such as strings, arrays and void, get null.
            return null;
        });
    }
}
