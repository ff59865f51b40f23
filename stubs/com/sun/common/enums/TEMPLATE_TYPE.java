/* Stand-in for the Sun ad SDK's native template kinds (the ad service is not rebuilt here). */
package com.sun.common.enums;

public enum TEMPLATE_TYPE {
    L_IMG_R_TXT_TITLE_A,
    T_IMG_B_TXT_BIG
}
