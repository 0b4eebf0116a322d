package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by name: it hands each layout to the library's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.samsung.android.utilityapp.common.DataBinderMapperImpl());
    }
}
