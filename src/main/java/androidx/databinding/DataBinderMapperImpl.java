package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil instantiates. It merges this app's mapper, which in
 * turn pulls in the base adapters mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brironia.mobile.android.ulsinventory.DataBinderMapperImpl());
  }
}
