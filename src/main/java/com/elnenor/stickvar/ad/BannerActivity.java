/*
 * Shows one banner on a screen of its own: onCreate builds a DrawSlot from AdConfig.bannerId and
 * starts the load, and the listener puts the delivered view into rl_banner and makes that
 * container visible on ready or show. Closing the ad destroys the banner and empties the
 * container, a tap on rl_back finishes the screen, and onDestroy destroys the banner as well.
 */
package com.elnenor.stickvar.ad;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bravonor.adsdk.Interface.BannerAdListener;
import com.bravonor.adsdk.Tools.Banner;
import com.bravonor.adsdk.bean.DrawSlot;
import com.elnenor.stickvar.R;

public class BannerActivity extends Activity implements View.OnClickListener{

    private RelativeLayout rl_banner;
    private Banner banner;
    /**
     * Created as a field initializer, so it already exists when onCreate hands it to the Banner.
     */
    private BannerAdListener bannerAdLinstener=new BannerAdListener() {


        @Override
        public void onAdShow() {
//            Banner广告展示成功
            Log.i("ADstate","show");
            Toast.makeText(BannerActivity.this,"广告展示",Toast.LENGTH_SHORT).show();
            rl_banner.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdClick() {
//            Banner广告被点击
            Toast.makeText(BannerActivity.this,"广告被点击",Toast.LENGTH_SHORT).show();
            Log.i("ADstate","click");
        }

        @Override
        public void onAdClose() {
//            Banner广告被关闭
            banner.destroy();
            // The container is emptied but its visibility is left unchanged.
            rl_banner.removeAllViews();
            Toast.makeText(BannerActivity.this,"广告关闭",Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onAdReady() {
//            Banner广告准备好了
            rl_banner.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFailed(String error) {
//            Banner广告加载错误
            Log.i("ADstate","error："+error);

            Toast.makeText(BannerActivity.this,"广告错误:"+error,Toast.LENGTH_SHORT).show();
        }

        @Override
        public void AdView(View view) {
//            添加视图
            RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Wrap-content sizing keeps the SDK view's own size, unlike the fixed 1000 by 150
            // pixels used in AdManger.
            rl_banner.addView(view,params);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        findViewById(R.id.rl_back).setOnClickListener(this);
        //banner广告
        rl_banner=findViewById(R.id.rl_banner);
        Log.d("csad", "onCreate: 使用bannerid是:"+AdConfig.bannerId);
        DrawSlot params= new DrawSlot.Builder().setAdZoneId(AdConfig.bannerId).build();
        banner=new Banner(this, params, bannerAdLinstener);
        // Loading starts only after rl_banner has been found, since the listener's callbacks write
        // to it.
        banner.loadAd();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before the superclass teardown, whether or not it was closed
        // earlier.
        banner.destroy();
        super.onDestroy();
    }

}
