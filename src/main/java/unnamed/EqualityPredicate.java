/*
 * Tests whether an ItemFlags has the same id as the one given at construction and returns the
 * answer as a Boolean, so it can serve wherever an ActionFunction predicate is expected. The kind
 * byte selects a branch, but every branch, default included, performs the same id comparison with
 * ObjectUtils.areEqual.
 */
package unnamed;

public final class EqualityPredicate implements ActionFunction {

    public final byte kind;

    public final ItemFlags expected;

    public EqualityPredicate(ItemFlags etiketSiniri, byte b2) {
        this.kind = b2;
        this.expected = etiketSiniri;
    }

    @Override // unnamed.ActionFunction
    public final Object apply2(Object obj) {
        ItemFlags options;
        boolean matches;
        switch (this.kind) {
            case 0:
                options = this.expected;
                ItemFlags it = (ItemFlags) obj;
                it.getClass();
                matches = ObjectUtils.areEqual(it.id, options.id);
                break;
            case 1:
                options = this.expected;
                ItemFlags it2 = (ItemFlags) obj;
                it2.getClass();
                matches = ObjectUtils.areEqual(it2.id, options.id);
                break;
            case 2:
                options = this.expected;
                ItemFlags it3 = (ItemFlags) obj;
                it3.getClass();
                matches = ObjectUtils.areEqual(it3.id, options.id);
                break;
            case 3:
                options = this.expected;
                ItemFlags it4 = (ItemFlags) obj;
                it4.getClass();
                matches = ObjectUtils.areEqual(it4.id, options.id);
                break;
            default:
                options = this.expected;
                ItemFlags it5 = (ItemFlags) obj;
                it5.getClass();
                matches = ObjectUtils.areEqual(it5.id, options.id);
                break;
        }
        return Boolean.valueOf(matches);
    }
}
