package unnamed;

public class ScreenStates {
}
