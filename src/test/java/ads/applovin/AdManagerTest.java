/*
 * Checks that both AppLovin interstitial paths report a shown ad's close through the listener, and
 * that each returns false when nothing is ready to show.
 */
package ads.applovin;

import static org.junit.Assert.*;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void maxAndClassicInterstitialsReportTheirCloseThroughTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager manager = new AdManager();
        // A one-element array lets the lambda change the count, because a local variable captured
        // by a lambda must be effectively final.
        int[] closed = {0};
        manager.setCloseListener(() -> closed[0]++);

        manager.loadMaxInterstitial(activity, activity);
        assertTrue(manager.showMaxInterstitial());
        assertEquals(1, closed[0]);
        assertFalse(manager.showMaxInterstitial());

        manager.preloadInterstitial(activity);
        assertTrue(manager.showInterstitial());
        assertEquals(2, closed[0]);

        // Clearing the static preloaded ad leaves the classic path with nothing to show, so it
        // returns false and the count stays at 2.
        AdManager.preloadedAd = null;
        assertFalse(manager.showInterstitial());
        assertEquals(2, closed[0]);
    }
}
