// Stand-in for the vivo union SDK: login answers the account that signIn set (none by default: canceled);
// payV2 answers unpaid (-1) unless a test's own setPayResult says otherwise; paid orders stay unfinished
// until reportOrderComplete names them; exit shows a plain dialog.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class VivoUnionSDK {
    private static final List<OrderResultInfo> unfinishedOrders = new CopyOnWriteArrayList<>();
    private static VivoAccountCallback accountCallback;
    private static Consumer<List<OrderResultInfo>> missOrderHandler;
    private static VivoRoleInfo roleInfo;
    private static String account;
    private static int payResult = -1;

    public static void signIn(String userName) {
        account = userName;
    }

    public static void signOut() {
        account = null;
        accountCallback.onVivoAccountLogout(0);
    }

    public static void setPayResult(int code) {
        payResult = code;
    }

    public static List<OrderResultInfo> getUnfinishedOrders() {
        return unfinishedOrders;
    }

    public static VivoRoleInfo getRoleInfo() {
        return roleInfo;
    }

    public static void getChannelInfo(Consumer<String> callback) {
        callback.accept("");
    }

    public static void onPrivacyAgreed(Context context) {
    }

    public static void registerMissOrderEventHandler(Context context, Consumer<List<OrderResultInfo>> handler) {
        missOrderHandler = handler;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        if (account == null) {
            accountCallback.onVivoAccountLoginCancel();
        } else {
            String openId = UUID.nameUUIDFromBytes(account.getBytes()).toString().replace("-", "");
            accountCallback.onVivoAccountLogin(account, openId, UUID.randomUUID().toString());
        }
    }

    public static void reportLoginResult(Activity activity, String code, String msg) {
    }

    public static void queryMissOrderResult(String openId) {
        List<OrderResultInfo> orders = new ArrayList<>();
        for (OrderResultInfo order : unfinishedOrders) {
            if (openId.equals(order.openId)) {
                orders.add(order);
            }
        }
        missOrderHandler.accept(orders);
    }

    /** A paid (0) or unknown (-100) result leaves the order paid and unfinished. */
    public static void payV2(Activity activity, VivoPayInfo payInfo, BiConsumer<Integer, OrderResultInfo> callback) {
        OrderResultInfo order = new OrderResultInfo(payInfo.toMapParams(), UUID.randomUUID().toString());
        if (payResult == 0 || payResult == -100) {
            unfinishedOrders.add(order);
        }
        callback.accept(payResult, order);
    }

    public static void reportOrderComplete(List<String> transNos, boolean missOrder) {
        unfinishedOrders.removeIf(order -> transNos.contains(order.getTransNo()));
    }

    public static void reportRoleInfo(VivoRoleInfo info) {
        roleInfo = info;
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity).setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callback.onExitCancel()).show();
    }
}
