/*
 * Loads one Mintegral template native ad, whose view group is supplied by the SDK, and passes it
 * to the caller wrapped in NativeModelData. Loading starts in the constructor. The success
 * callback stores the ad container and a fresh uuid, which later click and impression reports
 * reuse. NativeModelListener receives the caller-facing events and ModelListener receives "mb"
 * reports; a load failure reaches the caller only when failKey is an empty string.
 */
package com.bravonor.adsdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bravonor.adsdk.Interface.ModelListener;
import com.bravonor.adsdk.Interface.NativeModelListener;
import com.bravonor.adsdk.bean.NativeModelData;
import com.bravonor.adsdk.global.GlobalConstants;
import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeAdvancedAdListener;

import java.util.ArrayList;
import java.util.UUID;

// Mintegral 模板信息流广告类
public class NativeModelAd {
    // 广告变量
    private MBNativeAdvancedHandler advancedHandler;
    private String[] unitIds;
    // 依赖注入
    private Context context;
    private String posId, failKey, uuid;
    private NativeModelListener modelListener;
    private ModelListener stateListener;
    /**
     * Each successful load appends to this list, and the whole list is passed to reqSuccess, so it
     * grows rather than being replaced.
     */
    private ArrayList<NativeModelData> models = new ArrayList<>();
    private ViewGroup adContainer;
    private int adIndex;

    // 广告本体初始化
    public NativeModelAd(Context context, String posId, NativeModelListener modelListener, ModelListener stateListener, String failKey, int adIndex) {
        this.context = context;
        this.posId = posId;
        this.modelListener = modelListener;
        this.stateListener = stateListener;
        this.failKey = failKey;
        this.adIndex = adIndex;
        loadModel();
    }

    // 广告加载
    private void loadModel() {
        // posId must contain ';', and its two halves are the ids given to the handler.
        unitIds = posId.split(";");
        if (advancedHandler != null) advancedHandler = null;
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        advancedHandler = new MBNativeAdvancedHandler((Activity) context, unitIds[0], unitIds[1]);
        // Width comes from GlobalConstants.Width, and height is fixed at 320.
        advancedHandler.setNativeViewSize(GlobalConstants.Width, 320);
        advancedHandler.setPlayMuteState(1);
        advancedHandler.setCloseButtonState(MBMultiStateEnum.positive);
        advancedHandler.autoLoopPlay(1);
        advancedHandler.setAdListener(new NativeAdvancedAdListener() {
            @Override
            public void onClick(MBridgeIds ids) {
                // Clicks, and likewise impressions below, are dropped until onLoadSuccessed has
                // set adContainer.
                if (adContainer == null) return;
                modelListener.onAdClick(adContainer);
                stateListener.click("mb",0,"","",unitIds[0],"xxl",uuid);
            }

            @Override
            public void onClose(MBridgeIds ids) {
                // Unlike onClick, this does not check adContainer, so a close that arrives before
                // load success passes null.
                modelListener.onAdClose(adContainer);
            }

            @Override
            public void closeFullScreen(MBridgeIds ids) {

            }

            @Override
            public void onLoadFailed(MBridgeIds ids, String s) {
                if ("".equals(failKey)){
                    modelListener.reqError(s);
                }
                stateListener.error("mb", s, failKey, unitIds[0], advancedHandler.getRequestId(), adIndex);
            }

            @Override
            public void onLoadSuccessed(MBridgeIds ids) {
                adContainer = advancedHandler.getAdViewGroup();
                NativeModelData data = new NativeModelData(adContainer, advancedHandler, "mb");
                // Each success replaces the uuid, so later click and show reports carry the id
                // from the latest load.
                uuid = UUID.randomUUID().toString().replaceAll("-", "");
                models.add(data);
                modelListener.reqSuccess(models);
            }

            @Override
            public void onLogImpression(MBridgeIds ids) {
                if (adContainer == null) return;
                modelListener.onAdShow(adContainer);
                stateListener.show("mb",0,"","",unitIds[0],"xxl",uuid);
            }

            @Override
            public void onLeaveApp(MBridgeIds ids) {

            }

            @Override
            public void showFullScreen(MBridgeIds ids) {

            }
        });
        advancedHandler.load();
    }

}
