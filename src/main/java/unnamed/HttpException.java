package unnamed;

public class HttpException {
}
