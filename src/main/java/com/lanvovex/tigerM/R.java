package com.lanvovex.tigerM;

public final class R {
    public static final class attr {}
    public static final class drawable {
        public static final int ad_close_click=0x7f020000;
        public static final int app_icon=0x7f020001;
        public static final int bg_btn=0x7f020002;
        public static final int bg_content=0x7f020003;
        public static final int bg_title=0x7f020004;
        public static final int facebook=0x7f020005;
        public static final int sina_weibo=0x7f020006;
        public static final int tencent_weibo=0x7f020007;
        public static final int textviewbackgroud=0x7f020008;
        public static final int twitter=0x7f020009;
        public static final int wechat_friend=0x7f02000a;
        public static final int wechat_moment=0x7f02000b;
    }
    public static final class id {
        public static final int cancelBtn=0x7f060002;
        public static final int layout=0x7f060000;
        public static final int platformName=0x7f060003;
        public static final int rlTitle=0x7f060001;
        public static final int shareBtn=0x7f060004;
        public static final int shareContent=0x7f060005;
    }
    public static final class layout {
        public static final int activity_show=0x7f030000;
        public static final int weibo_post=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int google_app_id=0x7f040001;
        public static final int shareEdit_defaultinfo=0x7f040002;
        public static final int share_content_left=0x7f040003;
        public static final int share_content_left_englisg=0x7f040006;
        public static final int share_content_right=0x7f040005;
        public static final int share_title=0x7f040004;
        public static final int share_title_english=0x7f040007;
        public static final int net_error = 0x7f040008;
        public static final int net_error_english = 0x7f040009;
        public static final int share_appurl = 0x7f04000a;
        public static final int share_content_right_english = 0x7f04000b;
        public static final int share_app_end = 0x7f04000c;
    }
    public static final class style {
        public static final int dialog_activity=0x7f050000;
    }
}
