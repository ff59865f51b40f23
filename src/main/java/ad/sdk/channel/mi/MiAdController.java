/*
 * Drives a Xiaomi game channel. init stores the activity and callback, reads the app id and name
 * from resources, starts the Mi ad SDK and queues a config request. loadAds runs once, and only
 * when the controller is visible: it fills the video, interstitial, banner and template ad ids,
 * preferring server ids over resource values. It then inflates and attaches the banner and
 * template views, schedules the video load and attempts login. showTemplate positions a template
 * container from a TempLateInfo and then either closes a slot marked for closing or starts loading
 * an MMAdTemplate into it. Flags on the controller gate each step, and the listener objects it
 * creates receive the controller itself.
 */
package ad.sdk.channel.mi;

import ad.sdk.channel.ads.xiaomi.AdContext;
import ad.sdk.channel.ads.xiaomi.MiBannerAd;
import ad.sdk.channel.ads.xiaomi.MiInsertAd;
import ad.sdk.channel.ads.xiaomi.MiTemplateAd;
import ad.sdk.channel.ads.xiaomi.MiVideoAd;
import ad.sdk.channel.ads.xiaomi.TemplateAdHandler;
import ad.sdk.channel.ads.xiaomi.TemplateLoadCallback;
import ad.sdk.channel.ads.xiaomi.VideoLoadTask;
import ad.sdk.channel.stats.StatsReporter;
import ad.sdk.channel.util.RequestDispatcher;
import ad.sdk.channel.util.ViewAttacher;
import ad.sdk.common.base.DeviceEnv;
import ad.sdk.config.ConfigLoader;
import ad.sdk.common.enums.SdkRequestType;
import ad.sdk.common.res.ResUtil;
import ad.sdk.common.task.RequestTask;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.sun.common.enums.TEMPLATE_TYPE;
import com.sun.common.infos.TempLateInfo;
import com.sun.common.interfaces.ICallBack;
import com.sun.common.interfaces.IResult;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.ywt.sdk.log.YwtLog;

import java.util.Timer;

public class MiAdController{
    /**
     * Holds the single eagerly built instance; loadAds calls login on this instance rather than on
     * this, so the two match only when callers use _instance.
     */
    public static class SingletonHolder {
        public static final MiAdController _instance = new MiAdController();
    }


    public Activity _MainActivity = null;
    public String _AppId = "";
    public String _AppName = "";

    public boolean _IsInited = false; // initSdk 是否已调用
    /**
     * Set through setSdkInited; showTemplate refuses to run until it is true, and initSdk reloads
     * ads only when both this and _IsInited are true.
     */
    public boolean _IsSdkInited = false;

    public MiBannerAd _bannerAd = new MiBannerAd();
    public MiInsertAd _insertAd = new MiInsertAd();
    public MiVideoAd _videoAd = new MiVideoAd();
    public MiTemplateAd _templateAd = new MiTemplateAd();

    public ICallBack _callBack = null;
    /**
     * Cleared on the first pass through loadAds, so the ad setup body runs at most once per
     * controller.
     */
    public boolean _bFirstRequest = true;
    public boolean _isVisible = true;

    /**
     * login returns at once until this becomes true; it is set through setLoginedLogic.
     */
    public boolean _loginedLogic = false;
    /**
     * Marks that a login has been attempted. It is set before the cfgIntsA7 check, so a skipped
     * login still counts and is not retried.
     */
    public boolean _loginedSdk = false;
    public RequestTask task = new RequestTask(SdkRequestType.MiMain.name(), "miMain");

    /**
     * Static setter that returns the stored value, so it can be used inside an expression.
     */
    public static boolean setLoginedLogic(MiAdController controller, boolean value) {
        controller._loginedLogic = value;
        return value;
    }

    public static boolean setSdkInited(MiAdController controller, boolean value) {
        controller._IsSdkInited = value;
        return value;
    }

    public void init(Activity activity, ICallBack callBack, boolean visible) {
        _MainActivity = activity;

        _callBack = callBack;
        _isVisible = visible;
        //小米GameId
        String strTmp = ResUtil.getMetaValue("miGameAppId");
        if(strTmp == null || TextUtils.isEmpty(strTmp)) {
            YwtLog.i(" 小米 appId 未 配置");
        }else{
            // Keeps everything after the first three characters of the meta value; a value shorter
            // than three characters throws StringIndexOutOfBoundsException.
            _AppId = strTmp.substring(3);
        }

        //小米GameName
        strTmp = ResUtil.getStringValue("mi_combine_appname");
        if(strTmp == null || TextUtils.isEmpty(strTmp)) {
            YwtLog.i(" 小米 appName 未 配置");
        }else{
            _AppName = strTmp;
        }


        // Must follow the two lookups above, because initSdk passes _MainActivity, _AppId and
        // _AppName to MiMoNewSdk.init.
        initSdk();

        //查询服务器设置信息
        SdkRequestType type = SdkRequestType.Config_Get;
        // The Config_Get step is added to the shared task and dispatched; its listener receives
        // this controller in both arguments.
        task.addStep(new RequestTask.Step(type.name(), "get config", task, new ConfigListener(this, this)));
        RequestDispatcher.request(task, type);
    }

    public void initSdk(){
        // Reports user consent to the game platform on every call, before any of the flag checks.
        MiCommplatform.getInstance().onUserAgreed(_MainActivity);

        // On a repeat call after the SDK has reported ready, ads are requested at once; loadAds
        // still does nothing after its first run, because _bFirstRequest is then false.
        if(_IsInited && _IsSdkInited) {
            loadAds();
        }
        _IsInited   = true;

        //初始化
        YwtLog.i("小米SDK-1.8.3: -- _AppId:  "+ _AppId + "  _AppName" + _AppName + " __MainActivity" + _MainActivity.getCallingPackage());
        // Initializes the ad SDK on every call to initSdk; the outcome arrives through
        // MiSdkInitListener, which holds this controller.
        MiMoNewSdk.init(_MainActivity, _AppId, _AppName, new MIMOAdSdkConfig.Builder().setDebug(false).setStaging(false).build(),
                new MiSdkInitListener(this));
    }

    public final void loadAds() {

        // Runs only on the first call, and only if init was given visible=true; an invisible
        // controller never loads ads or logs in from here.
        if(_bFirstRequest && _isVisible){
            _bFirstRequest = false;

            //Video
            AdContext.Shared.activity = _MainActivity;
            String strTmp = ResUtil.getMetaValue("miGameAdVideo");
            if(strTmp == null || TextUtils.isEmpty(strTmp)) {
                YwtLog.i(" 正常 小米video 未 配置");
            }else{
                // The server id wins, and the resource value is used only while the config has not
                // supplied one. Both sit inside the meta check, so with no meta value the ad id is
                // left untouched even if the config has one.
                String adId = ConfigLoader.videoId;
                _videoAd.adId = adId != null ? adId : strTmp;
            }
            // The video load starts after 2000 ms on a new Timer thread.
            new Timer().schedule(new VideoLoadTask(_videoAd), 2000L);

            //Insert
            AdContext.Shared.activity = _MainActivity;
            strTmp = ResUtil.getMetaValue("miGameAdInsert");
            if(strTmp == null || TextUtils.isEmpty(strTmp)) {
                YwtLog.i("  小米video 未 配置");
            }else{
                String adId = ConfigLoader.insertId;
                _insertAd.adId = adId != null ? adId : strTmp;
            }

            //Banner
            AdContext.Shared.activity = _MainActivity;
            strTmp = ResUtil.getMetaValue("miGameAdBanner");
            if(strTmp == null || TextUtils.isEmpty(strTmp)) {
                YwtLog.i("  小米Banner 未 配置");
            }else{
                String adId = ConfigLoader.bannerId;
                _bannerAd.adId = adId != null ? adId : strTmp;
            }
            // Inflated with no parent and attached through ViewAttacher; the container found
            // inside it becomes the banner's host view.
            View bannerView = LayoutInflater.from(_MainActivity)
                    .inflate(ResUtil.getLayoutId("sun_banner_view"), null);
            ViewAttacher.attach(bannerView);
            _bannerAd.container = bannerView.findViewById(ResUtil.getViewId("sun_banner_container"));

            //Template
            AdContext.Shared.activity = _MainActivity;
            strTmp = ResUtil.getMetaValue("miGameAdTemplate");
            if(strTmp == null || TextUtils.isEmpty(strTmp)) {
                YwtLog.i("  小米TempLate 未 配置");
            }else{
                String adId = ConfigLoader.templateId;
                _templateAd.setAdIds(adId != null ? adId : strTmp);
            }
            View templateView = LayoutInflater.from(_MainActivity)
                    .inflate(ResUtil.getLayoutId("sun_template_view"), null);
            ViewAttacher.attach(templateView);
            // Binds container i to the view id "sun_template_container_" + i. For example, two ad
            // ids bind containers 0 and 1, so containers must be at least as long as adIds.
            for (int i = 0; i < _templateAd.adIds.length; i++) {
                if (templateView != null) {
                    _templateAd.containers[i] = templateView.findViewById(ResUtil.getViewId("sun_template_container_" + i));
                }
            }

            // Does nothing unless _loginedLogic is already true on the singleton.
            SingletonHolder._instance.login();
        }
    }


    public void login() {
        // Proceeds once at most: it needs the logic flag set and no earlier attempt.
        if(!_loginedLogic || _loginedSdk) return;

        _loginedSdk = true;
        // When cfgIntsA7[0] is 1, login is skipped, and _loginedSdk has already been set above.
        if(ConfigLoader.cfgIntsA7[0] == 1) return;
        YwtLog.i(" sun _  Login");
        MiCommplatform.getInstance().miLogin(_MainActivity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo result) {
                // On code 0, the uid is reported with "succ" (or "succ_debug" when cfgIntsA7[0] is
                // 2), plus "_vpn" when a VPN is active; for example, debug mode with a VPN gives
                // "succ_debug_vpn". Codes -12 and -102 report a fail tag with "canel" and "login",
                // -18006 only logs, and any other code is ignored.
                switch (code) {
                    case 0:
                        String uid = result.getUid();//获得用户的ID
                        result.getSessionId();
                        YwtLog.i("小米--登录成功");

                        String from = "succ";
                        if(ConfigLoader.cfgIntsA7[0] == 2){
                            from = "succ_debug";
                        }
                        if(DeviceEnv.Holder.INSTANCE.vpnActive) from += "_vpn";
                        //统计登入状况
                        StatsReporter.getInstance().report("dexmzx",new String[]{from,uid});
                        break;
                    case -12:
                        //取消登录
                        String from_2 = "fail";
                        if(ConfigLoader.cfgIntsA7[0] == 2){
                            from_2 = "fail_debug";
                        }
                        StatsReporter.getInstance().report("dexmzx",new String[]{from_2,"canel"});
                        YwtLog.i("小米--取消登录");

                        break;
                    case -18006:
                        //登录操作正在进行中
                        YwtLog.i("小米--登录操作正在进行中");
                        break;
                    case -102:
                        //登录失败
                        String from_3 = "fail";
                        if(ConfigLoader.cfgIntsA7[0] == 2){
                            from_3 = "fail_debug";
                        }
                        //统计登入状况
                        StatsReporter.getInstance().report("dexmzx",new String[]{from_3,"login"});
                        YwtLog.i("小米--登陆失败");
                        break;
                }
            }
        });
    }


    public void showTemplate(TempLateInfo info, IResult result){
        // Each early exit in this method calls result.OnError when result is non-null and returns
        // before any view is touched.
        if(!_IsSdkInited) {
            YwtLog.i("小米sdk未初始化===");
            if(result != null) result.OnError("sdk is not init");
            return;
        }

        YwtLog.i("-----miTempLate----show--");

        // 关闭广告冷却
        if(_templateAd.isInCd(_templateAd.closeCd)){
            if(result != null) result.OnError("ad is on close Cd");
            return;
        }

        // The big image-and-text template is also gated by cfgIntsA4[0]; its default of 0 keeps it
        // off.
        if(info.type == TEMPLATE_TYPE.T_IMG_B_TXT_BIG) {
            // 未开启
            if(ConfigLoader.cfgIntsA4[0] == 0) {
                if(result != null) result.OnError("ad is not open");
                return;
            }
        }

        // 设置回调
        int tpl = _templateAd.getIndex(info.type);
        MiTemplateAd.results[tpl] = result;

        YwtLog.i( " mi Template " + _templateAd.pendingClose[tpl] + "   " + _templateAd.loading[tpl]);
        YwtLog.i( " 调整 Template 布局 " + info.type.toString());

        // 调整广告
        {
            tpl = _templateAd.getIndex(info.type);
            // The cast requires the container to sit in a RelativeLayout; any other parent layout
            // throws ClassCastException here.
            RelativeLayout.LayoutParams layoutParam =
                    (RelativeLayout.LayoutParams)_templateAd.containers[tpl].getLayoutParams();

            if(info.width > 0) layoutParam.width = info.width;

            // All alignment rules are removed first, so rules from an earlier call do not combine
            // with the new ones.
            layoutParam.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParam.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParam.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParam.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParam.removeRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParam.removeRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParam.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParam.removeRule(RelativeLayout.CENTER_VERTICAL);

            int posY = 0;
            int posX = 0;
            int marginX = 0;
            int marginY = 0;

            YwtLog.i( "customInfo.horizontalPosInfo.type ： " + info.horizontalPosInfo.type.toString());
            // Ordinals 0, 1 and 2 mean center, left and right; the vertical switch uses 0, 3 and 4
            // for center, top and bottom. Any other ordinal adds no rule, which leaves the view at
            // the RelativeLayout default of top-left.
            switch (info.horizontalPosInfo.type.ordinal()){
                // 居中
                case 0:
                    layoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    break;
                // 左边
                case 1: {
                    layoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    // The left offset becomes the left margin; the right offset is stored in posX,
                    // which is passed as the right margin.
                    marginX = info.horizontalPosInfo.offSetNum;
                }
                break;
                // 右边
                case 2: {
                    layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    posX = info.horizontalPosInfo.offSetNum;
                }
                break;
            }


            YwtLog.i( "customInfo.verticalPosInfo.type ： " + info.verticalPosInfo.type.toString());
            switch (info.verticalPosInfo.type.ordinal()){
                // 居中
                case 0:
                    layoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
                    break;
                // 上边
                case 3:{
                    layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    marginY = info.verticalPosInfo.offSetNum;
                }
                break;
                // 下边
                case 4:{
                    layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    posY = info.verticalPosInfo.offSetNum;
                }
                break;

            }

            // setMargins takes left, top, right and bottom. For example, right-aligned with offset
            // 20 and bottom-aligned with offset 50 gives (0, 0, 20, 50).
            layoutParam.setMargins(marginX,marginY,posX,posY);
        }

        // 关闭模板
        if(_templateAd.pendingClose[tpl]){
            _templateAd.pendingClose[tpl] = false;

            _templateAd.showing[tpl] = false;
            _templateAd.close(info.type);
            return;
        }

        // If a load is already in flight, only this flag and the layout above change.
        _templateAd.showing[tpl] = true;

        if(!_templateAd.loading[tpl]){
            TEMPLATE_TYPE type = info.type;
            MMAdConfig adConfig;

            {
                adConfig  = new MMAdConfig();
                adConfig.imageHeight = 1920;
                adConfig.imageWidth = 1080;
            }

            tpl = _templateAd.getIndex(type);

            // A new MMAdTemplate is created and onCreate'd on every load when the slot has an id.
            // With no id, an earlier template in the slot is reused; with none at all, the method
            // returns with showing still true and the callback never called.
            if(_templateAd.adIds[tpl] != null){
                _templateAd.templates[tpl] = new MMAdTemplate(AdContext.Shared.activity, _templateAd.adIds[tpl]);
                _templateAd.templates[tpl].onCreate();
            }
            if(_templateAd.templates[tpl] == null){
                return;
            }

            // 设置模板广告容器
            adConfig.setTemplateContainer(_templateAd.containers[tpl]);

            // Set before load, so a second call made while this load is pending skips creating
            // another template.
            _templateAd.loading[tpl] = true;

            // 小米SDK模板广告
            _templateAd.templates[tpl].load(adConfig,
                new TemplateAdHandler.LoadListener(tpl, new TemplateLoadCallback(_templateAd, _templateAd)));
        }
    }

}
