package androidx.databinding;

/**
 * The root mapper that DataBindingUtil loads: it joins the program's module mappers, whose
 * dependencies (dialog, easter egg, video support ...) come in through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // The module mappers; each one's own dependencies come in through collectDependencies.
    addMapper(new ott.android.component.dialog.DataBinderMapperImpl());
    addMapper(new databinding.DataBinderMapperImpl());
    addMapper(new tv.tou.android.video.DataBinderMapperImpl());
    addMapper(new ott.android.component.shared.DataBinderMapperImpl());
    addMapper(new ott.android.feature.easteregg.DataBinderMapperImpl());
    addMapper(new tv.tou.android.featurescommon.DataBinderMapperImpl());
  }
}
