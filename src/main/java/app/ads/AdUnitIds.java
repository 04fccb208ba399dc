/*
 * Holds fourteen fixed groups of ad unit IDs. Each group is an AdCallback carrying one
 * interstitial, one rewarded-video and one native unit ID. All fourteen objects are built once, in
 * the static initializer, when the class is first loaded, so any code reading a field gets a fully
 * filled object. The fields are final, but only the references are: the ID fields inside each
 * AdCallback are assigned directly and remain open to reassignment by other code. Nothing here
 * chooses between groups; callers pick a group by its field name.
 */
package app.ads;

import adsdk.core.AdCallback;

/**
 * 广告位配置
 */

public class AdUnitIds {

    /**
     * First group. Like every field here, it is assigned exactly once in the static block, which
     * Java requires of a static final field with no initializer.
     */
    public static final AdCallback adUnitSet1;

    public static final AdCallback adUnitSet2;

    public static final AdCallback adUnitSet3;

    public static final AdCallback adUnitSet4;

    public static final AdCallback adUnitSet5;

    public static final AdCallback adUnitSet6;

    public static final AdCallback adUnitSet7;

    public static final AdCallback adUnitSet8;

    public static final AdCallback adUnitSet9;

    public static final AdCallback adUnitSet10;

    public static final AdCallback adUnitSet11;

    public static final AdCallback adUnitSet12;

    public static final AdCallback adUnitSet13;

    public static final AdCallback adUnitSet14;

    static {
        // Each group is created and then given its three IDs in the same order: interstitial,
        // rewarded video, native. So group n holds the IDs numbered 3n-2, 3n-1 and 3n; for example
        // group 5 holds 13, 14 and 15. Adding a group means declaring another final field above
        // and assigning it here, or the class will not compile.
        adUnitSet1 = new AdCallback();
        adUnitSet1.interstitialAdUnitId = "YOUR_AD_UNIT_ID_01";
        adUnitSet1.rewardVideoAdUnitId = "YOUR_AD_UNIT_ID_02";
        adUnitSet1.nativeAdUnitId = "YOUR_AD_UNIT_ID_03";

        adUnitSet2 = new AdCallback();
        adUnitSet2.interstitialAdUnitId = "YOUR_AD_UNIT_ID_04";
        adUnitSet2.rewardVideoAdUnitId = "YOUR_AD_UNIT_ID_05";
        adUnitSet2.nativeAdUnitId = "YOUR_AD_UNIT_ID_06";

        adUnitSet3 = new AdCallback();
        adUnitSet3.interstitialAdUnitId = "YOUR_AD_UNIT_ID_07";
        adUnitSet3.rewardVideoAdUnitId = "YOUR_AD_UNIT_ID_08";
        adUnitSet3.nativeAdUnitId = "YOUR_AD_UNIT_ID_09";

        adUnitSet4 = new AdCallback();
        adUnitSet4.interstitialAdUnitId = "YOUR_AD_UNIT_ID_10";
        adUnitSet4.rewardVideoAdUnitId = "YOUR_AD_UNIT_ID_11";
        adUnitSet4.nativeAdUnitId = "YOUR_AD_UNIT_ID_12";

        adUnitSet5 = new AdCallback();
        adUnitSet5.interstitialAdUnitId = "YOUR_AD_UNIT_ID_13";
        adUnitSet5.rewardVideoAdUnitId = "YOUR_AD_UNIT_ID_14";
        adUnitSet5.nativeAdUnitId = "YOUR_AD_UNIT_ID_15";

        adUnitSet6 = new AdCallback();
        adUnitSet6.interstitialAdUnitId = "YOUR_AD_UNIT_ID_16";
        adUnitSet6.rewardVideoAdUnitId = "YOUR_AD_UNIT_ID_17";
        adUnitSet6.nativeAdUnitId = "YOUR_AD_UNIT_ID_18";

        adUnitSet7 = new AdCallback();
        adUnitSet7.interstitialAdUnitId = "YOUR_AD_UNIT_ID_19";
        adUnitSet7.rewardVideoAdUnitId = "YOUR_AD_UNIT_ID_20";
        adUnitSet7.nativeAdUnitId = "YOUR_AD_UNIT_ID_21";

        adUnitSet8 = new AdCallback();
        adUnitSet8.interstitialAdUnitId = "YOUR_AD_UNIT_ID_22";
        adUnitSet8.rewardVideoAdUnitId = "YOUR_AD_UNIT_ID_23";
        adUnitSet8.nativeAdUnitId = "YOUR_AD_UNIT_ID_24";

        adUnitSet9 = new AdCallback();
        adUnitSet9.interstitialAdUnitId = "YOUR_AD_UNIT_ID_25";
        adUnitSet9.rewardVideoAdUnitId = "YOUR_AD_UNIT_ID_26";
        adUnitSet9.nativeAdUnitId = "YOUR_AD_UNIT_ID_27";

        adUnitSet10 = new AdCallback();
        adUnitSet10.interstitialAdUnitId = "YOUR_AD_UNIT_ID_28";
        adUnitSet10.rewardVideoAdUnitId = "YOUR_AD_UNIT_ID_29";
        adUnitSet10.nativeAdUnitId = "YOUR_AD_UNIT_ID_30";

        adUnitSet11 = new AdCallback();
        adUnitSet11.interstitialAdUnitId = "YOUR_AD_UNIT_ID_31";
        adUnitSet11.rewardVideoAdUnitId = "YOUR_AD_UNIT_ID_32";
        adUnitSet11.nativeAdUnitId = "YOUR_AD_UNIT_ID_33";

        adUnitSet12 = new AdCallback();
        adUnitSet12.interstitialAdUnitId = "YOUR_AD_UNIT_ID_34";
        adUnitSet12.rewardVideoAdUnitId = "YOUR_AD_UNIT_ID_35";
        adUnitSet12.nativeAdUnitId = "YOUR_AD_UNIT_ID_36";

        adUnitSet13 = new AdCallback();
        adUnitSet13.interstitialAdUnitId = "YOUR_AD_UNIT_ID_37";
        adUnitSet13.rewardVideoAdUnitId = "YOUR_AD_UNIT_ID_38";
        adUnitSet13.nativeAdUnitId = "YOUR_AD_UNIT_ID_39";

        adUnitSet14 = new AdCallback();
        adUnitSet14.interstitialAdUnitId = "YOUR_AD_UNIT_ID_40";
        adUnitSet14.rewardVideoAdUnitId = "YOUR_AD_UNIT_ID_41";
        adUnitSet14.nativeAdUnitId = "YOUR_AD_UNIT_ID_42";
    }
}
