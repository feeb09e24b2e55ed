package unnamed;

public class AlarmLauncher {
}
