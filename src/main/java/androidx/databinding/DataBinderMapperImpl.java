package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name. It hands every lookup on to the app's mapper,
 * which in turn lists the mappers of the libraries it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.drabevan.screen.screenrecorder.DataBinderMapperImpl());
  }
}
