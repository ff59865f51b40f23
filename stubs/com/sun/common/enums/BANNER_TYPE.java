/* Stand-in for the Sun ad SDK's banner positions (the ad service is not rebuilt here). */
package com.sun.common.enums;

public enum BANNER_TYPE {
    BottomCenter
}
