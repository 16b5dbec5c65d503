package app.inapp;

/**
 * Animation resource ids held as fixed ints. They must match the app's compiled resources.
 */
public final class AnimationIds {
    public static final int ins_anim_xcv_fadein = 2130772003;
    public static final int ins_anim_xcv_fadeout = 2130772004;
    public static final int ins_anim_xcv_slidedown = 2130772005;
    public static final int ins_anim_xcv_slideup = 2130772006;
}
