package com.privevia.qrscanlib;

public final class R {
    public static final class color {
        public static final int black=0x7f0c001b;
        public static final int contents_text=0x7f0c0036;
        public static final int encode_view=0x7f0c0045;
        public static final int green=0x7f0c004c;
        public static final int help_button_view=0x7f0c0054;
        public static final int help_view=0x7f0c0055;
        public static final int possible_result_points=0x7f0c0075;
        public static final int result_image_border=0x7f0c0083;
        public static final int result_minor_text=0x7f0c0084;
        public static final int result_points=0x7f0c0085;
        public static final int result_text=0x7f0c0086;
        public static final int result_view=0x7f0c0087;
        public static final int sbc_header_text=0x7f0c008a;
        public static final int sbc_header_view=0x7f0c008b;
        public static final int sbc_layout_view=0x7f0c008c;
        public static final int sbc_list_item=0x7f0c008d;
        public static final int sbc_page_number_text=0x7f0c008e;
        public static final int sbc_snippet_text=0x7f0c008f;
        public static final int share_text=0x7f0c0095;
        public static final int share_view=0x7f0c0096;
        public static final int status_text=0x7f0c0099;
        public static final int status_view=0x7f0c009a;
        public static final int title_bg=0x7f0c00a9;
        public static final int transparent=0x7f0c00aa;
        public static final int viewfinder_frame=0x7f0c00b0;
        public static final int viewfinder_laser=0x7f0c00b1;
        public static final int viewfinder_mask=0x7f0c00b2;
        public static final int viewfinder_mask_i=0x7f0c00b3;
        public static final int white=0x7f0c00b5;
        public static final int yellow=0x7f0c00b6;
    }
    public static final class drawable {
        public static final int flashlight=0x7f020092;
        public static final int flashlight_on=0x7f020093;
    }
    public static final class id {
        public static final int btn_flashlight=0x7f0d0103;
        public static final int preview_view=0x7f0d0101;
        public static final int viewfinder_view=0x7f0d0102;
    }
    public static final class layout {
        public static final int activity_scanqr=0x7f030038;
    }
    public static final class raw {
        public static final int qr_code_beep=0x7f050004;
    }
    public static final class string {
        public static final int app_name=0x7f06003d;
        public static final int scan_text=0x7f0600f6;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080003;
        public static final int AppTheme=0x7f080071;
    }
}
