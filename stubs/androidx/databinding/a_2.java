// Stand-in for the Data Binding library's DataBinderMapper (short name a_2; its runtime is not served from Maven Central): a() = the mappers it collects from other modules.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

public abstract class a_2 {
    public List<a_2> a() {
        return Collections.emptyList();
    }
}
