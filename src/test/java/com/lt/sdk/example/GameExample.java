/*
 * Runs one session through the vivo channel and ad control under Robolectric: init, login, pay,
 * role report, a rewarded video, template interstitials and exit. The object is both the
 * IChannelListener and the ISDKListener, so results from either side arrive as text lines in one
 * list. VivoChannelTest and VivoAdTest reuse it as their listener, and idle moves the main looper
 * on between steps.
 */
package com.lt.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.lt.sdk.ad.vivo.VivoAdCtrl;
import com.lt.sdk.base.model.AdInstType;
import com.lt.sdk.base.model.AdType;
import com.lt.sdk.base.model.PayParams;
import com.lt.sdk.base.model.UserExtraData;
import com.lt.sdk.base.plugin.channel.IChannelListener;
import com.lt.sdk.base.pub.ISDKListener;
import com.lt.sdk.base.pub.SDKPlatform;
import com.lt.sdk.channel.vivo.VivoChannel;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The game: it loads the vivo plug-ins, plays every job once, and prints and keeps each result. */
@RunWith(RobolectricTestRunner.class)
public class GameExample implements IChannelListener, ISDKListener {
    public final List<String> events = new ArrayList<>();

    @Test
    public void play() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKPlatform.getInstance().init(activity, this);
        VivoChannel channel = new VivoChannel();
        channel.setChannelListener(this);
        // Stores the Application that ServerManager needs to read the SDK params, so it comes
        // before init.
        channel.onAppCreate(activity.getApplication());
        channel.init(activity);
        // Gives the work posted by init 5 s of looper time; GameExampleTest expects init 10 first.
        idle(5000);

        VivoUnionSDK.signIn("player1");
        channel.login();
        idle(1500);

        PayParams order = new PayParams();
        order.setOrderID("order-1");
        order.setPrice(6);
        // GameExampleTest expects this order to end as pay canceled.
        channel.pay(order);

        UserExtraData role = new UserExtraData();
        role.setRoleID("r1");
        role.setRoleLevel("10");
        role.setRoleName("Hero");
        role.setServerID(7);
        role.setServerName("S7");
        channel.submitExtraData(role);
        add("role reported to vivo " + VivoUnionSDK.getRoleInfo());

        VivoAdCtrl.getInstance().init();
        // Lets the ad loads posted by init complete before the video is requested.
        idle(0);
        VivoAdCtrl.getInstance().ejectAd(AdType.Video, AdInstType.VideoAd, false);
        // 3000 ms is UnifiedVivoRewardVideoAd.VIDEO_MILLIS, after which the completion, reward and
        // close callbacks fire; reward true is expected.
        idle(3000);
        idle(600);
        ViewGroup content = activity.findViewById(android.R.id.content);
        add("template interstitials on screen " + content.getChildCount());
        View inters = content.getChildAt(0);
        ViewGroup adContainer = inters.findViewById(activity.getResources().getIdentifier("ad_container", "id", activity.getPackageName()));
        // Clicking the first template ad is expected to take it off the screen.
        adContainer.getChildAt(0).performClick();
        add("first template interstitial clicked, on screen " + inters.isShown());

        channel.exit();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the result posted by the dialog's negative button, which is expected as exit false.
        idle(0);
    }

    public void add(String event) {
        System.out.println("game: " + event);
        events.add(event);
    }

    /** Lets the game's main looper run for that long. */
    public static void idle(long millis) {
        // idleFor advances the looper clock by millis and runs each task due by then; with 0 it
        // runs only the tasks due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Override
    public void onInitResult(int code, String msg) {
        add("init " + code);
    }

    @Override
    public void onLoginResult(int code, String msg) {
        add("sdk login " + code);
    }

    @Override
    public void onRewardResult(boolean reward) {
        add("reward " + reward);
    }

    @Override
    public void onLoginResult(String result, String msg) {
        // msg comes first, and a non-empty result is appended after a space, as in login success
        // {...}; a null result throws NullPointerException.
        add(msg + (result.isEmpty() ? "" : " " + result));
    }

    @Override
    public void onLogout() {
        add("logout");
    }

    @Override
    public void onPayResult(PayParams payParams, String msg) {
        add("pay " + payParams.getOrderID() + " " + msg);
    }

    @Override
    public void onExitResult(boolean exit) {
        add("exit " + exit);
    }
}
