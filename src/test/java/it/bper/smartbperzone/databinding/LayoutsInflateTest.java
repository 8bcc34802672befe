/*
 * Inflates every app layout under the app theme, going through the layout's view-binding class
 * where one exists. Layout names are read from R.layout fields by reflection, and layouts whose
 * names start with the listed prefixes are skipped. bindingClass() derives the binding class name
 * from the layout name. Each failure is collected as a message rather than stopping the loop, so
 * one assertion reports every failing layout, and a lower bound on the number of bindings found
 * guards against the name derivation matching no class at all.
 */
package it.bper.smartbperzone.databinding;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import it.bper.smartbperzone.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsInflateTest {

    /** Every layout inflates with the app theme, and each view-binding class binds the layout it is named after. */
    @Test
    public void everyLayoutInflatesAndEveryBindingBindsIt() throws Exception {
        // Wrapping the application in the app theme lets theme attributes used by layouts resolve.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failures = new ArrayList<>();
        int bindings = 0;
        for (Field field : R.layout.class.getFields()) {
            String name = field.getName();
            // Layouts whose names start with any of these prefixes are left out; every other
            // layout is checked.
            if (name.startsWith("abc_") || name.startsWith("design_") || name.startsWith("material_")
                    || name.startsWith("mtrl_") || name.startsWith("notification_") || name.startsWith("select_dialog")
                    || name.startsWith("support_") || name.startsWith("custom_dialog") || name.startsWith("md_")
                    || name.startsWith("com_facebook") || name.startsWith("test_") || name.startsWith("browser_")) {
                continue;
            }
            // A fresh parent per layout gives inflated views layout params and keeps views from
            // earlier layouts out of it.
            ViewGroup parent = new FrameLayout(context);
            Class<?> binding = bindingClass(name);
            try {
                if (binding == null) {
                    // Without a binding class the layout is inflated and attached directly.
                    inflater.inflate(field.getInt(null), parent, true);
                    continue;
                }
                bindings++;
                ViewBinding bound;
                try {
                    // Ordinary bindings have the three-argument inflate; a binding for a layout
                    // with a merge root has only the two-argument form, which always attaches to
                    // the parent.
                    Method inflate = binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    bound = (ViewBinding) inflate.invoke(null, inflater, parent, false);
                } catch (NoSuchMethodException merge) {
                    bound = (ViewBinding) binding.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, parent);
                }
                assertNotNull(bound.getRoot());
            } catch (Throwable t) {
                // Reflection wraps errors thrown inside inflate, so the cause is recorded when
                // there is one.
                Throwable cause = t.getCause() != null ? t.getCause() : t;
                failures.add(name + ": " + cause);
            }
        }
        // Fails when too few binding classes are found, as would happen if the derived names
        // stopped matching.
        assertTrue("no binding class found", bindings > 180);
        // Comparing with an empty list prints every collected failure when the test fails.
        assertEquals(new ArrayList<String>(), failures);
    }

    /**
     * Capitalises each underscore-separated part and appends "Binding", so "activity_main" gives
     * ActivityMainBinding in this package; empty parts from doubled underscores are dropped, and a
     * name with no class gives null.
     */
    private static Class<?> bindingClass(String layout) {
        StringBuilder name = new StringBuilder("it.bper.smartbperzone.databinding.");
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        try {
            return Class.forName(name.append("Binding").toString());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
