/*
 * Robolectric tests of VivoChannel covering init with and without an app key, login outcomes,
 * payment results with the resend of an unfinished order, supported method names and the vivo
 * signature. Each test gets a fresh Activity, with SDKPlatform and the channel both reporting to
 * one GameExample, so the assertions compare its event list. ServerManager caches one SDKParams,
 * so tests that change a key put the old value back.
 */
package com.lt.sdk.channel.vivo;

import static com.lt.sdk.example.GameExample.idle;
import static org.junit.Assert.*;

import android.app.Activity;

import com.lt.sdk.base.model.PayParams;
import com.lt.sdk.base.model.SDKParams;
import com.lt.sdk.base.pub.SDKPlatform;
import com.lt.sdk.base.server.ServerManager;
import com.lt.sdk.channel.vivo.utils.VivoSignUtils;
import com.lt.sdk.example.GameExample;
import com.sun.net.httpserver.HttpServer;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.net.URI;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import partner.OrderUpdateServer;

@RunWith(RobolectricTestRunner.class)
public class VivoChannelTest {
    private final GameExample game = new GameExample();
    private final List<String> events = game.events;
    private Activity activity;
    private VivoChannel channel;
    private SDKParams params;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDKPlatform.getInstance().init(activity, game);
        channel = new VivoChannel();
        channel.setChannelListener(game);
        // Must come before getSDKParams, which reads the asset through the Application that this
        // call stores.
        channel.onAppCreate(activity.getApplication());
        params = ServerManager.getInstance().getSDKParams();
        VivoUnionSDK.signIn("player1");
        channel.init(activity);
    }

    private void login() {
        channel.login();
        idle(1500);
    }

    @Test
    public void initSucceedsAndFailsAtOnceWithoutAppKey() {
        // Lets the init from setUp finish, which the test expects to report init 10.
        idle(5000);
        String appKey = params.getString("VivoAppKey");
        params.put("VivoAppKey", "");
        // With the app key blank, init is expected to report init 20 without any idling.
        channel.onAppCreate(activity.getApplication());
        channel.init(activity);
        params.put("VivoAppKey", appKey);
        assertEquals(List.of("init 10", "init 20"), events);
    }

    @Test
    public void loginCanceledDisabledByRealNameSwitchAndLoggedOut() {
        // With no player signed in, switchLogin is expected to end as login canceled.
        VivoUnionSDK.signIn(null);
        channel.switchLogin();
        idle(1500);
        // With the switch on, login is expected to report sdk login 60 and then disable real name.
        params.put("DisableRealNameSwitch", "true");
        login();
        params.put("DisableRealNameSwitch", "false");
        VivoUnionSDK.signOut();
        assertEquals(List.of("login canceled", "sdk login 60", "disable real name", "logout"), events);
    }

    @Test
    public void payReportsEachResultAndTheUnknownOrderIsResentAfterTheNextLogin() throws Exception {
        login();
        events.clear();
        PayParams order = new PayParams();
        order.setOrderID("order-1");
        order.setPrice(6);
        // Codes 0, -2 and -100 are expected to give pay success, sdk pay failed. and sdk pay
        // unknown.; only the last leaves an unfinished order.
        for (int code : new int[] {0, -2, -100}) {
            VivoUnionSDK.setPayResult(code);
            channel.pay(order);
        }
        VivoUnionSDK.setPayResult(-1);
        assertEquals(List.of("pay order-1 pay success", "pay order-1 sdk pay failed.", "pay order-1 sdk pay unknown."), events);
        // Price 6 is expected back as the text 600.
        assertEquals("600", VivoUnionSDK.getUnfinishedOrders().get(0).getProductPrice());
        assertEquals(1, VivoUnionSDK.getUnfinishedOrders().size());

        // The order server listens on the port of ServerURL, so the channel's requests reach it.
        int port = URI.create(ServerManager.getInstance().getBaseServerURL()).getPort();
        HttpServer server = OrderUpdateServer.start(port, params.getString("VivoAppKey"));
        login();
        // Polls up to 50 times at 100 ms, 5 s in all, and stops as soon as the resent order is
        // gone.
        for (int i = 0; i < 50 && !VivoUnionSDK.getUnfinishedOrders().isEmpty(); i++) {
            Thread.sleep(100);
        }
        server.stop(0);
        assertEquals(List.of(), VivoUnionSDK.getUnfinishedOrders());
    }

    @Test
    public void supportsOnlyItsMethods() {
        assertTrue(List.of("login", "switchLogin", "submitExtraData", "exit", "pay").stream().allMatch(channel::isSupportMethod));
        assertFalse(channel.isSupportMethod("logout"));
    }

    @Test
    public void vivoSignSkipsEmptyValuesAndTheSignatureKeys() {
        // Map.of iteration order is unspecified; getVivoSign sorts a copy, so the signed text does
        // not depend on that order.
        Map<String, String> pay = Map.of("cpOrderNumber", "o1", "appId", "1", "balance", "", "signature", "x", "signMethod", "MD5");
        // md5("appId=1&cpOrderNumber=o1&" + md5("key")), worked out apart from the code
        assertEquals("a2635bb34b0f598dfce8309b075df868", VivoSignUtils.getVivoSign(pay, "key"));
    }
}
