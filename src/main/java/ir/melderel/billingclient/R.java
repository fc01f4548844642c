package ir.melderel.billingclient;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int logo_type_color = 2131034230;
    }

    public static final class dimen {
        private dimen() {}

        public static final int bottom_dialog_horizontal_margin = 2131099730;
    }

    public static final class drawable {
        private drawable() {}

        public static final int button_bg = 2131165331;
        public static final int ic_logo_gradient = 2131165389;
        public static final int payment_logo_type = 2131165501;
    }

    public static final class font {
        private font() {}

        public static final int iransans = 2131230720;
    }

    public static final class id {
        private id() {}

        public static final int btnInstall = 2131296382;
        public static final int header_divider = 2131296563;
        public static final int layout = 2131296616;
        public static final int logo = 2131296663;
        public static final int logo_type = 2131296665;
        public static final int text = 2131296928;
    }

    public static final class layout {
        private layout() {}

        public static final int activity = 2131492892;
        public static final int dialog = 2131492923;
    }

    public static final class string {
        private string() {}

        public static final int dialog_botton_text = 2131755095;
        public static final int dialog_text = 2131755096;
        public static final int error_browser_not_found = 2131755113;
    }

    public static final class style {
        private style() {}

        public static final int Theme_Transparent = 2131821243;
    }
}
