package mini.lemon;

public final class R {
    private R() {}

    public static final class animator {
        public static final int anim_path1 = 2130837504;
        public static final int anim_path1_s = 2130837505;
        public static final int anim_path3 = 2130837506;
        public static final int anim_path3_s = 2130837507;

        private animator() {}
    }


    public static final class color {
        public static final int background_color = 2131034148;
        public static final int black = 2131034153;
        public static final int blue = 2131034155;
        public static final int gray = 2131034222;
        public static final int line_background = 2131034233;
        public static final int shadow_background_color = 2131034338;
        public static final int shadow_background_color_true = 2131034339;
        public static final int shadow_color = 2131034340;

        private color() {}
    }


    public static final class dimen {
        public static final int line_size = 2131099818;

        private dimen() {}
    }


    public static final class drawable {
        public static final int ic_about_g1 = 2131165302;
        public static final int ic_about_g2 = 2131165303;
        public static final int ic_about_g3 = 2131165304;
        public static final int ic_about_g4 = 2131165305;
        public static final int ic_add = 2131165306;
        public static final int ic_add_outlined = 2131165307;
        public static final int ic_alipay = 2131165308;
        public static final int ic_arrow_right = 2131165309;
        public static final int ic_b_search = 2131165310;
        public static final int ic_be1 = 2131165311;
        public static final int ic_be2 = 2131165312;
        public static final int ic_be3 = 2131165313;
        public static final int ic_be4 = 2131165314;
        public static final int ic_bp1 = 2131165315;
        public static final int ic_bp2 = 2131165316;
        public static final int ic_bp2s = 2131165317;
        public static final int ic_bp3 = 2131165318;
        public static final int ic_bp4 = 2131165319;
        public static final int ic_checkbox_blank_circle_line = 2131165320;
        public static final int ic_checkbox_circle_line = 2131165321;
        public static final int ic_clear = 2131165322;
        public static final int ic_clock = 2131165323;
        public static final int ic_close = 2131165325;
        public static final int ic_close_btn = 2131165326;
        public static final int ic_e1 = 2131165327;
        public static final int ic_e2 = 2131165328;
        public static final int ic_e3 = 2131165329;
        public static final int ic_e4 = 2131165330;
        public static final int ic_e5 = 2131165331;
        public static final int ic_e6 = 2131165332;
        public static final int ic_error = 2131165333;
        public static final int ic_exchange_alt = 2131165334;
        public static final int ic_fi_br_menu_dots_vertical = 2131165335;
        public static final int ic_gear = 2131165336;
        public static final int ic_information_line = 2131165337;
        public static final int ic_items_category = 2131165338;
        public static final int ic_items_search = 2131165339;
        public static final int ic_ks = 2131165341;
        public static final int ic_left_arrow = 2131165342;
        public static final int ic_left_arrow_r = 2131165343;
        public static final int ic_logout_circle_r_line = 2131165344;
        public static final int ic_m1 = 2131165345;
        public static final int ic_m2 = 2131165346;
        public static final int ic_m3 = 2131165347;
        public static final int ic_m4 = 2131165348;
        public static final int ic_mail_line = 2131165349;
        public static final int ic_mail_open_line = 2131165350;
        public static final int ic_max = 2131165351;
        public static final int ic_maximize_outlined = 2131165352;
        public static final int ic_menu_animated_vector = 2131165353;
        public static final int ic_menu_animated_vector_s = 2131165354;
        public static final int ic_menu_burger = 2131165355;
        public static final int ic_menu_burger_s = 2131165356;
        public static final int ic_mt1 = 2131165357;
        public static final int ic_mt2 = 2131165358;
        public static final int ic_mt3 = 2131165359;
        public static final int ic_mt4 = 2131165360;
        public static final int ic_no_data = 2131165365;
        public static final int ic_notification_badge_line = 2131165366;
        public static final int ic_order_200 = 2131165367;
        public static final int ic_order_400 = 2131165368;
        public static final int ic_p1 = 2131165369;
        public static final int ic_p2 = 2131165370;
        public static final int ic_p3 = 2131165371;
        public static final int ic_p4 = 2131165372;
        public static final int ic_pay_success = 2131165373;
        public static final int ic_phone = 2131165374;
        public static final int ic_play = 2131165375;
        public static final int ic_play_2 = 2131165376;
        public static final int ic_play_circle_line = 2131165377;
        public static final int ic_qq = 2131165378;
        public static final int ic_right_arrow = 2131165379;
        public static final int ic_right_arrow_r = 2131165380;
        public static final int ic_search = 2131165381;
        public static final int ic_settings_2 = 2131165382;
        public static final int ic_settings_2_line = 2131165383;
        public static final int ic_settings_c1 = 2131165384;
        public static final int ic_settings_c2 = 2131165385;
        public static final int ic_settings_c3 = 2131165386;
        public static final int ic_settings_c4 = 2131165387;
        public static final int ic_settings_c5 = 2131165388;
        public static final int ic_settings_game = 2131165389;
        public static final int ic_sm_line = 2131165390;
        public static final int ic_star = 2131165391;
        public static final int ic_stop = 2131165392;
        public static final int ic_stop_2 = 2131165393;
        public static final int ic_subtitles = 2131165394;
        public static final int ic_success = 2131165395;
        public static final int ic_t_b_arrow = 2131165396;
        public static final int ic_tick = 2131165397;
        public static final int ic_title_line = 2131165398;
        public static final int ic_vip = 2131165399;
        public static final int ic_vip_crown_2_line = 2131165400;
        public static final int ic_vip_s = 2131165401;
        public static final int ic_vip_toast = 2131165402;
        public static final int ic_wechat = 2131165403;
        public static final int ic_window_line = 2131165404;
        public static final int ic_x = 2131165405;
        public static final int ic_xm = 2131165406;
        public static final int ic_yq = 2131165407;

        private drawable() {}
    }


    public static final class id {
        public static final int aboutBtn1 = 2131230739;
        public static final int aboutBtn2 = 2131230740;
        public static final int aboutBtn3 = 2131230741;
        public static final int aboutBtn4 = 2131230742;
        public static final int add = 2131230797;
        public static final int addItem = 2131230798;
        public static final int androidVersion = 2131230805;
        public static final int androidVersionView = 2131230806;
        public static final int appUpdateContentText = 2131230809;
        public static final int appVersionText = 2131230810;
        public static final int bLine = 2131230820;
        public static final int bView = 2131230821;
        public static final int backpackDescription = 2131230823;
        public static final int backpackExp = 2131230824;
        public static final int backpackExpView = 2131230825;
        public static final int backpackGod = 2131230826;
        public static final int backpackId = 2131230827;
        public static final int backpackItemIcon = 2131230828;
        public static final int backpackItemId = 2131230829;
        public static final int backpackItemName = 2131230830;
        public static final int backpackItemType = 2131230831;
        public static final int backpackOther = 2131230832;
        public static final int backpackTitle = 2131230833;
        public static final int backpackUseCount = 2131230834;
        public static final int be1 = 2131230837;
        public static final int be2 = 2131230838;
        public static final int be3 = 2131230839;
        public static final int be4 = 2131230840;
        public static final int beImg1 = 2131230841;
        public static final int beImg2 = 2131230842;
        public static final int beImg3 = 2131230843;
        public static final int btn1 = 2131230850;
        public static final int btn1f = 2131230851;
        public static final int btn1s = 2131230852;
        public static final int btn1x = 2131230853;
        public static final int btn2 = 2131230854;
        public static final int btn2f = 2131230855;
        public static final int btn2s = 2131230856;
        public static final int btn2x = 2131230857;
        public static final int btn3 = 2131230858;
        public static final int btn3f = 2131230859;
        public static final int btn3s = 2131230860;
        public static final int btn3x = 2131230861;
        public static final int btn4 = 2131230862;
        public static final int btn4f = 2131230863;
        public static final int btn4s = 2131230864;
        public static final int btn4x = 2131230865;
        public static final int btn5 = 2131230866;
        public static final int btn5f = 2131230867;
        public static final int btn5s = 2131230868;
        public static final int btn5x = 2131230869;
        public static final int btn6 = 2131230870;
        public static final int btn6f = 2131230871;
        public static final int btn6s = 2131230872;
        public static final int btn6x = 2131230873;
        public static final int btn7 = 2131230874;
        public static final int btn7s = 2131230875;
        public static final int btn7x = 2131230876;
        public static final int btnText = 2131230877;
        public static final int btnText1 = 2131230878;
        public static final int btnText2 = 2131230879;
        public static final int bubbleTabBar = 2131230881;
        public static final int buyVip = 2131230883;
        public static final int clear = 2131230904;
        public static final int close = 2131230909;
        public static final int closeFloat = 2131230910;
        public static final int closeNotice = 2131230911;
        public static final int closePopup = 2131230912;
        public static final int contentTextView = 2131230918;
        public static final int contentView = 2131230919;
        public static final int copyCutLua = 2131230924;
        public static final int copyCutLuaText = 2131230925;
        public static final int copyLua = 2131230926;
        public static final int copyLuaText = 2131230927;
        public static final int cutBtn1 = 2131230933;
        public static final int cutBtn2 = 2131230934;
        public static final int cutHeightEdit = 2131230935;
        public static final int cutImgBtn = 2131230936;
        public static final int cutWidthEdit = 2131230937;
        public static final int czDw = 2131230938;
        public static final int dateEdit = 2131230940;
        public static final int dateEditType = 2131230941;
        public static final int dateEditTypeText = 2131230942;
        public static final int dateEditTypeTextView = 2131230943;
        public static final int doPayBtn = 2131230964;
        public static final int downloadBtn = 2131230965;
        public static final int downloadImg = 2131230966;
        public static final int downloadText = 2131230967;
        public static final int downloadTextView = 2131230968;
        public static final int edit1 = 2131230982;
        public static final int edit2 = 2131230983;
        public static final int edit3 = 2131230984;
        public static final int editBackpackItemAdd = 2131230985;
        public static final int editBackpackItemCount = 2131230986;
        public static final int editBackpackItemCountMax = 2131230987;
        public static final int editBackpackItemDurability = 2131230988;
        public static final int editBackpackItemDurabilityMax = 2131230989;
        public static final int editBackpackItemEnchantmentAdd = 2131230990;
        public static final int editBackpackItemEnchantmentNoData = 2131230991;
        public static final int editBackpackItemEnchantmentView = 2131230992;
        public static final int editBackpackItemIcon = 2131230993;
        public static final int editBackpackItemId = 2131230994;
        public static final int editBackpackItemName = 2131230995;
        public static final int editBackpackItemSave = 2131230996;
        public static final int editBackpackItemSaveText = 2131230997;
        public static final int editBackpackNumber = 2131230998;
        public static final int editDescription = 2131230999;
        public static final int editExp = 2131231000;
        public static final int editText = 2131231001;
        public static final int editTitle = 2131231002;
        public static final int editType = 2131231003;
        public static final int editTypeText = 2131231004;
        public static final int editTypeTextView = 2131231005;
        public static final int editView = 2131231006;
        public static final int editView1 = 2131231007;
        public static final int editView2 = 2131231008;
        public static final int editView3 = 2131231009;
        public static final int editView4 = 2131231010;
        public static final int emptyView = 2131231013;
        public static final int enchantmentView1 = 2131231015;
        public static final int enchantmentView1Text = 2131231016;
        public static final int enchantmentView2 = 2131231017;
        public static final int enchantmentView2Text = 2131231018;
        public static final int enchantmentView3 = 2131231019;
        public static final int enchantmentView3Text = 2131231020;
        public static final int enchantmentView4 = 2131231021;
        public static final int enchantmentView4Text = 2131231022;
        public static final int enchantmentView5 = 2131231023;
        public static final int enchantmentView5Text = 2131231024;
        public static final int exitFloat = 2131231030;
        public static final int f1 = 2131231034;
        public static final int f1Img = 2131231035;
        public static final int f2 = 2131231036;
        public static final int f2Img = 2131231037;
        public static final int f3 = 2131231038;
        public static final int f4 = 2131231039;
        public static final int figure = 2131231041;
        public static final int floatContent = 2131231049;
        public static final int floatTitleView = 2131231050;
        public static final int floatView = 2131231051;
        public static final int fyBtnC = 2131231057;
        public static final int fyBtnL = 2131231058;
        public static final int fyBtnR = 2131231059;
        public static final int fyC = 2131231060;
        public static final int fyL = 2131231061;
        public static final int fyR = 2131231062;
        public static final int fyText = 2131231063;
        public static final int fyView = 2131231064;
        public static final int gameTypeTextView = 2131231065;
        public static final int gameTypeView = 2131231066;
        public static final int goBack = 2131231070;
        public static final int harmonyOS = 2131231078;
        public static final int harmonyOSView = 2131231079;
        public static final int haveRead = 2131231080;
        public static final int haveTaken = 2131231081;
        public static final int img = 2131231106;
        public static final int imgSizeText = 2131231107;
        public static final int imgView = 2131231108;
        public static final int info = 2131231112;
        public static final int infoView = 2131231113;
        public static final int itemCategory = 2131231121;
        public static final int itemCount = 2131231122;
        public static final int itemCountText = 2131231123;
        public static final int itemId = 2131231124;
        public static final int itemImg = 2131231125;
        public static final int itemName = 2131231126;
        public static final int itemSearch = 2131231127;
        public static final int itemText = 2131231128;
        public static final int itemView = 2131231129;
        public static final int lBtn = 2131231134;
        public static final int lBtnText = 2131231135;
        public static final int listItem = 2131231144;
        public static final int listItemView = 2131231145;
        public static final int loadImg = 2131231148;
        public static final int loadItem = 2131231149;
        public static final int loadText = 2131231150;
        public static final int loadingView = 2131231156;
        public static final int loginView = 2131231161;
        public static final int logout = 2131231162;
        public static final int mRecyclerView = 2131231163;
        public static final int mRecyclerView1 = 2131231164;
        public static final int mRecyclerView2 = 2131231165;
        public static final int mailContent = 2131231166;
        public static final int mailIcon = 2131231167;
        public static final int mailTitle = 2131231168;
        public static final int mainC1 = 2131231169;
        public static final int mainC2 = 2131231170;
        public static final int mainC3 = 2131231171;
        public static final int mainC4 = 2131231172;
        public static final int mainFigureView = 2131231173;
        public static final int mainG1 = 2131231174;
        public static final int mainG2 = 2131231175;
        public static final int mainG3 = 2131231176;
        public static final int mainG4 = 2131231177;
        public static final int manufacturerText = 2131231178;
        public static final int mapGn1 = 2131231179;
        public static final int mapGn2 = 2131231180;
        public static final int mapGn3 = 2131231181;
        public static final int mapGn4 = 2131231182;
        public static final int mapGn5 = 2131231183;
        public static final int mapGn6 = 2131231184;
        public static final int mapIcon = 2131231185;
        public static final int mapTitle = 2131231186;
        public static final int maxEdit2 = 2131231207;
        public static final int maxEdit3 = 2131231208;
        public static final int menu1 = 2131231209;
        public static final int menu2 = 2131231210;
        public static final int menu3 = 2131231211;
        public static final int menu4 = 2131231212;
        public static final int menu5 = 2131231213;
        public static final int menu6 = 2131231214;
        public static final int menu7 = 2131231215;
        public static final int menuBtn = 2131231216;
        public static final int menuFigureView = 2131231217;
        public static final int menuImg = 2131231218;
        public static final int message = 2131231219;
        public static final int miniGameAppName = 2131231222;
        public static final int miniGameIcon = 2131231223;
        public static final int miniGameIconView = 2131231224;
        public static final int miniGamePackage = 2131231225;
        public static final int miniGameType = 2131231226;
        public static final int miniGameTypeView = 2131231227;
        public static final int miniGameVersion = 2131231228;
        public static final int miniGameVersionView = 2131231229;
        public static final int miniId = 2131231230;
        public static final int miniIdDo = 2131231231;
        public static final int miniIdEdit = 2131231232;
        public static final int miniIdListView = 2131231233;
        public static final int miniIdLoading = 2131231234;
        public static final int miniIdMenu = 2131231235;
        public static final int miniIdRecyclerView = 2131231236;
        public static final int miniMapIcon = 2131231237;
        public static final int miniMapName = 2131231238;
        public static final int miniMapPathName = 2131231239;
        public static final int miniMapSize = 2131231240;
        public static final int modDescription = 2131231241;
        public static final int modIcon = 2131231242;
        public static final int modIconView = 2131231243;
        public static final int modSize = 2131231244;
        public static final int modTitle = 2131231245;
        public static final int nickname = 2131231285;
        public static final int nicknameView = 2131231286;
        public static final int oderVipTypeNameView = 2131231293;
        public static final int okBtn = 2131231295;
        public static final int onHuaweiLogin = 2131231299;
        public static final int onKuaishouLogin = 2131231300;
        public static final int onTencentLogin = 2131231301;
        public static final int onXiaomiLogin = 2131231302;
        public static final int openMenu = 2131231303;
        public static final int orderCreateTimeView = 2131231304;
        public static final int orderPayCodeIcon = 2131231305;
        public static final int orderPayMoneyView = 2131231306;
        public static final int orderPayNoTextView = 2131231307;
        public static final int orderPayTypeIcon = 2131231308;
        public static final int osText = 2131231309;
        public static final int osTextTitle = 2131231310;
        public static final int otherText = 2131231311;
        public static final int otherView = 2131231312;
        public static final int payTypeIconView1 = 2131231325;
        public static final int payTypeIconView2 = 2131231326;
        public static final int payTypeIconView3 = 2131231327;
        public static final int payTypeView1 = 2131231328;
        public static final int payTypeView2 = 2131231329;
        public static final int payTypeView3 = 2131231330;
        public static final int permissionIcon1 = 2131231333;
        public static final int permissionIcon2 = 2131231334;
        public static final int permissionIcon3 = 2131231335;
        public static final int permissionIcon4 = 2131231336;
        public static final int permissionView1 = 2131231337;
        public static final int permissionView2 = 2131231338;
        public static final int permissionView3 = 2131231339;
        public static final int permissionView4 = 2131231340;
        public static final int phoneIcon = 2131231341;
        public static final int ptIcon = 2131231354;
        public static final int qh = 2131231355;
        public static final int rBtn = 2131231356;
        public static final int rBtnText = 2131231357;
        public static final int recyclerView = 2131231361;
        public static final int replaceBackpackType = 2131231362;
        public static final int replaceBackpackTypeText = 2131231363;
        public static final int replaceTypeMenu = 2131231364;
        public static final int rootView = 2131231371;
        public static final int runeIcon = 2131231375;
        public static final int runeIdName = 2131231376;
        public static final int runeName = 2131231377;
        public static final int runeVal0 = 2131231378;
        public static final int runeVal1 = 2131231379;
        public static final int saveDw = 2131231380;
        public static final int saveMail = 2131231381;
        public static final int searchBackpack = 2131231393;
        public static final int searchBtn = 2131231394;
        public static final int searchView = 2131231395;
        public static final int selectGamePath = 2131231406;
        public static final int selectIcon = 2131231407;
        public static final int setMiniId = 2131231411;
        public static final int settingsB4 = 2131231412;
        public static final int sideMenu = 2131231417;
        public static final int smLine = 2131231422;
        public static final int switchBtn1 = 2131231448;
        public static final int switchBtn2 = 2131231449;
        public static final int switchGod = 2131231450;
        public static final int text = 2131231471;
        public static final int textDescription = 2131231473;
        public static final int textName = 2131231475;
        public static final int textOldPrice = 2131231476;
        public static final int textPrice = 2131231477;
        public static final int textView = 2131231482;
        public static final int title = 2131231497;
        public static final int titleTextView = 2131231499;
        public static final int type1 = 2131231522;
        public static final int type2 = 2131231523;
        public static final int type3 = 2131231524;
        public static final int type4 = 2131231525;
        public static final int uImg = 2131231526;
        public static final int userIcon = 2131231533;
        public static final int userIconView = 2131231534;
        public static final int userName = 2131231535;
        public static final int userVipText = 2131231536;
        public static final int viewLine = 2131231543;
        public static final int viewPager = 2131231544;
        public static final int viewTitle = 2131231545;
        public static final int vipIcon = 2131231550;
        public static final int vipType1 = 2131231551;
        public static final int vipType2 = 2131231552;
        public static final int webView = 2131231556;

        private id() {}
    }


    public static final class layout {
        public static final int activity_about = 2131427374;
        public static final int activity_backpack = 2131427375;
        public static final int activity_backpack_detail = 2131427376;
        public static final int activity_backpack_edit = 2131427377;
        public static final int activity_backpack_edit_item = 2131427378;
        public static final int activity_edit_map = 2131427379;
        public static final int activity_edit_rune = 2131427380;
        public static final int activity_items = 2131427382;
        public static final int activity_mail = 2131427385;
        public static final int activity_mail_edit = 2131427386;
        public static final int activity_main = 2131427387;
        public static final int activity_mod = 2131427388;
        public static final int activity_other_code = 2131427389;
        public static final int activity_permission = 2131427390;
        public static final int activity_piano_script = 2131427391;
        public static final int activity_piano_script_edit = 2131427392;
        public static final int activity_select_game = 2131427393;
        public static final int activity_select_map = 2131427394;
        public static final int activity_settings = 2131427395;
        public static final int activity_vip = 2131427396;
        public static final int activity_vip_order = 2131427397;
        public static final int activity_web = 2131427398;
        public static final int activity_xsh = 2131427399;
        public static final int layout_float = 2131427420;
        public static final int layout_float_items = 2131427421;
        public static final int layout_menu = 2131427422;
        public static final int layout_piano_script_float = 2131427423;
        public static final int layout_piano_script_key_set_float = 2131427424;
        public static final int layout_recycler_view = 2131427425;
        public static final int layout_recycler_view_all_backpack = 2131427426;
        public static final int layout_recycler_view_loading_padding = 2131427427;
        public static final int layout_recycler_view_padding = 2131427428;
        public static final int list_all_backpack = 2131427429;
        public static final int list_backpack = 2131427430;
        public static final int list_backpack_equip_item = 2131427431;
        public static final int list_backpack_item = 2131427432;
        public static final int list_backpack_item_small = 2131427433;
        public static final int list_empty = 2131427434;
        public static final int list_empty_s = 2131427435;
        public static final int list_item = 2131427436;
        public static final int list_item_category = 2131427437;
        public static final int list_item_mod_file = 2131427438;
        public static final int list_item_s = 2131427439;
        public static final int list_mail = 2131427440;
        public static final int list_mail_item = 2131427441;
        public static final int list_menu = 2131427442;
        public static final int list_mini_game = 2131427443;
        public static final int list_mini_map = 2131427444;
        public static final int list_rune = 2131427445;
        public static final int list_small_menu = 2131427446;
        public static final int list_vip_order = 2131427447;
        public static final int list_vip_type = 2131427448;
        public static final int popup_agreement = 2131427499;
        public static final int popup_dialog = 2131427500;
        public static final int popup_edit_date_dialog = 2131427501;
        public static final int popup_edit_mode_dialog = 2131427502;
        public static final int popup_edit_rune = 2131427503;
        public static final int popup_info = 2131427504;
        public static final int popup_input_dialog = 2131427505;
        public static final int popup_item_category = 2131427506;
        public static final int popup_loading = 2131427507;
        public static final int popup_login = 2131427508;
        public static final int popup_menu = 2131427509;
        public static final int popup_notice = 2131427510;
        public static final int popup_pay = 2131427511;
        public static final int popup_pay_success = 2131427512;
        public static final int popup_replace_backpack = 2131427513;
        public static final int popup_save_backpack_dialog = 2131427514;
        public static final int popup_save_script_dialog = 2131427515;
        public static final int popup_select_mail_item = 2131427516;
        public static final int popup_select_mn_id = 2131427517;
        public static final int popup_updating = 2131427518;
        public static final int popup_vip_toast = 2131427519;
        public static final int popup_xyz_input = 2131427520;
        public static final int popup_text = 2131427521;

        private layout() {}
    }


    public static final class menu {
        public static final int backpack_menu = 2131492864;
        public static final int piano_menu = 2131492867;

        private menu() {}
    }


    public static final class mipmap {
        public static final int add = 2131558400;
        public static final int def_map = 2131558401;
        public static final int equip1 = 2131558402;
        public static final int equip2 = 2131558403;
        public static final int equip3 = 2131558404;
        public static final int equip4 = 2131558405;
        public static final int equip5 = 2131558406;
        public static final int hw_logo = 2131558407;
        public static final int ic_launcher = 2131558408;
        public static final int icon11618 = 2131558409;
        public static final int icon11619 = 2131558410;
        public static final int icon11620 = 2131558411;
        public static final int icon11621 = 2131558412;
        public static final int icon11622 = 2131558413;
        public static final int icon11623 = 2131558414;
        public static final int icon11624 = 2131558415;
        public static final int icon11625 = 2131558416;
        public static final int icon11626 = 2131558417;
        public static final int item_no_data = 2131558418;
        public static final int user = 2131558419;
        public static final int pause_large_icon_round = 2131558420;
        public static final int play_large_icon_round = 2131558421;
        public static final int rocket_icon = 2131558422;
        public static final int rocket_icon_on = 2131558423;

        private mipmap() {}
    }


    public static final class raw {
        public static final int loading = 2131689472;
        public static final int rd = 2131689473;

        private raw() {}
    }


    public static final class string {
        public static final int accessibility_desc = 2131755035;
        public static final int accessibility_tip = 2131755036;
        public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131755038;
        public static final int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131755039;
        public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131755040;
        public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131755041;
        public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131755042;
        public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131755043;
        public static final int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131755044;
        public static final int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131755045;
        public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131755046;
        public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131755047;
        public static final int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131755048;
        public static final int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131755049;
        public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131755050;
        public static final int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131755051;
        public static final int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131755052;
        public static final int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131755053;
        public static final int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131755054;
        public static final int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131755055;
        public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131755056;
        public static final int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131755057;
        public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131755058;
        public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131755059;
        public static final int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131755060;
        public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131755061;
        public static final int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131755062;
        public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131755063;
        public static final int agreement_content = 2131755064;
        public static final int agreement_title = 2131755065;
        public static final int app_config_url = 2131755066;
        public static final int app_error = 2131755067;
        public static final int app_name = 2131755068;
        public static final int app_version = 2131755069;
        public static final int config_error = 2131755085;
        public static final int config_url_error = 2131755086;
        public static final int http_error = 2131755121;
        public static final int main_hint = 2131755127;
        public static final int main_hint2 = 2131755128;
        public static final int main_hint_3 = 2131755129;
        public static final int order_http_error = 2131755186;

        private string() {}
    }


    public static final class style {
        public static final int Theme_MiniLemon = 2131821016;
        public static final int LoadingIndicator_Cat = 2131821017;
        public static final int LoadingViewTheme = 2131821018;

        private style() {}
    }


    public static final class xml {
        public static final int accessibility_config = 2131951616;
        public static final int file_paths = 2131951617;
        public static final int network_security_config = 2131951618;

        private xml() {}
    }

}
