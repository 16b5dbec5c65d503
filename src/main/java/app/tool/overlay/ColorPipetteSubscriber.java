package app.tool.overlay;

import ly.img.android.events.$EventCall_ColorPipetteState_POSITION;

import app.layer.base.SingleEventSubscriberBase;

/**
 * The colour pipette's layer gets what every overlay gets (the show state's transformation) and
 * each new pipette position, where it reads the image's colour.
 */
public class ColorPipetteSubscriber extends SingleEventSubscriberBase
        implements $EventCall_ColorPipetteState_POSITION.MainThread<ColorPipetteOverlay> {

    /**
     * The event getEvents hands out. It must name the event this MainThread call handles.
     */
    public static final String[] POSITION_EVENTS = new String[]{"ColorPipetteState.POSITION"};

    @Override
    public String[] getEvents() {
        return POSITION_EVENTS;
    }

    @Override
    public void x0(ColorPipetteOverlay overlay) {
        // Runs on the main thread, as the MainThread interface requires.
        overlay.sample();
    }
}
