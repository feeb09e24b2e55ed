package unnamed;

public interface zj3 extends ApiRequest {
}
