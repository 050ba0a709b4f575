/*
 * Finds every generated view-binding class on the test classpath and inflates each one against an
 * activity that carries the app's theme. Failures are gathered rather than thrown, so one run
 * names every broken layout instead of stopping at the first. Bindings with a three-argument
 * inflate are inflated with no parent; those with only the two-argument form get a throwaway
 * FrameLayout as their parent.
 */
package net.teltanex.eeatingh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/** Every committed binding class inflates its layout with the app's theme and binds each view it names. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        // The theme is set before the inflater is taken, so attributes that layouts take from the
        // app's theme can resolve while they inflate.
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = activity.getLayoutInflater();
        // Reads the binding package as a folder through a file URI, so the class files must sit in
        // a directory on the classpath, not inside a jar.
        File dir = new File(Objects.requireNonNull(
                getClass().getClassLoader().getResource("net/teltanex/eeatingh/databinding")).toURI());
        List<String> failures = new ArrayList<>();
        int bound = 0;
        for (String file : Objects.requireNonNull(dir.list())) {
            if (!file.endsWith("Binding.class")) continue;
            Class<?> type = Class.forName("net.teltanex.eeatingh.databinding." + file.replace(".class", ""));
            try {
                ViewBinding binding;
                try {
                    binding = (ViewBinding) type
                            .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                            .invoke(null, inflater, null, false);
                } catch (NoSuchMethodException mergeLayout) { // a <merge> root needs its parent
                    binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class)
                            .invoke(null, inflater, new FrameLayout(activity));
                }
                assertTrue(binding.getRoot() != null);
                bound++;
            } catch (InvocationTargetException e) {
                // An exception thrown inside inflate arrives wrapped by reflection; its cause is
                // the error the layout really raised.
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        assertEquals("bindings that failed: " + failures, 0, failures.size());
        // Fails a run that finds few or no bindings, which would otherwise pass with nothing
        // checked.
        assertTrue(bound > 80);
    }
}
