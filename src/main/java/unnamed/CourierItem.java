package unnamed;

/**
 * A courier of the firm's roster. The roster's handlers know it as KuryeItem (built from the
 * tree), CourierSummary (its card) and CourierItem (opening its detail); every one is made as a
 * KuryeItem, which is all three.
 */
public class CourierItem {
    public String tel;
    public String ad;
    public boolean anaMi;
}
