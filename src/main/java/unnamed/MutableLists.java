/*
 * MutableLists adds nothing and takes every member from CollectionUtils.
 */
package unnamed;

public abstract class MutableLists extends CollectionUtils {
}
