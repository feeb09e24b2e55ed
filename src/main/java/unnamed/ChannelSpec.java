package unnamed;

public class ChannelSpec {
}
