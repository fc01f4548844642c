package com.welvanor.germanphrases;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int play_sound = 0x7f01002c;

    public static final int scale = 0x7f01002d;
  }

  public static final class color {
    private color() {}

    public static final int black = 0x7f050021;

    public static final int black5 = 0x7f050022;

    public static final int black50 = 0x7f050023;

    public static final int black75 = 0x7f050024;

    public static final int black_txt = 0x7f050025;

    public static final int blue = 0x7f050026;

    public static final int blue_sky = 0x7f050027;

    public static final int green_right = 0x7f050073;

    public static final int orange = 0x7f0503b2;

    public static final int orange_yavash = 0x7f0503b3;

    public static final int purple = 0x7f0503bc;

    public static final int purple_200 = 0x7f0503bd;

    public static final int purple_500 = 0x7f0503be;

    public static final int purple_700 = 0x7f0503bf;

    public static final int red_wrong = 0x7f0503c0;

    public static final int teal_200 = 0x7f0503cd;

    public static final int teal_700 = 0x7f0503ce;

    public static final int white = 0x7f0503d1;

    public static final int whiteBg = 0x7f0503d2;

    public static final int yellow = 0x7f0503d3;

    public static final int yellow10 = 0x7f0503d4;

    public static final int yellow25 = 0x7f0503d5;
  }

  public static final class drawable {
    private drawable() {}

    public static final int arrow_right = 0x7f07007c;

    public static final int badge_price = 0x7f07007f;

    public static final int bg_main = 0x7f070080;

    public static final int bg_shapes = 0x7f070081;

    public static final int bg_thumbnail = 0x7f070082;

    public static final int box_digit = 0x7f070083;

    public static final int box_gray = 0x7f070084;

    public static final int box_right = 0x7f070085;

    public static final int box_stroked = 0x7f070086;

    public static final int box_wrong = 0x7f070087;

    public static final int btn_boy = 0x7f070088;

    public static final int btn_girl = 0x7f07008d;

    public static final int btn_shadow = 0x7f070092;

    public static final int button_sound = 0x7f070094;

    public static final int char_profile = 0x7f070095;

    public static final int flag_en = 0x7f0700ae;

    public static final int flag_fa = 0x7f0700af;

    public static final int header_icon = 0x7f0700b2;

    public static final int ic_arrow = 0x7f0700b3;

    public static final int ic_back = 0x7f0700b5;

    public static final int ic_bookmark = 0x7f0700b6;

    public static final int ic_bookmarked = 0x7f0700b7;

    public static final int ic_bookmarks = 0x7f0700b8;

    public static final int ic_check = 0x7f0700bf;

    public static final int ic_clock = 0x7f0700c1;

    public static final int ic_close = 0x7f0700c3;

    public static final int ic_copy = 0x7f0700c4;

    public static final int ic_crown = 0x7f0700c5;

    public static final int ic_edit = 0x7f0700c6;

    public static final int ic_launcher = 0x7f0700ca;

    public static final int ic_launcher_background = 0x7f0700cb;

    public static final int ic_launcher_foreground = 0x7f0700cc;

    public static final int ic_notice = 0x7f0700d6;

    public static final int ic_pause = 0x7f0700d7;

    public static final int ic_play = 0x7f0700d8;

    public static final int ic_policy = 0x7f0700d9;

    public static final int ic_rate = 0x7f0700da;

    public static final int ic_refresh = 0x7f0700db;

    public static final int ic_timer = 0x7f0700dd;

    public static final int ic_words = 0x7f0700de;

    public static final int ico_crown = 0x7f0700df;

    public static final int ico_fire = 0x7f0700e0;

    public static final int ico_hand = 0x7f0700e1;

    public static final int ico_recovery = 0x7f0700e2;

    public static final int ico_start = 0x7f0700e3;

    public static final int ico_support = 0x7f0700e4;

    public static final int ico_warning = 0x7f0700e5;

    public static final int img = 0x7f0700e6;

    public static final int img_done = 0x7f0700e7;

    public static final int img_premium = 0x7f0700e8;

    public static final int logo_splash = 0x7f0700e9;

    public static final int opt_1 = 0x7f070135;

    public static final int opt_2 = 0x7f070136;

    public static final int opt_3 = 0x7f070137;

    public static final int opt_4 = 0x7f070138;

    public static final int opt_5 = 0x7f070139;

    public static final int opt_6 = 0x7f07013a;

    public static final int pattern_level = 0x7f07013b;

    public static final int pattern_toolbar = 0x7f07013c;

    public static final int seekbar_complete = 0x7f07013e;

    public static final int seekbar_level = 0x7f07013f;

    public static final int seekbar_splash = 0x7f070140;

    public static final int seekbar_timer = 0x7f070141;

    public static final int seekbar_word = 0x7f070142;
  }

  public static final class font {
    private font() {}

    public static final int iryekan_bold = 0x7f080001;

    public static final int iryekan_extrabold = 0x7f080002;

    public static final int iryekan_medium = 0x7f080003;

    public static final int iryekan_regular = 0x7f080004;
  }

  public static final class id {
    private id() {}

    public static final int adView = 0x7f090047;

    public static final int ad_container = 0x7f090048;

    public static final int arrow_icon = 0x7f090057;

    public static final int avatar = 0x7f090061;

    public static final int avatar_img = 0x7f090062;

    public static final int bg = 0x7f09006a;

    public static final int bg_btn = 0x7f09006b;

    public static final int bg_btn_fa = 0x7f09006c;

    public static final int bg_shape = 0x7f09006d;

    public static final int box_en = 0x7f090075;

    public static final int box_fa = 0x7f090076;

    public static final int box_premium = 0x7f090077;

    public static final int box_price = 0x7f090078;

    public static final int btn_back = 0x7f09007f;

    public static final int btn_bookmark = 0x7f090080;

    public static final int btn_cancel = 0x7f090081;

    public static final int btn_close = 0x7f090082;

    public static final int btn_exit = 0x7f090083;

    public static final int btn_keep = 0x7f090084;

    public static final int btn_next = 0x7f090085;

    public static final int btn_ok = 0x7f090086;

    public static final int btn_pre = 0x7f090087;

    public static final int btn_premium = 0x7f090088;

    public static final int btn_purchase = 0x7f090089;

    public static final int btn_retry = 0x7f09008a;

    public static final int btn_review = 0x7f09008b;

    public static final int btn_save = 0x7f09008c;

    public static final int btn_skip = 0x7f09008d;

    public static final int btn_start = 0x7f09008e;

    public static final int btn_stop = 0x7f09008f;

    public static final int btn_submit = 0x7f090090;

    public static final int card_example = 0x7f090095;

    public static final int card_image = 0x7f090096;

    public static final int card_num = 0x7f090097;

    public static final int card_progressbar = 0x7f090098;

    public static final int card_user_id = 0x7f090099;

    public static final int card_word = 0x7f09009a;

    public static final int cardviewRateDialog = 0x7f09009b;

    public static final int cat_bg = 0x7f09009d;

    public static final int cat_card = 0x7f09009e;

    public static final int cat_icon = 0x7f09009f;

    public static final int cat_name_en = 0x7f0900a0;

    public static final int cat_name_fa = 0x7f0900a1;

    public static final int cat_title = 0x7f0900a2;

    public static final int char_main = 0x7f0900ab;

    public static final int close_dlg = 0x7f0900b4;

    public static final int content_frame = 0x7f0900bd;

    public static final int crown_ic = 0x7f0900c4;

    public static final int desc_1 = 0x7f0900d1;

    public static final int desc_11 = 0x7f0900d2;

    public static final int desc_2 = 0x7f0900d3;

    public static final int desc_22 = 0x7f0900d4;

    public static final int desc_auto_update = 0x7f0900d5;

    public static final int desc_custom_dialog = 0x7f0900d6;

    public static final int dialog_msg = 0x7f0900dd;

    public static final int dialog_q = 0x7f0900de;

    public static final int dialog_title = 0x7f0900df;

    public static final int dlg_desc = 0x7f0900e7;

    public static final int edt_autofill = 0x7f0900f8;

    public static final int edt_name = 0x7f0900f9;

    public static final int edt_num = 0x7f0900fa;

    public static final int edt_number = 0x7f0900fb;

    public static final int empty_message = 0x7f0900fe;

    public static final int essentials_title = 0x7f090105;

    public static final int et0 = 0x7f090106;

    public static final int et1 = 0x7f090107;

    public static final int et2 = 0x7f090108;

    public static final int et3 = 0x7f090109;

    public static final int example_list = 0x7f09010a;

    public static final int flag_en = 0x7f090119;

    public static final int flag_fa = 0x7f09011a;

    public static final int g1 = 0x7f090121;

    public static final int g5 = 0x7f090122;

    public static final int g55 = 0x7f090123;

    public static final int g555 = 0x7f090124;

    public static final int g6 = 0x7f090125;

    public static final int g66 = 0x7f090126;

    public static final int g666 = 0x7f090127;

    public static final int gif_result = 0x7f09012a;

    public static final int header = 0x7f090132;

    public static final int hello_user = 0x7f090135;

    public static final int home_layout = 0x7f09013b;

    public static final int ic_arrow = 0x7f09013f;

    public static final int ic_arrow2 = 0x7f090140;

    public static final int ic_arrow_left = 0x7f090141;

    public static final int ic_arrow_right = 0x7f090142;

    public static final int ic_handshake = 0x7f090143;

    public static final int ico_arrow = 0x7f090144;

    public static final int ico_bookmark = 0x7f090145;

    public static final int ico_notice = 0x7f090146;

    public static final int ico_pencil = 0x7f090147;

    public static final int ico_play = 0x7f090148;

    public static final int ico_play_fa = 0x7f090149;

    public static final int ico_play_gr = 0x7f09014a;

    public static final int icon_arrow = 0x7f09014c;

    public static final int img_container = 0x7f090153;

    public static final int img_flag = 0x7f090154;

    public static final int img_premium = 0x7f090155;

    public static final int info_reminder = 0x7f09015a;

    public static final int intro_1 = 0x7f09015b;

    public static final int intro_2 = 0x7f09015c;

    public static final int lCancel_custom_dialog = 0x7f090163;

    public static final int lCancel_force_update = 0x7f090164;

    public static final int lOk_custom_dialog = 0x7f090165;

    public static final int lUpdate_force = 0x7f090166;

    public static final int layout = 0x7f090168;

    public static final int layout_boy = 0x7f090169;

    public static final int layout_btns = 0x7f09016a;

    public static final int layout_button = 0x7f09016b;

    public static final int layout_code = 0x7f09016c;

    public static final int layout_edit = 0x7f09016d;

    public static final int layout_en = 0x7f09016e;

    public static final int layout_fa = 0x7f09016f;

    public static final int layout_girl = 0x7f090170;

    public static final int layout_imgs = 0x7f090171;

    public static final int layout_lang = 0x7f090172;

    public static final int layout_name = 0x7f090173;

    public static final int layout_num = 0x7f090174;

    public static final int layout_options = 0x7f090175;

    public static final int layout_premium = 0x7f090176;

    public static final int layout_privacy = 0x7f090177;

    public static final int layout_rate = 0x7f090178;

    public static final int layout_recovery = 0x7f090179;

    public static final int layout_saved = 0x7f09017a;

    public static final int layout_support = 0x7f09017b;

    public static final int layout_text = 0x7f09017c;

    public static final int lesson_card = 0x7f090181;

    public static final int lesson_list = 0x7f090182;

    public static final int lesson_title = 0x7f090183;

    public static final int level_bg = 0x7f090184;

    public static final int levels_title = 0x7f090185;

    public static final int levels_view = 0x7f090186;

    public static final int line3 = 0x7f090189;

    public static final int line4 = 0x7f09018a;

    public static final int line5 = 0x7f09018b;

    public static final int line6 = 0x7f09018c;

    public static final int line_1 = 0x7f09018d;

    public static final int line_2 = 0x7f09018e;

    public static final int line_7 = 0x7f09018f;

    public static final int loading_img = 0x7f090193;

    public static final int loading_message = 0x7f090194;

    public static final int loading_splash = 0x7f090195;

    public static final int loading_voice = 0x7f090196;

    public static final int logo_intro = 0x7f090198;

    public static final int main = 0x7f09019b;

    public static final int mainAct_name = 0x7f09019c;

    public static final int mean_en = 0x7f0901b6;

    public static final int mean_fa = 0x7f0901b7;

    public static final int menu = 0x7f0901b8;

    public static final int message_1 = 0x7f0901ba;

    public static final int message_2 = 0x7f0901bb;

    public static final int msg_update = 0x7f0901c5;

    public static final int new_2 = 0x7f0901ea;

    public static final int new_price = 0x7f0901eb;

    public static final int number_msg = 0x7f0901f4;

    public static final int old_2 = 0x7f0901f9;

    public static final int old_price = 0x7f0901fa;

    public static final int opt_card = 0x7f09020e;

    public static final int opt_text = 0x7f09020f;

    public static final int options = 0x7f090210;

    public static final int pg_loading = 0x7f09021f;

    public static final int phrases_list = 0x7f090220;

    public static final int phrases_view = 0x7f090221;

    public static final int profile_hello = 0x7f090226;

    public static final int profile_name = 0x7f090227;

    public static final int progress_bar = 0x7f090228;

    public static final int progress_barr = 0x7f090229;

    public static final int progress_main = 0x7f09022c;

    public static final int quiz_title = 0x7f09022d;

    public static final int ratingbar = 0x7f090230;

    public static final int review_title = 0x7f090238;

    public static final int seek_bar = 0x7f090254;

    public static final int sep = 0x7f090258;

    public static final int sep2 = 0x7f090259;

    public static final int sep3 = 0x7f09025a;

    public static final int sep4 = 0x7f09025b;

    public static final int sep5 = 0x7f09025c;

    public static final int seprator = 0x7f09025d;

    public static final int shadow = 0x7f09025e;

    public static final int shadow_fa = 0x7f09025f;

    public static final int shadow_gr = 0x7f090260;

    public static final int snackbar_text = 0x7f09026c;

    public static final int sound_layout = 0x7f09026d;

    public static final int sound_ly_fa = 0x7f09026e;

    public static final int sound_ly_gr = 0x7f09026f;

    public static final int splash_layout = 0x7f090275;

    public static final int tb_cat = 0x7f09029a;

    public static final int tb_content = 0x7f09029b;

    public static final int tb_lesson = 0x7f09029c;

    public static final int tb_profile = 0x7f09029d;

    public static final int tb_word = 0x7f09029e;

    public static final int test_progress = 0x7f09029f;

    public static final int thumbnail_img = 0x7f0902b0;

    public static final int time_to_practice = 0x7f0902b2;

    public static final int time_txt = 0x7f0902b3;

    public static final int timer_container = 0x7f0902b4;

    public static final int timer_default = 0x7f0902b5;

    public static final int timer_progress = 0x7f0902b6;

    public static final int timer_replace = 0x7f0902b7;

    public static final int title_auto_update = 0x7f0902ba;

    public static final int title_btn_cancel_auto_update = 0x7f0902bb;

    public static final int title_btn_cancel_custom_dialog = 0x7f0902bc;

    public static final int title_btn_ok_auto_update = 0x7f0902bd;

    public static final int title_btn_ok_custom_dialog = 0x7f0902be;

    public static final int title_custom_dialog = 0x7f0902bf;

    public static final int title_dlg = 0x7f0902c0;

    public static final int title_example = 0x7f0902c1;

    public static final int txtDescToRateDialog = 0x7f0902d6;

    public static final int txt_btn = 0x7f0902d7;

    public static final int txt_btn_next = 0x7f0902d8;

    public static final int txt_btn_pre = 0x7f0902d9;

    public static final int txt_cancel = 0x7f0902da;

    public static final int txt_change = 0x7f0902db;

    public static final int txt_count = 0x7f0902dc;

    public static final int txt_english = 0x7f0902dd;

    public static final int txt_fa = 0x7f0902de;

    public static final int txt_gr = 0x7f0902df;

    public static final int txt_index = 0x7f0902e0;

    public static final int txt_name = 0x7f0902e1;

    public static final int txt_num = 0x7f0902e2;

    public static final int txt_off = 0x7f0902e3;

    public static final int txt_ok = 0x7f0902e4;

    public static final int txt_percent = 0x7f0902e5;

    public static final int txt_persian = 0x7f0902e6;

    public static final int txt_resend = 0x7f0902e7;

    public static final int txt_skip = 0x7f0902e8;

    public static final int txt_stop = 0x7f0902e9;

    public static final int txt_time = 0x7f0902ea;

    public static final int txt_timer = 0x7f0902eb;

    public static final int txt_title = 0x7f0902ec;

    public static final int txt_user_id = 0x7f0902ed;

    public static final int txt_welcome = 0x7f0902ee;

    public static final int txt_word = 0x7f0902ef;

    public static final int txt_words = 0x7f0902f0;

    public static final int warning = 0x7f090301;

    public static final int word_card = 0x7f090307;

    public static final int word_image = 0x7f090308;

    public static final int word_layout = 0x7f090309;

    public static final int word_list = 0x7f09030a;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_intro = 0x7f0c001d;

    public static final int activity_lesson = 0x7f0c001e;

    public static final int activity_level = 0x7f0c001f;

    public static final int activity_main = 0x7f0c0020;

    public static final int activity_phrase = 0x7f0c0021;

    public static final int activity_profile = 0x7f0c0022;

    public static final int activity_review = 0x7f0c0023;

    public static final int activity_saved = 0x7f0c0024;

    public static final int activity_splash = 0x7f0c0025;

    public static final int activity_word = 0x7f0c0026;

    public static final int custom_snackbar = 0x7f0c002b;

    public static final int dialog_delete_word = 0x7f0c003c;

    public static final int dialog_edit_profile = 0x7f0c003d;

    public static final int dialog_exit_lesson = 0x7f0c003e;

    public static final int dialog_get_otp = 0x7f0c003f;

    public static final int dialog_language = 0x7f0c0040;

    public static final int dialog_payment = 0x7f0c0041;

    public static final int dialog_rate = 0x7f0c0042;

    public static final int dialog_recovery = 0x7f0c0043;

    public static final int fragment_quiz = 0x7f0c0044;

    public static final int fragment_result = 0x7f0c0045;

    public static final int fragment_show_word = 0x7f0c0046;

    public static final int layout_custom_dialog = 0x7f0c0049;

    public static final int layout_force_update_dialog = 0x7f0c004a;

    public static final int layout_snackbar = 0x7f0c004b;

    public static final int lesson_list_item = 0x7f0c004c;

    public static final int level_list_item = 0x7f0c004d;

    public static final int loading_ad_dialog = 0x7f0c004e;

    public static final int phrase_cat_item = 0x7f0c008b;

    public static final int phrase_list_item = 0x7f0c008c;

    public static final int sentence_list_item = 0x7f0c0090;

    public static final int test_list_item = 0x7f0c0092;

    public static final int word_list_item = 0x7f0c0093;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0e0000;

    public static final int ic_launcher_round = 0x7f0e0001;
  }

  public static final class string {
    private string() {}

    public static final int aapt = 0x7f100000;

    public static final int abnt = 0x7f10001c;

    public static final int access = 0x7f10001d;

    public static final int ain = 0x7f10001e;

    public static final int and = 0x7f10001f;

    public static final int aoa = 0x7f100021;

    public static final int app_name = 0x7f100022;

    public static final int arbnt = 0x7f100024;

    public static final int bookmarked_word = 0x7f100025;

    public static final int boy = 0x7f10002b;

    public static final int boy_or_girl = 0x7f10002c;

    public static final int call_support = 0x7f100034;

    public static final int cancel = 0x7f100035;

    public static final int change_number = 0x7f100036;

    public static final int choose_language = 0x7f10003a;

    public static final int complete_profile = 0x7f10004e;

    public static final int conflict_number = 0x7f10004f;

    public static final int copy = 0x7f100050;

    public static final int default_name = 0x7f100052;

    public static final int delete = 0x7f100053;

    public static final int delete_msg = 0x7f100054;

    public static final int delete_title = 0x7f100055;

    public static final int desc_update = 0x7f100056;

    public static final int discount_premium = 0x7f100059;

    public static final int dlg_opt1 = 0x7f10005a;

    public static final int dlg_opt2 = 0x7f10005b;

    public static final int dlg_opt3 = 0x7f10005c;

    public static final int dlg_opt4 = 0x7f10005d;

    public static final int dlg_opt5 = 0x7f10005e;

    public static final int dlg_opt6 = 0x7f10005f;

    public static final int edit_profile = 0x7f100060;

    public static final int empty_name = 0x7f100061;

    public static final int empty_number = 0x7f100062;

    public static final int en_translate = 0x7f100063;

    public static final int english = 0x7f100064;

    public static final int enough = 0x7f100065;

    public static final int enter_number = 0x7f100066;

    public static final int error_406_title = 0x7f100067;

    public static final int error_connection = 0x7f10006a;

    public static final int essential_title = 0x7f10006c;

    public static final int examples = 0x7f10006d;

    public static final int exit = 0x7f10006e;

    public static final int exit_app = 0x7f10006f;

    public static final int exit_exam_title = 0x7f100070;

    public static final int exit_lesson_desc = 0x7f100071;

    public static final int fa_translate = 0x7f100073;

    public static final int features = 0x7f100079;

    public static final int girl = 0x7f10007a;

    public static final int hello = 0x7f10007b;

    public static final int hour = 0x7f10007d;

    public static final int install = 0x7f10007f;

    public static final int introMsg1 = 0x7f100080;

    public static final int introMsg2 = 0x7f100081;

    public static final int invalid_number = 0x7f100082;

    public static final int keeping = 0x7f100084;

    public static final int lesson = 0x7f100085;

    public static final int lets_go = 0x7f100086;

    public static final int limited_time = 0x7f100087;

    public static final int limitless = 0x7f100088;

    public static final int loading_ads = 0x7f100089;

    public static final int loading_pay = 0x7f10008a;

    public static final int login_error = 0x7f10008b;

    public static final int minute = 0x7f1000b3;

    public static final int my_url = 0x7f1000f6;

    public static final int next = 0x7f1000fc;

    public static final int number_verified = 0x7f100100;

    public static final int offer = 0x7f100101;

    public static final int ok = 0x7f10010a;

    public static final int one_time = 0x7f10010b;

    public static final int pay_msg = 0x7f100111;

    public static final int pay_toast_message = 0x7f100112;

    public static final int payment_desc2 = 0x7f100113;

    public static final int payment_desc3 = 0x7f100114;

    public static final int payment_desc4 = 0x7f100115;

    public static final int payment_desc5 = 0x7f100116;

    public static final int payment_failed = 0x7f100117;

    public static final int perfect = 0x7f100118;

    public static final int persian = 0x7f100119;

    public static final int ppm = 0x7f10011a;

    public static final int premium = 0x7f10011b;

    public static final int previous = 0x7f10011c;

    public static final int price_premium = 0x7f10011d;

    public static final int purchase = 0x7f10011e;

    public static final int rate_app = 0x7f10011f;

    public static final int rate_desc = 0x7f100120;

    public static final int remove_ads = 0x7f100121;

    public static final int result_msg = 0x7f100122;

    public static final int retry = 0x7f100123;

    public static final int review_title = 0x7f100124;

    public static final int save = 0x7f10012c;

    public static final int saved_empty = 0x7f10012d;

    public static final int saved_words = 0x7f10012e;

    public static final int seconds = 0x7f100133;

    public static final int select_language = 0x7f100134;

    public static final int setup_melderel_failed = 0x7f100135;

    public static final int skip = 0x7f100138;

    public static final int start_header = 0x7f100139;

    public static final int start_test = 0x7f10013a;

    public static final int store_base_url = 0x7f10013c;

    public static final int submit_rate = 0x7f10013d;

    public static final int subscription = 0x7f10013e;

    public static final int time_to_practice = 0x7f10013f;

    public static final int timeout = 0x7f100140;

    public static final int timeout_OTP = 0x7f100141;

    public static final int toman = 0x7f100142;

    public static final int try_again = 0x7f100143;

    public static final int turn_off_vpn = 0x7f100144;

    public static final int until = 0x7f100145;

    public static final int update = 0x7f100146;

    public static final int update_done = 0x7f100147;

    public static final int update_title = 0x7f100148;

    public static final int use_app = 0x7f100149;

    public static final int useful_phrases = 0x7f10014a;

    public static final int wait_for_timeout = 0x7f10014b;

    public static final int wait_for_timer = 0x7f10014c;

    public static final int word = 0x7f10014e;

    public static final int write_here = 0x7f10014f;

    public static final int wrong_OTP = 0x7f100150;

    public static final int your_name = 0x7f100151;
  }

  public static final class style {
    private style() {}

    public static final int Theme_LearningGermany = 0x7f11026c;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f130000;

    public static final int data_extraction_rules = 0x7f130001;
  }
}
