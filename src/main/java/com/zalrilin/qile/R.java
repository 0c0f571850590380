package com.zalrilin.qile;

public final class R {
    public static final class xml {
		public static  final int file_paths_back=0x7f0d0000;
	}
		public static final class color {
			public static final int ww_hintTextColor=0x7f040068;;
			public static final int ww_inputTextColor=0x7f040069;
			public static final int ww_textColorBlack=0x7f04006a;
			public static final int ww_textColorBlue=0x7f04006b;
			public static final int ww_textColorGray=0x7f04006c;
			public static final int ww_textColorWhite=0x7f04006d;
			public static final int ww_textColorYellow=0x7f04006e;
			public static final int ww_tipsTextColor=0x7f04006f;
			public static final int ww_titleTextColor=0x7f040070;
			public static final int ww_transparentColor=0x7f040071;
			
		}

    public static final class drawable {
        public static final int twzw_bg_tips = 0x7f060083;
        public static final int twzw_bt1 = 0x7f060084;
        public static final int twzw_bt2 = 0x7f060085;
        public static final int twzw_dh_loading = 0x7f060086;
        public static final int twzw_loading = 0x7f060087;
        public static final int deng_lu_jing_du_tiao_01 = 0x7f06005b;
        public static final int deng_lu_jing_du_tiao_02 = 0x7f06005c;
        public static final int deng_lu_jing_du_tiao_03 = 0x7f06005d;
        public static final int dh_ui_loading_loading_1 = 0x7f06005e;
        public static final int dh_ui_loading_loading_2 = 0x7f06005f;
        public static final int dh_ui_loading_xiao_bing_1 = 0x7f060060;
        public static final int dh_ui_loading_xiao_bing_10 = 0x7f060061;
        public static final int dh_ui_loading_xiao_bing_2 = 0x7f060062;
        public static final int dh_ui_loading_xiao_bing_3 = 0x7f060063;
        public static final int dh_ui_loading_xiao_bing_4 = 0x7f060064;
        public static final int dh_ui_loading_xiao_bing_5 = 0x7f060065;
        public static final int dh_ui_loading_xiao_bing_6 = 0x7f060066;
        public static final int dh_ui_loading_xiao_bing_7 = 0x7f060067;
        public static final int dh_ui_loading_xiao_bing_8 = 0x7f060068;
        public static final int dh_ui_loading_xiao_bing_9 = 0x7f060069;
        public static final int tips_close=0x7F060080;
        public static final int video_skip=0x7F060090;
        public static final int video_skip_tw=0x7F060091;
        public static final int version_bg = 0x7f06008e;
        public static final int version_bg_xiyou = 0x7f06008f;
    }
    public static final class anim{
		public static final int twzw_loading=0x7f01000c;
	}

    public static final class string {
       
        public static final int login_error = 0x7f0a0082;

        
        public static final int init_success = 0x7f0a0081;
        public static final int init_fail = 0x7f0a0080;
        public static final int version_checkfile = 0x7f0a00b8;
        public static final int version_checkserver = 0x7f0a00b9;
        public static final int version_downloadfile_tip = 0x7f0a00bc;
        public static final int version_downloadfile_name = 0x7f0a00ba;
        public static final int version_downloadfile_size = 0x7f0a00bb;
        public static final int version_update_tip = 0x7f0a00be;
        public static final int version_percent_default = 0x7f0a00bd;

        // basekit_kotcrash
        public static final int basekot_kotcrash_title = 0x7f0a0034;
        public static final int basekot_kotcrash_bt = 0x7f0a0033;
        public static final int crashhandler_show = 0x7f0a004e;

        // exection
        public static final int exection_init_title = 0x7f0a0054;
        public static final int exection_init_content = 0x7f0a0053;
        public static final int exection_init_bt = 0x7f0a0052;
        public static final int exection_updatelist_title = 0x7f0a005a;
        public static final int exection_updatelist_content = 0x7f0a0059;
        public static final int exection_updatelist_bt = 0x7f0a0058;
        public static final int exection_updateprogress_title = 0x7f0a0060;
        public static final int exection_updateprogress_content = 0x7f0a005f;
        public static final int exection_updateprogress_bt = 0x7f0a005e;
        public static final int exection_downloadfile_title = 0x7f0a0051;
        public static final int exection_downloadfile_content = 0x7f0a0050;
        public static final int exection_downloadfile_bt = 0x7f0a004f;
        public static final int exection_updatelist_version_title = 0x7f0a005d;
        public static final int exection_updatelist_version_content = 0x7f0a005c;
        public static final int exection_updatelist_version_bt = 0x7f0a005b;
        public static final int exection_network_title = 0x7f0a0057;
        public static final int exection_network_content = 0x7f0a0056;
        public static final int exection_network_bt = 0x7f0a0055;

        // unzip
        public static final int unzip_error_not_exist_zipfile = 0x7f0a0095;
        public static final int unzip_error_not_equal_zip = 0x7f0a0094;
        public static final int unzip_error_unzipfile_fail = 0x7f0a0097;
        public static final int unzip_error_unzipfile_exection = 0x7f0a0096;
        public static final int unzip_error_dialog_title = 0x7f0a0093;
        public static final int unzip_error_dialog_bt = 0x7f0a0092;
        public static final int unzip_file_tip = 0x7f0a0099;
        public static final int unzip_file_success = 0x7f0a0098;

        // permission
        public static final int permission_activity_title_default = 0x7f0a0089;
        public static final int permission_activity_title_set = 0x7f0a008a;
        public static final int permission_activity_content_default = 0x7f0a0085;
        public static final int permission_activity_content_set = 0x7f0a0086;
        public static final int permission_activity_cancle_default = 0x7f0a0083;
        public static final int permission_activity_cancle_set = 0x7f0a0084;
        public static final int permission_activity_ensure_default = 0x7f0a0087;
        public static final int permission_activity_ensure_set = 0x7f0a0088;
        public static final int update_show_percent = 0x7f0a009d;
        public static final int update_show_size = 0x7f0a009e;
        public static final int update_show_fail_tips = 0x7f0a009c;
        public static final int update_package_bt = 0x7f0a009a;
        public static final int update_package_title = 0x7f0a009b;
        public static final int push_title = 0x7f0a008f;
        public static final int push_content = 0x7f0a008d;
        public static final int push_content_xiyou = 0x7f0a008e;
        public static final int check_config_error = 0x7f0a004c;
        public static final int check_server_error = 0x7f0a004d;
    }

	public static final class layout {
		public static final int twzw_background = 0x7f090036; 
		public static final int twzw_background_sdk_logo = 0x7f090037;
		public static final int twzw_dialog_tips = 0x7f090038;
		public static final int twzw_loading = 0x7f090039;
		public static final int twzw_progress = 0x7f09003a;
        public static final int twzw_splash=0x7F09003b;
        public static final int twzw_versioncontroller = 0x7f09003c;
        public static final int twzw_versioncontroller_xiyou = 0x7f09003d;
        public static final int twzw_webview=0x7F09003e;
	}
    public static final class id{
        public static final int anim_run = 0x7f070021;
        public static final int close = 0x7f07002d;
        public static final int currentdetail = 0x7f070032;
        public static final int currentpercent = 0x7f070033;
        public static final int currenttip = 0x7f070034;
        public static final int layout_anim_run = 0x7f070060;
        public static final int layout_frame = 0x7f070061;
        public static final int layout_view = 0x7f070062;
        public static final int linear_updatetext = 0x7f070065;
        public static final int loading_image = 0x7f070068;
        public static final int loading_text = 0x7f070069;
        public static final int percent = 0x7f070078;
        public static final int progress = 0x7f070079;
        public static final int rel_updateImage = 0x7f07007d;
        public static final int size = 0x7f070095;
        public static final int splash=0x7F07009a;
        public static final int tips = 0x7f0700ab;
        public static final int updateima1 = 0x7f0700b5;
        public static final int updateima2 = 0x7f0700b6;
        public static final int updateima3 = 0x7f0700b7;
        public static final int web=0x7F0700bb;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f0b0005;
        public static final int twzwBlackTheme = 0x7f0b016e;
        public static final int twzwDialog = 0x7f0b016f;
        public static final int twzwLightTheme = 0x7f0b0170;
        public static final int twzwTransDialog=0x7F0b0171;
    }

    
   
  
}
