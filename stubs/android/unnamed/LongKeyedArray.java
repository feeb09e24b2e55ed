// Stand-in for androidx.collection's LongSparseArray; hands on to it.
package unnamed;

import androidx.collection.LongSparseArray;

public class LongKeyedArray extends LongSparseArray<Object> {
}
