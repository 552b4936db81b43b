package com.jalretro.ads.sxtoponads;

public final class R {
    private R() {}

    public static final class drawable {
        public static int ad_logo;

        private drawable() {}

        static {
            ad_logo = 2131165280;
        }
    }

    public static final class id {
        public static int anythink_mobrain_mediaview_id;
        public static int native_ad_close;
        public static int native_ad_content_image_area;
        public static int native_ad_desc;
        public static int native_ad_domain;
        public static int native_ad_from;
        public static int native_ad_image;
        public static int native_ad_install_btn;
        public static int native_ad_logo;
        public static int native_ad_logo_container;
        public static int native_ad_title;
        public static int native_ad_warning;
        public static int native_advertiser_icon;
        public static int native_self_adlogo;
        public static int splashContainer;

        private id() {}

        static {
            anythink_mobrain_mediaview_id = 2131296425;
            native_ad_close = 2131297033;
            native_ad_content_image_area = 2131297034;
            native_ad_desc = 2131297035;
            native_ad_domain = 2131297036;
            native_ad_from = 2131297037;
            native_ad_image = 2131297038;
            native_ad_install_btn = 2131297039;
            native_ad_logo = 2131297040;
            native_ad_logo_container = 2131297041;
            native_ad_title = 2131297042;
            native_ad_warning = 2131297044;
            native_advertiser_icon = 2131297045;
            native_self_adlogo = 2131297050;
            splashContainer = 2131297100;
        }
    }

    public static final class layout {
        public static int layout_native_self;
        public static int layout_native_self_mix;

        private layout() {}

        static {
            layout_native_self = 2131493040;
            layout_native_self_mix = 2131493041;
        }
    }

    public static final class mipmap {
        public static int ad_close;
        public static int add_bg;
        public static int add_icon;
        public static int ic_launcher;
        public static int ic_launcher_round;

        private mipmap() {}

        static {
            ad_close = 2131623936;
            add_bg = 2131623937;
            add_icon = 2131623938;
            ic_launcher = 2131623940;
            ic_launcher_round = 2131623941;
        }
    }

    public static final class xml {
        public static int gma_ad_services_config;
        public static int network_security_config;

        private xml() {}

        static {
            gma_ad_services_config = 2132017154;
            network_security_config = 2132017156;
        }
    }
}
