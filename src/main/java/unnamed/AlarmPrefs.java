package unnamed;

public class AlarmPrefs {
}
