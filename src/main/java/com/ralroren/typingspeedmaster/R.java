package com.ralroren.typingspeedmaster;

public final class R {

    private R() {
    }

    public static final class anim {
        public static final int lefttoright = 0x7f01001d;
        public static final int top_to_bottom = 0x7f01002b;

        private anim() {
        }
    }


    public static final class color {
        public static final int White = 0x7f050000;
        public static final int black = 0x7f050022;
        public static final int purple_200 = 0x7f0502e9;
        public static final int purple_500 = 0x7f0502ea;
        public static final int purple_700 = 0x7f0502eb;
        public static final int right_color = 0x7f0502ec;
        public static final int start = 0x7f0502f3;
        public static final int teal_200 = 0x7f0502fa;
        public static final int teal_700 = 0x7f0502fb;
        public static final int warning_color = 0x7f0502fe;
        public static final int white = 0x7f0502ff;
        public static final int wrong_ans = 0x7f050300;

        private color() {
        }
    }

    public static final class drawable {
        public static final int aaa3 = 0x7f070028;
        public static final int adbloack = 0x7f070078;
        public static final int ballback = 0x7f07007e;
        public static final int bg_textdisplay = 0x7f07007f;
        public static final int bg_time = 0x7f070080;
        public static final int blackshape = 0x7f070081;
        public static final int blue_baloon = 0x7f070082;
        public static final int buttonshape = 0x7f07008b;
        public static final int buttonshape2 = 0x7f07008c;
        public static final int close = 0x7f07008d;
        public static final int closeee = 0x7f07008e;
        public static final int cv = 0x7f0700a2;
        public static final int dd = 0x7f0700a3;
        public static final int edittextstyle = 0x7f0700a9;
        public static final int enternamestyle = 0x7f0700aa;
        public static final int favvvv = 0x7f0700ab;
        public static final int fish5 = 0x7f0700ac;
        public static final int frame_8 = 0x7f0700ad;
        public static final int ic_back = 0x7f0700b1;
        public static final int ic_baseline_arrow_back_24 = 0x7f0700b2;
        public static final int ic_baseline_arrow_drop_down_24 = 0x7f0700b3;
        public static final int ic_baseline_close_24 = 0x7f0700b4;
        public static final int ic_baseline_delete_24 = 0x7f0700b5;
        public static final int ic_baseline_insert_drive_file_24 = 0x7f0700b6;
        public static final int ic_baseline_menu_open_24 = 0x7f0700b7;
        public static final int ic_baseline_more_vert_24 = 0x7f0700b8;
        public static final int ic_baseline_play_circle_outline_24 = 0x7f0700b9;
        public static final int ic_baseline_refresh_24 = 0x7f0700ba;
        public static final int ic_baseline_share_24 = 0x7f0700bb;
        public static final int ic_baseline_stop_24 = 0x7f0700bc;
        public static final int ic_keyboard = 0x7f0700c5;
        public static final int ic_typingset = 0x7f0700cf;
        public static final int icon2 = 0x7f0700d0;
        public static final int icon3 = 0x7f0700d1;
        public static final int icon4 = 0x7f0700d2;
        public static final int icon5 = 0x7f0700d3;
        public static final int icon6 = 0x7f0700d4;
        public static final int icon8 = 0x7f0700d5;
        public static final int ii = 0x7f0700d6;
        public static final int leveltimeshape = 0x7f0700d7;
        public static final int ovalshape = 0x7f070121;
        public static final int ovalshape2 = 0x7f070122;
        public static final int pdfto = 0x7f070123;
        public static final int shape1 = 0x7f070124;
        public static final int shape2 = 0x7f070125;
        public static final int shape3 = 0x7f070126;
        public static final int shape4 = 0x7f070127;
        public static final int shape5 = 0x7f070128;
        public static final int shape6 = 0x7f070129;
        public static final int shapeadsborder = 0x7f07012a;
        public static final int spinnerstyle = 0x7f07012b;
        public static final int style1 = 0x7f07012c;
        public static final int style2 = 0x7f07012d;
        public static final int style3 = 0x7f07012e;

        private drawable() {
        }
    }


    public static final class id {
        public static final int a = 0x7f08000e;
        public static final int accuracyTxt = 0x7f080031;
        public static final int ad_advertiser = 0x7f080048;
        public static final int ad_app_icon = 0x7f080049;
        public static final int ad_body = 0x7f08004a;
        public static final int ad_call_to_action = 0x7f08004b;
        public static final int ad_headline = 0x7f08004c;
        public static final int ad_media = 0x7f08004d;
        public static final int ad_price = 0x7f08004e;
        public static final int ad_stars = 0x7f08004f;
        public static final int ad_store = 0x7f080050;
        public static final int ad_view_container = 0x7f080051;
        public static final int adsblock = 0x7f080055;
        public static final int adslayout = 0x7f080056;
        public static final int adstxt = 0x7f080057;
        public static final int adstxt2 = 0x7f080058;
        public static final int adstxt3 = 0x7f080059;
        public static final int adstxt4 = 0x7f08005a;
        public static final int adstxt5 = 0x7f08005b;
        public static final int adstxt6 = 0x7f08005c;
        public static final int adstxt7 = 0x7f08005d;
        public static final int android1 = 0x7f080063;
        public static final int b = 0x7f080070;
        public static final int back = 0x7f080071;
        public static final int banner_container = 0x7f080072;
        public static final int blocklayout = 0x7f080079;
        public static final int bouncelayout = 0x7f08007f;
        public static final int btn_clear = 0x7f080085;
        public static final int btn_star = 0x7f080086;
        public static final int c = 0x7f080088;
        public static final int cancel = 0x7f08008b;
        public static final int caps = 0x7f08008d;
        public static final int card1 = 0x7f08008e;
        public static final int characterlayout = 0x7f080098;
        public static final int characterpractice = 0x7f080099;
        public static final int clear = 0x7f08009e;
        public static final int close = 0x7f0800a3;
        public static final int closeb = 0x7f0800a4;
        public static final int container = 0x7f0800aa;
        public static final int cpolicy = 0x7f0800b2;
        public static final int d = 0x7f0800b8;
        public static final int delete = 0x7f0800bf;
        public static final int design2 = 0x7f0800c2;
        public static final int designlayout = 0x7f0800c8;
        public static final int detail1 = 0x7f0800c9;
        public static final int detail2 = 0x7f0800ca;
        public static final int detail3 = 0x7f0800cb;
        public static final int e = 0x7f0800dd;
        public static final int easy = 0x7f0800e2;
        public static final int edt_input = 0x7f0800e5;
        public static final int edt_userInput = 0x7f0800e6;
        public static final int entercharacter = 0x7f0800ed;
        public static final int entername = 0x7f0800ee;
        public static final int entertxt = 0x7f0800ef;
        public static final int f = 0x7f0800f3;
        public static final int feedback = 0x7f0800f5;
        public static final int first = 0x7f0800fa;
        public static final int fishlayout = 0x7f0800fb;
        public static final int g = 0x7f080108;
        public static final int gameayout = 0x7f080109;
        public static final int gamelayout = 0x7f08010a;
        public static final int h = 0x7f080113;
        public static final int hard = 0x7f080114;
        public static final int header = 0x7f080116;
        public static final int howtouse = 0x7f08011d;
        public static final int i = 0x7f08011e;
        public static final int icon1 = 0x7f080120;
        public static final int icon2 = 0x7f080121;
        public static final int icon3 = 0x7f080122;
        public static final int icon4 = 0x7f080123;
        public static final int icon5 = 0x7f080124;
        public static final int icon6 = 0x7f080125;
        public static final int icon7 = 0x7f080126;
        public static final int info = 0x7f080130;
        public static final int infolayout = 0x7f080131;
        public static final int inforeading = 0x7f080132;
        public static final int j = 0x7f080137;
        public static final int k = 0x7f08013a;
        public static final int l = 0x7f08013b;
        public static final int lay_keyboard = 0x7f08013d;
        public static final int lay_world = 0x7f08013e;
        public static final int layout = 0x7f08013f;
        public static final int layout1 = 0x7f080140;
        public static final int layout2 = 0x7f080141;
        public static final int layout3 = 0x7f080142;
        public static final int layout4 = 0x7f080143;
        public static final int layout5 = 0x7f080144;
        public static final int layout6 = 0x7f080145;
        public static final int layout7 = 0x7f080146;
        public static final int layouteidt = 0x7f080147;
        public static final int layoutinfo = 0x7f080148;
        public static final int level = 0x7f08014c;
        public static final int lin1 = 0x7f08014e;
        public static final int lin1000 = 0x7f08014f;
        public static final int lin1500 = 0x7f080150;
        public static final int lin2 = 0x7f080151;
        public static final int lin250 = 0x7f080152;
        public static final int lin3 = 0x7f080153;
        public static final int lin4 = 0x7f080154;
        public static final int lin5 = 0x7f080155;
        public static final int lin500 = 0x7f080156;
        public static final int lin750 = 0x7f080157;
        public static final int liner = 0x7f08015b;
        public static final int lotti = 0x7f08015e;
        public static final int lottie1 = 0x7f08015f;
        public static final int lottie2 = 0x7f080160;
        public static final int m = 0x7f080162;
        public static final int m1 = 0x7f080163;
        public static final int m2 = 0x7f080164;
        public static final int m3 = 0x7f080165;
        public static final int m4 = 0x7f080167;
        public static final int m5 = 0x7f080168;
        public static final int m6 = 0x7f080169;
        public static final int m7 = 0x7f08016a;
        public static final int m8 = 0x7f08016b;
        public static final int mainillenes = 0x7f08016c;
        public static final int medium = 0x7f080186;
        public static final int menu = 0x7f080187;
        public static final int more = 0x7f080191;
        public static final int msg = 0x7f080193;
        public static final int msg2 = 0x7f080194;
        public static final int msg3 = 0x7f080195;
        public static final int msg4 = 0x7f080196;
        public static final int msg5 = 0x7f080197;
        public static final int msg6 = 0x7f080198;
        public static final int msg7 = 0x7f080199;
        public static final int n = 0x7f0801b2;
        public static final int n0 = 0x7f0801b3;
        public static final int n1 = 0x7f0801b4;
        public static final int n2 = 0x7f0801b5;
        public static final int n3 = 0x7f0801b6;
        public static final int n4 = 0x7f0801b7;
        public static final int n5 = 0x7f0801b8;
        public static final int n6 = 0x7f0801b9;
        public static final int n7 = 0x7f0801ba;
        public static final int n8 = 0x7f0801bb;
        public static final int n9 = 0x7f0801bc;
        public static final int name = 0x7f0801bd;
        public static final int nativeadsplaceholder = 0x7f0801be;
        public static final int nohistory = 0x7f0801cb;
        public static final int notes = 0x7f0801cf;
        public static final int o = 0x7f0801d3;
        public static final int optiontimelayout = 0x7f0801da;
        public static final int originaltxt = 0x7f0801db;
        public static final int p = 0x7f0801df;
        public static final int policy = 0x7f0801ec;
        public static final int price1 = 0x7f0801f0;
        public static final int price2 = 0x7f0801f1;
        public static final int price3 = 0x7f0801f2;
        public static final int q = 0x7f0801f5;
        public static final int r = 0x7f0801f6;
        public static final int rate = 0x7f0801f8;
        public static final int reading = 0x7f0801fa;
        public static final int readingtiming = 0x7f0801fb;
        public static final int reset = 0x7f0801fd;
        public static final int resultList = 0x7f0801ff;
        public static final int resultlayout = 0x7f080200;
        public static final int rightcharacterTxt = 0x7f080207;
        public static final int row1 = 0x7f080209;
        public static final int row2 = 0x7f08020a;
        public static final int row3 = 0x7f08020b;
        public static final int row4 = 0x7f08020c;
        public static final int s = 0x7f08020e;
        public static final int save = 0x7f08020f;
        public static final int scroll = 0x7f080215;
        public static final int second = 0x7f080232;
        public static final int sentencepratice = 0x7f080236;
        public static final int setTestTime = 0x7f080237;
        public static final int setTestType = 0x7f080238;
        public static final int settinglayout = 0x7f080239;
        public static final int share = 0x7f08023a;
        public static final int speedTxt = 0x7f08024d;
        public static final int start = 0x7f080258;
        public static final int startTest = 0x7f08025a;
        public static final int starttime = 0x7f08025d;
        public static final int statisticslayout = 0x7f080260;
        public static final int stop = 0x7f080261;
        public static final int subcribe = 0x7f080263;
        public static final int t = 0x7f080267;
        public static final int t1 = 0x7f080268;
        public static final int t12 = 0x7f080269;
        public static final int t123 = 0x7f08026a;
        public static final int temptxt1 = 0x7f080279;
        public static final int temptxt2 = 0x7f08027a;
        public static final int testayout = 0x7f08027b;
        public static final int testlayout = 0x7f08027c;
        public static final int testresultlayout = 0x7f08027d;
        public static final int third = 0x7f08028e;
        public static final int time = 0x7f08028f;
        public static final int timelayout = 0x7f080290;
        public static final int title = 0x7f080291;
        public static final int title1 = 0x7f080292;
        public static final int title2 = 0x7f080293;
        public static final int title3 = 0x7f080294;
        public static final int title4 = 0x7f080295;
        public static final int title5 = 0x7f080296;
        public static final int title6 = 0x7f080297;
        public static final int title7 = 0x7f080298;
        public static final int toolbar = 0x7f08029c;
        public static final int txt = 0x7f0802a8;
        public static final int txt1 = 0x7f0802a9;
        public static final int txt2 = 0x7f0802aa;
        public static final int txt3 = 0x7f0802ab;
        public static final int txtCharacter = 0x7f0802ac;
        public static final int txt_scoreText = 0x7f0802ad;
        public static final int txt_show_word = 0x7f0802ae;
        public static final int txt_timer = 0x7f0802af;
        public static final int txtinfo = 0x7f0802b0;
        public static final int typing = 0x7f0802b1;
        public static final int u = 0x7f0802b2;
        public static final int v = 0x7f0802b8;
        public static final int view = 0x7f0802ba;
        public static final int voiceSwitch = 0x7f0802c3;
        public static final int w = 0x7f0802c4;
        public static final int watspinner = 0x7f0802c5;
        public static final int wattxt = 0x7f0802c6;
        public static final int wmptxt = 0x7f0802cc;
        public static final int wordpractice = 0x7f0802cd;
        public static final int wpmspinner = 0x7f0802ce;
        public static final int wrongcharacterTxt = 0x7f0802d2;
        public static final int x = 0x7f0802d3;
        public static final int y = 0x7f0802d6;
        public static final int z = 0x7f0802d7;

        private id() {
        }
    }

    public static final class layout {
        public static final int adsnativelayout = 0x7f0b001d;
        public static final int bouncekeyboard = 0x7f0b001e;
        public static final int closedialog = 0x7f0b0021;
        public static final int dialoginfo1 = 0x7f0b0032;
        public static final int dialoginfo2 = 0x7f0b0033;
        public static final int dialoginfo3 = 0x7f0b0034;
        public static final int dialoginfo4 = 0x7f0b0035;
        public static final int dialoglevel = 0x7f0b0036;
        public static final int dialogtime = 0x7f0b0037;
        public static final int dialogtusername = 0x7f0b0038;
        public static final int dropminute = 0x7f0b0039;
        public static final int dropword = 0x7f0b003a;
        public static final int gblock = 0x7f0b003b;
        public static final int gbounce = 0x7f0b003c;
        public static final int gfish = 0x7f0b003d;
        public static final int gkeyboard = 0x7f0b003e;
        public static final int gmain = 0x7f0b003f;
        public static final int subscribedialog = 0x7f0b007d;
        public static final int tcharacterpractice = 0x7f0b007f;
        public static final int tdetailsrecord = 0x7f0b0080;
        public static final int tmain = 0x7f0b0081;
        public static final int treadpractice = 0x7f0b0082;
        public static final int tresultadapter = 0x7f0b0083;
        public static final int tsentencepractice = 0x7f0b0084;
        public static final int tsplash = 0x7f0b0085;
        public static final int tstarttest = 0x7f0b0086;
        public static final int ttest = 0x7f0b0087;
        public static final int ttestresult = 0x7f0b0088;
        public static final int twordpractice = 0x7f0b0089;
        public static final int vpayment = 0x7f0b008a;

        private layout() {
        }
    }

    public static final class menu {
        public static final int optionmenu = 0x7f0d0000;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0e0000;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int accuracy = 0x7f100000;
        public static final int background = 0x7f100001;
        public static final int balloon_pop = 0x7f100002;
        public static final int blocks = 0x7f100003;
        public static final int bounceball = 0x7f100004;
        public static final int circle = 0x7f100005;
        public static final int clock = 0x7f100006;
        public static final int correct2 = 0x7f100009;
        public static final int fishgame = 0x7f10000a;
        public static final int loti_typing = 0x7f10000b;
        public static final int right = 0x7f10000c;
        public static final int speed3 = 0x7f10000d;
        public static final int typing1 = 0x7f10000e;
        public static final int typing3 = 0x7f10000f;
        public static final int typing4 = 0x7f100010;
        public static final int typing6 = 0x7f100011;
        public static final int typing7 = 0x7f100012;
        public static final int typing8 = 0x7f100013;
        public static final int wrong = 0x7f100014;
        public static final int wrong_one = 0x7f100015;

        private raw() {
        }
    }

    public static final class string {
        public static final int admobbanner = 0x7f11001b;
        public static final int admobinitilize = 0x7f11001c;
        public static final int admobintrestial = 0x7f11001d;
        public static final int adsopen = 0x7f11001e;
        public static final int app_name = 0x7f110020;
        public static final int facebookbanner = 0x7f11004b;
        public static final int facebookintrestial = 0x7f11004c;
        public static final int nativeads = 0x7f1100b9;
        public static final int pay1 = 0x7f1100ca;
        public static final int pay10 = 0x7f1100cb;
        public static final int pay11 = 0x7f1100cc;
        public static final int pay12 = 0x7f1100cd;
        public static final int pay2 = 0x7f1100ce;
        public static final int pay3 = 0x7f1100cf;
        public static final int pay4 = 0x7f1100d0;
        public static final int pay5 = 0x7f1100d1;
        public static final int pay6 = 0x7f1100d2;
        public static final int pay7 = 0x7f1100d3;
        public static final int pay8 = 0x7f1100d4;
        public static final int pay9 = 0x7f1100d5;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_Typing = 0x7f120269;
        public static final int nativeAds = 0x7f12044f;
        public static final int switchStyle = 0x7f120450;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f140000;
        public static final int data_extraction_rules = 0x7f140002;
        public static final int network_security_config = 0x7f140005;

        private xml() {
        }
    }

}
