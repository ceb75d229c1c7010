/*
 * Immutable ad-slot parameter built through Builder; it carries only the zone id, which the Tools
 * pass to their adapters unchanged.
 */
package com.bravonor.adsdk.bean;

// 广告位参数
public class DrawSlot {
    private final String adZoneId;

    private DrawSlot(String adZoneId) {
        this.adZoneId = adZoneId;
    }

    // "placementId;unitId"
    public String getAdZoneId() {
        return adZoneId;
    }

    public static class Builder {
        private String adZoneId;

        public Builder setAdZoneId(String adZoneId) {
            this.adZoneId = adZoneId;
            return this;
        }

        /**
         * Calling build without setAdZoneId gives a slot whose zone id is null.
         */
        public DrawSlot build() {
            return new DrawSlot(adZoneId);
        }
    }
}
