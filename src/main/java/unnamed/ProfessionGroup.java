/*
 * Value record of a named profession group: a label, a description, a profession list and three
 * status booleans. Alias fields expose the same values under other names. Equality and hashing
 * cover only the seven constructor values, so the aliases and the mutable shiftEnabled flag never
 * affect them.
 */
package unnamed;

import java.util.List;

public final class ProfessionGroup {
    public final String name;
    public final String label;
    public final String description;
    public final List professions;
    public final boolean approved;
    public final boolean addable;
    public final boolean fromCompany;
    // The key under the name the home screen reads, and whether the group's workers keep shifts
    // (on: the catalog turns no group's shifts off).
    public final String type;
    public boolean shiftEnabled = true;
    // The same values under the names the profile screen and the job-type store read.
    public final String id, title, subtitle;
    public final boolean assigned, fromFirm;

    /**
     * Each getClass call throws NullPointerException on a null argument, so the four reference
     * fields are never null; hashCode relies on this for name and professions.
     */
    public ProfessionGroup(String name, String label, String description, List professions, boolean approved, boolean addable, boolean fromCompany) {
        name.getClass();
        label.getClass();
        description.getClass();
        professions.getClass();
        this.name = name;
        this.label = label;
        this.description = description;
        this.professions = professions;
        this.approved = approved;
        this.addable = addable;
        this.fromCompany = fromCompany;
        this.type = name;
        this.id = name;
        this.title = label;
        this.subtitle = description;
        this.assigned = this.fromFirm = fromCompany;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfessionGroup)) {
            return false;
        }
        ProfessionGroup other = (ProfessionGroup) obj;
        return EqualityUtils.areEqual(this.name, other.name) && EqualityUtils.areEqual(this.label, other.label) && EqualityUtils.areEqual(this.description, other.description) && EqualityUtils.areEqual(this.professions, other.professions) && this.approved == other.approved && this.addable == other.addable && this.fromCompany == other.fromCompany;
    }

    @Override
    public final int hashCode() {
        // Folds the fields with the multiplier 31, name first and fromCompany last, over exactly
        // the fields equals compares, so equal groups hash alike.
        return Boolean.hashCode(this.fromCompany) + ((Boolean.hashCode(this.addable) + ((Boolean.hashCode(this.approved) + ((this.professions.hashCode() + ExceptionRegistry.combineHash(ExceptionRegistry.combineHash(this.name.hashCode() * 31, 31, this.label), 31, this.description)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        // Prints the name and label back to back, then the remaining fields under Turkish keys.
        return "" + this.name + "" + this.label + ", aciklama=" + this.description + ", meslekler=" + this.professions + ", onayli=" + this.approved + ", eklenebilir=" + this.addable + ", firmadan=" + this.fromCompany + ")";
    }
}
