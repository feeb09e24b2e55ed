package unnamed;

/** Told which saved kind of work the user switches the phone to. */
public interface ProfileSwitchListener {
    void onSwitch(ProfessionGroup group);
}
