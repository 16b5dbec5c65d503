package app.inapp;

import tr.com.drarenor.valdefen.R;

/**
 * Animation resource ids held as fixed ints. They must match the app's compiled resources.
 * Debian's aapt puts attr first, so anim can't keep its old type id 0x7f01: read them from R.
 */
public final class AnimationIds {
    public static final int ins_anim_xcv_fadein = R.anim.ins_anim_xcv_fadein;
    public static final int ins_anim_xcv_fadeout = R.anim.ins_anim_xcv_fadeout;
    public static final int ins_anim_xcv_slidedown = R.anim.ins_anim_xcv_slidedown;
    public static final int ins_anim_xcv_slideup = R.anim.ins_anim_xcv_slideup;
}
