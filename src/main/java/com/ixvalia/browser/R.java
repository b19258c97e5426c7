package com.ixvalia.browser;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}
        public static int bg_bottom_nav = 2131165305;
        public static int bg_bottom_sheet = 2131165306;
        public static int bg_omnibox = 2131165307;
        public static int bg_omnibox_modern = 2131165308;
        public static int bg_shield_pill = 2131165309;
        public static int bg_tab_badge = 2131165310;
        public static int bg_tab_badge_modern = 2131165311;
        public static int ic_launcher_round = 2131165348;
        public static int ic_launcher = 2131165347;
        public static int ic_shield_check = 2131165364;
        public static int ic_search = 2131165359;
        public static int ic_refresh = 2131165358;
        public static int ic_close = 2131165339;
        public static int ic_lock = 2131165349;
        public static int ic_add = 2131165325;
        public static int ic_arrow_back = 2131165326;
        public static int ic_arrow_forward = 2131165328;
        public static int ic_bookmark = 2131165329;
        public static int ic_bookmark_border = 2131165330;
        public static int ic_desktop = 2131165340;
        public static int ic_download = 2131165341;
        public static int ic_gamepad = 2131165342;
        public static int ic_history = 2131165343;
        public static int ic_home = 2131165344;
        public static int ic_info = 2131165345;
        public static int ic_more_vert = 2131165353;
        public static int ic_settings = 2131165361;
        public static int ic_share = 2131165362;
        public static int ic_shield = 2131165363;
        public static int ic_split_screen = 2131165365;
        public static int ic_vpn_key = 2131165366;
    }

    public static final class string {
        private string() {}
        public static int app_name = 2131755036;
        public static int menu_bookmarks = 2131755102;
        public static int menu_history = 2131755105;
        public static int menu_desktop_site = 2131755103;
        public static int menu_settings = 2131755107;
        public static int menu_about = 2131755101;
        public static int menu_downloads = 2131755104;
        public static int menu_new_tab = 2131755106;
        public static int menu_split_view = 2131755108;
        public static int search_hint = 2131755176;
        public static int shield_active = 2131755181;
    }

    public static final class color {
        private color() {}
        public static int primary = 2131034866;
        public static int primary_light = 2131034869;
        public static int background_dark = 2131034141;
        public static int background_light = 2131034144;
        public static int surface_dark = 2131034889;
        public static int surface_light = 2131034890;
        public static int text_primary = 2131034899;
        public static int text_secondary = 2131034900;
        public static int danger_red = 2131034161;
        public static int secondary = 2131034878;
        public static int shield_emerald = 2131034883;
        public static int shield_pill_bg = 2131034884;
        public static int shield_pill_border = 2131034885;
        public static int surface_bar = 2131034886;
        public static int surface_border = 2131034887;
        public static int surface_container = 2131034888;
        public static int surface_sheet = 2131034891;
        public static int tab_badge_bg = 2131034898;
    }

    public static final class id {
        private id() {}
        public static int urlInput = 2131231259;
        public static int loadingProgress = 2131230999;
        public static int webContainer = 2131231271;
        public static int bottomBar = 2131230829;
        public static int btnNavBack = 2131230836;
        public static int btnNavForward = 2131230838;
        public static int btnReloadOmni = 2131230842;
        public static int btnClearUrl = 2131230834;
        public static int btnNavMenu = 2131230839;
        public static int btnNavSplit = 2131230840;
        public static int btnNavTabs = 2131230841;
        public static int tabsCountBadge = 2131231204;
        public static int shieldCountText = 2131231159;
        public static int sheetShieldIcon = 2131231156;
        public static int sheetBlockedCount = 2131231155;
        public static int sheetTabsTitle = 2131231158;
        public static int tabsListContainer = 2131231205;
        public static int tabItemIcon = 2131231200;
        public static int tabItemTitle = 2131231201;
        public static int tabItemUrl = 2131231202;
        public static int btnTabItemClose = 2131230845;
        public static int action_new_tab = 2131230797;
        public static int action_downloads = 2131230789;
        public static int action_history = 2131230790;
        public static int action_settings = 2131230798;
        public static int action_bookmarks = 2131230784;
        public static int action_desktop_site = 2131230787;
        public static int action_split_view = 2131230799;
        public static int action_about = 2131230776;
        public static int actionSheetDesktop = 2131230771;
        public static int actionSheetNewTab = 2131230772;
        public static int actionSheetShare = 2131230773;
        public static int actionSheetSplit = 2131230774;
        public static int btnHome = 2131230835;
        public static int btnNavBookmark = 2131230837;
        public static int btnSheetNewTab = 2131230843;
        public static int btnShieldPill = 2131230844;
        public static int desktopIcon = 2131230897;
        public static int desktopText = 2131230898;
        public static int itemAbout = 2131230979;
        public static int itemBookmarks = 2131230980;
        public static int itemDownloads = 2131230981;
        public static int itemGame = 2131230982;
        public static int itemHistory = 2131230983;
        public static int itemPasswords = 2131230984;
        public static int itemSettings = 2131230985;
        public static int omniboxContainer = 2131231079;
        public static int primaryWebView = 2131231114;
        public static int secondaryWebView = 2131231148;
        public static int securityBadge = 2131231149;
        public static int sheetShieldSubtitle = 2131231157;
        public static int shieldIcon = 2131231160;
        public static int splitDividerContainer = 2131231177;
        public static int swipeRefresh = 2131231198;
        public static int switchShield = 2131231199;
        public static int topBar = 2131231241;
    }

    public static final class style {
        private style() {}
        public static int Theme_XovBrowser = 2131821172;
    }

    public static final class layout {
        private layout() {}
        public static int activity_main = 2131427356;
        public static int sheet_menu = 2131427436;
        public static int sheet_tabs = 2131427438;
        public static int sheet_shield = 2131427437;
        public static int item_tab_card = 2131427375;
    }

    public static final class menu {
        private menu() {}
        public static int main_menu = 2131558400;
    }

    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_round = 2131623937;
    }
}
