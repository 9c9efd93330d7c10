// Stand-in for the data-binding runtime's app-level DataBinderMapperImpl (androidx.databinding): joins the app's mapper and its dependencies.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.sytaren.chronic.manager.DataBinderMapperImpl());
    }
}
