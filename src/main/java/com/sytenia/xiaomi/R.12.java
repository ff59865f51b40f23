package com.sytenia.xiaomi;

public final class R {

    public static final class styleable {
        public static final int DefaultCloseView_closeShapeType;
        public static final int DefaultCloseView_inRangeColor;
        public static final int DefaultCloseView_normalColor;
        public static final int DefaultCloseView_zoomSize;
        public static final int FlowLightView_center_color = 0;
        public static final int FlowLightView_end_color = 1;
        public static final int FlowLightView_gradient = 2;
        public static final int FlowLightView_halo_width = 3;
        public static final int FlowLightView_image_src = 4;
        public static final int FlowLightView_start_color = 5;
        public static final int RoundImageView_corners;
        public static final int RoundImageView_type;
        public static final int ShadowRelativeLayout_shadow_blur = 0;
        public static final int ShadowRelativeLayout_shadow_color = 1;
        public static final int ShadowRelativeLayout_shadow_dx = 2;
        public static final int ShadowRelativeLayout_shadow_dy = 3;
        public static final int ShadowRelativeLayout_shadow_radius = 4;
        public static final int SweepLightBtnView_start_anim_time = 0;
        public static final int TasksCompletedView_circleColor = 0;
        public static final int TasksCompletedView_innerRadius = 1;
        public static final int TasksCompletedView_progressBgColor = 2;
        public static final int TasksCompletedView_progressColor = 3;
        public static final int TasksCompletedView_progressText = 4;
        public static final int TasksCompletedView_progressTextColor = 5;
        public static final int TasksCompletedView_progressTextSize = 6;
        public static final int TasksCompletedView_progressWidth = 7;
        public static final int TitleBar_android_drawablePadding;
        public static final int TitleBar_android_paddingHorizontal;
        public static final int TitleBar_android_paddingVertical;
        public static final int TitleBar_backButton;
        public static final int TitleBar_barStyle;
        public static final int TitleBar_drawableSize;
        public static final int TitleBar_leftBackground;
        public static final int TitleBar_leftColor;
        public static final int TitleBar_leftIcon;
        public static final int TitleBar_leftSize;
        public static final int TitleBar_leftTint;
        public static final int TitleBar_leftTitle;
        public static final int TitleBar_lineColor;
        public static final int TitleBar_lineSize;
        public static final int TitleBar_lineVisible;
        public static final int TitleBar_rightBackground;
        public static final int TitleBar_rightColor;
        public static final int TitleBar_rightIcon;
        public static final int TitleBar_rightSize;
        public static final int TitleBar_rightTint;
        public static final int TitleBar_rightTitle;
        public static final int TitleBar_title;
        public static final int TitleBar_titleColor;
        public static final int TitleBar_titleGravity;
        public static final int TitleBar_titleSize;
        public static final int TitleBar_titleStyle;
        private styleable() {
        }

        public static final int CircleLoadingView_arcWidth = 0;
        public static final int CircleLoadingView_dotAngle = 1;
        public static final int CircleLoadingView_dotSize = 2;
        public static final int CircleLoadingView_durationTime = 3;
        public static final int CircleLoadingView_loadingColor = 4;
        public static final int[] CircleLoadingView;
        public static final int[] DefaultCloseView;
        public static final int[] FlowLightView;
        public static final int[] RoundImageView;
        public static final int[] ShadowRelativeLayout;
        public static final int[] SweepLightBtnView;
        public static final int[] TasksCompletedView;
        public static final int[] TitleBar;

        static {
            DefaultCloseView_closeShapeType = 0;
            DefaultCloseView_inRangeColor = 1;
            DefaultCloseView_normalColor = 2;
            DefaultCloseView_zoomSize = 3;
            RoundImageView_corners = 0;
            RoundImageView_type = 1;
            TitleBar_android_drawablePadding = 0;
            TitleBar_android_paddingHorizontal = 1;
            TitleBar_android_paddingVertical = 2;
            TitleBar_backButton = 3;
            TitleBar_barStyle = 4;
            TitleBar_drawableSize = 5;
            TitleBar_leftBackground = 6;
            TitleBar_leftColor = 7;
            TitleBar_leftIcon = 8;
            TitleBar_leftSize = 9;
            TitleBar_leftTint = 10;
            TitleBar_leftTitle = 11;
            TitleBar_lineColor = 12;
            TitleBar_lineSize = 13;
            TitleBar_lineVisible = 14;
            TitleBar_rightBackground = 15;
            TitleBar_rightColor = 16;
            TitleBar_rightIcon = 17;
            TitleBar_rightSize = 18;
            TitleBar_rightTint = 19;
            TitleBar_rightTitle = 20;
            TitleBar_title = 21;
            TitleBar_titleColor = 22;
            TitleBar_titleGravity = 23;
            TitleBar_titleSize = 24;
            TitleBar_titleStyle = 25;
            CircleLoadingView = new int[]{2130903093, 2130903347, 2130903348, 2130903366, 2130903641};
            DefaultCloseView = new int[]{2130903242, 2130903495, 2130903734, 2130904083};
            FlowLightView = new int[]{2130903188, 2130903380, 2130903455, 2130903459, 2130903494, 2130903882};
            RoundImageView = new int[]{2130903309, 2130904050};
            ShadowRelativeLayout = new int[]{2130903836, 2130903837, 2130903838, 2130903839, 2130903840};
            SweepLightBtnView = new int[]{2130903881};
            TasksCompletedView = new int[]{2130903220, 2130903504, 2130903786, 2130903787, 2130903788, 2130903789,
                    2130903790, 2130903791};
            TitleBar = new int[]{16843121, 16844093, 16844094, 2130903105, 2130903121, 2130903357, 2130903611,
                    2130903612, 2130903613, 2130903614, 2130903615, 2130903616, 2130903620, 2130903622, 2130903624,
                    2130903812, 2130903813, 2130903814, 2130903815, 2130903816, 2130903817, 2130904004, 2130904007,
                    2130904009, 2130904016, 2130904017};
        }

    }

    public static final class xml {
        public static final int network_security_config = 2131820547;
        public static final int xiaomi_update_sdk_file_paths = 2131820553;
        public static final int gdt_file_path = 2131820545;
        private xml() {
        }
    }
}
