package it.bper.smartbperzone.scratch;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashSet;
import java.util.Set;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.TestSupport;
import it.bper.smartbperzone.activities.home.HomeActivity;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Scratch7Test {
    private static StubServer server;

    @BeforeClass
    public static void start() { server = TestSupport.startServer(); }

    @AfterClass
    public static void stop() { server.shutdown(); }

    @Test
    public void home() {
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class, HomeActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();
        long end = System.currentTimeMillis() + 4000;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        RecyclerView r = a.findViewById(R.id.rcv_prod_selection);
        System.out.println("best sellers " + r.getAdapter().getItemCount() + " deps " + ((RecyclerView) a.findViewById(R.id.rcv_departments)).getAdapter().getItemCount()
            + " top deals " + ((RecyclerView) a.findViewById(R.id.rcv_top_deals)).getAdapter().getItemCount()
            + " merchants " + ((RecyclerView) a.findViewById(R.id.rcv_top_merchants)).getAdapter().getItemCount()
            + " next " + ((RecyclerView) a.findViewById(R.id.rcv_next_deals)).getAdapter().getItemCount());
        print(a);
    }

    static void print(Activity activity) {
        Set<String> texts = new LinkedHashSet<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("screen: " + activity.getClass().getSimpleName());
        System.out.println("texts: " + String.join(" | ", texts));
    }

    static void collect(View view, Set<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString().replace('\n', ' ').trim());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
