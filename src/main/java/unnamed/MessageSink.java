package unnamed;

import com.ixnolia.kurye.MainActivity;

/**
 * Status texts for the courier's home screen, shown on its banner: kind 0 carries the queue's
 * messages ("durumSira"), kind 2 the general ones ("durumBilgi"). A null text takes the message
 * down.
 */
public final class MessageSink implements ActionFunction {
    public final MainActivity activity;
    public final byte kind;

    public MessageSink(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public MessageSink(MainActivity activity) {
        this(activity, (byte) 1);
    }

    public final void show(String text) {
        BannerManager.postMessage(0, null, kind == 0 ? "durumSira" : "durumBilgi", text);
    }

    public final void post(String text) {
        show(text);
    }

    /**
     * Kind 3: this phone's push token, kept and registered for the signed-in user. Kind 4: what
     * the voice command heard (lower-case alternatives): the courier's own phrases, then a
     * package command, then the built-in commands decide what is done.
     */
    @Override
    public final Object apply2(Object value) {
        switch (kind) {
            case 3: {
                String token = (String) value;
                if (token != null) {
                    Notifier.saveToken(activity, token);
                    NotificationHelper.registerToken(activity, token);
                }
                break;
            }
            case 4: {
                java.util.List<String> heard = (java.util.List<String>) value;
                KeywordMatch command = VoiceCommands.matchUserCommand(activity, heard);
                if (command == null) {
                    for (String text : heard) {
                        ItemType packageCommand = LocaleUtils.matchPackageCommand(text);
                        if (packageCommand != null) {
                            // The package is picked on My packages, which runs the command.
                            activity.startActivity(new android.content.Intent(activity, com.ixnolia.kurye.PaketlerimActivity.class)
                                    .putExtra("sesli", packageCommand.name().toLowerCase(LocaleUtils.TURKISH)));
                            return UnitValue.INSTANCE;
                        }
                    }
                    command = VoiceCommands.matchDefault(heard);
                }
                if (command != null) {
                    command.action.apply2(activity);
                } else {
                    String first = heard.isEmpty() ? "" : heard.get(0);
                    VoiceCommands.speak(activity, first.length() == 0 ? "Anlayamadım, tekrar deneyin" : "Bu komutu bilmiyorum: " + first);
                }
                break;
            }
            default:
                show((String) value);
        }
        return UnitValue.INSTANCE;
    }
}
