package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates; the data-binding compiler normally generates it. It
 * merges the app's mapper, which adds the mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.belvivo.DataBinderMapperImpl());
  }
}
