/* Stand-in for the Sun ad SDK's native template request (the ad service is not rebuilt here). */
package com.sun.common.infos;

import com.sun.common.enums.TEMPLATE_POS;
import com.sun.common.enums.TEMPLATE_TYPE;

public class TempLateInfo {

    public final TEMPLATE_TYPE type;
    public final PosInfo imagePos;
    public final PosInfo textPos;
    public final int width;

    public TempLateInfo(TEMPLATE_TYPE type, PosInfo imagePos, PosInfo textPos, int width) {
        this.type = type;
        this.imagePos = imagePos;
        this.textPos = textPos;
        this.width = width;
    }

    public static class PosInfo {

        public final TEMPLATE_POS pos;
        public final int offset;

        public PosInfo(TEMPLATE_POS pos, int offset) {
            this.pos = pos;
            this.offset = offset;
        }
    }
}
