package unnamed;

/**
 * What runs once a task offer is answered and the job types are read again (QueryCallback 20,
 * OfferResponseListener, ActionRunner 1, JobCallback 1); also named TaskOffer and
 * TaskOfferCallback there.
 */
public interface Attempt extends Task, TaskOffer, TaskOfferCallback {
}
