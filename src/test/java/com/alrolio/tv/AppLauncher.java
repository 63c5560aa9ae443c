package com.alrolio.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alrolio.tv.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import standin.server.StandInServer;

/**
 * The host's part, as a device and its user would do it: starts the server stand-in, then the app
 * from the manifest's launcher activity under Robolectric; grants the permissions it asks for and
 * follows the activities it starts to MainActivity; closes its dialogs, taps each tab, then the
 * settings tab's account row. For every screen it prints the activity and its visible texts and
 * saves a PNG under target/screens. Run it with mvn -q -o test-compile exec:exec@launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    /** The controller of each activity that start() set up since the last launch, which a test drives as the system would */
    static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        File[] old = new File("target/screens").listFiles();
        for (File file : old == null ? new File[0] : old) {
            file.delete();
        }
        StandInServer server = startServer();
        try {
            MainActivity main = launch(activity -> show(activity, ""));
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                dialog.onBackPressed();
            }
            TabWidget tabs = main.findViewById(android.R.id.tabs);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                tabs.getChildTabViewAt(i).performClick();
                idle(3000);
                show(main, "-tab" + i);
            }
            // the settings tab's account row
            main.findViewById(R.id.rl_setting_mine).performClick();
            Activity mine = start(shadowOf(main).getNextStartedActivity());
            idle(3000);
            show(mine, "");
        } finally {
            server.stop();
        }
    }

    /** Starts the server stand-in on a free port; the app's fixed config address reaches it as the HTTP proxy. */
    static StandInServer startServer() throws Exception {
        StandInServer server = new StandInServer(0).start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", server.base.substring(server.base.lastIndexOf(':') + 1));
        return server;
    }

    /**
     * Starts the launcher activity, grants what it asks for and follows the activities it starts
     * until MainActivity shows; returns it. Each activity reached is handed to onScreen once it
     * has run a moment (or started the next); one that has finished is then stopped and destroyed.
     */
    static MainActivity launch(Consumer<Activity> onScreen) throws Exception {
        controllers.clear();
        Activity activity = start(App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName()));
        while (true) {
            ShadowActivity shadow = shadowOf(activity);
            Intent[] next = new Intent[1];
            BooleanSupplier started = () -> next[0] != null || (next[0] = shadow.getNextStartedActivity()) != null;
            idleUntil(started, 3500);
            onScreen.accept(activity);
            if (activity instanceof MainActivity) {
                return (MainActivity) activity;
            }
            if (!idleUntil(started, 60000)) {
                throw new AssertionError(activity.getClass().getSimpleName() + " started no other activity");
            }
            Activity previous = activity;
            activity = start(next[0]);
            if (previous.isFinishing()) {
                controllers.get(previous).pause().stop().destroy();
            }
        }
    }

    /** Creates, starts and resumes the activity the intent names, and grants the permissions it asks for. */
    static Activity start(Intent intent) throws Exception {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        Activity activity = controller.get();
        controllers.put(activity, controller);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        if (asked != null) {
            shadowOf(activity).getNextStartedActivity(); // the system's permission screen, answered here
            shadowOf(activity.getApplication()).grantPermissions(asked.requestedPermissions);
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        }
        return activity;
    }

    /** Runs the main looper while the app's threads work, until done says so or timeoutMs passes. */
    static boolean idleUntil(BooleanSupplier done, long timeoutMs) throws InterruptedException {
        long end = System.nanoTime() + timeoutMs * 1_000_000;
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** MainActivity, set up with its settings tab chosen */
    static MainActivity settingsTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        idle(500);
        return main;
    }

    static void idle(long ms) throws InterruptedException {
        idleUntil(() -> false, ms);
    }

    /** Prints the activity and its visible texts, and saves it with its open dialogs as target/screens/NN-Name[suffix].png. */
    static void show(Activity activity, String suffix) {
        View decor = activity.getWindow().getDecorView();
        Set<String> texts = texts(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View dialogDecor = dialog.getWindow().getDecorView();
                collectTexts(dialogDecor, texts);
                canvas.save();
                canvas.drawColor(0x80000000);
                canvas.translate((bitmap.getWidth() - dialogDecor.getWidth()) / 2f, (bitmap.getHeight() - dialogDecor.getHeight()) / 2f);
                dialogDecor.draw(canvas);
                canvas.restore();
            }
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s%s.png", dir.list().length + 1, activity.getClass().getSimpleName(), suffix));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + file + ")");
        System.out.println(String.join(" | ", texts));
    }

    /** The texts of the TextViews under view that show on the screen */
    static Set<String> texts(View view) {
        Set<String> texts = new LinkedHashSet<>();
        collectTexts(view, texts);
        return texts;
    }

    /** The TextView under view that shows text on the screen, or null */
    static TextView find(View view, String text) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collectTexts(View view, Set<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
