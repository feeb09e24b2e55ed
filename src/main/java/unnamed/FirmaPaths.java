package unnamed;

public class FirmaPaths {
}
