package com.ali.member.third.ext;

public final class R {
    private R() {
    }

    public static final class style {
        private style() {
        }

        public static final int AppBaseTheme = 2131886088;
        public static final int AppTheme = 2131886089;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131820647;
    }
}
