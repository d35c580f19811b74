/*
 * Points the app's "config url" setting at a local ConfigServer, then follows the activities from
 * the launcher intent, building each one with Robolectric and printing its visible texts.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import configserver.ConfigServer;

import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.AdConfig;

/**
 * The README's start command: runs the app in Robolectric from its launcher activity, with the
 * remote config served from stubs/, and prints each screen it reaches until the home screen.
 * Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Without -Dconfig.document the property is null and Path.of throws before the server
        // starts.
        ConfigServer server = new ConfigServer(Path.of(System.getProperty("config.document")));
        Context context = RuntimeEnvironment.getApplication();
        new AdConfig(context).prefs.edit().putString("config url", server.url()).commit();

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = launch(intent);
        // At most 100 passes; if no screen is ever started, each idle pass waits 100 ms, so it
        // gives up after about 10 s.
        for (int i = 0; i < 100 && !screen.getClass().getSimpleName().equals("ScreenMain"); i++) {
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                // idle() runs what is queued on the main looper, and the real sleep gives other
                // threads time to finish and post their results back.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            } else {
                screen = launch(next);
            }
        }
        server.stop();
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, postCreate, resume and visible, so its
        // views exist before they are read.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println(type.getSimpleName() + ":" + texts);
        return activity;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Empty texts are skipped and hidden subtrees end the walk; for example, two visible
        // labels A and B print "ScreenMain: [A] [B]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
    }
}
