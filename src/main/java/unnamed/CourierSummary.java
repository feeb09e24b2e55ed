package unnamed;

/** A roster courier as its card knows it (see CourierItem): name is the courier's key, its phone. */
public class CourierSummary extends CourierItem {
    public String name;
}
