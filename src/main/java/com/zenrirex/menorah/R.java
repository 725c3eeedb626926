package com.zenrirex.menorah;

public final class R {
    private R() {}

    public static final class color {
        public static final int btn_color_txt=0x7f010000;
        public static final int nav_bg_color=0x7f010001;
        public static final int widget_color_txt=0x7f010002;

        private color() {}
    }
    public static final class drawable {
        public static final int btn_nav=0x7f020000;
        public static final int btn_nav_off=0x7f020001;
        public static final int btn_nav_on=0x7f020002;
        public static final int btn_play_pause=0x7f020003;
        public static final int btn_play_pause_off=0x7f020004;
        public static final int btn_play_pause_on=0x7f020005;
        public static final int flame1=0x7f020006;
        public static final int flame2=0x7f020007;
        public static final int flame3=0x7f020008;
        public static final int flame4=0x7f020009;
        public static final int flame5=0x7f02000a;
        public static final int flame6=0x7f02000b;
        public static final int flame7=0x7f02000c;
        public static final int flame8=0x7f02000d;
        public static final int flame9=0x7f02000e;
        public static final int icon=0x7f02000f;
        public static final int menorah=0x7f020010;
        public static final int menorah_widget=0x7f020011;

        private drawable() {}
    }
    public static final class id {
        public static final int ImageView01=0x7f030000;
        public static final int btnAbout=0x7f030001;
        public static final int btnEnglish=0x7f030002;
        public static final int btnHebrew=0x7f030003;
        public static final int btnPlayPause=0x7f030004;
        public static final int btnTransliterated=0x7f030005;
        public static final int ivFlame0=0x7f030006;
        public static final int ivFlame1=0x7f030007;
        public static final int ivFlame2=0x7f030008;
        public static final int ivFlame3=0x7f030009;
        public static final int ivFlame4=0x7f03000a;
        public static final int ivFlame5=0x7f03000b;
        public static final int ivFlame6=0x7f03000c;
        public static final int ivFlame7=0x7f03000d;
        public static final int ivFlame8=0x7f03000e;
        public static final int ivMenorah=0x7f03000f;
        public static final int layoutFlames=0x7f030010;
        public static final int tvKiss=0x7f030011;
        public static final int tvRB=0x7f030012;
        public static final int tvStatus=0x7f030013;
        public static final int webView=0x7f030014;

        private id() {}
    }
    public static final class layout {
        public static final int main=0x7f040000;
        public static final int widget=0x7f040001;

        private layout() {}
    }
    public static final class raw {
        public static final int bracha3=0x7f050000;
        public static final int brachot1_2=0x7f050001;
        public static final int maoz_tzur=0x7f050002;

        private raw() {}
    }
    public static final class string {
        public static final int app_developed_by_zenrirex=0x7f060000;
        public static final int app_name=0x7f060001;
        public static final int btn_about_txt=0x7f060002;
        public static final int btn_english_txt=0x7f060003;
        public static final int btn_hebrew_txt=0x7f060004;
        public static final int btn_pause_txt=0x7f060005;
        public static final int btn_play_txt=0x7f060006;
        public static final int btn_transliterated_txt=0x7f060007;
        public static final int loading=0x7f060008;
        public static final int music_played_by_mo_kiss=0x7f060009;
        public static final int widget_name=0x7f06000a;

        private string() {}
    }
    public static final class xml {
        public static final int menorah_widget_provider=0x7f070000;

        private xml() {}
    }
}
