/*
 * Keeps ad ids and integer control arrays in static fields with defaults; loadConfig overwrites
 * them from a JSON config and then hands the config to RequestDispatcher. Other classes read these
 * fields directly, so server values take effect only after loadConfig has run.
 */
package ad.sdk.config;

import ad.sdk.channel.util.RequestDispatcher;
import ad.sdk.common.enums.SdkRequestType;

import com.ywt.sdk.log.YwtLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigLoader {
    /**
     * These stay null until the config has the matching key; MiAdController falls back to resource
     * ids while they are null.
     */
    public static String bannerId;
    public static String insertId;
    public static String videoId;
    public static String templateId;

    /* 控制项 */
    public static int[] cfgIntsA1  = {0,0,0,0};

    public static int[] cfgIntsA2 = {1,31};

    public static int[] cfgIntsA3 ={1,10,30,1};

    // [0]: 大图模板开关 (0 关闭)
    public static int[] cfgIntsA4 = {0,30};

    public static int[] cfgIntsA5 = {45,45,0,0,2,10};

    // [0]: 登录控制 (1 不登录, 2 调试)
    public static int[] cfgIntsA7 = {0, 0,};

    public static void loadConfig(JSONObject config, JSONObject cmd) throws JSONException {
        // id
        if(config.has("Banner")) bannerId = config.getString("Banner");
        if(config.has("Video")) videoId = config.getString("Video");
        if(config.has("Insert")) insertId = config.getString("Insert");
        if(config.has("Template")) templateId = config.getString("Template");

        // 用 a1..a5, a7 覆盖控制项
        int[][] cfgArrays = {cfgIntsA1, cfgIntsA2, cfgIntsA3, cfgIntsA4, cfgIntsA5, cfgIntsA7};
        int[] cfgIndices = {1, 2, 3, 4, 5, 7};
        // The key is "a" plus the index, for example "a7" for cfgIntsA7. Copying stops at the
        // shorter length, so [1,2,3] sets only cfgIntsA7[0] and [1], and missing entries keep
        // their current values. A non-integer element throws JSONException.
        for (int idx = 0; idx < cfgArrays.length && idx < cfgIndices.length; idx++) {
            String field = "a" + cfgIndices[idx];
            if (config.has(field)) {
                JSONArray array = config.getJSONArray(field);
                for (int j = 0; j < array.length() && j < cfgArrays[idx].length; j++) {
                    cfgArrays[idx][j] = array.getInt(j);
                }
            }
        }

        YwtLog.i("配置信息 ： " + config.toString());

        // Dispatched only after every field is updated, so handlers see the new values.
        RequestDispatcher.dispatch(SdkRequestType.Config_Get, config, cmd);
    }

}
