/*
 * Loads a vivo native express ad at 260 by 260 and shows it full screen over the main activity
 * inside an inflated layout. The load listener keeps the returned view and its price, then reports
 * the result through onLoad. doShow needs a successful load first, because it puts the stored view
 * into the layout's "ad_container" child. A click or a close both call onClose and hide. doHide
 * takes the layout off the screen and destroys the ad view, so every show needs a fresh load.
 */
package com.lt.sdk.ad.vivo.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lt.sdk.ad.vivo.VivoAdCtrl;
import com.lt.sdk.ad.vivo.VivoAdHandle;
import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.pub.SDKPlatform;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class TemplateInters extends VivoAdHandle {
    private ViewGroup templateView;
    private ViewGroup adContainer;
    private VivoNativeExpressView adView;

    @Override
    protected void doLoad(String posId) {
        super.doLoad(posId);

        AdParams.Builder builder = new AdParams.Builder(posId);
        builder.setVideoPolicy(0); // 视频播放策略

        // 设置广告位宽
        builder.setNativeExpressWidth(260);

        // 设置广告位高
        builder.setNativeExpressHegiht(260);
        // The express ad object is only a local here; the listener is the only link back, and it
        // keeps just the delivered view in adView.
        UnifiedVivoNativeExpressAd expressAd = new UnifiedVivoNativeExpressAd(SDKPlatform.getInstance().getMainActivity(), builder.build(), new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdReady(VivoNativeExpressView vivoNativeExpressView) {
                Log.d("TemplateInters onAdReady");
                if (vivoNativeExpressView != null) {
                    // 广告加载成功
                    TemplateInters.this.adView = vivoNativeExpressView;
                    // revenue is an inherited field, taken from the price the view carries at load
                    // time.
                    TemplateInters.this.revenue = vivoNativeExpressView.getPrice();
                    TemplateInters.this.onLoad(true, null);
                } else {
                    // 广告数据为null，广告加载失败
                    TemplateInters.this.onLoad(false, null);
                }
            }

            @Override
            public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
                Log.d("TemplateInters onAdShow");
            }

            @Override
            public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
                Log.d("TemplateInters onAdClick");
                // A click ends the ad the same way a close does: it reports the click, then the
                // close, then hides.
                TemplateInters.this.onClick();
                TemplateInters.this.onClose();
                TemplateInters.this.hide();
            }

            @Override
            public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
                Log.d("TemplateInters onAdClose");
                TemplateInters.this.onClose();
                TemplateInters.this.hide();
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d("TemplateInters onAdFailed. code:" + vivoAdError.getCode() + " msg:" + vivoAdError.getMsg());
                TemplateInters.this.onLoad(false, null);
            }
        });

        expressAd.loadAd();
    }

    /**
     * The id is found by name at run time with getIdentifier, which gives 0 when the app has no id
     * of that name.
     */
    private View findId(ViewGroup v, Context context, String idName) {
        return v.findViewById(context.getResources().getIdentifier(idName, "id", context.getPackageName()));
    }

    private void addTemplateView() {
        Activity activity = SDKPlatform.getInstance().getMainActivity();
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // The template is inflated and added to the activity again on every show; doHide removes it.
        templateView = (ViewGroup) layoutInflater.inflate(activity.getResources().getIdentifier("vivo_template_inters", "layout", activity.getPackageName()), null);

        this.adContainer = (ViewGroup) this.findId(templateView, activity, "ad_container");
        activity.addContentView(templateView, contentParams);
        // The template stays GONE until doShow has put the ad into the container.
        templateView.setVisibility(View.GONE);
    }

    @Override
    protected void doShow() {
        super.doShow();
        addTemplateView();

        adContainer.removeAllViews();
        // adView is null unless onAdReady stored a view and no doHide has run since, so a show
        // without a fresh load has nothing to add.
        adContainer.addView(adView);
        templateView.setVisibility(View.VISIBLE);
        adContainer.requestLayout();

        // Success is reported as soon as the view is attached; the SDK's onAdShow callback only
        // logs.
        onShow(true, null);

        // new Handler() binds to the Looper of the thread that creates it, so it is built on the
        // main thread; 600 ms after this show, VivoAdCtrl is asked for the special template
        // interstitial.
        SDKPlatform.getInstance().runOnMainThread(() -> {
            new Handler().postDelayed(() -> VivoAdCtrl.getInstance().showSpecialTemplateInters(), 600);
        });
    }

    @Override
    protected void doHide() {
        super.doHide();

        // adContainer is set together with templateView in addTemplateView, so the null check covers
        // both.
        if (templateView != null) {
            // Emptying the container first detaches adView before it is destroyed below. Taking
            // the template off its parent keeps each show's addContentView from stacking layouts.
            templateView.setVisibility(View.GONE);
            adContainer.removeAllViews();
            ((ViewGroup) templateView.getParent()).removeView(templateView);
        }
        // Nulling after destroy means a second doHide skips the destroy.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }

        onHide();
    }
}
