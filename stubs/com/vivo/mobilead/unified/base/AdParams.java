// Stand-in for the vivo ad SDK: the video policy and the way back are not modelled.
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

public class AdParams {
    private final Builder builder;

    private AdParams(Builder builder) {
        this.builder = builder;
    }

    public String getPositionId() {
        return builder.positionId;
    }

    public int getNativeExpressWidth() {
        return builder.width;
    }

    public int getNativeExpressHeight() {
        return builder.height;
    }

    public static class Builder {
        private final String positionId;
        private int width, height;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public void setVideoPolicy(int videoPolicy) {
        }

        public void setNativeExpressWidth(int width) {
            this.width = width;
        }

        public void setNativeExpressHegiht(int height) {
            this.height = height;
        }

        public void setBackUrlInfo(BackUrlInfo backUrlInfo) {
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
