/*
 * Robolectric tests for the chat, start and info screens. They check that messages appear and
 * blank ones are dropped, that the start button and its admob banner lead to InfoActivity, and
 * that an ironsource banner is removed on leaving and built again on the next resume.
 */
package com.nortetra.tentaclecloset.screens;

import static com.nortetra.tentaclecloset.screens.Screens.*;
import static org.junit.Assert.*;

import android.widget.TextView;

import com.ironsource.mediationsdk.IronSourceBannerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import bora.toma.uma.call.R;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Test
    public void chatShowsASentMessageAndSendsNoEmptyOne() {
        ScreenChat chat = Robolectric.buildActivity(ScreenChat.class).setup().get();
        assertEquals(chat.getString(R.string.Chat_name), chat.heroName.getText().toString());

        chat.messageField.setText("Hello hero");
        chat.sendButton.performClick();
        assertEquals(1, chat.messages.getChildCount());
        assertEquals("Hello hero", ((TextView) chat.messages.getChildAt(0)).getText().toString());
        // After a send, the field must be empty so the next message starts fresh.
        assertEquals("", chat.messageField.getText().toString());

        // Two spaces trim to nothing, so the send is refused and the count stays at 1.
        chat.messageField.setText("  ");
        chat.sendButton.performClick();
        assertEquals(1, chat.messages.getChildCount());
    }

    @Test
    public void startButtonOpensInfoAfterTheAd() {
        network("admob", false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // With admob set, the start screen's container holds an admob AdView as soon as setup
        // returns.
        assertTrue(banner(start).getChildAt(0) instanceof com.google.android.gms.ads.AdView);

        start.findViewById(R.id.start).performClick();
        assertEquals(InfoActivity.class.getName(), nextScreen());
    }

    @Test
    public void startIronSourceBannerIsBuiltOnResumeAndDestroyedOnLeaving() {
        network("ironsource", false);
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity start = controller.get();
        assertTrue(banner(start).getChildAt(0) instanceof IronSourceBannerLayout);

        start.findViewById(R.id.start).performClick();
        // Clicking start leaves the screen, and leaving empties the container.
        assertEquals(0, banner(start).getChildCount());
        // Pausing and then resuming runs the banner build again, and the count of 1 shows that
        // exactly one new banner was added.
        controller.pause().resume();
        assertEquals(1, banner(start).getChildCount());
    }

    @Test
    public void infoButtonOpensHome() {
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        info.findViewById(R.id.go_home).performClick();
        assertEquals(ScreenMain.class.getName(), nextScreen());
    }
}
