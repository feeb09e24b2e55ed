package unnamed;

/** A step that ends once its work is done, with the result (null when there is none). */
public interface PlanPresenter {
    void complete(Object result);
}
