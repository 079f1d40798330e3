package androidx.databinding;

/**
 * The app-wide mapper that DataBindingUtil instantiates (the data binding compiler writes this
 * class for each app): it merges the app's own DataBinderMapperImpl and, through it, the base
 * adapters' one.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ph.com.talribex.globeathome.DataBinderMapperImpl());
  }
}
