package unnamed;

/**
 * What to do with a choice made in a search list; the tag picks it. 7: the province of a job
 * posting, the same step as SwitchTask2's.
 */
public final class SelectionCallback {
    public final SwitchTask2 task;

    public SelectionCallback(Object selected, Object cityButton, Object districtButton, Object activity, byte kind) {
        this.task = new SwitchTask2(selected, cityButton, districtButton, activity, kind);
    }
}
