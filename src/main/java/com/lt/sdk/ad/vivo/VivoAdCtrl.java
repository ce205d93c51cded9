/*
 * Loads one ad handle per AdInstType, plus a separate template interstitial, from position ids in
 * the SDK params, then forwards show requests to them. init must run first, because until then the
 * map is empty and ejectAd quietly does nothing.
 */
package com.lt.sdk.ad.vivo;

import com.lt.sdk.ad.vivo.ad.TemplateInters;
import com.lt.sdk.ad.vivo.ad.VideoAd;
import com.lt.sdk.base.model.AdInstType;
import com.lt.sdk.base.model.AdType;
import com.lt.sdk.base.model.SDKParams;
import com.lt.sdk.base.server.ServerManager;

import java.util.EnumMap;
import java.util.Map;

public class VivoAdCtrl {
    private static VivoAdCtrl instance;
    private final Map<AdInstType, VivoAdHandle> handles = new EnumMap<>(AdInstType.class);
    /**
     * Kept outside the map, so ejectAd never reaches it; only showSpecialTemplateInters shows it.
     */
    private final VivoAdHandle specialTemplateInters = new TemplateInters();

    public static VivoAdCtrl getInstance() {
        if (instance == null) {
            instance = new VivoAdCtrl();
        }
        return instance;
    }

    /**
     * Each call puts new handles into the map, while the special interstitial object is kept and
     * only reloaded.
     */
    public void init() {
        SDKParams params = ServerManager.getInstance().getSDKParams();
        handles.put(AdInstType.VideoAd, new VideoAd());
        handles.put(AdInstType.TemplateInters, new TemplateInters());
        handles.get(AdInstType.VideoAd).load(params.getString("VivoVideoPosID"));
        handles.get(AdInstType.TemplateInters).load(params.getString("VivoTemplateIntersPosID"));
        specialTemplateInters.load(params.getString("VivoSpecialTemplateIntersPosID"));
    }

    /** With waitLoad, an ad not ready yet is shown once it has loaded. */
    public void ejectAd(AdType adType, AdInstType instType, boolean waitLoad) {
        VivoAdHandle handle = handles.get(instType);
        if (handle != null) {
            handle.show(waitLoad);
        }
    }

    public void showSpecialTemplateInters() {
        specialTemplateInters.show(false);
    }
}
