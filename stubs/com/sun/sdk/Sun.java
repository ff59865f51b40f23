/*
 * Stand-in for the Sun ad SDK (the ad service is not rebuilt here). InitSun remembers the
 * activity the ads show over. Each Show* answers at once through its callback: shown, or for a
 * video rewarded and then closed; an error while there is no live activity (before InitSun, or
 * once it is finishing). A Show* of a kind that is still answering is ignored, so callers that
 * answer one error with another request end instead of looping. The key, back, resume and stop
 * calls are taken and need nothing here.
 *
 * Robolectric loads no com.sun.* class into its Android sandbox, so this class names no Android
 * type: the activity and key event come in as Object, and the activity is asked through
 * reflection whether it is finishing or destroyed.
 */
package com.sun.sdk;

import com.sun.common.enums.BANNER_TYPE;
import com.sun.common.infos.TempLateInfo;
import com.sun.common.interfaces.ICallBack;
import com.sun.common.interfaces.IResult;
import com.sun.common.interfaces.IVideoResult;

import java.util.HashSet;
import java.util.Set;

public final class Sun {

    private static final String NO_ACTIVITY = "no activity to show the ad over";

    private static Object sActivity;
    private static final Set<String> sAnswering = new HashSet<>();

    private Sun() {
    }

    public static void InitSun(Object activity) {
        sActivity = activity;
    }

    private static boolean noActivity() {
        return sActivity == null || ask("isFinishing") || ask("isDestroyed");
    }

    private static boolean ask(String method) {
        try {
            return (Boolean) sActivity.getClass().getMethod(method).invoke(sActivity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void show(String kind, IResult result) {
        if (!sAnswering.add(kind)) {
            return;
        }
        try {
            if (noActivity()) {
                result.OnError(NO_ACTIVITY);
            } else {
                result.OnShow();
            }
        } finally {
            sAnswering.remove(kind);
        }
    }

    public static void GetConfig(ICallBack callBack) {
        if (noActivity()) {
            callBack.Error(NO_ACTIVITY);
        } else {
            callBack.Done();
        }
    }

    public static void ShowBanner(BANNER_TYPE type, IResult result) {
        show("ShowBanner " + type, result);
    }

    public static void ShowTempLate(TempLateInfo info, IResult result) {
        show("ShowTempLate " + info.type, result);
    }

    public static void ShowCustom(IResult result) {
        show("ShowCustom", result);
    }

    public static void ShowVideo(IVideoResult result) {
        if (noActivity()) {
            result.OnError(NO_ACTIVITY);
        } else {
            result.OnReward();
            result.OnClose();
        }
    }

    public static void OnKeyDown(int keyCode, Object event) {
    }

    public static void onBackPressed() {
    }

    public static void OnResume() {
    }

    public static void OnStop() {
    }
}
