/* Small replacement for the EasyFloat library's side patterns (not served by a registry here). */
package com.lzf.easyfloat.enums;

public enum SidePattern {
    RESULT_SIDE
}
