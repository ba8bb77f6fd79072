package se.quanovan.liba;

public final class R {
    public static final class layout {
        public static final int frame_logo=0x7f040017;
        public static final int list_item_help=0x7f040038;
        public static final int about=0x7f040000;
        public static final int title=0x7f04003d;
        public static final int title1=0x7f04003e;
        public static final int title2=0x7f04003f;
        public static final int image_viewer=0x7f040036;
    }
    public static final class style {
        public static final int roundedBackground=0x7f0700b0;
        public static final int RoundedButton=0x7f070071;
        public static final int RoundedButtonThin=0x7f070072;
        public static final int TextMediumBold=0x7f07008f;
        public static final int SeekBarStyle=0x7f070073;
        public static final int style_title_font=0x7f0700b1;
        public static final int LayoutBasicGrayStripes=0x7f07006d;
        public static final int LayoutBasicWhite=0x7f07006e;
        public static final int ActivityPanelTop=0x7f070039;
        public static final int TextTitleLarge=0x7f070090;
        public static final int QuanovanDefaultTextAppearance=0x7f070070;
        public static final int TextMedium=0x7f07008e;
    }
    public static final class array {
        public static final int quanovan_map_mode_values=0x7f0a0002;
        public static final int quanovan_map_tile_size_values=0x7f0a0004;
        public static final int quanovan_map_mode_entries=0x7f0a0001;
        public static final int quanovan_map_tile_size_entries=0x7f0a0003;
    }
    public static final class color {
        public static final int dark_gray=0x7f0b000c;
        public static final int transparent=0x7f0b0014;
        public static final int TextMediumBoldColor=0x7f0b0000;
        public static final int TextMediumBoldShadowColor=0x7f0b0001;
        public static final int TextMediumColor=0x7f0b0002;
        public static final int quanovan_translucent=0x7f0b0011;
        public static final int lighter_blue=0x7f0b0010;
        public static final int TitleTextShadow=0x7f0b0003;
        public static final int light_blue=0x7f0b000f;
        public static final int quanovan_transparent_background=0x7f0b0012;
        public static final int mapname = 0x7f0b001b;
        public static final int black=0x7f0b000b;
        public static final int white=0x7f0b0015;
    }
    public static final class string {
        public static final int KEY_MAP_TILE_SIZE=0x7f0d0004;
        public static final int quanovan_map_mode=0x7f0d0066;
        public static final int quanovan_activate=0x7f0d0046;
        public static final int quanovan_map_tile_size=0x7f0d006d;
        public static final int quanovan_disclaimer=0x7f0d004d;
        public static final int quanovan_about=0x7f0d0045;
        public static final int quanovan_disclaimer_text=0x7f0d004e;
        public static final int quanovan_search=0x7f0d007c;
        public static final int quanovan_login=0x7f0d005e;
        public static final int KEY_MAP_MODE=0x7f0d0003;
        public static final int quanovan_logout=0x7f0d0063;
        public static final int quanovan_settings=0x7f0d007f;
        public static final int quanovan_clear_map=0x7f0d0048;
        public static final int quanovan_information=0x7f0d0058;
        public static final int quanovan_layer=0x7f0d0059;
        public static final int quanovan_import=0x7f0d0057;
        public static final int quanovan_export=0x7f0d004f;
        public static final int quanovan_share=0x7f0d0080;
        public static final int quanovan_refresh=0x7f0d007b;
        public static final int DEFAULT_MAP_TILE_SIZE=0x7f0d0001;
        public static final int quanovan_close=0x7f0d0049;
        public static final int app_version=0x7f0d001d;
        public static final int DEFAULT_MAP_MODE=0x7f0d0000;
        public static final int app_name=0x7f0d0018;
       
        public static final int quanovan_search_for=0x7f0d007d;
        public static final int quanovan_waiting_for_position=0x7f0d0083;
        public static final int quanovan_locationError=0x7f0d005d;
        public static final int quanovan_goto=0x7f0d0055;
        public static final int quanovan_my_location=0x7f0d0073;
        public static final int app_about=0x7f0d0014;
        public static final int quanovan_legend=0x7f0d005a;
        public static final int quanovan_locationActivate=0x7f0d005b;
        public static final int app_copyright=0x7f0d0015;
       
        public static final int quanovan_next=0x7f0d0077;
        public static final int quanovan_prev=0x7f0d0079;
        public static final int quanovan_map_mode_hybrid=0x7f0d0067;
        public static final int quanovan_map_not_ready=0x7f0d006c;
        public static final int quanovan_delete=0x7f0d004b;
        public static final int quanovan_quit=0x7f0d007a;
        public static final int quanovan_updating=0x7f0d0081;
        public static final int quanovan_map_tile_size_512=0x7f0d0070;
        public static final int KEY_OPACITY=0x7f0d0005;
        public static final int quanovan_map_mode_none=0x7f0d0068;
        public static final int quanovan_map_tile_size_1024=0x7f0d006e;
        public static final int quanovan_maps=0x7f0d0071;
        public static final int quanovan_locationActivateSource=0x7f0d005c;
        public static final int quanovan_my_locations=0x7f0d0074;
        public static final int quanovan_username=0x7f0d0082;
        public static final int quanovan_map_mode_satellite=0x7f0d006a;
        public static final int quanovan_map_tile_size_256=0x7f0d006f;
        public static final int quanovan_login_progress=0x7f0d0061;
        public static final int quanovan_help=0x7f0d0056;
        public static final int quanovan_when=0x7f0d0084;
        public static final int quanovan_continue=0x7f0d004a;
        public static final int quanovan_feedback_write=0x7f0d0054;
        public static final int quanovan_my_account=0x7f0d0072;
        public static final int quanovan_navigate=0x7f0d0075;
        public static final int quanovan_map_mode_normal=0x7f0d0069;
        public static final int quanovan_logout_progress=0x7f0d0065;
        public static final int quanovan_feedback=0x7f0d0050;
        public static final int quanovan_category=0x7f0d0047;
        public static final int DEFAULT_OPACITY=0x7f0d0002;
        public static final int quanovan_password=0x7f0d0078;
        public static final int quanovan_login_error=0x7f0d005f;
        public static final int quanovan_logout_final=0x7f0d0064;
        public static final int quanovan_search_no_results=0x7f0d007e;
        public static final int app_email=0x7f0d0016;
        public static final int quanovan_delete_all=0x7f0d004c;
        public static final int quanovan_feedback_text=0x7f0d0053;
        public static final int quanovan_login_final=0x7f0d0060;
        public static final int quanovan_map_mode_terrain=0x7f0d006b;
        public static final int quanovan_feedback_subject=0x7f0d0052;
        public static final int quanovan_feedback_intro=0x7f0d0051;
        public static final int quanovan_new=0x7f0d0076;
        public static final int quanovan_login_title=0x7f0d0062;
    }
    public static final class drawable {
    	public static final int color_white=0x7f02012e;
    	public static final int white=0x7f020133;
        public static final int logo_gray=0x7f0200ec;
        public static final int app_logo = 0x7f020078;
        public static final int product_trademark_sesverige_png=0x7f0200f4;
        public static final int striped_gray_background=0x7f020109;
        public static final int striped_gray_bg=0x7f02010a;
       
        public static final int state_list_listitem_selector = 0x7f020108;
       
        public static final int color_quanovan_orange_40=0x7f020127;
        public static final int color_quanovan_orange_60=0x7f020128;
        public static final int color_quanovan_orange_80=0x7f020129;
  
        public static final int ad_background=0x7f020077;
       
        public static final int expander_ic_maximized=0x7f02007e;
        public static final int expander=0x7f02007d;
        public static final int expander_ic_minimized=0x7f02007f;
       
        public static final int product_trademark=0x7f0200f1;
        public static final int color_quanovan_orange=0x7f020125;
        public static final int ab_logo=0x7f020001;
        public static final int black=0x7f020112;
        public static final int color_quanovan_blue=0x7f020113;
        public static final int color_quanovan_blue_20=0x7f020114;
        public static final int color_quanovan_blue_40=0x7f020115;
        public static final int color_quanovan_blue_60=0x7f020116;
        public static final int color_quanovan_blue_80=0x7f020117;
        public static final int color_quanovan_blue_90=0x7f020118;
        public static final int color_quanovan_cerise=0x7f020119;
        public static final int color_quanovan_cerise_20=0x7f02011a;
        public static final int color_quanovan_cerise_40=0x7f02011b;
        public static final int color_quanovan_cerise_60=0x7f02011c;
        public static final int color_quanovan_cerise_80=0x7f02011d;
        public static final int color_quanovan_cerise_90=0x7f02011e;
        public static final int color_quanovan_green=0x7f02011f;
        public static final int color_quanovan_green_20=0x7f020120;
        public static final int color_quanovan_green_40=0x7f020121;
        public static final int color_quanovan_green_60=0x7f020122;
        public static final int color_quanovan_green_80=0x7f020123;
        public static final int color_quanovan_green_90=0x7f020124;
        public static final int color_quanovan_orange_20=0x7f020126;
        public static final int color_quanovan_orange_90=0x7f02012a;
        public static final int color_quanovan_translucent=0x7f02012b;
        public static final int color_titlebar_bg=0x7f02012c;
        public static final int color_titlebar_fg=0x7f02012d;
        public static final int divider_color=0x7f02012f;
        public static final int ic_action_delete=0x7f0200c9;
        public static final int ic_action_goto=0x7f0200ca;
        public static final int ic_action_legend=0x7f0200cb;
        public static final int ic_action_location_directions=0x7f0200cc;
        public static final int ic_action_location_place=0x7f0200cd;
        public static final int ic_action_map_layers=0x7f0200ce;
        public static final int ic_action_mylocation=0x7f0200cf;
        public static final int ic_action_new=0x7f0200d0;
        public static final int ic_action_refresh=0x7f0200d1;
        public static final int ic_action_search=0x7f0200d2;
        public static final int ic_action_share=0x7f0200d3;
        public static final int ic_action_sweden=0x7f0200d4;
        public static final int ic_launcher=0x7f0200d5;
        public static final int ic_menu_account_list=0x7f0200d6;
        public static final int ic_menu_back=0x7f0200d7;
        public static final int ic_menu_close_clear_cancel=0x7f0200d8;
        public static final int ic_menu_compose=0x7f0200d9;
        public static final int ic_menu_delete=0x7f0200da;
        public static final int ic_menu_directions=0x7f0200db;
        public static final int ic_menu_download=0x7f0200dc;
        public static final int ic_menu_forward=0x7f0200dd;
        public static final int ic_menu_goto=0x7f0200de;
        public static final int ic_menu_help=0x7f0200df;
        public static final int ic_menu_info_details=0x7f0200e0;
        public static final int ic_menu_login=0x7f0200e1;
        public static final int ic_menu_mapmode=0x7f0200e2;
        public static final int ic_menu_notifications=0x7f0200e3;
        public static final int ic_menu_preferences=0x7f0200e4;
        public static final int ic_menu_refresh=0x7f0200e5;
        public static final int ic_menu_upload=0x7f0200e6;
        public static final int ic_menu_view=0x7f0200e7;
        public static final int info_back=0x7f0200e8;
        public static final int infoback=0x7f0200e9;
        public static final int list_selector_background_pressed=0x7f020130;
        public static final int list_selector_background_selected=0x7f020131;
        public static final int logo=0x7f0200eb;
        public static final int orange_gradient=0x7f0200ef;
        public static final int product_trademark_fastighetsok_png=0x7f0200f2;
        public static final int product_trademark_png=0x7f0200f3;
        public static final int refresh=0x7f0200f9;
        public static final int rounded_buttonframe=0x7f0200fa;
        public static final int roundedframe=0x7f0200fb;
        public static final int roundedframe_disabled=0x7f0200fc;
        public static final int roundedframe_pressed=0x7f0200fd;
        public static final int roundedframe_selector=0x7f0200fe;
        public static final int roundedframecolor_selector=0x7f0200ff;
        public static final int seek_bar_customization=0x7f020100;
        public static final int shadow_bar_background=0x7f020102;
        public static final int title_bg_color=0x7f020132;
    }
    public static final class dimen {
        public static final int list_item_padding=0x7f06001f;
        public static final int list_item_option_setting=0x7f06001e;
        public static final int order_body=0x7f060022;
        public static final int imageButton=0x7f06001d;
        public static final int list_item_subtitle=0x7f060020;
        public static final int order_name=0x7f060023;
        public static final int body_text=0x7f06000f;
        public static final int list_item_title=0x7f060021;
    }
    public static final class id {
        public static final int logoImage=0x7f0c0084;
        public static final int title_text=0x7f0c0083;
        public static final int refreshButton=0x7f0c0082;
        public static final int imageviewer_imageview=0x7f0c006e;
        public static final int about_root=0x7f0c0030;
        public static final int help_list_item=0x7f0c007d;
        public static final int imageViewFrameLogo=0x7f0c0059;
        public static final int liba_about_grid_imageView=0x7f0c0031;
        public static final int liba_about_logo_imageView=0x7f0c0032;
        public static final int linearLayoutFrameLogo=0x7f0c0058;
        public static final int request_code_location_service=0x7f0c0016;
        public static final int textViewTitle=0x7f0c0085;
        public static final int title=0x7f0c0081;
    }
}
