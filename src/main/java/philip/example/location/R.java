package philip.example.location;

public final class R {

    private R() {
    }

    public static final class color {
        public static int black = 2130771968;
        public static int purple_200 = 2130771969;
        public static int purple_500 = 2130771970;
        public static int purple_700 = 2130771971;
        public static int teal_200 = 2130771972;
        public static int teal_700 = 2130771973;
        public static int white = 2130771974;

        private color() {
        }
    }

    public static final class drawable {
        public static int android = 2130837505;
        public static int balloon4 = 2130837506;
        public static int ic_launcher_background = 2130837507;
        public static int ic_launcher_foreground = 2130837508;
        public static int icon = 2130837509;

        private drawable() {
        }
    }

    public static final class id {
        public static int menu_provider = 2130903040;
        public static int menu_share = 2130903041;
        public static int radio0 = 2130903042;
        public static int radio1 = 2130903043;
        public static int radioGroup1 = 2130903044;
        public static int scrollView1 = 2130903045;
        public static int textView1 = 2130903046;
        public static int textview = 2130903047;
        public static int textview2 = 2130903048;
        public static int textview3 = 2130903049;

        private id() {
        }
    }

    public static final class layout {
        public static int main = 2130968576;
        public static int sel_provider = 2130968577;

        private layout() {
        }
    }

    public static final class menu {
        public static int detail_menu = 2131034112;

        private menu() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131099648;
        public static int ic_launcher_round = 2131099649;

        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131165184;
        public static int empowered = 2131165185;
        public static int loc_explore = 2131165186;
        public static int loc_permission_missed = 2131165187;
        public static int loc_service_disabled = 2131165188;
        public static int loc_service_enabled = 2131165189;
        public static int menu_provider = 2131165190;
        public static int menu_share = 2131165191;
        public static int prov_gps = 2131165192;
        public static int prov_network = 2131165193;
        public static int selectprovider = 2131165194;
        public static int test = 2131165195;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_Location = 2131230720;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2131296256;
        public static int data_extraction_rules = 2131296257;

        private xml() {
        }
    }
}
