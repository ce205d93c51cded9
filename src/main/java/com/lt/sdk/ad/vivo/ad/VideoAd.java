/*
 * Loads and plays a vivo rewarded video and reports its life cycle to the base handle. doLoad
 * builds params with a download back link and registers a listener. The listener passes load,
 * click and close to the base hooks, and it records a verified reward in isReward. doShow reports
 * the show and plays the ad in the main activity. doHide reports the reward flag, resets it and
 * then ejects a TemplateInters interstitial through VivoAdCtrl.
 */
package com.lt.sdk.ad.vivo.ad;

import android.app.Activity;

import com.lt.sdk.ad.vivo.VivoAdCtrl;
import com.lt.sdk.ad.vivo.VivoAdHandle;
import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.model.AdInstType;
import com.lt.sdk.base.model.AdType;
import com.lt.sdk.base.pub.SDKPlatform;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class VideoAd extends VivoAdHandle {
    private UnifiedVivoRewardVideoAd videoAd;
    /**
     * Set only by onRewardVerify and cleared in doHide, so each video starts unrewarded.
     */
    private boolean isReward = false;

    @Override
    protected void doLoad(String posId) {
        super.doLoad(posId);

        Activity activity = SDKPlatform.getInstance().getMainActivity();

        AdParams.Builder builder = new AdParams.Builder(posId);
        // 设置下载引导信息
        BackUrlInfo backUrlInfo = new BackUrlInfo("vivobrowser://browser.vivo.com", "立即下载");
        builder.setBackUrlInfo(backUrlInfo);
        AdParams adParams = builder.build();
        // Each load replaces videoAd, and doShow plays whichever ad was created last.
        videoAd = new UnifiedVivoRewardVideoAd(activity, adParams, new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d("VideoAd onAdFailed. code:" + vivoAdError.getCode() + " msg:" + vivoAdError.getMsg());
                VideoAd.this.onLoad(false, null);
            }

            @Override
            public void onAdReady() {
                VideoAd.this.onLoad(true, null);
            }

            @Override
            public void onAdShow() {
                Log.d("VideoAd onAdShow");
            }

            @Override
            public void onAdClick() {
                VideoAd.this.onClick();
            }

            @Override
            public void onAdClose() {
                // Close is reported before hide, which leads on to doHide and the reward report.
                VideoAd.this.onClose();
                VideoAd.this.hide();
            }

            @Override
            public void onRewardVerify() {
                Log.d("VideoAd onRewardVerify");
                isReward = true;
            }
        });
        // Every playback callback is empty. Only the ad listener above changes state.
        videoAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoPlay() {
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
            }

            @Override
            public void onVideoCompletion() {
            }

            @Override
            public void onVideoCached() {
            }
        });

        videoAd.loadAd();
    }

    @Override
    protected void doShow() {
        super.doShow();
        // The show is reported before showAd is called, so it does not depend on the video
        // playing.
        onShow(true, null);

        Activity activity = SDKPlatform.getInstance().getMainActivity();
        videoAd.showAd(activity);
    }

    @Override
    protected void doHide() {
        super.doHide();
        // The reward is reported once per hide. A close without onRewardVerify reports false.
        onReward(isReward);
        isReward = false;
        onHide();
        // As soon as a rewarded video is hidden, a TemplateInters interstitial is requested.
        VivoAdCtrl.getInstance().ejectAd(AdType.Inters, AdInstType.TemplateInters, true);
    }
}
