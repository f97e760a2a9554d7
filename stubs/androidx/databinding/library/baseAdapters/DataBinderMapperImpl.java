// Stand-in for the Data Binding library's own mapper (its baseAdapters module, not served from Maven Central): it binds no layout of the app.
package androidx.databinding.library.baseAdapters;

public class DataBinderMapperImpl extends androidx.databinding.a_2 {
}
