/*
 * Holds int constants that code passes where Android expects a view ID or a tag key.
 * ElevatedItemTouchUI uses item_touch_helper_previous_elevation as the key under which it keeps a
 * view's earlier elevation. The values rise strictly in declaration order, which also follows the
 * names alphabetically, so no two constants share a value. The class is abstract and has only
 * static members, so it is used without an instance.
 */
package app.touch;

public abstract class ViewIds {
    /**
     * Each field is a static final int set from a literal, so it is a compile-time constant that
     * Java copies into the classes using it. After a value changes, every user must be recompiled,
     * or it keeps the old number.
     */
    public static final int action0 = 2131296321;

    public static final int action_bar = 2131296328;

    public static final int action_bar_activity_content = 2131296329;

    public static final int action_bar_container = 2131296330;

    public static final int action_bar_root = 2131296331;

    public static final int action_bar_spinner = 2131296332;

    public static final int action_bar_subtitle = 2131296333;

    public static final int action_bar_title = 2131296334;

    public static final int action_container = 2131296335;

    public static final int action_context_bar = 2131296336;

    public static final int action_divider = 2131296337;

    public static final int action_image = 2131296338;

    public static final int action_menu_divider = 2131296339;

    public static final int action_menu_presenter = 2131296340;

    public static final int action_mode_bar = 2131296341;

    public static final int action_mode_bar_stub = 2131296342;

    public static final int action_mode_close_button = 2131296343;

    public static final int action_text = 2131296344;

    public static final int actions = 2131296346;

    public static final int activity_chooser_view_content = 2131296350;

    /**
     * Values are not consecutive: add is 4 below alertTitle although the two are neighbours. No ID
     * may be worked out from another by adding an offset.
     */
    public static final int add = 2131296351;

    public static final int alertTitle = 2131296355;

    public static final int async = 2131296380;

    public static final int blocking = 2131296424;

    public static final int buttonPanel = 2131296537;

    public static final int cancel_action = 2131296543;

    public static final int checkbox = 2131296571;

    public static final int chronometer = 2131296580;

    public static final int contentPanel = 2131296614;

    public static final int custom = 2131296639;

    public static final int customPanel = 2131296640;

    public static final int decor_content_parent = 2131296657;

    public static final int default_activity_button = 2131296659;

    public static final int edit_query = 2131296726;

    public static final int end_padder = 2131296742;

    public static final int expand_activities_button = 2131296777;

    public static final int expanded_menu = 2131296778;

    public static final int forever = 2131296812;

    public static final int home = 2131296868;

    public static final int icon = 2131296884;

    public static final int icon_group = 2131296885;

    public static final int image = 2131296895;

    public static final int info = 2131296920;

    public static final int italic = 2131296930;

    /**
     * onDraw and clearView in ElevatedItemTouchUI both read this field as the tag key for a view's
     * saved elevation. After a change, both must be recompiled, or one would look under the old
     * key.
     */
    public static final int item_touch_helper_previous_elevation = 2131296939;

    /**
     * The sequence jumps by 914 here, from 2131296939 to 2131297853, which again shows that
     * position in this class says nothing about the value.
     */
    public static final int line1 = 2131297853;

    public static final int line3 = 2131297855;

    public static final int listMode = 2131297867;

    public static final int list_item = 2131297868;

    public static final int media_actions = 2131297955;

    public static final int message = 2131297960;

    public static final int multiply = 2131298005;

    public static final int none = 2131298054;

    public static final int normal = 2131298055;

    public static final int notification_background = 2131298057;

    public static final int notification_main_column = 2131298058;

    public static final int notification_main_column_container = 2131298059;

    public static final int parentPanel = 2131298087;

    public static final int progress_circular = 2131298142;

    public static final int progress_horizontal = 2131298143;

    public static final int radio = 2131298171;

    public static final int right_icon = 2131298220;

    public static final int right_side = 2131298221;

    public static final int screen = 2131298264;

    public static final int scrollIndicatorDown = 2131298266;

    public static final int scrollIndicatorUp = 2131298267;

    public static final int scrollView = 2131298268;

    public static final int search_badge = 2131298273;

    public static final int search_bar = 2131298274;

    public static final int search_button = 2131298275;

    public static final int search_close_btn = 2131298276;

    /**
     * The search_ constants run from 2131298273 to 2131298283, with 2131298277 unused before this
     * one. A new constant must not take a number that another field already holds.
     */
    public static final int search_edit_frame = 2131298278;

    public static final int search_go_btn = 2131298279;

    public static final int search_mag_icon = 2131298280;

    public static final int search_plate = 2131298281;

    public static final int search_src_text = 2131298282;

    public static final int search_voice_btn = 2131298283;

    public static final int select_dialog_listview = 2131298289;

    public static final int shortcut = 2131298301;

    public static final int spacer = 2131298342;

    public static final int split_action_bar = 2131298348;

    public static final int src_atop = 2131298353;

    public static final int src_in = 2131298354;

    public static final int src_over = 2131298355;

    public static final int status_bar_latest_event_content = 2131298367;

    public static final int submenuarrow = 2131298373;

    public static final int submit_area = 2131298374;

    public static final int tabMode = 2131298422;

    public static final int text = 2131298460;

    public static final int text2 = 2131298462;

    public static final int textSpacerNoButtons = 2131298471;

    public static final int textSpacerNoTitle = 2131298472;

    public static final int time = 2131298498;

    public static final int title = 2131298501;

    public static final int titleDividerNoCustom = 2131298502;

    public static final int title_template = 2131298506;

    public static final int topPanel = 2131298518;

    /**
     * Another jump, of 976 after topPanel's 2131298518, comes before the last three values.
     */
    public static final int uniform = 2131299494;

    public static final int up = 2131299496;

    /**
     * This is the last and largest value. A constant added after it that keeps the ascending order
     * also keeps every field's value distinct.
     */
    public static final int wrap_content = 2131299574;
}
