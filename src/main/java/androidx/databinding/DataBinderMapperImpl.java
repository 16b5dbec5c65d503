package androidx.databinding;

/**
 * The app's mapper that DataBindingUtil creates (the data-binding compiler writes this class for
 * an app): it merges the app's mapper of layouts to binding classes, which brings in the base
 * adapters' mapper. The app's mapper is named, so DataBindingUtil works before it is built.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("tr.com.drarenor.valdefen.DataBinderMapperImpl");
    }
}
