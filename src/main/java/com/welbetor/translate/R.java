package com.welbetor.translate;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int black = 0x7f050021;
        public static int black_overlay = 0x7f050022;
        public static int border = 0x7f050023;
        public static int clear = 0x7f050034;
        public static int disable = 0x7f05006a;
        public static int light_blue_600 = 0x7f050073;
        public static int light_blue_900 = 0x7f050074;
        public static int light_blue_A200 = 0x7f050075;
        public static int light_blue_A400 = 0x7f050076;
        public static int orange = 0x7f0502e8;
        public static int primary = 0x7f0502e9;
        public static int red = 0x7f0502f2;
        public static int secondary = 0x7f0502f5;
        public static int secondarySystemBackground = 0x7f0502f6;
        public static int segmentBackground = 0x7f0502fb;
        public static int segmentSelect = 0x7f0502fc;
        public static int separator = 0x7f0502fd;
        public static int systemBackground = 0x7f050304;
        public static int systemBlue = 0x7f050305;
        public static int toolBar = 0x7f050306;
        public static int white = 0x7f050309;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int border_style_rounded_rect = 0x7f07007d;
        public static int i_clear = 0x7f0700a0;
        public static int i_down = 0x7f0700a1;
        public static int i_exchange = 0x7f0700a2;
        public static int i_history = 0x7f0700a3;
        public static int i_speaker = 0x7f0700a4;
        public static int i_trash = 0x7f0700a5;
        public static int i_up = 0x7f0700a6;
        public static int ic_launcher_background = 0x7f0700ab;
        public static int ic_launcher_foreground = 0x7f0700ac;
        public static int image_back = 0x7f0700b5;
        public static int image_bell = 0x7f0700b6;
        public static int image_checkmark = 0x7f0700b7;
        public static int image_child = 0x7f0700b8;
        public static int image_copied = 0x7f0700b9;
        public static int image_copy = 0x7f0700ba;
        public static int image_download = 0x7f0700bb;
        public static int image_edit = 0x7f0700bc;
        public static int image_gear = 0x7f0700bd;
        public static int image_hand_raised = 0x7f0700be;
        public static int image_indicator = 0x7f0700bf;
        public static int image_lock = 0x7f0700c0;
        public static int image_message = 0x7f0700c1;
        public static int image_more = 0x7f0700c2;
        public static int image_network = 0x7f0700c3;
        public static int image_paperplane = 0x7f0700c4;
        public static int image_review = 0x7f0700c5;
        public static int image_screenshot = 0x7f0700c6;
        public static int image_unlock = 0x7f0700c7;
        public static int image_vibrate = 0x7f0700c8;
        public static int logo = 0x7f0700ca;
        public static int segment_bg = 0x7f070114;
        public static int shape_clear_background = 0x7f070115;
        public static int shape_sidebar_list_background = 0x7f070116;
        public static int shape_sidebar_list_selected_background = 0x7f070117;
        public static int shape_sidebar_selected_background = 0x7f070118;
        public static int shape_text_field_rounded_rect = 0x7f070119;
    }

    public static final class id {
        private id() {
        }

        public static int about_recycler_view = 0x7f08000e;
        public static int about_text_label = 0x7f08000f;
        public static int accessory_image_view = 0x7f080032;
        public static int ad_view_container = 0x7f080046;
        public static int all_rights_textView = 0x7f080200;
        public static int back_image_view = 0x7f080057;
        public static int back_label = 0x7f080058;
        public static int cancel = 0x7f080067;
        public static int cell_header_label = 0x7f080069;
        public static int clear_imageview = 0x7f080075;
        public static int contact_recycler_view = 0x7f08007d;
        public static int contact_text_label = 0x7f08007e;
        public static int content_textView = 0x7f080201;
        public static int copy_imageView = 0x7f080084;
        public static int copyright_textView = 0x7f080085;
        public static int detail_text_label = 0x7f080098;
        public static int exchange_imageView = 0x7f0800b3;
        public static int from_button = 0x7f0800c6;
        public static int from_imageView = 0x7f0800c7;
        public static int from_title_label = 0x7f0800c8;
        public static int gdpr_recycler_view = 0x7f0800ca;
        public static int gdpr_text_label = 0x7f0800cb;
        public static int history_imageView = 0x7f0800d5;
        public static int history_recycler_view = 0x7f0800d6;
        public static int history_recycler_view_cell = 0x7f0800d7;
        public static int imageView = 0x7f0800e2;
        public static int inputTextView = 0x7f0800e5;
        public static int item_detail_container = 0x7f0800ea;
        public static int language_content_view = 0x7f0800f0;
        public static int layout_cell_two_0 = 0x7f0800f2;
        public static int layout_cell_two_1 = 0x7f0800f3;
        public static int layout_cell_two_label0 = 0x7f0800f4;
        public static int layout_cell_two_label1 = 0x7f0800f5;
        public static int main_layout = 0x7f080100;
        public static int ok = 0x7f08014d;
        public static int personalized_recycler_view = 0x7f080202;
        public static int personalized_text_label = 0x7f080203;
        public static int policy_recycler_view = 0x7f080204;
        public static int policy_text_label = 0x7f080205;
        public static int products_recycler_view = 0x7f080161;
        public static int products_text_label = 0x7f080162;
        public static int protection_of_minors_recycler_view = 0x7f080165;
        public static int protection_of_minors_text_label = 0x7f080166;
        public static int recycle_view = 0x7f08016a;
        public static int result_textView = 0x7f08016b;
        public static int search_cell = 0x7f080181;
        public static int search_editText = 0x7f080183;
        public static int separator = 0x7f08019a;
        public static int settings_content = 0x7f08019b;
        public static int settings_imageView = 0x7f08019c;
        public static int sounds_haptics_recycler_view = 0x7f0801a8;
        public static int sounds_haptics_text_label = 0x7f0801a9;
        public static int speech_imageView = 0x7f0801ac;
        public static int splash_container = 0x7f080206;
        public static int state_switch = 0x7f0801ba;
        public static int textView2 = 0x7f0801d6;
        public static int textView3 = 0x7f0801d7;
        public static int text_label = 0x7f0801db;
        public static int title_bar = 0x7f0801e5;
        public static int title_label = 0x7f0801e6;
        public static int to_button = 0x7f0801e8;
        public static int to_imageView = 0x7f0801e9;
        public static int to_title_label = 0x7f0801ea;
        public static int translate_button = 0x7f0801f6;
        public static int translate_title_label = 0x7f0801f7;
        public static int trash_image_view = 0x7f0801f8;
        public static int view = 0x7f0801ff;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_history = 0x7f0b001c;
        public static int activity_main = 0x7f0b001d;
        public static int activity_policy = 0x7f0b003c;
        public static int activity_settings = 0x7f0b001e;
        public static int activity_splash = 0x7f0b003d;
        public static int layout_cell_header = 0x7f0b0033;
        public static int layout_cell_two = 0x7f0b0034;
        public static int layout_clear_history_alert = 0x7f0b0035;
        public static int layout_list_default_cell = 0x7f0b0036;
        public static int layout_list_section_header = 0x7f0b0037;
        public static int layout_list_sidebar_cell = 0x7f0b0038;
        public static int layout_list_switch_cell = 0x7f0b0039;
        public static int layout_list_text_cell = 0x7f0b003a;
        public static int layout_list_value_cell = 0x7f0b003b;
        public static int layout_list_value_cell_on = 0x7f0b003e;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 0x7f0d0000;
        public static int ic_launcher_foreground = 0x7f0d0001;
        public static int ic_launcher_round = 0x7f0d0002;
    }

    public static final class string {
        private string() {
        }

        public static int k_about = 0x7f0f0045;
        public static int k_all_rights_reserved = 0x7f0f0068;
        public static int k_app_name = 0x7f0f0069;
        public static int k_app_version = 0x7f0f006a;
        public static int k_application_name = 0x7f0f0046;
        public static int k_back = 0x7f0f0047;
        public static int k_cancel = 0x7f0f0048;
        public static int k_child_mode = 0x7f0f0049;
        public static int k_clear_history = 0x7f0f004a;
        public static int k_consent_revocation = 0x7f0f004b;
        public static int k_contact_us = 0x7f0f004c;
        public static int k_copied = 0x7f0f004d;
        public static int k_copyright = 0x7f0f004e;
        public static int k_copyright_2020_2023_welbetor = 0x7f0f006b;
        public static int k_delete = 0x7f0f004f;
        public static int k_email = 0x7f0f0050;
        public static int k_error = 0x7f0f0051;
        public static int k_gdpr = 0x7f0f0052;
        public static int k_haptics = 0x7f0f0053;
        public static int k_history = 0x7f0f0054;
        public static int k_language = 0x7f0f006c;
        public static int k_language_not_supported = 0x7f0f0055;
        public static int k_locale = 0x7f0f0056;
        public static int k_message = 0x7f0f0057;
        public static int k_more_apps = 0x7f0f0058;
        public static int k_ok = 0x7f0f0059;
        public static int k_personalized_ads = 0x7f0f006d;
        public static int k_placeholder = 0x7f0f005a;
        public static int k_policy = 0x7f0f006e;
        public static int k_privacy = 0x7f0f006f;
        public static int k_privacy_settings = 0x7f0f0070;
        public static int k_products = 0x7f0f005b;
        public static int k_protection_of_minors = 0x7f0f005c;
        public static int k_search_language = 0x7f0f005d;
        public static int k_settings = 0x7f0f005e;
        public static int k_share_app = 0x7f0f005f;
        public static int k_sms = 0x7f0f0071;
        public static int k_sound = 0x7f0f0060;
        public static int k_sounds_haptics = 0x7f0f0061;
        public static int k_tel = 0x7f0f0062;
        public static int k_translate = 0x7f0f0063;
        public static int k_translate_155 = 0x7f0f0072;
        public static int k_unable_to_recover_after_clearing_history = 0x7f0f0064;
        public static int k_user_agreement = 0x7f0f0073;
        public static int k_version_update = 0x7f0f0065;
        public static int k_website = 0x7f0f0066;
        public static int k_write_a_review = 0x7f0f0067;
    }

    public static final class style {
        private style() {
        }

        public static int PrimaryTheme = 0x7f10013e;
        public static int SecondaryTheme = 0x7f100150;
    }

    public static final class xml {
        private xml() {
        }

        public static int backup_rules = 0x7f120000;
        public static int data_extraction_rules = 0x7f120001;
    }
}
