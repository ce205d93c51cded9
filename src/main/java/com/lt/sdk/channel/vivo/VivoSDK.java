/*
 * Wraps the vivo union SDK for the channel layer through one lazily created shared instance.
 * Credentials read in onAppCreate gate initSDK, which registers the account and missing-order
 * callbacks and reports init success after a fixed delay. A successful login stores the open ID
 * that later payments attach, and pay signs each order with the app key before passing the result
 * text to the channel listener. Missed orders found after login are re-signed and posted to the
 * game server on a background thread, and are marked complete with the SDK only when the server
 * answers success.
 */
package com.lt.sdk.channel.vivo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lt.sdk.base.app.ApplicationHolder;
import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.common.utils.EncryptUtils;
import com.lt.sdk.base.common.utils.HttpUtils;
import com.lt.sdk.base.control.AdControl;
import com.lt.sdk.base.model.PayParams;
import com.lt.sdk.base.model.SDKParams;
import com.lt.sdk.base.model.UserExtraData;
import com.lt.sdk.base.plugin.channel.IChannelListener;
import com.lt.sdk.base.pub.SDKPlatform;
import com.lt.sdk.base.server.ServerManager;
import com.lt.sdk.channel.vivo.utils.VivoSignUtils;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VivoSDK {
    /**
     * cpID, appID and appKey come from the server-provided SDK params and stay empty strings when
     * a key is missing; openID is null until a login callback stores it.
     */
    private String cpID, appID, appKey, openID;
    private IChannelListener channelListener;
    private static VivoSDK instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static VivoSDK getInstance() {
        if (instance == null) {
            instance = new VivoSDK();
        }
        return instance;
    }

    public void setChannelListener(IChannelListener channelListener) {
        this.channelListener = channelListener;
    }

    /**
     * Must run before initSDK, which stops early while any of these three values is empty.
     */
    public void onAppCreate(Context app) {
        SDKParams params = ServerManager.getInstance().getSDKParams();
        cpID = params.contains("VivoCpID") ? params.getString("VivoCpID") : "";
        appID = params.contains("VivoAppID") ? params.getString("VivoAppID") : "";
        appKey = params.contains("VivoAppKey") ? params.getString("VivoAppKey") : "";
    }

    public void initSDK() {
        // A missing credential stops setup before the vivo SDK is touched, so no callbacks are
        // registered and code 20 is reported together with the reason.
        if (TextUtils.isEmpty(cpID) || TextUtils.isEmpty(appID) || TextUtils.isEmpty(appKey)) {
            Log.e("init sdk fail, vv cpID or appID or appKey is empty");
            SDKPlatform.getInstance().onInitResult(20, "vv cpID or appID or appKey is empty");
            return;
        }

        final Activity activity = SDKPlatform.getInstance().getMainActivity();
        VivoUnionSDK.getChannelInfo((infos) -> Log.d("getChannelInfo:" + infos));
        VivoUnionSDK.onPrivacyAgreed(activity);
        // Null or empty lists are ignored; other lists go to updateOrder, which handles them off
        // the calling thread.
        VivoUnionSDK.registerMissOrderEventHandler(ApplicationHolder.getCurrApplication(), (infos) -> {
            if (infos == null || infos.size() == 0) {
                return;
            }
            Log.i("vv sdk missing orders called, size:" + infos.size());
            updateOrder(infos);
        });
        // These callbacks are bound to the main activity captured above, and each event is
        // forwarded to the channel listener and, for login events, also to SDKPlatform.
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogout(int code) {
                Log.e("account logout:" + code);
                channelListener.onLogout();
            }

            @Override
            public void onVivoAccountLoginCancel() {
                Log.e("account login cancel");
                // A cancel reports an empty login result to the listener and code 60 to the
                // platform.
                channelListener.onLoginResult("", "login canceled");
                SDKPlatform.getInstance().onLoginResult(60, null);
            }

            @Override
            public void onVivoAccountLogin(String userName, String openId, String authToken) {
                Log.e("account login success");
                // The login result passed to the listener is a JSON string holding openid, name
                // and token.
                channelListener.onLoginResult(encodeLoginResult(openId, userName, authToken), "login success");
                SDKPlatform.getInstance().onLoginResult(50, null);
                VivoUnionSDK.reportLoginResult(activity, "0", null);
                // After each successful login, the SDK is asked for this account's unfinished
                // orders; any it finds arrive in the missed-order handler registered above.
                VivoUnionSDK.queryMissOrderResult(openId);
            }
        });
        // Init success does not wait for an SDK callback: it is posted on the main looper 5000 ms
        // after setup, whatever has happened by then.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                SDKPlatform.getInstance().onInitResult(10, "vv init channel sdk success");
            }
        }, 5000);
    }

    public void pay(final PayParams easyOrder) {
            try {
                Log.e("The pay extension is " + easyOrder.getExtension());
                // The signature covers the same order fields the builder below sets, except
                // extUid, so a value changed on one side and not the other no longer matches what
                // was signed.
                String sign = getSignature(easyOrder);
                // The amount is the price scaled by 100 (a price of 6 becomes 600) and then turned
                // into text, the description falls back to the product name when it is empty, and
                // extUid stays empty until a login has stored openID.
                VivoPayInfo payInfo = new VivoPayInfo
                        .Builder()
                        .setAppId(appID)
                        .setCpOrderNo(easyOrder.getOrderID())
                        .setExtInfo(easyOrder.getOrderID())
                        .setNotifyUrl(easyOrder.getExtension())
                        .setOrderAmount(easyOrder.getPrice() * 100 + "")
                        .setProductDesc(TextUtils.isEmpty(easyOrder.getProductDesc()) ? easyOrder.getProductName() : easyOrder.getProductDesc())
                        .setProductName(easyOrder.getProductName())
                        .setBalance(easyOrder.getCoinNum() + "")
                        .setVipLevel(easyOrder.getVip() == null ? "" : easyOrder.getVip())
                        .setRoleId(easyOrder.getRoleId() + "")
                        .setRoleName(easyOrder.getRoleName() + "")
                        .setRoleLevel(easyOrder.getRoleLevel() + "")
                        .setServerName(easyOrder.getServerName() + "")
                        .setParty("none")
                        .setVivoSignature(sign)
                        .setExtUid(!TextUtils.isEmpty(openID) ? openID : "")
                        .build();
                // Logs every key and value of the built pay info at debug level.
                Map<String, String> map = payInfo.toMapParams();
                for (String key : map.keySet()) {
                    Log.d("payInfo=>  " + key + "=" + map.get(key));
                }
                // The callback maps the result code to a listener message: 0 is success, -1 is
                // canceled, -100 is unknown, and any other code is failure.
                VivoUnionSDK.payV2(SDKPlatform.getInstance().getMainActivity(), payInfo, (code, orderResultInfo) -> {
                    Log.d("vv sdk pay result. code:" + code + ";order:" + orderResultInfo.getTransNo());
                    if (code == 0) {
                        // A failure to report completion is only printed, so the success result
                        // still reaches the listener.
                        try {
                            List<String> ids = new ArrayList<>();
                            ids.add(orderResultInfo.getTransNo());
                            VivoUnionSDK.reportOrderComplete(ids, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        channelListener.onPayResult(easyOrder, "pay success");
                    } else if (code == -1) {
                        channelListener.onPayResult(easyOrder, "pay canceled");
                    } else if (code == -100) {
                        Log.d("sdk pay result unknown.");
                        channelListener.onPayResult(easyOrder, "sdk pay unknown.");
                    } else {
                        channelListener.onPayResult(easyOrder, "sdk pay failed.");
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception thrown while signing, building or starting the payment is reported
                // to the listener as a failed payment carrying the exception message.
                channelListener.onPayResult(easyOrder, "pay failed. exception:" + e.getMessage());
            }
        }

    public void login() {
        // While the real-name switch is disabled, login returns an empty result to the listener
        // and never reaches the vivo SDK.
        if (AdControl.getInstance().isDisableRealNameSwitch()) {
            Log.e("disable real name");
            channelListener.onLoginResult("", "disable real name");
            return;
        }
        // The vivo login call is deferred by 1500 ms; the Handler binds to the calling thread's
        // looper, so this must be called from a thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d("login");
                VivoUnionSDK.login(SDKPlatform.getInstance().getMainActivity());
            }
        }, 1500);
    }

    public void submitExtraData(UserExtraData data) {
        // The server ID is turned into text, and the other role fields pass straight from the
        // extra data into the role info.
        VivoUnionSDK.reportRoleInfo(new VivoRoleInfo(data.getRoleID(), data.getRoleLevel(), data.getRoleName(), data.getServerID() + "", data.getServerName()));
    }

    public void exit() {
        try {
            // The SDK shows its own exit prompt. On confirm, the listener is told first, then the
            // main activity finishes and the process ends, so nothing queued after this point
            // runs.
            VivoUnionSDK.exit(SDKPlatform.getInstance().getMainActivity(), new VivoExitCallback() {
                @Override
                public void onExitConfirm() {
                    channelListener.onExitResult(true);
                    SDKPlatform.getInstance().getMainActivity().finish();
                    System.exit(0);
                }
                @Override
                public void onExitCancel() {
                    // Cancel only informs the listener and the app keeps running.
                    channelListener.onExitResult(false);
                }
            });
        } catch (Exception e) {
            // If the exit call throws, the exception is printed and the listener gets no exit
            // result.
            e.printStackTrace();
        }
    }

    /**
     * 生成签名
     */
    public String getSignature(PayParams orderBean) {
        //添加参数
        HashMap<String, String> params = new HashMap<>();
        // The keys name the signed fields: level carries the role level given to setRoleLevel in
        // pay, and party is fixed to none as in the builder.
        params.put("appId", appID);
        params.put("cpOrderNumber", orderBean.getOrderID());
        params.put("extInfo", orderBean.getOrderID());
        params.put("notifyUrl", orderBean.getExtension());
        params.put("orderAmount", (orderBean.getPrice() * 100) + "");
        params.put("productDesc", TextUtils.isEmpty(orderBean.getProductDesc()) ? orderBean.getProductName() : orderBean.getProductDesc());
        params.put("productName", orderBean.getProductName());
        params.put("balance", orderBean.getCoinNum() + "");
        params.put("vip", orderBean.getVip() == null ? "" : orderBean.getVip());
        params.put("level", orderBean.getRoleLevel() + "");
        params.put("party", "none");// 默认写none
        params.put("roleId", orderBean.getRoleId() + "");
        params.put("roleName", orderBean.getRoleName() + "");
        params.put("serverName", orderBean.getServerName() + "");
        // The app key is the signing secret, passed to VivoSignUtils along with the parameter map.
        return VivoSignUtils.getVivoSign(params, appKey);
    }

    private String encodeLoginResult(String openid, String name, String token) {
        // Side effect: remembers the open ID, which pay later sends as the external uid.
        openID = openid;
        JSONObject json = new JSONObject();
        try {
            json.put("openid", openid);
            json.put("name", name);
            json.put("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Processes the orders one at a time on a new background thread, because resendMissingOrder
     * waits for an HTTP response; a failure on one order is printed and the loop moves on to the
     * next.
     */
    public void updateOrder(final List<OrderResultInfo> orders) {
        Log.d("begin update u8 order...orders size:" + orders);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (OrderResultInfo order : orders) {
                    try {
                        Log.i("updateU8Order now to process: " + order.getCpOrderNumber());
                        resendMissingOrder(order);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    private void resendMissingOrder(OrderResultInfo orderInfo) {
        // One timestamp feeds both the signed text and the payTime parameter, so the two always
        // match.
        String time = getCurrTime();
        // The signed text joins the four fields as key=value pairs with & in a fixed order, then
        // appends appKey with no separator before MD5 hashing, giving
        // cpOrderNumber=A&orderAmount=B&orderNumber=C&payTime=T followed directly by the key.
        StringBuilder textOnSign = new StringBuilder();
        textOnSign.append("cpOrderNumber=").append(orderInfo.getCpOrderNumber());
        textOnSign.append("&orderAmount=").append(orderInfo.getProductPrice());
        textOnSign.append("&orderNumber=").append(orderInfo.getTransNo());
        textOnSign.append("&payTime=").append(time);
        textOnSign.append(appKey);
        String sign = EncryptUtils.md5(textOnSign.toString());
        Log.d("vivo u8 update order sign:" + sign);

        // The update endpoint is built on the game server base URL held by ServerManager.
        String url = ServerManager.getInstance().getBaseServerURL() + "/partner/pay/vivo/update";
        Map<String, String> params = new HashMap<>();
        params.put("cpOrderNumber", orderInfo.getCpOrderNumber());
        params.put("orderAmount", orderInfo.getProductPrice());
        params.put("orderNumber", orderInfo.getTransNo());
        params.put("payTime", time);
        params.put("signature", sign);
        String result = HttpUtils.httpPost(url, params);
        Log.d("vivo u8 update order result:" + result);
        // Only an exact "success" body marks the order complete with the SDK; any other reply,
        // including null, leaves it unreported.
        if ("success".equals(result)) {
            List<String> ids = new ArrayList<>();
            ids.add(orderInfo.getTransNo());
            VivoUnionSDK.reportOrderComplete(ids, true);
        }
    }

    private String getCurrTime() {
        // Formats the current time in the device's default time zone as year-month-day
        // hour:minute:second with a 24-hour clock.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date());
    }

}
