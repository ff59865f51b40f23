/* Stand-in for the Sun ad SDK's template positions (the ad service is not rebuilt here). */
package com.sun.common.enums;

public enum TEMPLATE_POS {
    Center,
    Bottom
}
