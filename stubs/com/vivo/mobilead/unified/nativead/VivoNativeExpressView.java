// Stand-in for the vivo ad SDK: a solid box with the word "Ad", whose click is onAdClick, with a "Close"
// button for onAdClose, and a bid price.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;

public class VivoNativeExpressView extends FrameLayout {
    VivoNativeExpressView(Context context, AdParams adParams, UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new LayoutParams((int) (adParams.getNativeExpressWidth() * dp), (int) (adParams.getNativeExpressHeight() * dp)));
        setBackgroundColor(Color.rgb(30, 90, 200));
        setOnClickListener(v -> listener.onAdClick(this));
        TextView word = new TextView(context);
        word.setText("Ad");
        word.setTextColor(Color.WHITE);
        word.setTextSize(32);
        addView(word, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(v -> listener.onAdClose(this));
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public int getPrice() {
        return 100;
    }

    public void destroy() {
        removeAllViews();
    }
}
