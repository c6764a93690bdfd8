/*
 * Maps each style resource name to the integer id that Android's resource tooling assigned to it,
 * so Java code can hand a style or theme to Android APIs that take a style id, using a named
 * constant instead of a string lookup. Every field is a public static final int with a literal
 * initializer. That makes it a compile-time constant, which javac copies into every class that
 * reads it. All 180 values share the 0x7f0d high half and differ only in the low 16 bits, from
 * 0x7f0d0000 up to 0x7f0d00b3. The class holds no state and has no behaviour beyond an empty
 * constructor.
 */
package com.norsabex.android.msky.app.pro;

/**
 * Fields appear alphabetically by name, not by value, so neighbouring lines need not hold
 * neighbouring ids. AlertDialog is 0x7f0d00af, while the next field, AlertDialogCustom, is
 * 0x7f0d009a, which is 0x15 (21) lower.
 */
public final class R$style {
    /**
     * Each value must match the compiled resource table packaged with the app. Because of constant
     * inlining, editing a number here without rebuilding every class that reads it leaves those
     * classes using the old number. If two fields held the same number, both names would resolve
     * to one style.
     */
    public static final int AlertDialog=0x7f0d00af;
    public static final int AlertDialogCustom=0x7f0d009a;
    public static final int AlertDialogTicketSearch=0x7f0d009b;
    /**
     * Adjacent ids such as 0x7f0d0083 and 0x7f0d0084 say nothing about whether one style inherits
     * from the other. Parent links belong to the style definitions, not to these numbers.
     */
    public static final int AppBaseTheme=0x7f0d0083;
    public static final int AppTheme=0x7f0d0084;
    public static final int CustomProgressStyle=0x7f0d00ae;
    public static final int DialogStyleLight=0x7f0d008a;
    public static final int MMListView=0x7f0d00a1;
    public static final int MyActionBarStyle=0x7f0d00a0;
    public static final int MyCheckBox=0x7f0d00b3;
    public static final int MyDropDownListView=0x7f0d00a6;
    public static final int MyDropDownNav=0x7f0d00a7;
    public static final int MyMenuTextAppearanceL=0x7f0d00a3;
    public static final int MyMenuTextAppearanceS=0x7f0d00a4;
    public static final int MyPopupMenu=0x7f0d00a5;
    public static final int MyTextAppearance=0x7f0d00a2;
    public static final int PopupAnimation=0x7f0d0087;
    /**
     * Underscores stand in for the dots of a resource style name, because Java identifiers cannot
     * contain dots. SDL_Group_ButtonPanel is therefore the Java form of a style named
     * SDL.Group.ButtonPanel, and a new nested style under SDL.Group would appear here with one
     * more underscore-joined segment.
     */
    public static final int SDL=0x7f0d0088;
    public static final int SDL_Button=0x7f0d0094;
    public static final int SDL_ButtonSeparator=0x7f0d0092;
    public static final int SDL_Dialog=0x7f0d0089;
    public static final int SDL_Group=0x7f0d008b;
    public static final int SDL_Group_ButtonPanel=0x7f0d008c;
    public static final int SDL_Group_Content=0x7f0d008d;
    public static final int SDL_Group_Horizontal=0x7f0d008e;
    public static final int SDL_Group_Horizontal_ButtonPanel=0x7f0d008f;
    public static final int SDL_Group_Wrap=0x7f0d0090;
    public static final int SDL_HorizontalSeparator=0x7f0d0091;
    public static final int SDL_Progress=0x7f0d0098;
    public static final int SDL_TextView=0x7f0d0095;
    public static final int SDL_TextView_Message=0x7f0d0096;
    public static final int SDL_TextView_Title=0x7f0d0097;
    public static final int SDL_TitleSeparator=0x7f0d0093;
    public static final int SwipeBackLayout=0x7f0d00a8;
    /**
     * A TextAppearance_ constant identifies a style meant for text attributes. Like every field
     * here, it is only an id, and the attributes themselves are resolved by the framework when the
     * id is applied.
     */
    public static final int TextAppearance_AppCompat_Base_CompactMenu_Dialog=0x7f0d0063;
    public static final int TextAppearance_AppCompat_Base_SearchResult=0x7f0d006d;
    public static final int TextAppearance_AppCompat_Base_SearchResult_Subtitle=0x7f0d006f;
    public static final int TextAppearance_AppCompat_Base_SearchResult_Title=0x7f0d006e;
    public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Large=0x7f0d0069;
    public static final int TextAppearance_AppCompat_Base_Widget_PopupMenu_Small=0x7f0d006a;
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult=0x7f0d0070;
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Subtitle=0x7f0d0072;
    public static final int TextAppearance_AppCompat_Light_Base_SearchResult_Title=0x7f0d0071;
    public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Large=0x7f0d006b;
    public static final int TextAppearance_AppCompat_Light_Base_Widget_PopupMenu_Small=0x7f0d006c;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x7f0d0035;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title=0x7f0d0034;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x7f0d0030;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x7f0d0031;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x7f0d0033;
    public static final int TextAppearance_AppCompat_SearchResult_Title=0x7f0d0032;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x7f0d001a;
    /**
     * A name ending in _Inverse and its plain counterpart are separate resources with separate
     * ids. For example, TextAppearance_AppCompat_Widget_ActionBar_Title is 0x7f0d0005 and its
     * _Inverse form is 0x7f0d0007, so swapping one constant for the other changes which style is
     * applied.
     */
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x7f0d0006;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x7f0d0008;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=0x7f0d0005;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x7f0d0007;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x7f0d001e;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x7f0d0020;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=0x7f0d001d;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x7f0d001f;
    /**
     * Each _Base_ name has its own id, distinct from the matching name without Base.
     * TextAppearance_AppCompat_Widget_Base_ActionBar_Menu is 0x7f0d0054, while
     * TextAppearance_AppCompat_Widget_ActionBar_Menu is 0x7f0d001a. A caller that switches between
     * them is pointing at a different resource entry, not an alias.
     */
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Menu=0x7f0d0054;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle=0x7f0d0056;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Subtitle_Inverse=0x7f0d0058;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title=0x7f0d0055;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionBar_Title_Inverse=0x7f0d0057;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle=0x7f0d0051;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Subtitle_Inverse=0x7f0d0053;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title=0x7f0d0050;
    public static final int TextAppearance_AppCompat_Widget_Base_ActionMode_Title_Inverse=0x7f0d0052;
    public static final int TextAppearance_AppCompat_Widget_Base_DropDownItem=0x7f0d0061;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem=0x7f0d0021;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x7f0d002e;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x7f0d002f;
    public static final int TextAppearance_Widget_AppCompat_Base_ExpandedMenu_Item=0x7f0d0062;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x7f0d0028;
    /**
     * The Theme_AppCompat and Theme_Base constants fill the stretch 0x7f0d0077 through 0x7f0d0082.
     * As a worked step, Theme_AppCompat_Light at 0x7f0d0078 minus Theme_AppCompat at 0x7f0d0077
     * gives 1. That gap reflects only their position in the table, not any relation between the
     * themes.
     */
    public static final int Theme_AppCompat=0x7f0d0077;
    public static final int Theme_AppCompat_Base_CompactMenu=0x7f0d0081;
    public static final int Theme_AppCompat_Base_CompactMenu_Dialog=0x7f0d0082;
    public static final int Theme_AppCompat_CompactMenu=0x7f0d007a;
    public static final int Theme_AppCompat_CompactMenu_Dialog=0x7f0d007b;
    public static final int Theme_AppCompat_Light=0x7f0d0078;
    public static final int Theme_AppCompat_Light_DarkActionBar=0x7f0d0079;
    public static final int Theme_Base=0x7f0d007c;
    public static final int Theme_Base_AppCompat=0x7f0d007e;
    public static final int Theme_Base_AppCompat_Light=0x7f0d007f;
    public static final int Theme_Base_AppCompat_Light_DarkActionBar=0x7f0d0080;
    public static final int Theme_Base_Light=0x7f0d007d;
    /**
     * Lowercase segments such as dialog and general are kept exactly as in the resource name.
     * Field names copy the resource name's spelling and case, so Theme_general and a hypothetical
     * Theme_General would be two different constants.
     */
    public static final int Theme_dialog=0x7f0d009c;
    public static final int Theme_general=0x7f0d0099;
    public static final int Theme_general_single=0x7f0d009d;
    public static final int Theme_general_single_BlackText=0x7f0d009e;
    public static final int Theme_general_single_main=0x7f0d009f;
    /**
     * The UMEPreferenceLayout and UMEPreferenceText ids are 0x7f0d00ab and 0x7f0d00ad. They are
     * not consecutive, because UMEPreferenceLayout sits between unrelated entries in value order.
     */
    public static final int UMEPreferenceLayout=0x7f0d00ab;
    public static final int UMEPreferenceText=0x7f0d00ad;
    /**
     * Widget_AppCompat_ActionBar holds 0x7f0d0000, the lowest value in the class, while MyCheckBox
     * holds 0x7f0d00b3, the highest. The offset between them is 0xb3, or 179.
     */
    public static final int Widget_AppCompat_ActionBar=0x7f0d0000;
    public static final int Widget_AppCompat_ActionBar_Solid=0x7f0d0002;
    public static final int Widget_AppCompat_ActionBar_TabBar=0x7f0d0011;
    public static final int Widget_AppCompat_ActionBar_TabText=0x7f0d0017;
    public static final int Widget_AppCompat_ActionBar_TabView=0x7f0d0014;
    /**
     * ActionButton, its CloseMode variant and its Overflow variant sit at 0x7f0d000b, 0x7f0d000d
     * and 0x7f0d000f. Their Light counterparts take the odd-one-up slots 0x7f0d000c, 0x7f0d000e
     * and 0x7f0d0010, so the plain and Light forms of one widget interleave in value order.
     */
    public static final int Widget_AppCompat_ActionButton=0x7f0d000b;
    public static final int Widget_AppCompat_ActionButton_CloseMode=0x7f0d000d;
    public static final int Widget_AppCompat_ActionButton_Overflow=0x7f0d000f;
    public static final int Widget_AppCompat_ActionMode=0x7f0d001b;
    public static final int Widget_AppCompat_ActivityChooserView=0x7f0d0038;
    public static final int Widget_AppCompat_AutoCompleteTextView=0x7f0d0036;
    public static final int Widget_AppCompat_Base_ActionBar=0x7f0d003a;
    public static final int Widget_AppCompat_Base_ActionBar_Solid=0x7f0d003c;
    public static final int Widget_AppCompat_Base_ActionBar_TabBar=0x7f0d0045;
    public static final int Widget_AppCompat_Base_ActionBar_TabText=0x7f0d004b;
    public static final int Widget_AppCompat_Base_ActionBar_TabView=0x7f0d0048;
    public static final int Widget_AppCompat_Base_ActionButton=0x7f0d003f;
    public static final int Widget_AppCompat_Base_ActionButton_CloseMode=0x7f0d0041;
    public static final int Widget_AppCompat_Base_ActionButton_Overflow=0x7f0d0043;
    public static final int Widget_AppCompat_Base_ActionMode=0x7f0d004e;
    public static final int Widget_AppCompat_Base_ActivityChooserView=0x7f0d0075;
    public static final int Widget_AppCompat_Base_AutoCompleteTextView=0x7f0d0073;
    public static final int Widget_AppCompat_Base_DropDownItem_Spinner=0x7f0d005d;
    public static final int Widget_AppCompat_Base_ListPopupWindow=0x7f0d0065;
    public static final int Widget_AppCompat_Base_ListView_DropDown=0x7f0d005f;
    public static final int Widget_AppCompat_Base_ListView_Menu=0x7f0d0064;
    public static final int Widget_AppCompat_Base_PopupMenu=0x7f0d0067;
    public static final int Widget_AppCompat_Base_ProgressBar=0x7f0d005a;
    public static final int Widget_AppCompat_Base_ProgressBar_Horizontal=0x7f0d0059;
    /**
     * The Base Spinner constant, 0x7f0d005b, and the Light Base Spinner constant, 0x7f0d005c, are
     * separate entries. Code choosing a spinner style must pick the one that matches the theme
     * family it applies.
     */
    public static final int Widget_AppCompat_Base_Spinner=0x7f0d005b;
    public static final int Widget_AppCompat_DropDownItem_Spinner=0x7f0d0024;
    public static final int Widget_AppCompat_Light_ActionBar=0x7f0d0001;
    public static final int Widget_AppCompat_Light_ActionBar_Solid=0x7f0d0003;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=0x7f0d0004;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar=0x7f0d0012;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=0x7f0d0013;
    public static final int Widget_AppCompat_Light_ActionBar_TabText=0x7f0d0018;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x7f0d0019;
    public static final int Widget_AppCompat_Light_ActionBar_TabView=0x7f0d0015;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=0x7f0d0016;
    public static final int Widget_AppCompat_Light_ActionButton=0x7f0d000c;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode=0x7f0d000e;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow=0x7f0d0010;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse=0x7f0d001c;
    public static final int Widget_AppCompat_Light_ActivityChooserView=0x7f0d0039;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView=0x7f0d0037;
    public static final int Widget_AppCompat_Light_Base_ActionBar=0x7f0d003b;
    public static final int Widget_AppCompat_Light_Base_ActionBar_Solid=0x7f0d003d;
    public static final int Widget_AppCompat_Light_Base_ActionBar_Solid_Inverse=0x7f0d003e;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar=0x7f0d0046;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabBar_Inverse=0x7f0d0047;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabText=0x7f0d004c;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabText_Inverse=0x7f0d004d;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabView=0x7f0d0049;
    public static final int Widget_AppCompat_Light_Base_ActionBar_TabView_Inverse=0x7f0d004a;
    public static final int Widget_AppCompat_Light_Base_ActionButton=0x7f0d0040;
    public static final int Widget_AppCompat_Light_Base_ActionButton_CloseMode=0x7f0d0042;
    public static final int Widget_AppCompat_Light_Base_ActionButton_Overflow=0x7f0d0044;
    public static final int Widget_AppCompat_Light_Base_ActionMode_Inverse=0x7f0d004f;
    public static final int Widget_AppCompat_Light_Base_ActivityChooserView=0x7f0d0076;
    public static final int Widget_AppCompat_Light_Base_AutoCompleteTextView=0x7f0d0074;
    public static final int Widget_AppCompat_Light_Base_DropDownItem_Spinner=0x7f0d005e;
    public static final int Widget_AppCompat_Light_Base_ListPopupWindow=0x7f0d0066;
    public static final int Widget_AppCompat_Light_Base_ListView_DropDown=0x7f0d0060;
    public static final int Widget_AppCompat_Light_Base_PopupMenu=0x7f0d0068;
    public static final int Widget_AppCompat_Light_Base_Spinner=0x7f0d005c;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner=0x7f0d0025;
    public static final int Widget_AppCompat_Light_ListPopupWindow=0x7f0d002a;
    public static final int Widget_AppCompat_Light_ListView_DropDown=0x7f0d0027;
    public static final int Widget_AppCompat_Light_PopupMenu=0x7f0d002c;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=0x7f0d0023;
    public static final int Widget_AppCompat_ListPopupWindow=0x7f0d0029;
    public static final int Widget_AppCompat_ListView_DropDown=0x7f0d0026;
    public static final int Widget_AppCompat_ListView_Menu=0x7f0d002d;
    public static final int Widget_AppCompat_PopupMenu=0x7f0d002b;
    public static final int Widget_AppCompat_ProgressBar=0x7f0d000a;
    public static final int Widget_AppCompat_ProgressBar_Horizontal=0x7f0d0009;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=0x7f0d0022;
    /**
     * The field name must match the resource name exactly, including its spelling. Renaming this
     * field alone would not rename the resource, and it would stop every caller that reads it by
     * this name from compiling.
     */
    public static final int Widget_GifMoviewView=0x7f0d00b0;
    /**
     * Names in lowercase with underscores sit in the same class as the capitalised names. The
     * tooling only needs each resource name to form a valid Java identifier, so the mixed naming
     * has no effect on lookup.
     */
    public static final int base_large_progressbar_style=0x7f0d00a9;
    public static final int com_sina_weibo_sdk_loginview_default_style=0x7f0d0085;
    public static final int com_sina_weibo_sdk_loginview_silver_style=0x7f0d0086;
    /**
     * The three popwin animation styles hold 0x7f0d00ac, 0x7f0d00b1 and 0x7f0d00aa. Their
     * alphabetical order here does not match their numeric order.
     */
    public static final int community_popwin_anim_style=0x7f0d00ac;
    public static final int home_popwin_anim_style=0x7f0d00b1;
    public static final int popwin_anim_style=0x7f0d00aa;
    public static final int tallerBarStyle=0x7f0d00b2;

    /**
     * The constructor has an empty body, and every member is static, so an instance carries no
     * data. The constants are read through the class name.
     */
    public R$style() {
    }
}
