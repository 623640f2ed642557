/*
 * Holds int constants that name drawable resources: sign-in button icon and text variants for dark
 * and light themes in normal, focus, pressed and disabled states, plus-one icons in four sizes,
 * and a powered-by-Google badge in two shades.
 */
package com.google.android.gms;

/**
 * The class is final and has only static final fields, so it serves purely as a set of constants;
 * as compile-time constants, their values are inlined into any code that reads them.
 */
public final class R$drawable {
    /**
     * The twenty-four sign-in entries from here take consecutive values, icon variants first and
     * then text variants, each group sorted by name.
     */
    public static final int common_signin_btn_icon_dark = 2130837635;
    public static final int common_signin_btn_icon_disabled_dark = 2130837636;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837637;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837638;
    public static final int common_signin_btn_icon_disabled_light = 2130837639;
    public static final int common_signin_btn_icon_focus_dark = 2130837640;
    public static final int common_signin_btn_icon_focus_light = 2130837641;
    public static final int common_signin_btn_icon_light = 2130837642;
    public static final int common_signin_btn_icon_normal_dark = 2130837643;
    public static final int common_signin_btn_icon_normal_light = 2130837644;
    public static final int common_signin_btn_icon_pressed_dark = 2130837645;
    public static final int common_signin_btn_icon_pressed_light = 2130837646;
    public static final int common_signin_btn_text_dark = 2130837647;
    public static final int common_signin_btn_text_disabled_dark = 2130837648;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837649;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837650;
    public static final int common_signin_btn_text_disabled_light = 2130837651;
    public static final int common_signin_btn_text_focus_dark = 2130837652;
    public static final int common_signin_btn_text_focus_light = 2130837653;
    public static final int common_signin_btn_text_light = 2130837654;
    public static final int common_signin_btn_text_normal_dark = 2130837655;
    public static final int common_signin_btn_text_normal_light = 2130837656;
    public static final int common_signin_btn_text_pressed_dark = 2130837657;
    public static final int common_signin_btn_text_pressed_light = 2130837658;
    /**
     * Values jump here and again at the badge entries, so the IDs do not form one contiguous range
     * and no ID should be computed from another.
     */
    public static final int ic_plusone_medium_off_client = 2130837720;
    public static final int ic_plusone_small_off_client = 2130837721;
    public static final int ic_plusone_standard_off_client = 2130837722;
    public static final int ic_plusone_tall_off_client = 2130837723;
    public static final int powered_by_google_dark = 2130837748;
    public static final int powered_by_google_light = 2130837749;
}
