package unnamed;

public class TextSpeaker {
}
