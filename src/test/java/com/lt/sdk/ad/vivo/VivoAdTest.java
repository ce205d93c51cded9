/*
 * Robolectric tests that drive VideoAd and TemplateInters directly and check what reaches the
 * game's event list, the Activity's content view and the LTSDK log.
 */
package com.lt.sdk.ad.vivo;

import static com.lt.sdk.example.GameExample.idle;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.lt.sdk.ad.vivo.ad.TemplateInters;
import com.lt.sdk.ad.vivo.ad.VideoAd;
import com.lt.sdk.base.pub.SDKPlatform;
import com.lt.sdk.example.GameExample;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VivoAdTest {
    private final GameExample game = new GameExample();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ViewGroup content = activity.findViewById(android.R.id.content);

    {
        // JUnit makes a new instance per test, so each test points SDKPlatform at its own game,
        // and reward results land in that game's events.
        SDKPlatform.getInstance().init(activity, game);
    }

    @Test
    public void rewardIsFalseWhenTheVideoIsHiddenUnverified() {
        VideoAd video = new VideoAd();
        video.load("video");
        // Runs what is already posted to the main looper, so the load can finish before show.
        idle(0);
        video.show(false);
        video.hide();
        assertEquals(List.of("reward false"), game.events);
    }

    @Test
    public void templateIntersShowsOnlyOnceLoadedAndHidesOnceOnClickThenClose() {
        TemplateInters inters = new TemplateInters();
        // The handle is not READY yet and is not waiting, so this show is dropped and the content
        // view stays empty.
        inters.show(false);
        inters.load("inters");
        idle(0);
        assertEquals(0, content.getChildCount());

        inters.show(false);
        View template = content.getChildAt(0);
        ViewGroup container = template.findViewById(activity.getResources().getIdentifier("ad_container", "id", activity.getPackageName()));
        ViewGroup adView = (ViewGroup) container.getChildAt(0);
        // Child 1 is the Close button, added after the Ad text.
        View close = adView.getChildAt(1);
        adView.performClick();
        close.performClick();
        assertEquals(View.GONE, template.getVisibility());
        assertEquals(0, container.getChildCount());
        // A single hidden log shows that a click followed by close hides the ad only once.
        assertEquals(1, ShadowLog.getLogsForTag("LTSDK").stream().filter(log -> log.msg.endsWith("hidden")).count());
        idle(0);
        inters.show(false);
        assertEquals(1, content.getChildCount());
    }
}
