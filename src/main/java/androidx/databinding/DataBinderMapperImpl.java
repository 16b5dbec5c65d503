package androidx.databinding;

/**
 * The app's mapper that DataBindingUtil creates (the data-binding compiler writes this class for
 * an app): it merges the app's mapper of layouts to binding classes, which brings in the base
 * adapters' mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Only the app's mapper is added here, since it brings in the base adapters' mapper
        // itself.
        addMapper(new tr.com.drarenor.valdefen.DataBinderMapperImpl());
    }
}
