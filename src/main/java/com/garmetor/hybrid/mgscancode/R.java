package com.garmetor.hybrid.mgscancode;

/**
 * 提供可以使用R的内部类
 */
public final class R {
    public static final class string {
        private string() {;}

        public static final int app_name = 2131820579;
    }

    public static final class layout {
        private layout() {;}

        public static final int activity_scaner_code = 2131493026;
        public static final int image = 2131493218;
    }

    public static final class drawable {
        private drawable() {;}

        public static final int capture = 2131231021;
        public static final int ic_back = 2131231100;
        public static final int s_img = 2131231349;
        public static final int kakalib_scan_ray = 2131231209;
        public static final int s_light = 2131231350;
        public static final int scan_mask = 2131231351;
        public static final int transparent_bg = 2131231594;
    }

    public static final class style {
        private style() {;}

        public static final int AppTheme_PopupOverlay = 2131886095;
        public static final int ToolbarTheme = 2131886655;
    }

    public static final class raw {
        private raw() {;}

        public static final int beep = 2131755008;
    }

    public static final class id {
        private id() {;}

        public static final int auto_focus = 2131296469;
        public static final int bottom_mask = 2131296489;
        public static final int capture_containter = 2131296608;
        public static final int capture_crop_layout = 2131296609;
        public static final int capture_preview = 2131296610;
        public static final int capture_scan_line = 2131296611;
        public static final int decode = 2131296721;
        public static final int decode_failed = 2131296722;
        public static final int decode_succeeded = 2131296723;
        public static final int encode_failed = 2131296791;
        public static final int encode_succeeded = 2131296792;
        public static final int iv_light = 2131297118;
        public static final int left_mask = 2131297300;
        public static final int ll_bottom_light = 2131297385;
        public static final int ll_middle = 2131297441;
        public static final int quit = 2131297713;
        public static final int restart_preview = 2131297752;
        public static final int right_mask = 2131297761;
        public static final int tool_bar = 2131298046;
        public static final int top_back = 2131298051;
        public static final int top_mask = 2131298053;
        public static final int top_openpicture = 2131298054;
        public static final int page_item = 2131297658;
    }
}
