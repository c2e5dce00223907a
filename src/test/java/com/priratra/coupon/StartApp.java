/*
 * Launches the app's launcher activity under Robolectric while a local BackendServer runs, waits
 * for the home feed and banner to load, then prints the visible text of the view tree and writes a
 * PNG of the window. The server is started before the activity is built, so the screen's first
 * requests have something to answer. It is stopped in the finally block, even if a later step
 * throws.
 */
package com.priratra.coupon;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubs.backend.BackendServer;

/**
 * Starts the app against the backend stand-in: `mvn test -Dtest=StartApp`. Prints the home screen
 * and saves it to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(8360);
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The launcher is read from the merged manifest rather than named here; a package
            // without a launch intent makes the next line throw a NullPointerException.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible, so the decor
            // view is laid out and has a size to draw at.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            PullToRefreshRecyclerView feed = activity.findViewById(R.id.home_recycler_view);
            // The wait is bounded at 20 seconds and simply ends at the deadline without failing,
            // so the printout and screenshot may show a half-loaded screen. The loop waits until
            // the feed has at least 3 items and the banner is visible.
            long end = System.currentTimeMillis() + 20000;
            while (System.currentTimeMillis() < end && (feed.getRefreshableView().getAdapter().getItemCount() < 3
                    || activity.findViewById(R.id.banner_view).getVisibility() != View.VISIBLE)) {
                // Robolectric runs posted main-thread tasks only when the looper is idled; the
                // sleep gives background threads time to finish between passes.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            // Runs whatever was posted after the last check of the loop.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("tabs: " + String.join(" | ", activity.getResources().getStringArray(R.array.homepage_tab_texts)));
            System.out.println("screen (text in view order):");
            print(activity.getWindow().getDecorView(), "");
            View root = activity.getWindow().getDecorView();
            // createBitmap throws if the decor view was never laid out and has zero width or
            // height.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, so the target folder must already
            // exist.
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/home.png");
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id (getId() is -1) get an empty name.
        String name = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        // A TextView with text prints as "name: text". A named leaf prints only its name. A
        // ViewGroup never prints a line of its own.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + name + ": " + ((TextView) view).getText());
        } else if (!name.isEmpty() && !(view instanceof ViewGroup)) {
            System.out.println(indent + name);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Indentation grows only below named views. For example, children of a named list
                // at indent "" get "  ", while unnamed wrapper layouts add no depth.
                print(((ViewGroup) view).getChildAt(i), indent + (name.isEmpty() ? "" : "  "));
            }
        }
    }
}
