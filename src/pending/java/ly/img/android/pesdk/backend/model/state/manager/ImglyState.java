package ly.img.android.pesdk.backend.model.state.manager;

/**
 * Base of the editor's runtime states (history, loading, progress, ui ...): observables that live
 * only in a StateHandler and are never written to a settings list.
 */
public abstract class ImglyState extends StateObservable<Enum<?>> {

    public ImglyState() {
        super();
    }
}
