/* Small replacement for the EasyFloat library's show patterns (not served by a registry here). */
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    CURRENT_ACTIVITY
}
